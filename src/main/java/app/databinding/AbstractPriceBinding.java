/*
 * Base type for a price binding that holds base currency and currency text views. It also declares
 * the variables a layout reads: base currency, currency and amount. Subclasses implement the three
 * setters, and the abstract declarations allow each of them to receive null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.model.currency.Currency;

public abstract class AbstractPriceBinding extends ViewDataBinding {
    @NonNull
    public final TextView baseCurrencyView;
    
    @NonNull
    public final TextView currencyView;
    
    /**
     * Layout variable fields are public and non-final so subclass setters can store the latest
     * value. Each stays null until its setter runs.
     */
    public Currency mBaseCurrency;
    
    public Currency mCurrency;
    
    public Double mAmount;
    
    public AbstractPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView baseCurrencyView, TextView currencyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCurrencyView = baseCurrencyView;
        this.currencyView = currencyView;
    }
    public abstract void setBaseCurrency(@Nullable Currency baseCurrency);
    public abstract void setCurrency(@Nullable Currency currency);
    public abstract void setAmount(@Nullable Double amount);
}
