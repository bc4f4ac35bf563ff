/*
 * Holds direct references to the views of a payment entry screen so callers can reach them without
 * looking them up: a coordinator root, a toolbar and a currency-rate section that are bindings of
 * their own, three text inputs for amount, date and description, a payment-type spinner with its
 * empty-state text, and the amount input's layout. A subclass locates the views and hands them to
 * the constructor, which stores them in final fields once the base class is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddPaymentBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Included layouts are exposed as their own bindings, so their inner views are reached through
     * toolbar and currencyConversionRate rather than directly.
     */
    public final AppBarToolbarBaseBinding toolbar;
    public final AbstractPriceBinding currencyConversionRate;

    public final TextInputEditText amountEditText;

    public final TextInputEditText dateEditText;

    public final TextInputEditText descriptionEditText;

    public final TextView paymentTypeEmptyText;

    public final Spinner paymentTypeSpinner;

    public final TextInputLayout amountLayout;

    /**
     * Arguments are matched by position and several share a type (three TextInputEditText, three
     * TextInputLayout, two LinearLayout, two TextView), so a subclass that passes them in the
     * wrong order still compiles but wires the wrong view.
     */
    public AddPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinatorLayout, AppBarToolbarBaseBinding toolbar, AbstractPriceBinding currencyConversionRate,
            TextInputEditText amountEditText, LinearLayout paymentAttributeView, LinearLayout containerLayout,
            TextInputEditText dateEditText, TextInputLayout descriptionLayout, TextInputEditText descriptionEditText,
            TextView paymentTypeEmptyText, Spinner paymentTypeSpinner, NestedScrollView scrollView,
            TextView spinnerHintTextView, TextInputLayout amountLayout, TextInputLayout dateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.currencyConversionRate = currencyConversionRate;
        this.amountEditText = amountEditText;
        this.dateEditText = dateEditText;
        this.descriptionEditText = descriptionEditText;
        this.paymentTypeEmptyText = paymentTypeEmptyText;
        this.paymentTypeSpinner = paymentTypeSpinner;
        this.amountLayout = amountLayout;
    }
}
