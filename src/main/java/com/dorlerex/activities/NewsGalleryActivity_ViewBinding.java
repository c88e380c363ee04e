/*
 * Wires a NewsGalleryActivity to its layout. The constructor finds the pager, the circle indicator
 * and the close view inside a source view, stores the first two on the activity, and sends
 * debounced clicks on the close view to onBackIconClicked. unbind undoes all of this and can
 * succeed only once.
 */
package com.dorlerex.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerex.R;

import me.relex.circleindicator.CircleIndicator;

public class NewsGalleryActivity_ViewBinding implements Unbinder {
    private NewsGalleryActivity target;

    private View tvCloseView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public NewsGalleryActivity_ViewBinding(NewsGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsGalleryActivity_ViewBinding(final NewsGalleryActivity target, View source) {

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'",
                CircleIndicator.class);
        tvCloseView = Utils.findRequiredView(source, R.id.tvClose, "method 'onBackIconClicked'");
        tvCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackIconClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewsGalleryActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.circleIndicator = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // view field is cleared.
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
