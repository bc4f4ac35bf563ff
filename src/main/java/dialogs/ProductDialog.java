/*
 * Builds a dialog from a data-bound layout. The labels show the two currency codes parsed as HTML,
 * and the edit field and an example line show the given rate through numberFormat. The OK button
 * gets a MultiClickListener built with the dialog itself, whose public final fields hold the
 * currencies, the starting rate and rateListener.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.calbebex.callbacks.MultiClickListener;
import app.databinding.RateDialogBinding;

import com.ixdato.calbebex.model.currency.Currency;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.function.DoubleConsumer;

/**
 * Conversion-rate dialog: the user types how many units of {@code toCurrency} one unit of
 * {@code fromCurrency} is worth. The OK button (MultiClickListener kind 5) validates and stores
 * the rate and hands it to {@code rateListener}.
 */
public class ProductDialog extends Dialog {
    /** Format of conversion rates, shared with the conversion-rate row binding. */
    public static final DecimalFormat numberFormat = new DecimalFormat("0");
    static {
        // With pattern "0" and these limits, numbers print with 2 to 4 decimals and ties round to
        // even: 1.5 shows as 1.50 and 0.123456 as 0.1235. The decimal separator follows the
        // default locale.
        numberFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(4);
    }

    public RateDialogBinding binding;
    public final Currency fromCurrency;
    public final Currency toCurrency;
    public final double rate;
    public final DoubleConsumer rateListener;

    public ProductDialog(Context context, Currency fromCurrency, Currency toCurrency, double rate, DoubleConsumer rateListener) {
        super(context);
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.rate = rate;
        this.rateListener = rateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent and then calling setContentView gives the dialog the layout's
        // root. The binding is only set from here on, so it is null before onCreate runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_rate_selector, null, false);
        setContentView(binding.getRoot());
        binding.fromPriceText.setText(Html.fromHtml("1 " + fromCurrency.getDecimalCode()));
        binding.companyCurrencyText.setText(Html.fromHtml(toCurrency.getDecimalCode()));
        binding.companyCurrencyEditText.setText(numberFormat.format(rate));
        binding.exampleConversionText.setText(getContext().getString(R.string.string_product_list_from_to_rate,
                Html.fromHtml(toCurrency.getDecimalCode()), numberFormat.format(rate), Html.fromHtml(fromCurrency.getDecimalCode())));
        binding.okayButton.setOnClickListener(new MultiClickListener(this));
    }
}
