/*
 * Only copies each animated value into outerScale and posts a redraw, so the dip to 0.8 comes from
 * the values the animator is given; they must be floats for the cast.
 */
package checkbox;

import android.animation.ValueAnimator;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Check animation of a {@link SmoothCheckBox}: dips the outer circle to 0.8 and back.
 */
public class CheckScaleListener implements ValueAnimator.AnimatorUpdateListener {
    private final SmoothCheckBox checkBox;

    public CheckScaleListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        checkBox.outerScale = (float) animation.getAnimatedValue();
        checkBox.postInvalidate();
    }
}
