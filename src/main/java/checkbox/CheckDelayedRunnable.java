/*
 * Turns on the box's animating flag and posts a redraw, which postInvalidate allows from any
 * thread, so the next draw sees the flag.
 */
package checkbox;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Run once the check animation is over: lets a {@link SmoothCheckBox} draw its tick.
 */
public class CheckDelayedRunnable implements Runnable {
    private final SmoothCheckBox checkBox;

    public CheckDelayedRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.animating = true;
        checkBox.postInvalidate();
    }
}
