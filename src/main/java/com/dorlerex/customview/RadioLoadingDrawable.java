/*
 * Draws a loading indicator: a filled circle, a white ring around it, and a coloured arc on that
 * ring whose start angle is animated. onBoundsChange derives the centre and both radii from the
 * bounds, and draw reads them. animate drives rotationVal through rotationProperty, whose setter
 * calls invalidateSelf so each animated value is redrawn. The geometry fields start at zero, so
 * draw only gives sensible sizes after bounds have been set.
 */
package com.dorlerex.customview;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable that shows a circle with a rotating arc.
 */
public class RadioLoadingDrawable extends Drawable {
    private final RectF rectF = new RectF();
    private final Paint backgroundPaint;
    private final Paint loadingPaint;
    private final Paint outerCircleStrokePaint;
    /**
     * The ring and the arc use the same width, so the arc sits exactly on the ring.
     */
    private final int strokeWidth;
    /**
     * Start angle in degrees passed to drawArc; the animator moves it from 0 to 360.
     */
    private int rotationVal = 0;
    private ObjectAnimator objectAnimator;
    /**
     * Arc length in degrees: 0 while idle, so drawArc draws nothing, and 90 while animating.
     */
    private int sweepAngle = 0;
    private int centerX;
    private int centerY;
    private int innerCircleRadius;
    private int outerCircleRadius;

    public RadioLoadingDrawable(final int strokeWidth) {
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(Color.parseColor("#572728"));

        this.loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.loadingPaint.setColor(Color.parseColor("#e092b1"));
        this.loadingPaint.setStyle(Paint.Style.STROKE);

        this.outerCircleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outerCircleStrokePaint.setColor(Color.WHITE);
        this.outerCircleStrokePaint.setStyle(Paint.Style.STROKE);

        this.strokeWidth = strokeWidth;
        this.outerCircleStrokePaint.setStrokeWidth(this.strokeWidth);
        loadingPaint.setStrokeWidth(this.strokeWidth);
    }

    /**
     * Lets ObjectAnimator write rotationVal without reflection, and the setter requests a redraw
     * for each value.
     */
    private final Property<RadioLoadingDrawable, Integer> rotationProperty =
            new Property<RadioLoadingDrawable, Integer>(Integer.class, "arc_rotation") {
                @Override
                public Integer get(RadioLoadingDrawable object) {
                    return object.rotationVal;
                }

                @Override
                public void set(RadioLoadingDrawable object, Integer value) {
                    object.rotationVal = value;

                    invalidateSelf();
                }
            };

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawn first so the ring and the arc paint over its edge.
        canvas.drawCircle(centerX, centerY, innerCircleRadius, backgroundPaint);
        canvas.drawCircle(centerX, centerY, outerCircleRadius, outerCircleStrokePaint);

        // The arc box is the outer circle around the bounds' centre, inset by half the stroke so
        // the stroke stays inside the bounds. Example: bounds 0 to 100, stroke 10 gives outer
        // radius 45 and a box from 5 to 95.
        rectF.set(centerX - outerCircleRadius,
                centerY - outerCircleRadius,
                centerX + outerCircleRadius,
                centerY + outerCircleRadius);

        // Per Canvas.drawArc, angles are in degrees measured clockwise from the 3 o'clock
        // position, and false means the arc is not closed back to the centre.
        canvas.drawArc(rectF, rotationVal, sweepAngle, false, loadingPaint);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // Both radii use only the width. Example: width 100 and stroke 10 give inner radius 40 and
        // ring radius 45. The ring's stroke then spans 40 to 50, so the filled circle meets its
        // inner edge and the ring touches the sides of the bounds.
        innerCircleRadius = bounds.width() / 2 - this.strokeWidth;
        outerCircleRadius = bounds.width() / 2 - this.strokeWidth / 2;
    }

    /**
     * Reuses an existing animator, so a second call restarts the same animation from 0 instead of
     * adding another one. One turn takes 700 ms at constant speed and repeats forever.
     */
    public void animate() {
        sweepAngle = 90;

        if (this.objectAnimator == null) {
            this.objectAnimator = ObjectAnimator.ofInt(this, rotationProperty, 0, 360);
        }

        this.objectAnimator.setRepeatCount(Animation.INFINITE);
        this.objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        this.objectAnimator.setInterpolator(new LinearInterpolator());
        this.objectAnimator.setDuration(700);
        this.objectAnimator.start();
    }

    /**
     * Does nothing if animate was never called. Otherwise it sets the sweep to 0 and drops the
     * animator so the next animate builds a new one. It does not itself request a redraw.
     */
    public void stopAnimation() {
        if (this.objectAnimator == null) {
            return;
        }

        sweepAngle = 0;
        this.objectAnimator.removeAllListeners();
        this.objectAnimator.cancel();
        this.objectAnimator.end();
        this.objectAnimator = null;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    /**
     * Reported as translucent because the area outside the circle is not painted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
