/*
 * Base binding for one payment row: number, status, date and amount texts inside a RelativeLayout
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPaymentRowBinding extends ViewDataBinding {
  public final TextView amountTextView;

  public final TextView dateTextView;

  public final TextView paymentNoTextView;

  public final RelativeLayout rootLayout;

  public final TextView statusTextView;

  /**
   * Fields are kept for the root and the four text views. The subclass must pass all eight views
   * in this alphabetical-name order.
   */
  public AbstractPaymentRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowPaymentAmount, TextView rowPaymentDate, RelativeLayout rowPaymentDateAmountLayout,
      View rowPaymentDevider, RelativeLayout rowPaymentNameStatusLayout, TextView rowPaymentNo,
      RelativeLayout rootLayout, TextView rowPaymentStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextView = rowPaymentAmount;
    this.dateTextView = rowPaymentDate;
    this.paymentNoTextView = rowPaymentNo;
    this.rootLayout = rootLayout;
    this.statusTextView = rowPaymentStatus;
  }
}
