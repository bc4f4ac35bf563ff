/*
 * Each frame copies the animator's value into innerScale, derives innerColor from it and posts a
 * redraw, so the scale and the colour always move in step.
 */
package checkbox;

import android.animation.ValueAnimator;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Check animation of a {@link SmoothCheckBox}: shrinks the inner circle from 1 to 0 while the
 * outer colour moves to the checked colour.
 */
public class CheckOutProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final SmoothCheckBox checkBox;

    public CheckOutProgressListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        checkBox.innerScale = (float) animation.getAnimatedValue();
        // The blend weight runs opposite to innerScale: 0 at scale 1, 0.75 at scale 0.25, 1 at
        // scale 0.
        checkBox.innerColor = SmoothCheckBox.blendColors(checkBox.currentColor, checkBox.checkedColor, 1 - checkBox.innerScale);
        checkBox.postInvalidate();
    }
}
