/*
 * Builds a mixed news feed on EndlessRecyclerAdapter and picks each row's type from the class of
 * the matching element in mItemList. A list of NewsList becomes a header row: a swipeable pager of
 * FeatureNewsFragment pages with a dot indicator. A String becomes a body row with no data, a
 * NativeExpressAdView an ad row, and a single NewsList a footer row with image, text and tap
 * handling. The type check, holder creation and binding must agree on these codes, since binding
 * casts each element to the type its row expects.
 */
package com.dorlerex.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorlerex.ImageSizeUtility;
import com.dorlerex.R;
import com.dorlerex.activities.NewsActivity;
import com.dorlerex.activities.RecyclerViewItemClickListener;
import com.dorlerex.endlessrecycler.EndlessRecyclerAdapter;
import com.dorlerex.model.NewsList;
import com.dorlerex.utils.GlideImageLoader;
import com.dorlerex.utils.Utility;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class NewsAdapter extends EndlessRecyclerAdapter<RecyclerView.ViewHolder, Object> {

    /**
     * Row type codes returned by getItemViewTypeEndless and matched in onCreateViewHolderEndless.
     * The ad type uses the literal 100, which stays apart from these three.
     */
    private static final int HEADER = 0;
    private static final int BODY = 1;
    private static final int FOOTER = 2;
    /**
     * Footer holders receive this when they are created, so it must be set before those rows are
     * built.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    private View.OnClickListener onErrorClickListener;

    @Override
    public void onErrorClicked(View view) {
        // With no listener set, an error tap does nothing.
        if (onErrorClickListener != null) onErrorClickListener.onClick(view);
    }

    @Override
    public int getItemViewTypeEndless(int position) {
        // The checks run in order: String, ad view, NewsList, and anything else falls through to
        // HEADER. For example, [List<NewsList>, "x", ad, NewsList] gives types 0, 1, 100, 2.
        Object object = mItemList.get(position);
        if (object instanceof String) return BODY;
        else if (object instanceof NativeExpressAdView)
            return 100;
        if (object instanceof NewsList) return FOOTER;
        return HEADER;
    }

    @Override
    public void setItemList(List<Object> mItemList) {
        // Keeps the caller's list itself and redraws every row, so later edits to that list appear
        // only after another notify call.
        this.mItemList = mItemList;
        notifyDataSetChanged();
    }

    public void setOnErrorClickListener(View.OnClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderEndless(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_viewpager, parent, false);
            // The RecyclerView's context must be a FragmentActivity, whose support FragmentManager
            // hosts the header's pager fragments; any other context fails the cast.
            return new HeaderNewsViewHolder(view, ((FragmentActivity) parent.getContext()).getSupportFragmentManager());

        } else if (viewType == BODY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_body, parent, false);
            // Body rows get no data in onBindViewHolderEndless, because the String element only
            // selects this type.
            return new BodyNewsViewHolder(view);
        } else if (viewType == 100) {
            return new AdViewHolder(parent);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_footer, parent, false);
        // Every other view type (FOOTER) is inflated as a footer row.
        return new FooterNewsViewHolder(view, recyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolderEndless(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderNewsViewHolder) {
            // Unchecked cast: HEADER covers any element that no other check matched, and here it
            // has to be a List<NewsList>.
            List<NewsList> newsList = (List<NewsList>) mItemList.get(position);
            ((HeaderNewsViewHolder) holder).setData(newsList);
        } else if (holder instanceof BodyNewsViewHolder) {

        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((NativeExpressAdView) mItemList.get(position));
        } else {
            final FooterNewsViewHolder footerNewsViewHolder = (FooterNewsViewHolder) holder;
            // A FOOTER element is a single NewsList, which matches the check in
            // getItemViewTypeEndless.
            NewsList newsList = (NewsList) mItemList.get(position);
            footerNewsViewHolder.textNewsTitle.setText(newsList.getTitle());
            footerNewsViewHolder.textNewsCategory.setText(newsList.getCategory());
            footerNewsViewHolder.textNewsDate.setText(Utility.getHtmlString(newsList.getPubDate()));
            // Glide loads the URL from ImageSizeUtility into the row image with the default
            // options, then clips it to 14-pixel rounded corners. into() replaces any earlier load
            // for a recycled ImageView.
            Glide.with(holder.itemView.getContext()).load(ImageSizeUtility.getImageModifiedUrl(newsList.getBanner(), 43, 0.5625F, 32))
                    .apply(GlideImageLoader.getDefaultRequestOption()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(footerNewsViewHolder.imageView);


        }
    }


    public void setOnItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    /**
     * Header row: a ViewPager of featured news with a CircleIndicator, created once per holder and
     * refilled by setData.
     */
    static class HeaderNewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indicator)
        CircleIndicator circleIndicator;

        @BindView(R.id.newsViewpager)
        ViewPager viewPager;

        final FeaturedNewsPagerAdapter featuredNewsPagerAdapter;

        public HeaderNewsViewHolder(View itemView, FragmentManager supportFragmentManager) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            featuredNewsPagerAdapter = new FeaturedNewsPagerAdapter(supportFragmentManager);
            viewPager.setAdapter(featuredNewsPagerAdapter);
            circleIndicator.setViewPager(viewPager);
            // The indicator is attached to the pager first, then registered on the adapter, so its
            // dots redraw when setNewsList calls notifyDataSetChanged.
            featuredNewsPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
        }

        public void setData(List<NewsList> newsList) {
            featuredNewsPagerAdapter.setNewsList(newsList);
        }
    }


    public class BodyNewsViewHolder extends RecyclerView.ViewHolder {
        public BodyNewsViewHolder(View itemView) {
            super(itemView);
        }
    }


    static class FeaturedNewsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Null until setNewsList is called, and getCount then reports zero pages.
         */
        private List<NewsList> newsList;

        public FeaturedNewsPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        public void setNewsList(List<NewsList> newsList) {
            this.newsList = newsList;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return FeatureNewsFragment.getInstance(newsList.get(position));
        }

        @Override
        public int getCount() {
            return newsList == null ? 0 : newsList.size();
        }

        /**
         * Every page is rebuilt on notifyDataSetChanged, so a new list replaces the shown items.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * One header page that shows a single NewsList read back from its arguments.
     */
    public static class FeatureNewsFragment extends Fragment {

        @BindView(R.id.imageNewsHeader)
        ImageView imageView;

        @BindView(R.id.textNewsTitle)
        TextView newsTitle;

        @BindView(R.id.textNewsDate)
        TextView newsDate;

        @BindView(R.id.textCategory)
        TextView newsCategory;

        @BindView(R.id.textNewsDetail)
        TextView newsDetail;

        @BindView(R.id.container)
        View container;


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.item_news_header, container, false);
        }

        @Override
        public void onViewCreated(View itemView, @Nullable Bundle savedInstanceState) {
            ButterKnife.bind(this, itemView);
            // Reads the item under the same key getInstance stored it with, so the fragment must
            // be created through getInstance.
            final NewsList newsList = getArguments().getParcelable(NewsList.class.getSimpleName());
            // A null item leaves the views empty, but the click handler below is still attached.
            if (newsList != null) {
                newsTitle.setText(newsList.getTitle());
                newsDate.setText(Utility.getHtmlString(newsList.getPubDate()));
                newsCategory.setText(newsList.getCategory());
                newsDetail.setText(newsList.getDetail());
                Glide.with(this).load(ImageSizeUtility.getImageModifiedUrl(newsList.getBanner(), 100, 0.5625F, 32))
                        .apply(GlideImageLoader.getDefaultRequestOption())
                        .into(imageView);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the item's id on the default EventBus instead of calling the adapter's
                    // item listener, so any subscriber to ViewPagerClickEvent handles the tap.
                    EventBus.getDefault().post(new NewsActivity.ViewPagerClickEvent(newsList.getNewsId()));
                }
            });

        }

        /**
         * Wraps the item in a Bundle keyed by the NewsList class's simple name, so the fragment
         * can be rebuilt from its arguments when the pager recreates it.
         */
        public static FeatureNewsFragment getInstance(NewsList newsList) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(NewsList.class.getSimpleName(), newsList);
            FeatureNewsFragment fragment = new FeatureNewsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }


    /**
     * Footer row for one NewsList; a tap on its container reports the row's adapter position.
     */
    public class FooterNewsViewHolder extends RecyclerView.ViewHolder {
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

        public FooterNewsViewHolder( View itemView, final RecyclerViewItemClickListener recyclerViewItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Calls the listener passed in at construction with the position at tap time.
                    // That position counts header, body and ad rows too; NO_POSITION, as while the
                    // row is being removed, is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) recyclerViewItemClickListener.setOnItemClick(getAdapterPosition());
                }
            });

        }
    }
}
