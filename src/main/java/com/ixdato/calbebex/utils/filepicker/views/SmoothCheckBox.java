/*
 * Draws a circular checkbox: an outer disc filled with innerColor and scaled by outerScale, an
 * inner disc in currentColor inset by borderWidth and scaled by innerScale, and a two-segment tick
 * drawn in stages. onLayout derives the radius, border, tick points and segment lengths from the
 * measured size, so drawing depends on a layout having happened. setChecked jumps straight to the
 * final look, while setCheckedAnimated starts ValueAnimators whose update listeners, classes from
 * the checkbox package, receive this view. While the tick is incomplete, each onDraw lengthens it
 * and posts TickDrawRunnable 10 ms later. The checked flag survives save and restore inside a
 * Bundle.
 */
package com.ixdato.calbebex.utils.filepicker.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import checkbox.CheckDelayedRunnable;
import checkbox.CheckOutProgressListener;
import checkbox.CheckScaleListener;
import checkbox.TickDrawRunnable;
import checkbox.UncheckProgressListener;
import checkbox.UncheckScaleListener;

import in.calbebex.customer.R;

public class SmoothCheckBox extends View implements Checkable {

    public static final int DEFAULT_CHECKED_COLOR = Color.parseColor("#FF0099cc");
    public static final int DEFAULT_UNCHECKED_COLOR = Color.parseColor("#DFDFDF");

    /**
     * Mixes each ARGB channel linearly: a factor of 0 gives source and 1 gives target. For
     * example, red halfway from 0 to 255 is 127.5, truncated to 127.
     */
    public static int blendColors(int source, int target, float factor) {
        final float inverseFactor = 1f - factor;

        final int a = (int) ((Color.alpha(source) * inverseFactor) + (Color.alpha(target) * factor));
        final int r = (int) ((Color.red(source) * inverseFactor) + (Color.red(target) * factor));
        final int g = (int) ((Color.green(source) * inverseFactor) + (Color.green(target) * factor));
        final int b = (int) ((Color.blue(source) * inverseFactor) + (Color.blue(target) * factor));

        return Color.argb(a, r, g, b);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.625 gives 5.25 +
     * 0.5 = 5.75, which becomes 5.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Animation length in milliseconds, 300 when the attribute is absent.
     */
    public int animDuration;

    public Paint tickPaint;
    public Paint outerPaint;
    public Paint innerPaint;

    /**
     * Despite the name, this fills the outer disc in onDraw; setChecked switches it between
     * checkedColor and uncheckedColor.
     */
    public int innerColor;

    public int width;
    public int borderWidth;

    public int uncheckedColor;
    public int checkedColor;
    /**
     * Fill of the inner disc drawn over the outer one.
     */
    public int currentColor;

    public Point center;
    /**
     * Start, bend and end of the tick, set in onLayout.
     */
    public Point[] tickPoints;

    public boolean checked;
    public boolean animating;

    /**
     * Length of tick drawn so far in pixels, measured against firstLineLength and the sum of both
     * segment lengths.
     */
    public float progress;
    public float firstLineLength;
    public float secondLineLength;
    public float outerScale = 1;
    public float innerScale = 1;
    public Path tickPath;
    public OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // attribute indices within R.styleable.SmoothCheckBox
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        int tickColor = a.getColor(2, Color.WHITE);
        animDuration = a.getInt(0, 300);
        innerColor = a.getColor(4, DEFAULT_UNCHECKED_COLOR);
        checkedColor = a.getColor(1, DEFAULT_CHECKED_COLOR);
        currentColor = a.getColor(3, Color.WHITE);
        // A 0 here is replaced in onLayout by a tenth of the width.
        borderWidth = a.getDimensionPixelSize(5, dpToPx(getContext(), 0.0F));
        a.recycle();
        // Keeps the starting fill so that setChecked can restore it after innerColor has changed.
        uncheckedColor = innerColor;

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(tickColor);

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(innerColor);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(checkedColor);

        tickPath = new Path();
        center = new Point();
        tickPoints = new Point[]{new Point(), new Point(), new Point()};
    }

    public void setCheckedAnimated(boolean checked, boolean animated) {
        if (!animated) {
            setChecked(checked);

        } else {

            // The animated path clears animating and progress, so onDraw skips the tick until
            // something sets animating again.
            animating = false;
            this.checked = checked;

            progress = 0.0f;

            if (checked) {
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                // Integer division happens first: 300 gives 100 * 2 = 200 ms, and 100 gives 33 * 2
                // = 66 ms.
                animator.setDuration(animDuration / 3 * 2);

                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new CheckOutProgressListener(this));

                animator.start();

                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
                scaleAnimator.setDuration(animDuration);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.addUpdateListener(new CheckScaleListener(this));
                scaleAnimator.start();

                // CheckDelayedRunnable runs once the full duration has passed, after both
                // animators have finished.
                postDelayed(new CheckDelayedRunnable(this), animDuration);
            } else {

                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(animDuration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new UncheckProgressListener(this));
                animator.start();

                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
                scaleAnimator.setDuration(animDuration);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.addUpdateListener(new UncheckScaleListener(this));
                scaleAnimator.start();
            }

            // The listener is told at the start of the animation, not when it ends.
            if (listener != null) listener.onCheckedChanged(this, this.checked);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        outerPaint.setColor(innerColor);

        // The radius is half the width, so at scale 1 the disc fills the view across.
        canvas.drawCircle(center.x, center.y, center.x * outerScale, outerPaint);

        innerPaint.setColor(currentColor);
        // The inset leaves a ring of the outer color: width 60 with border 6 gives an inner radius
        // of (30 - 6) * innerScale = 24 at scale 1.
        canvas.drawCircle(center.x, center.y, (center.x - borderWidth) * innerScale, innerPaint);

        // The tick is drawn only when both animating and checked are set.
        if (!animating || !isChecked()) {
            return;
        }

        // the tick is drawn step by step: first line, then second line
        tickPath.reset();
        // Each frame adds width/20, but never less than 3px: width 60 adds 3, and width 100 adds
        // 5.
        if (progress < firstLineLength) {
            float offset = width / 20f < 3.0f ? 3.0f : (width / 20f);
            progress += offset;
            float stopX = tickPoints[0].x + (tickPoints[1].x - tickPoints[0].x) * progress / firstLineLength;
            float stopY = tickPoints[0].y + (tickPoints[1].y - tickPoints[0].y) * progress / firstLineLength;
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(stopX, stopY);
            canvas.drawPath(tickPath, tickPaint);
            // Clamping progress here makes the next frame take the second-segment branch.
            if (progress > firstLineLength) {
                progress = firstLineLength;
            }
        } else {
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(tickPoints[1].x, tickPoints[1].y);
            canvas.drawPath(tickPath, tickPaint);
            if (progress < firstLineLength + secondLineLength) {
                float secondLineProgress = progress - firstLineLength;
                float stopX = tickPoints[1].x + (tickPoints[2].x - tickPoints[1].x) * secondLineProgress / secondLineLength;
                // Subtracting the y drop is the same linear interpolation as for stopX, written
                // from the bend toward the end point.
                float stopY = tickPoints[1].y - ((tickPoints[1].y - tickPoints[2].y) * secondLineProgress / secondLineLength);

                tickPath.reset();
                tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
                tickPath.lineTo(stopX, stopY);
                canvas.drawPath(tickPath, tickPaint);

                int offset = width / 20 < 3 ? 3 : (width / 20);
                progress += offset;
            } else {
                tickPath.reset();
                tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
                tickPath.lineTo(tickPoints[2].x, tickPoints[2].y);
                canvas.drawPath(tickPath, tickPaint);
            }
        }
        // Redraws every 10 ms until the whole tick length is reached; a full progress value, as
        // set by setChecked, posts nothing.
        if (progress < firstLineLength + secondLineLength)
            postDelayed(new TickDrawRunnable(this), 10);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * EXACTLY keeps the given size. AT_MOST and UNSPECIFIED take the smaller of 25dp and the spec
     * size: AT_MOST 200px at density 2 gives 50px. Any other mode gives 0.
     */
    public final int measureSize(int measureSpec) {

        int defaultSize = dpToPx(getContext(), 25);

        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                size = Math.min(defaultSize, size);
                break;
            default:
                size = 0;
                break;
        }

        return size;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        width = getMeasuredWidth();

        // Tick cannot be too thick
        borderWidth = borderWidth == 0 ? getMeasuredWidth() / 10 : borderWidth;
        // For a width of 60, an unset border becomes 6, a 20px attribute is cut to 12, and
        // anything under 3 is raised to 3. The result stays in borderWidth, so later layouts start
        // from it rather than from 0.
        borderWidth = (borderWidth > getMeasuredWidth() / 5 ? getMeasuredWidth() / 5 : borderWidth);
        borderWidth = (borderWidth < 3 ? 3 : borderWidth);

        center.x = width / 2;
        center.y = getMeasuredHeight() / 2;

        // The tick points lie on a 30-unit grid at (7,14), (13,20) and (22,10). For a 60x60 view
        // they are (14,28), (26,40) and (44,20).
        tickPoints[0].x = Math.round(getMeasuredWidth() / 30.0F * 7.0F);
        tickPoints[0].y = Math.round(getMeasuredHeight() / 30.0F * 14.0F);
        tickPoints[1].x = Math.round(getMeasuredWidth() / 30.0F * 13.0F);
        tickPoints[1].y = Math.round(getMeasuredHeight() / 30.0F * 20.0F);
        tickPoints[2].x = Math.round(getMeasuredWidth() / 30.0F * 22.0F);
        tickPoints[2].y = Math.round(getMeasuredHeight() / 30.0F * 10.0F);


        // For the 60x60 points the first segment is sqrt(144 + 144) ≈ 16.97 and the second is
        // sqrt(324 + 400) ≈ 26.91.
        firstLineLength = (float) Math.sqrt(Math.pow(tickPoints[1].x - tickPoints[0].x, 2) + Math.pow(tickPoints[1].y - tickPoints[0].y, 2));
        secondLineLength = (float) Math.sqrt(Math.pow(tickPoints[2].x - tickPoints[1].x, 2) + Math.pow(tickPoints[2].y - tickPoints[1].y, 2));


        tickPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size computed by super with the capped sizes from measureSize.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle made by onSaveInstanceState is unpacked; any other state goes to super
        // unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring uses the non-animated setChecked, which also notifies the listener.
            setChecked(bundle.getBoolean("CheckedState"));
            super.onRestoreInstanceState(bundle.getParcelable("InstanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("InstanceState", parcelable);
        bundle.putBoolean("CheckedState", isChecked());

        return bundle;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        animating = true;
        outerScale = 1.0f;
        innerScale = isChecked() ? 0.0f : 1.0f;
        innerColor = isChecked() ? checkedColor : uncheckedColor;
        progress = isChecked() ? firstLineLength + secondLineLength : 0;
        invalidate();

        if (listener != null) {
            listener.onCheckedChanged(this, this.checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.listener = l;
    }

    @Override
    public void toggle() {
        // Flips the state without animation.
        setChecked(!isChecked());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
