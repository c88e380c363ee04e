/*
 * Draws a thin vertical divider to the right of each RecyclerView item whose adapter position is
 * above startingPosition. getItemOffsets reserves width pixels on the right of those items, and
 * onDraw strokes a line inside that gap in a colour from resources. The dp width is converted to
 * pixels once in the constructor and serves as both the gap and the stroke width.
 */
package com.dorlerex.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerex.R;
import com.dorlerex.utils.Utility;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //line width in pixels
    private final int width;

    /**
     * only items whose adapter position is greater than this get a divider line
     */
    private final int startingPosition;

    public VerticalItemDecoration(Context context) {
        // With the defaults of 1dp and starting position 0, the item at position 0 gets no divider
        // and every later item gets one.
        this(context, 1f, 0);
    }

    public VerticalItemDecoration(Context context, float width) {
        this(context, width, 0);
    }

    public VerticalItemDecoration(Context context, float width, int startingPosition) {
        paint.setColor(ContextCompat.getColor(context, R.color.black_12_opacity));
        // Converting from dp to pixels here lets the reserved offset and the stroke width use the
        // same pixel value.
        this.width = Utility.dpToPixed(context, width);
        paint.setStrokeWidth(this.width);
        this.startingPosition = startingPosition;
    }

    @Override public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // getChildAdapterPosition returns -1 for a child that is being removed, so such a
            // child is never above startingPosition and gets no line.
            if (parent.getChildAdapterPosition(child) > startingPosition) {
                // Drawn in the middle of the space reserved on the item's right.
                int left = child.getRight() + width / 2;
                // Left and right are equal, so the line is vertical; for example, a child whose
                // right edge is at 300 with a width of 2 gets its line at x = 301.
                int right = child.getRight() + width / 2;

                int top = child.getTop();
                int bottom = child.getBottom();

                canvas.drawLine(left, top, right, bottom, paint);

            }
        }
    }


    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getChildAdapterPosition(view) > startingPosition) {
            // Only the right offset is set, so items gain no vertical spacing from this
            // decoration.
            outRect.right = width;
        }
    }
}
