/*
 * Changes no field and only posts a redraw, so each step of the tick comes from the box's own
 * state at draw time.
 */
package checkbox;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Redraws a {@link SmoothCheckBox}, so that its tick grows by one more step.
 */
public class TickDrawRunnable implements Runnable {
    private final SmoothCheckBox checkBox;

    public TickDrawRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.postInvalidate();
    }
}
