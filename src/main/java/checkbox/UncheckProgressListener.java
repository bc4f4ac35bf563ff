/*
 * Each frame copies the animator's value into innerScale, derives innerColor from it and posts a
 * redraw, keeping size and colour in step.
 */
package checkbox;

import android.animation.ValueAnimator;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Uncheck animation of a {@link SmoothCheckBox}: grows the inner circle from 0 to 1 while the
 * outer colour moves from the checked colour back to the unchecked one.
 */
public class UncheckProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final SmoothCheckBox checkBox;

    public UncheckProgressListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        checkBox.innerScale = (float) animation.getAnimatedValue();
        // Unlike the check, the weight is innerScale itself, going from checkedColor toward
        // uncheckedColor: 0 at the start, 0.5 halfway, 1 when full.
        checkBox.innerColor = SmoothCheckBox.blendColors(checkBox.checkedColor, checkBox.uncheckedColor, checkBox.innerScale);
        checkBox.postInvalidate();
    }
}
