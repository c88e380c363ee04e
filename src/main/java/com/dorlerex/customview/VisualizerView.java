package com.dorlerex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorlerex.R;
import com.dorlerex.utils.Utility;

/**
 * A view that draws a bar visualization of audio byte data.
 */
public class VisualizerView extends View {
    /**
     * Every constructor calls init(), which sets the paint, gap and pause height.
     */
    private final Paint mForePaint = new Paint();  //Used to draw the visualizer
    private byte[] mBytes;  //The most recently received bytes
    private int strokeWidth;    //Defines the width of each drawn line
    private int gapWidth;   //Defines the empty space between each visible line
    private int stepSize;   //Number of lines that fit across the View width
    private int height; //Records View height
    private int centerY;    //Records half of View height
    private int white80;    //Used to define default color
    private int wavePauseHeight;    //Defines maximum wave height when wave is paused

    public VisualizerView(Context context) {
        super(context);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Initializes the VisualizerView
     */
    private void init() {

        //Initialize bytes array
        mBytes = null;

        //Initialize stroke width
        strokeWidth = Utility.dpToPixed(getContext(), 1);

        //Initialize gap width
        gapWidth = Utility.dpToPixed(getContext(), 4);

        mForePaint.setStrokeWidth(strokeWidth);
        mForePaint.setAntiAlias(true);

        //Set color to default value
        white80 = ContextCompat.getColor(getContext(), R.color.white_80);
        mForePaint.setColor(white80);

        //Initialize wavePauseHeight value
        wavePauseHeight = Utility.dpToPixed(getContext(), 30);
    }

    /**
     * Updates the Visualizer with new data.
     *
     * @param bytes: The bytes array to visualize.
     */
    public void updateVisualizer(byte[] bytes) {
        //Update mBytes value
        mBytes = bytes;

        //Update Visualizer view
        invalidate();
    }

    /**
     * Used to initialize some values when the VisualizerView's size changes.
     * These values cannot be initialized in init() because the View's size is
     * unknown in that method.
     *
     * @param w:    the current width of this view
     * @param h:    the current height of this view
     * @param oldw: the old width of this view
     * @param oldh  the old height of this view
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //Record half of View height
        centerY = h / 2;

        //Record full view height
        height = h;

        //Initialize stepSize from the View width and the gap width that each bar advances by
        stepSize = (int) ((float) w / gapWidth);

        //Keep stepSize from being negative
        if (stepSize < 0) {
            // This only catches negative values. A width of 0 still leaves stepSize at 0.
            stepSize = 1;
        }
    }

    /**
     * A method used to confirm whether the passed in bytes parameter is
     * the same as when the music is paused.
     *
     * @param bytes: The bytes to check
     * @return true if the wave pattern is paused.
     */
    private boolean isPause(byte[] bytes) {
        // Only the first nine bytes are checked, indexes 0 to 8. A shorter array that is all
        // minimum values also counts as paused.
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != Byte.MIN_VALUE)
                return false;
            if (i == 8)
                break;
        }

        return true;
    }

    /**
     * Draws a "paused" wave pattern on the VisualizerView.
     */
    public void pauseWaveform() {
        if (mBytes == null) {
            // 1024 bytes when nothing has arrived yet, so the paused pattern still spans the view.
            mBytes = new byte[1024];
        }

        // Fills the whole buffer with the minimum byte, which isPause() reads as the paused state.
        for (int i = 0; i < mBytes.length; i++) {
            mBytes[i] = Byte.MIN_VALUE;
        }

        //Update Visualizer view
        invalidate();
    }

    /**
     * Draws the Visualizer.
     *
     * @param canvas: The canvas on which the Visualizer is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBytes == null) {
            return;
        }

        // Bytes skipped per bar so the bars roughly fill the width. Example: 1024 bytes, width 500
        // and gap 2 give stepSize 250 and currStep 4, so 256 bars are drawn.
        int currStep = (int) ((float) mBytes.length / stepSize);

        //Start currStep value back at 1 if it drops below one
        if (currStep < 1) {
            currStep = 1;
        }

        //Check whether the first bytes indicate a paused wave pattern
        boolean isPause = isPause(mBytes);

        //Draw the wave pattern
        int currX = 0;
        for (int i = 0; i < mBytes.length; i += currStep) {
            // Integer division happens before the float conversion, so bytes from -128 to 127
            // become -64 to 63.
            float amplitude = mBytes[i] / 2;
            float amplitudeMeasure;

            // At the top amplitude of 63 and a height of 256, the bar reaches about 88 px on each
            // side of centre. Negative values draw the same length in reverse.
            if (!isPause) {
                // determines height for each bar
                amplitudeMeasure = (((float) height) / 128) * amplitude * 0.7f;
            } else {
                // A paused wave shows random bars up to half of wavePauseHeight on each side, so
                // it shifts on every redraw.
                amplitudeMeasure = (float) ((Math.random() * wavePauseHeight) / 2);
            }
            // draws the wave bar on canvas.
            canvas.drawLine(currX, centerY - amplitudeMeasure, currX, centerY + amplitudeMeasure, mForePaint);
            // Bars advance by gapWidth, which stepSize is based on, so they fit the width.
            currX += gapWidth;
        }
    }
}
