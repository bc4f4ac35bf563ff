/*
 * Inherits all behaviour; the constructor only hands the box to CheckScaleListener.
 */
package checkbox;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

/**
 * Uncheck animation of a {@link SmoothCheckBox}: the same dip of the outer circle as the check.
 */
public class UncheckScaleListener extends CheckScaleListener {

    public UncheckScaleListener(SmoothCheckBox checkBox) {
        super(checkBox);
    }
}
