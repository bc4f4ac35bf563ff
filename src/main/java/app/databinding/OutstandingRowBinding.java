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
 * Summary card fields: amount, ids, payer, payment mode, note, status, date and an order quantity.
 */
public abstract class OutstandingRowBinding extends ViewDataBinding {
    public final TextView amount;
    public final TextView customerRefId;
    public final TextView date;
    public final TextView modeOfPayment;
    public final TextView payCollectionId;
    public final TextView payId;
    public final RelativeLayout payLayout1;
    public final TextView payNote;
    public final RelativeLayout payStatus;
    public final AppCompatTextView payStatusText;
    public final TextView payerName;
    public final FrameLayout salesOrdNoParentLayout1;
    public final TextView salesOrdQty;

    /**
     * Parameter order differs from field order: payLayout1 is fourth and date comes last. With
     * this many TextView parameters, a misordered call still compiles and fills the wrong fields,
     * so callers must follow this signature exactly.
     */
    public OutstandingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Flow barrier1, TextView amount, TextView customerRefId,
                               RelativeLayout payLayout1, TextView modeOfPayment,
                               TextView payCollectionId, TextView payId, RelativeLayout payStatus,
                               TextView payNote, TextView payerName, AppCompatTextView payStatusText,
                               ConstraintLayout priorityRequired, FrameLayout salesOrdNoParentLayout1,
                               TextView salesOrdQty, TextView salesOrdQtyTag, TextView date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.customerRefId = customerRefId;
        this.date = date;
        this.modeOfPayment = modeOfPayment;
        this.payCollectionId = payCollectionId;
        this.payId = payId;
        this.payLayout1 = payLayout1;
        this.payNote = payNote;
        this.payStatus = payStatus;
        this.payStatusText = payStatusText;
        this.payerName = payerName;
        this.salesOrdNoParentLayout1 = salesOrdNoParentLayout1;
        this.salesOrdQty = salesOrdQty;
    }
}
