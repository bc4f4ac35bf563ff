package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Outstanding report row: the company header (name, total) and a bill's number, dates, due days
 * and amounts.
 */
public abstract class OutstandingRowBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView amountTitle;
    public final TextView total;
    public final TextView companyName;
    public final TextView dateText;
    public final TextView dateTitle;
    public final RelativeLayout companyLayout;
    public final TextView dueDate;
    public final RelativeLayout detailLayout;
    public final AppCompatTextView numberText;
    public final TextView dueDays;
    public final FrameLayout rootLayout;
    public final TextView pendingAmountText;

    /**
     * Parameter order differs from field order: companyLayout is fourth and total comes last. With
     * this many TextView parameters, a misordered call still compiles and fills the wrong fields,
     * so callers must follow this signature exactly.
     */
    public OutstandingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Flow dueDaysFlow, TextView amountText, TextView amountTitle,
                               RelativeLayout companyLayout, TextView companyName,
                               TextView dateText, TextView dateTitle, RelativeLayout detailLayout,
                               TextView dueDate, TextView dueDays, AppCompatTextView numberText,
                               ConstraintLayout numberLayout, FrameLayout rootLayout,
                               TextView pendingAmountText, TextView pendingAmountTitle, TextView total) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.amountTitle = amountTitle;
        this.total = total;
        this.companyName = companyName;
        this.dateText = dateText;
        this.dateTitle = dateTitle;
        this.companyLayout = companyLayout;
        this.dueDate = dueDate;
        this.detailLayout = detailLayout;
        this.numberText = numberText;
        this.dueDays = dueDays;
        this.rootLayout = rootLayout;
        this.pendingAmountText = pendingAmountText;
    }
}
