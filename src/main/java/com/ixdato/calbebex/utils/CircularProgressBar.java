/*
 * Draws a progress ring with a centred title. setProgress moves the drawn value at once.
 * animateProgress instead runs a one-second decelerating ValueAnimator that steps shownProgress
 * toward its target, reports each step to a ProgressListener and redraws. Both keep progress as
 * the target and shownProgress as what onDraw reads, and both cancel any run still going before
 * they start.
 */
package com.ixdato.calbebex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import in.calbebex.customer.R;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with a title (the
 * percent) in its middle. Used by the sync screen and the target rows.
 */
public class CircularProgressBar extends View {

    /**
     * Follows an animateProgress run: every value on the way, the last one being its target.
     */
    public interface ProgressListener {
        void onStart();

        void onProgress(int progress);

        void onComplete();
    }

    /**
     * Grey full circle under the arc; its stroke width is set again on every draw from the view's
     * size.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max = 100;
    /** The last value set or animated to. */
    private int progress;
    /** The value drawn, which trails progress while an animation runs. */
    private int shownProgress;
    private String title = "";
    private ValueAnimator animator;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_gray));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(ContextCompat.getColor(context, R.color.color_black));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Cancelling a running animation also fires its listener's onComplete, so a jump made
        // mid-run still closes that run.
        if (animator != null) animator.cancel();
        this.progress = progress;
        shownProgress = progress;
        invalidate();
    }

    /**
     * A max of 0 or less draws an empty ring rather than dividing by zero.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * Moves the ring from {@code from} to {@code to}, telling the listener each value. A run still
     * going is stopped first, and getProgress gives {@code to} from now on.
     */
    public void animateProgress(int from, int to, final ProgressListener listener) {
        // The listener is called without a check inside the callbacks, so it must not be null.
        if (animator != null) animator.cancel();
        progress = to;
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            shownProgress = (int) animation.getAnimatedValue();
            listener.onProgress(shownProgress);
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onComplete();
            }
        });
        animator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 100 dp ring
        int size = Math.round(100 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 100 dp size under wrap_content and takes the given size under an
        // exact spec; at density 2 that is 200 px unless the parent allows less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The ring fits the smaller side of the padded area, so a wide view still draws a circle,
        // not an oval.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Example: a 200 px square gives a stroke of about 16.7 px, a 40 px title and a radius of
        // about 91.7 px.
        float stroke = size / 12;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        titlePaint.setTextSize(size / 5);

        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Subtracting the stroke keeps its outer half inside the view, so the ring's outer edge
        // lands exactly on the smaller side.
        float radius = (size - stroke) / 2;
        ring.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawOval(ring, trackPaint);
        // Values past max (a target beaten) show a full ring.
        float sweep = max <= 0 ? 0 : 360f * Math.min(Math.max(shownProgress, 0), max) / max;
        // -90 degrees starts the arc at the top, and a positive sweep runs clockwise.
        canvas.drawArc(ring, -90, sweep, false, progressPaint);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text's height is centred on centerY.
        canvas.drawText(title, centerX, centerY - (titlePaint.descent() + titlePaint.ascent()) / 2, titlePaint);
    }
}
