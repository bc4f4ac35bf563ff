/*
 * Fills one pending-bill row from seven inputs: a DecimalFormat, two strings, a PendingBills
 * record and three amounts. Each setter stores a value, sets one dirty bit, notifies a property id
 * and requests a rebind. executeBindings later snapshots the bits, computes only the strings whose
 * inputs changed and writes them through HtmlBindingAdapter.setHtml. invalidateAll sets 0x80, a
 * bit in every mask, so the pass after construction fills every view. Setters can be called in any
 * order before that pass, because values are read only when it runs.
 */
package app.databinding;

import app.util.DateUtils;

import adapters.HtmlBindingAdapter;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixdato.calbebex.model.payment.PendingBills;

import in.calbebex.customer.R;

import java.text.DecimalFormat;

/**
 * Row binding for one pending bill. Each setter marks one dirty bit, and executeBindings() rebuilds only the
 * texts whose inputs changed.
 */
public class PendingBillBindingImpl extends AbstractPendingBillBinding {

    /**
     * Slot numbers for views found by id. The constructor's casts read these same slots, so both
     * must change together.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits are 0x1 decimalFormat, 0x2 invoiceNo, 0x4 pendingBills, 0x8 date, 0x10 paidAmount, 0x20
     * balance and 0x40 totalAmount. 0x80 is set by invalidateAll(), and every mask in executeBindings() includes it.
     */
    public long dirtyFlags = -1L;


    static {

        // Slots 1–8 are found through layout tags and 9–14 by id, with 0 for the root FrameLayout,
        // 15 in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.outstanding_row_detail_layout, 9);
        viewsWithIds.put(R.id.pb_bill_amount_view, 10);
        viewsWithIds.put(R.id.pb_bill_amount_title, 11);
        viewsWithIds.put(R.id.pb_pending_amount_view, 12);
        viewsWithIds.put(R.id.pb_pending_amount_title, 13);
        viewsWithIds.put(R.id.pb_qty_edit_text, 14);
    }

    public PendingBillBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 slots and no includes; mapBindings fills the array that the private constructor
        // casts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, viewsWithIds));
    }

    private PendingBillBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow AbstractPendingBillBinding's parameter order, not slot order, and a
        // slot left empty by mapBindings arrives as null.
        super(bindingComponent, view, 0, bindings[9] == null ? null : (RelativeLayout) bindings[9], bindings[5] == null ? null : (AppCompatTextView) bindings[5]
                , bindings[4] == null ? null : (AppCompatTextView) bindings[4], bindings[11] == null ? null : (AppCompatTextView) bindings[11]
                , bindings[10] == null ? null : (LinearLayout) bindings[10], bindings[2] == null ? null : (AppCompatTextView) bindings[2]
                , bindings[1] == null ? null : (AppCompatTextView) bindings[1], bindings[3] == null ? null : (AppCompatTextView) bindings[3]
                , bindings[7] == null ? null : (AppCompatTextView) bindings[7], bindings[6] == null ? null : (AppCompatTextView) bindings[6],
                bindings[13] == null ? null : (AppCompatTextView) bindings[13], bindings[12] == null ? null : (LinearLayout) bindings[12],
                bindings[14] == null ? null : (AppCompatEditText) bindings[14]
                , bindings[8] == null ? null : (AppCompatTextView) bindings[8]);

        // The root FrameLayout is slot 0 and is not kept as a field; only its tag is cleared.
        final FrameLayout mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);


        // Clearing these tags removes the markers mapBindings used to find the tagged views in
        // slots 1 to 8.
        this.totalAmountView.setTag(null);
        this.paidAmountView.setTag(null);
        this.dateView.setTag(null);
        this.decimalFormatView.setTag(null);
        this.signView.setTag(null);
        this.pendingBillsView.setTag(null);
        this.balanceView.setTag(null);
        this.invoiceNoView.setTag(null);
        // Registers this binding on the row view, so DataBindingUtil.getBinding can return it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter that runs during this pass leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Inputs are read once into locals, so every string built in this pass uses the same
        // values.
        DecimalFormat decimalFormat = this.decimalFormat;
        String invoiceNo = this.invoiceNo;
        PendingBills pendingBills = this.pendingBills;
        String date = this.date;
        double paidAmount = this.paidAmount;
        double balance = this.balance;
        double totalAmount = this.totalAmount;
        String overdueDaysStringFormat = null, billAmountStringFormat = null, billNoStringFormat = null, pendingAmountStringFormat = null, dueDateStringFormat = null;
        Spanned invoiceNoHtml = null;
        // Stays 0 unless the total-amount check below changes it; with bits 0xc0 clear it is never
        // written to a view.
        int IsVisible = 0;
        CharSequence paidAmountTextValue = null, balanceTextValue = null;

        // 0xb3 is 0x80|0x20|0x10|0x2|0x1. invoiceNoHtml is an argument of the paid and balance
        // texts, so it is rebuilt whenever either of them is.
        if ((dirtyFlags & 0xb3L) != 0) {
            invoiceNoHtml = Html.fromHtml(invoiceNo);
        }
        // 0x8d is 0x80|0x8|0x4|0x1, so a change to pendingBills, date or decimalFormat rebuilds
        // the two amount strings.
        if ((dirtyFlags & 0x8dL) != 0) {
            // 0x84 means only pendingBills feeds the overdue days, bill number and due date.
            if ((dirtyFlags & 0x84L) != 0) {
                Integer overdueDays = null;
                String billNo = null;
                String dueDate = null;
                if (pendingBills != null) {
                    overdueDays = pendingBills.getOverdueDays();
                    billNo = pendingBills.getBillNo();
                    dueDate = pendingBills.getDueDate();
                }
                String overdueDaysFormat = "%s days";
                // Without pendingBills, %s prints "null", giving "null days".
                overdueDaysStringFormat = String.format(overdueDaysFormat, overdueDays);
                // The bill number goes through a string resource that takes billNo as its
                // argument, fetched through decimalFormatView's Resources.
                billNoStringFormat = this.decimalFormatView.getResources().getString(R.string.string_format_for_order_id, billNo);
                String dueDateFormat = "(%s)";
                // Wraps the formatted due date in parentheses; with no record, dueDate is null and
                // whatever formatDate returns for null is wrapped.
                dueDateStringFormat = String.format(dueDateFormat, DateUtils.formatDate(dueDate));
            }
            // Without pendingBills, both amounts are formatted from 0.0.
            double billAmount = 0.0;
            double pendingAmount = 0.0;
            if (pendingBills != null) {
                billAmount = pendingBills.getBillAmount();
                pendingAmount = pendingBills.getPendingAmount();
            }
            // Both amount strings use date, which is why 0x8 is in mask 0x8d.
            Spanned dateHtml = Html.fromHtml(date);
            // Each format puts the date text first, then one space, then the formatted amount.
            // Passing a Spanned to %s keeps only its plain text, so styling spans from fromHtml
            // are dropped here.
            String pendingAmountFormat = "%s %s", billAmountFormat = "%s %s";
            // Without decimalFormat the amount prints as "null". With pattern "#,##0.00", 1250.5
            // formats as "1,250.50".
            billAmountStringFormat = String.format(billAmountFormat, dateHtml, decimalFormat != null ? decimalFormat.format(billAmount) : null);
            pendingAmountStringFormat = String.format(pendingAmountFormat, dateHtml, decimalFormat != null ? decimalFormat.format(pendingAmount) : null);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            // 0x93 is 0x80|0x10|0x2|0x1, so paidAmount, invoiceNo or decimalFormat triggers this.
            paidAmountTextValue = paidAmountView.getResources().getString(R.string.string_rounded_amount_with_currency, invoiceNoHtml, decimalFormat != null ? decimalFormat.format(paidAmount) : null);
        }

        // 0xa3 is 0x80|0x20|0x2|0x1. balance takes the place that paidAmount has in the 0x93 case,
        // and both use the same currency string resource with invoiceNoHtml as its first argument.
        if ((dirtyFlags & 0xa3L) != 0) {
            balanceTextValue = this.balanceView.getResources().getString(R.string.string_rounded_amount_with_currency, invoiceNoHtml, (decimalFormat != null ? decimalFormat.format(balance) : null));
        }
        // 0xc0 means only totalAmount controls visibility.
        if ((dirtyFlags & 0xc0L) != 0) {
            // Bill and pending amounts are hidden when the total amount is exactly 1.0
            if (totalAmount == 1.0) {
                // 8 is View.GONE and 0 is View.VISIBLE. The comparison is exact, so 0.9999 stays
                // visible.
                IsVisible = 8;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (IsVisible != 0) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }
        // View writes come after all values are computed. Each write uses the same mask as its
        // computation, so no stale value is applied.
        if ((dirtyFlags & 0x8dL) != 0) {
            // totalAmountView receives the bill amount string and pendingBillsView the pending
            // amount string, whatever their names suggest.
            HtmlBindingAdapter.setHtml(totalAmountView, billAmountStringFormat);
            HtmlBindingAdapter.setHtml(pendingBillsView, pendingAmountStringFormat);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Visibility shares the 0xc0 mask, so one change to totalAmount shows or hides both
            // amount views together.
            this.totalAmountView.setVisibility(IsVisible);
            this.pendingBillsView.setVisibility(IsVisible);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            HtmlBindingAdapter.setHtml(paidAmountView, paidAmountTextValue);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // dateView shows the due date, decimalFormatView the bill number and signView the
            // overdue days, all derived from pendingBills.
            HtmlBindingAdapter.setHtml(dateView, dueDateStringFormat);
            HtmlBindingAdapter.setHtml(decimalFormatView, billNoStringFormat);
            HtmlBindingAdapter.setHtml(signView, overdueDaysStringFormat);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            HtmlBindingAdapter.setHtml(balanceView, balanceTextValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Written only under 0x82, so a decimalFormat change rebuilds invoiceNoHtml but does
            // not rewrite this view.
            HtmlBindingAdapter.setHtml(invoiceNoView, invoiceNoHtml);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count; it has no included bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so the first pass after invalidateAll() rebuilds and writes every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setPaidAmount(double paidAmount) {
        // requestRebind schedules a pass instead of running one, so several setters called in a
        // row lead to a single executeBindings.
        this.paidAmount = paidAmount;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }

        // The property ids passed by the setters are 1, 2, 4, 5, 6, 8 and 9. ViewDataBinding is a
        // BaseObservable, so registered property-change callbacks receive these ids.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setInvoiceNo(String invoiceNo) {
        this.date = invoiceNo;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setTotalAmount(double totalAmount) {
        // Bit 0x40 makes the next pass repeat the exact 1.0 test and reapply visibility.
        this.totalAmount = totalAmount;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setDate(String date) {
        this.invoiceNo = date;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setDecimalFormat(DecimalFormat decimalFormat) {
        // Bit 0x1 is in masks 0xb3, 0x8d, 0x93 and 0xa3. A new format therefore redoes
        // invoiceNoHtml and the bill, pending, paid and balance texts.
        this.decimalFormat = decimalFormat;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setBalance(double balance) {
        // Bit 0x20 only reaches masks 0xb3 and 0xa3, so just invoiceNoHtml and the balance text
        // are rebuilt.
        this.balance = balance;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setPendingBills(PendingBills pendingBills) {
        // Bit 0x4 is in 0x8d and 0x84, so a new record redoes the amounts, due date, bill number
        // and overdue days. Null is accepted and yields the fallback texts.
        this.pendingBills = pendingBills;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(9);
        requestRebind();
    }
}
