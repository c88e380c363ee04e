package com.dorlerex.endlessrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sliding recycler view, Calls onBottomReached on sliding to last visible item and avails <b>setBottomReachedListener</b> method to add the listener
 */

public class EndlessRecyclerView extends RecyclerView {

    /**
     * Distance from the end at which a load fires. Example: 20 rows, first visible 15, 5 visible:
     * 20 < 21 fires; first visible 14 gives 20 < 20 and does not.
     */
    private static final int PREFETCH_SIZE = 1;

    private EndlessRecyclerListener endlessRecyclerListener;

    /**
     * True while a requested load is outstanding; cleared when the item count moves from
     * previousTotal, by a delivered page or by a new, shorter list.
     */
    private boolean loading = true;

    int firstVisibleChild;

    int visibleItemCount;

    int totalItemCount;

    // Item count at the time the last load was requested
    int previousTotal = 0;

    public EndlessRecyclerView(Context context) {
        super(context);
        init();
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also fails this check and throws.
        if (!(adapter instanceof EndlessRecyclerAdapter)) {
            throw new IllegalArgumentException("Supports only EndlessRecyclerAdapter");
        }
        super.setAdapter(adapter);
    }

    public void setBottomReachedListener(EndlessRecyclerListener endlessRecyclerListener) {
        this.endlessRecyclerListener = endlessRecyclerListener;
    }

    private void init() {
        loading = false;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Checked on every scroll, so an unsupported layout manager fails at the first
                // scroll, not at setup.
                if (!(getLayoutManager() instanceof LinearLayoutManager)) {
                    throw new IllegalArgumentException("Only LinearLayout manager is supported");
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // With no rows there is nothing to reach, so no load is requested.
                if (manager.getItemCount() == 0) return;
                firstVisibleChild = manager.findFirstVisibleItemPosition();

                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                // Growth means the earlier load delivered rows, and a drop means the list was
                // replaced; while the count stays the same, loading stays true and no new request
                // is made.
                if (totalItemCount != previousTotal) {
                    loading = false;
                }

                if (!loading && (totalItemCount < (firstVisibleChild + visibleItemCount + PREFETCH_SIZE))) {
                    // A listener must be set before the first scroll that gets this far.
                    endlessRecyclerListener.onBottomReached();
                    previousTotal = totalItemCount;
                    loading = true;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
