/*
 * Lists programs as a RecyclerView built from one mixed list, where each item's class picks its
 * row: a list of programs gives a featured pager header, an Integer gives an alphabet spinner, a
 * String gives a letter title, a Program gives a clickable row, and an ad view gives an ad row.
 * Picking a letter in the spinner searches the list for the matching title string and passes its
 * index to a title-selected listener. Program rows report clicks through the item click listener
 * captured when each row holder is created, so both listeners should be set before rows are built.
 */
package com.dorlerex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.NativeExpressAdView;
import com.dorlerex.ProgramTitleSelectedListener;
import com.dorlerex.R;
import com.dorlerex.activities.RecyclerViewItemClickListener;
import com.dorlerex.model.Program;
import com.dorlerex.model.SpinnerItems;
import com.dorlerex.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder falls back to the footer layout for any type other than HEADER, BODY,
     * TITLE or the ad type 100.
     */
    private static final int HEADER = 0;
    private static final int BODY = 1;

    private static final int FOOTER = 2;
    /**
     * Held by reference from setItemList and read by the spinner search as well as by binding, so
     * both see the same contents.
     */
    List<Object> mItemList;
    /**
     * Used to load the circle background drawables and to build the spinner's adapter.
     */
    Context context;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    private static final int TITLE = 3;

    public ProgramAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_viewpager, parent, false);
            // The parent's context is cast to FragmentActivity to reach its support
            // FragmentManager, so this adapter only works inside a FragmentActivity.
            return new HeaderViewHolder(view, ((FragmentActivity) parent.getContext()).getSupportFragmentManager());
        }
        else if (viewType == BODY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_body, parent, false);
            return new BodyViewHolder(view);
        }
        else if (viewType == TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_title, parent, false);
            return new TitleViewHolder(view);
        }
        else if (viewType == 100) {
            // 100 is the ad type that getItemViewType returns for NativeExpressAdView items.
            return new AdViewHolder(parent);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_footer, parent, false);
            return new FooterViewHolder(view, recyclerViewItemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mItemList.get(position);
        // Only the class matters for an Integer item; its value is never read, and it only marks
        // where the spinner row goes.
        if (object instanceof Integer) {
            return BODY;
        }
        else if (object instanceof Program) {
            return FOOTER;
        }
        else if (object instanceof NativeExpressAdView) {
            return 100;
        }
        else if (object instanceof String) {
            return TITLE;
        }
        // Every unmatched class becomes a header, and onBindViewHolder then casts that item to
        // List<Program>.
        return HEADER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // This is an unchecked cast, so a header item holding other element types only fails
            // later, when the pager adapter uses the elements.
            List<Program> programList = (List<Program>) mItemList.get(position);
            ((HeaderViewHolder) holder).setData(programList);
        }
        else if (holder instanceof TitleViewHolder){
            ((TitleViewHolder) holder).textViewTitle.setText((String) mItemList.get(position));
        }
        else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((NativeExpressAdView) mItemList.get(position));
        }
        else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            Program program = (Program) mItemList.get(position);
            // The badge shows the first letter of the title as computed by Utility, next to the
            // full title and show time.
            footerViewHolder.imageView.setText(Utility.getFirstLetterString(program.getTitle()));
            // A background is drawn at random on each bind, so a row's badge color can change when
            // it scrolls away and is bound again.
            footerViewHolder.imageView.setBackground(getDrawable());
            footerViewHolder.title.setText(program.getTitle());
            footerViewHolder.time.setText(program.getShowTime());
        }
    }

    private Drawable getDrawable() {
        // The four possible numbers 1 to 4 each map to one circle background; for example, 3
        // selects cirlce_bg_text2.
        switch (Utility.getRandomNumberInRange(1, 4)) {
            case 1:
                return context.getResources().getDrawable(R.drawable.cirlce_bg_text);
            case 2:
                return context.getResources().getDrawable(R.drawable.cirlce_bg_text1);
            case 3:
                return context.getResources().getDrawable(R.drawable.cirlce_bg_text2);
            case 4:
                return context.getResources().getDrawable(R.drawable.cirlce_bg_text3);
        }
        // Reached only when the random value falls outside 1 to 4, leaving the badge with no
        // background.
        return null;
    }

    @Override
    public int getItemCount() {
        // Returns zero until setItemList supplies a list, so no binding happens before then.
        return mItemList == null ? 0 : mItemList.size();
    }

    public List<Object> getProgramList() {
        return mItemList;
    }

    public void setItemList(List<Object> programs) {
        // The list is stored as given and every row is redrawn; the header pager is refreshed
        // through setData on rebind.
        mItemList = programs;
        notifyDataSetChanged();
    }

    public void setProgramTitleSelectedListener(ProgramTitleSelectedListener listener) {
        programTitleSelectedListener = listener;
    }

    /**
     * Stays null until set, and the spinner handler checks for null before calling it.
     */
    private ProgramTitleSelectedListener programTitleSelectedListener;

    public void setOnItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.programViewpager)
        ViewPager viewPager;
        @BindView(R.id.indicator)
        CircleIndicator circleIndicator;
        /**
         * One pager adapter is created per header holder and reused across binds, with setData
         * only swapping its program list.
         */
        final FeaturedShowPagerAdapter featuredShowPagerAdapter;

        public HeaderViewHolder(View itemView, FragmentManager fragmentManager) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            featuredShowPagerAdapter = new FeaturedShowPagerAdapter(fragmentManager);
            viewPager.setAdapter(featuredShowPagerAdapter);
            circleIndicator.setViewPager(viewPager);
            // The indicator observes the pager adapter so its dots follow changes in the page
            // count after setProgramList.
            featuredShowPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
        }

        public void setData(List<Program> programList) {
            // Hands the list to the pager adapter, which is expected to notify its observers so
            // the pager and dots update.
            featuredShowPagerAdapter.setProgramList(programList);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spinnerAlphabet)
        Spinner spinnerAlphabet;
        /**
         * Per-holder flag that swallows the first selection callback, which the spinner sends for
         * its initial item rather than for a user pick.
         */
        boolean firstLoading = true;
        public BodyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // letters A to Z
            final List<SpinnerItems> list = new ArrayList<>();
            // Character codes 65 to 90 give the letters A to Z; each entry is numbered from 1, so
            // code 65 becomes (1, "A") and 90 becomes (26, "Z").
            for(int i=65;i<91;i++) {
                list.add(new SpinnerItems(i-64,String.valueOf((char)i)));
            }

            spinnerAlphabet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (firstLoading) {
                        firstLoading = false;
                        return;
                    }
                    final String spinnerTitle = list.get(position).getSpinnerTitle();
                    // Stays -1 when no title string matches the chosen letter, and that -1 is
                    // passed on to the listener unchanged.
                    int index = -1;
                    for (int i = 0; i < mItemList.size(); i++) {
                        Object object = mItemList.get(i);
                        // Only String items are titles; the first one equal to the letter wins, so
                        // for "C" the index of the first "C" title is reported.
                        if (object instanceof String) {
                            if (spinnerTitle.equals(object)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (programTitleSelectedListener != null) {
                        programTitleSelectedListener.onProgramTitleSelected(index);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The listener is attached before the adapter, so it is already in place for the
            // initial selection callback that firstLoading skips.
            spinnerAlphabet.setAdapter(new SpinnerAdapter(list, context));
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        TextView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.containerProgram)
        View containerProgram;

        public FooterViewHolder(View itemView, final RecyclerViewItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            containerProgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The current adapter position is passed on, which counts header, spinner,
                        // title and ad rows, so the receiver must look it up in the same mixed
                        // list.
                        listener.setOnItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
