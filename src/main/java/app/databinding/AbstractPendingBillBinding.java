/*
 * Base binding for a pending bill card that pairs bill values with the views that show them.
 * Invoice number, date, total, paid amount, balance, a DecimalFormat and a PendingBills object are
 * public mutable fields, each with an abstract setter left to a subclass. The views are final
 * fields set once by the constructor. The values stay at 0.0 or null until a setter or a direct
 * write changes them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.model.payment.PendingBills;

import java.text.DecimalFormat;

public abstract class AbstractPendingBillBinding extends ViewDataBinding {
  /**
   * A double field defaults to 0.0, so an amount that was never set reads as zero rather than
   * failing.
   */
  public double paidAmount;

  public double balance;

  public PendingBills pendingBills;

  public String invoiceNo;

  public String date;

  public double totalAmount;

  /**
   * Starts null. Nothing in this class assigns it, so it stays null until setDecimalFormat() or a
   * direct write supplies one.
   */
  public DecimalFormat decimalFormat;

  public final AppCompatTextView invoiceNoView;

  public final AppCompatTextView dateView;

  public final AppCompatTextView totalAmountView;

  public final AppCompatTextView paidAmountView;

  public final AppCompatTextView balanceView;

  public final AppCompatTextView decimalFormatView;

  public final AppCompatTextView pendingBillsView;

  public final AppCompatEditText remarksEditText;

  public final AppCompatTextView signView;

  /**
   * Fourteen views arrive in the layout's order and nine are kept. The root layout, two title text
   * views and two LinearLayouts get no field.
   */
  public AbstractPendingBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout pendingBillBillitemRoot, AppCompatTextView pendingBillInvoiceNo,
      AppCompatTextView pendingBillDate, AppCompatTextView pendingBillTitleTextview,
      LinearLayout pendingBillSpaceView, AppCompatTextView pendingBillTotalAmount,
      AppCompatTextView pendingBillPaidAmount, AppCompatTextView pendingBillBalance,
      AppCompatTextView pendingBillDecimalFormat, AppCompatTextView pendingBillsContainer,
      AppCompatTextView pendingBillSubtitleTextview, LinearLayout pendingBillBottomView,
      AppCompatEditText pendingBillRemarksEdittext, AppCompatTextView pendingBillSignTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceNoView = pendingBillInvoiceNo;
    this.dateView = pendingBillDate;
    this.totalAmountView = pendingBillTotalAmount;
    this.paidAmountView = pendingBillPaidAmount;
    this.balanceView = pendingBillBalance;
    this.decimalFormatView = pendingBillDecimalFormat;
    this.pendingBillsView = pendingBillsContainer;
    this.remarksEditText = pendingBillRemarksEdittext;
    this.signView = pendingBillSignTextview;
  }

  /**
   * All seven setters are abstract, so how each value reaches its field and its view is decided
   * entirely by the subclass.
   */
  public abstract void setPaidAmount(double paidAmount);

  public abstract void setInvoiceNo(String invoiceNo);

  public abstract void setTotalAmount(double totalAmount);

  public abstract void setDate(String date);

  public abstract void setDecimalFormat(DecimalFormat decimalFormat);

  public abstract void setBalance(double balance);

  public abstract void setPendingBills(PendingBills pendingBills);
}
