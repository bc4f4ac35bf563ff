/*
 * Shows a drawable through an image matrix that applyMatrix rebuilds: fit-centre into the view,
 * then zoomMatrix, then a correction that keeps the image covering the view or centred in it. The
 * scale detector feeds pinch steps into zoomMatrix, and the gesture detector feeds drags and taps.
 * A new drawable resets the zoom, a new view size fits the image again, and imageBounds tells
 * canScrollHorizontally whether an edge is hidden.
 */
package com.ixdato.calbebex.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A page of the product image preview. The image fits the view; a pinch zooms it up to four
 * times, a drag moves it while it is larger than the view (the pager turns the page once an edge
 * is in view), and a tap is a click.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    /** The user's zoom and drag, applied after the image is fitted to the view. */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Rebuilt from scratch on each applyMatrix call and then handed to the ImageView.
     */
    private final Matrix imageMatrix = new Matrix();
    /** Where the image is drawn, in view coordinates. */
    private final RectF imageBounds = new RectF();
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new zoom is clamped to 1..4 and turned back into a step. Example: zoom 3.5
                // and a pinch of 1.5 would give 5.25, so the step is 4 / 3.5 ≈ 1.14 and zoom ends
                // at 4.
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                // Scaling about the pinch focus keeps the point under the fingers in place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so negating them makes
                // the image follow the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the super constructor runs. A new image (placeholder, then photo) starts unzoomed.
        if (zoomMatrix == null) return;
        zoomMatrix.reset();
        zoom = 1f;
        applyMatrix();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags are held back while a pinch runs, so two fingers do not also pan the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The half-pixel margin absorbs float rounding, so an image resting exactly at an edge
        // lets the pager take the swipe.
        return direction < 0 ? imageBounds.left < -0.5f : imageBounds.right > getWidth() + 0.5f;
    }

    /**
     * Fits the image, applies the zoom and drag, then pulls the image back so that it is centred
     * along a side where it is smaller than the view and leaves no gap along the others.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            imageBounds.setEmpty();
            return;
        }
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.setRectToRect(imageBounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageMatrix.postConcat(zoomMatrix);
        imageMatrix.mapRect(imageBounds);
        float dx = pullBack(imageBounds.left, imageBounds.right, getWidth());
        float dy = pullBack(imageBounds.top, imageBounds.bottom, getHeight());
        // The correction is also written into zoomMatrix, so the next gesture starts from the
        // corrected place instead of snapping back.
        zoomMatrix.postTranslate(dx, dy);
        imageMatrix.postTranslate(dx, dy);
        imageBounds.offset(dx, dy);
        setImageMatrix(imageMatrix);
    }

    private static float pullBack(float start, float end, int size) {
        // Examples with a 1000 px side: an image spanning 100..700 fits and moves by (1000 - 100 -
        // 700) / 2 = 100, which centres it at 200..800. An image spanning 50..1550 moves by -50 so
        // its start meets the edge.
        if (end - start <= size) return (size - start - end) / 2;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
