/*
 * Stops non-touch nested scrolling once the app bar has reached either end of its scroll range.
 * Both scroll callbacks let the parent AppBarLayout.Behavior move the bar first. They then pass
 * the vertical delta to one shared check, so the check sees the offset after this step.
 */
package com.dorlerex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, appBarLayout, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, appBarLayout, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout appBarLayout, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded, and minus the total scroll range means fully
            // collapsed. With a range of 200 px, a negative dy at offset 0 or a positive dy at
            // -200 stops the scroll, since the bar cannot move further that way. Touch scrolls are
            // never stopped here.
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
