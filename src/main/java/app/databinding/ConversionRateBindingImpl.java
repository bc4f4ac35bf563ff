/*
 * Shows a conversion rate line built from an amount and two currencies. Each setter stores its
 * value, ORs its own dirty bit (amount 1, currency 2, base currency 4), notifies observers and
 * schedules a rebind. executeBindings() then reads and clears the flags under the lock and
 * rebuilds the text once for all pending changes. The text is formatted only when a base currency
 * is set; otherwise the view gets an empty string.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.model.currency.Currency;

import in.calbebex.customer.R;

import adapters.HtmlBindingAdapter;
import dialogs.ProductDialog;

public class ConversionRateBindingImpl extends AbstractPriceBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.change_conversion_rate_text_view, 2);
    }
    public ConversionRateBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }
    // Receives the layout's views by index
    private ConversionRateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.currencyView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 8 marks a full rebind. It lies inside mask 15 in executeBindings(), as do setter bits 1, 2
            // and 4.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void executeBindings() {
        long j;
        String str;
        boolean z;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the flags are cleared. A setter that runs in between sets a new
        // bit, and that bit schedules another pass.
        Double d = this.mAmount;
        Currency currency = this.mCurrency;
        Currency currency2 = this.mBaseCurrency;
        // Example: after setAmount() alone, j is 1, so j2 is 1 and the base currency check runs.
        // If no bit in the mask is set, the view is left untouched.
        long j2 = j & 15;
        if (j2 != 0) {
            z = currency2 != null;
            // Bit 32: base currency set, bit 16: not set
            if (j2 != 0) {
                j |= z ? 32 : 16;
            }
        } else {
            z = false;
        }
        if ((j & 32) != 0) {
            String decimalCode = currency2 != null ? currency2.getDecimalCode() : null;
            // A null amount is formatted as 0.0.
            double value = d == null ? 0.0 : d.doubleValue();
            Spanned fromHtml = HtmlCompat.fromHtml(decimalCode, HtmlCompat.FROM_HTML_MODE_LEGACY);
            String decimalCode2 = currency != null ? currency.getDecimalCode() : null;
            String formattedValue = ProductDialog.numberFormat.format(value);
            Spanned fromHtml2 = HtmlCompat.fromHtml(decimalCode2, HtmlCompat.FROM_HTML_MODE_LEGACY);
            // The string resource takes three arguments in order: the base currency code parsed as
            // HTML, the formatted amount, and the target currency code parsed as HTML.
            str = getRoot().getContext().getString(R.string.string_product_list_from_to_rate, fromHtml, formattedValue, fromHtml2);
        } else {
            str = null;
        }
        // Three outcomes: null when nothing in the mask changed, the formatted text when a base
        // currency is set, and an empty string when it is not.
        String str3 = (15 & j) != 0 ? z ? str : "" : null;
        if ((j & 15) != 0) {
            // Written only when one of the four mask bits was dirty, so unrelated rebinds leave
            // the view as it is.
            HtmlBindingAdapter.setText(this.currencyView, str3);
        }
    }
    @Override
    public void setAmount(Double d) {
        this.mAmount = d;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Each setter passes its own property id here. requestRebind() then merges several setter
        // calls into one executeBindings().
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setBaseCurrency(Currency currency) {
        this.mBaseCurrency = currency;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public void setCurrency(Currency currency) {
        this.mCurrency = currency;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
}
