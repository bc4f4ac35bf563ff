/*
 * Holds a pending bill row's views for a data binding subclass. The constructor sets up
 * ViewDataBinding, then copies the title layout and three text views into final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PendingBillItemBase extends ViewDataBinding {
    // views
    public final AppCompatTextView amountText;
    public final LinearLayout billTitleLayout;
    public final AppCompatTextView billNoText;
    public final AppCompatTextView pendingAmountText;
    /**
     * Parameters are matched by position, so a subclass must pass the title layout first and then
     * the six text views in this order. Mixing up two AppCompatTextView arguments compiles but
     * binds the wrong views.
     */
    public PendingBillItemBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout billTitleLayout, AppCompatTextView amountText,
                                  AppCompatTextView billAmountText, AppCompatTextView billNoText,
                                  AppCompatTextView billNoTitleText, AppCompatTextView pendingAmountText,
                                  AppCompatTextView pendingAmountTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billTitleLayout = billTitleLayout;
        this.amountText = amountText;
        this.billNoText = billNoText;
        this.pendingAmountText = pendingAmountText;
    }
}
