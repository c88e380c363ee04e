/*
 * Shows one news article as a RecyclerView list built from a single mixed list of objects, where
 * each object's class picks the row type. getItemViewType maps the class to a type number,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the item back and
 * fills it. The detail item must sit at index 0, because both the top row's binding and its share
 * buttons read that index. Ad rows reuse AdViewHolder, and footer rows report clicks through the
 * listener they were given when created.
 */
package com.dorlerex.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorlerex.ImageSizeUtility;
import com.dorlerex.R;
import com.dorlerex.activities.NewsDetailActivity;
import com.dorlerex.activities.RecyclerViewItemClickListener;
import com.dorlerex.model.NewsDetail;
import com.dorlerex.utils.GlideImageLoader;
import com.dorlerex.utils.Utility;

import java.util.ArrayList;

/**
 * Adapter to display detail section of the news
 */

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants returned by getItemViewType. onCreateViewHolder treats every value other
     * than TOP, BODY and the ad type 100 as the footer layout.
     */
    private static final int TOP = 0;
    private static final int BODY = 1;
    private static final int BOTTOM = 2;

    /**
     * Items are typed by class: a NewsDetailActivity.Detail is the top item, a String is a body
     * item, a NativeExpressAdView reports 100 and is shown in an ad row, and anything else is bound
     * as a NewsDetail footer.
     */
    private ArrayList<Object> newsList;

    /**
     * Each footer holder captures this listener when it is built, so it must be set before footer
     * rows are first created; holders made earlier keep the listener they were given.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation passes the parent with attachToRoot false, so the row takes its layout params
        // from the RecyclerView while RecyclerView itself decides when to attach it.
        if (viewType == TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_detail, parent, false);
            // The top holder's share buttons read the item at index 0 when tapped, so the Detail
            // must be first in the list.
            return new TopViewHolder(view);
        }
        if (viewType == BODY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_body1, parent, false);
            return new BodyViewHolder(view);
        }
        // 100 is the ad type that getItemViewType returns for a NativeExpressAdView item, and
        // AdViewHolder builds its own view from the parent.
        if (viewType == 100) {
            return new AdViewHolder(parent);
        }
        // BOTTOM and any unknown type land here, and onBindViewHolder then casts the item to
        // NewsDetail.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_footer, parent, false);
        return new FooterViewHolder(view, recyclerViewItemClickListener);
    }
    @Override
    public int getItemViewType(int position) {
        // The class tests run in order and the first match wins; for example, a String item at
        // position 2 yields BODY and an inflated item_news_body1 row.
        Object object = newsList.get(position);
        if (object instanceof NewsDetailActivity.Detail) {
            return TOP;
        }
        else if (object instanceof NativeExpressAdView) {
            return 100;
        }
        else if (object instanceof String) {
            return BODY;
        }
        // Any object that is not a Detail, ad or String counts as a footer, so a stray item of
        // another class is only detected when the footer binding casts it to NewsDetail.
        return BOTTOM;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Body holders have nothing to bind, so only top, ad and footer holders are filled here.
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // Reads index 0, not the bound position, so a Detail placed anywhere else would throw
            // a ClassCastException here.
            NewsDetailActivity.Detail detail = (NewsDetailActivity.Detail) newsList.get(0);
            topViewHolder.categoryName.setText(detail.getCategory());
            topViewHolder.newsDate.setText(Utility.getHtmlString(detail.getDate()));
            topViewHolder.newsTitle.setText(detail.getTitle());
            // The container is cleared first so a rebound holder does not stack a second WebView
            // on top of the old one; the old one is then destroyed to free its native resources.
            View oldWebView = topViewHolder.webContainer.getChildAt(0);
            topViewHolder.webContainer.removeAllViews();
            if (oldWebView instanceof WebView) {
                ((WebView) oldWebView).destroy();
            }
            // A fresh WebView is created on each bind, using the row's context, and JavaScript is
            // enabled so scripts inside the article HTML can run.
            WebView webView = new WebView(holder.itemView.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            DisplayMetrics displayMetrics = topViewHolder.itemView.getContext().getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // The screen width in pixels is converted to dp and truncated to an int by the cast
            // before the CSS is built for that width.
            String css = Utility.getCss((int) Utility.convertPixelsToDp(width));
            // The page is assembled as the CSS prefix, then the article HTML, then closing body
            // and html tags, and loaded with no base URL as UTF-8 text.
            webView.loadDataWithBaseURL(null, css + detail.getDetail() + "</body></html>", null,
                    "UTF-8", null);
            topViewHolder.webContainer.addView(webView);
        }
        else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((NativeExpressAdView) newsList.get(position));
        }
        else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The cast trusts getItemViewType: only an item that fell through to BOTTOM reaches a
            // FooterViewHolder.
            NewsDetail newsDetail = (NewsDetail) newsList.get(position);
            footerViewHolder.textNewsCategory.setText(newsDetail.getCategory());
            footerViewHolder.textNewsTitle.setText(newsDetail.getTitle());
            footerViewHolder.textNewsDate.setText(Utility.getHtmlString(newsDetail.getPubDate()));
            // The default request options are applied first and the rounded-corner transform
            // second, with Glide's RoundedCorners radius of 14 given in pixels.
            Glide.with(holder.itemView.getContext())
                    .load(ImageSizeUtility.getImageModifiedUrl(newsDetail.getBanner(), 43, 0.5625F))
                    .apply(GlideImageLoader.getDefaultRequestOption())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(footerViewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setItemList call, yields an empty list rather than an
        // exception.
        return newsList == null ? 0 : newsList.size();
    }

    public void setItemList(ArrayList<Object> newsDetails) {
        // The caller's list object itself is kept, not a copy, so later edits to it show only
        // after another notify call.
        newsList = newsDetails;
        notifyDataSetChanged();
    }

    public ArrayList<Object> getNewsList() {
        // Returns the same list the adapter reads from, so changes made through it affect the rows
        // displayed.
        return newsList;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageNews)
        ImageView imageView;
        @BindView(R.id.textNewsCategory)
        TextView textNewsCategory;
        @BindView(R.id.textNewsTitle)
        TextView textNewsTitle;
        @BindView(R.id.textNewsDate)
        TextView textNewsDate;
        @BindView(R.id.container)
        View container;

        /**
         * The click handler is attached once here rather than on every bind, and it reads the
         * holder's current adapter position at click time.
         */
        FooterViewHolder(View itemView, final RecyclerViewItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION appears while the row is being removed or the data set is being
                    // reset, and such clicks are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.setOnItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textCategory)
        TextView categoryName;
        @BindView(R.id.textNewsTitle)
        TextView newsTitle;
        @BindView(R.id.textNewsDate)
        TextView newsDate;
        @BindView(R.id.shareTwitter)
        TextView shareTwitter;
        @BindView(R.id.shareFacebook)
        TextView shareFacebook;
        @BindView(R.id.webViewContainer)
        FrameLayout webContainer;

        /**
         * The share buttons read the Detail at index 0 when tapped, so a holder reused for a new
         * list shares that list's URL.
         */
        TopViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            shareFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Utility.shareInFacebook(itemView.getContext(), ((NewsDetailActivity.Detail) newsList.get(0)).getShareUrl());
                    }
                }
            });
            shareTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Utility.shareInTwitter(itemView.getContext(), ((NewsDetailActivity.Detail) newsList.get(0)).getShareUrl());
                    }
                }
            });
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The body layout is inflated without any binding step, so this holder only carries its
         * view.
         */
        BodyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
