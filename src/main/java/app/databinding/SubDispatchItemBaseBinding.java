/*
 * Base for a dispatch row binding, keeping the quantity, amount, date and id texts and the root
 * LinearLayout as final fields that a subclass supplies once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a dispatch row's texts and root layout, each set once in the constructor.
 */
public abstract class SubDispatchItemBaseBinding extends ViewDataBinding {

    public final TextView quantityText;
    public final TextView amountText;
    public final TextView dateText;
    public final LinearLayout rootLayout;
    public final TextView idText;

    /**
     * Subclasses pass views in this exact parameter order, starting with the amount and ending
     * with the quantity label.
     */
    public SubDispatchItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView amountText,
                                 TextView amountLabel, TextView dateText, TextView idText, TextView labelText,
                                 LinearLayout rootLayout, TextView quantityText, TextView quantityLabel) {
        // Only the component, root view and local field count reach ViewDataBinding; the fields
        // are then assigned from their matching parameters.
        super(bindingComponent, root, localFieldCount);
        this.quantityText = quantityText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.idText = idText;
        this.rootLayout = rootLayout;
    }
}
