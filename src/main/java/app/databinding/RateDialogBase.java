/*
 * Holds the views of a rate conversion dialog for a data binding subclass. The constructor sets up
 * ViewDataBinding and stores the okay button, the company currency input and its layout, the
 * company currency text, the example conversion text and the from price text as final public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RateDialogBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final Button okayButton;
    public final TextInputEditText companyCurrencyEditText;
    public final TextInputLayout companyCurrencyEditTextLayout;
    public final TextView companyCurrencyText;
    public final TextView exampleConversionText;
    public final TextView fromPriceText;
    /**
     * The nine view arguments are matched by position, so a subclass passing several TextView
     * values must follow this order exactly, or fields end up on the wrong views.
     */
    public RateDialogBase(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier bottomBarrier, Button okayButton, TextInputEditText companyCurrencyEditText
        , TextInputLayout companyCurrencyEditTextLayout, TextView companyCurrencyText, TextView equalText
        , TextView exampleConversionText, TextView fromPriceText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okayButton = okayButton;
        this.companyCurrencyEditText = companyCurrencyEditText;
        this.companyCurrencyEditTextLayout = companyCurrencyEditTextLayout;
        this.companyCurrencyText = companyCurrencyText;
        this.exampleConversionText = exampleConversionText;
        this.fromPriceText = fromPriceText;
    }
}
