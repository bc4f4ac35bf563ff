package checkbox;

import android.animation.ValueAnimator;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Uncheck animation of a {@link SmoothCheckBox}: dips the outer circle to 0.8 and back.
 */
public class UncheckScaleListener implements ValueAnimator.AnimatorUpdateListener {
    private final SmoothCheckBox checkBox;

    public UncheckScaleListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        checkBox.outerScale = (float) animation.getAnimatedValue();
        checkBox.postInvalidate();
    }
}
