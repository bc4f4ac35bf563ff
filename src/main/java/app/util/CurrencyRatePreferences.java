/*
 * Stores and reads currency conversion rates as strings in the rate_conversion_pref file, one key
 * per ordered currency pair; getConversionRateValue parses the string that getConversionRate
 * returns.
 */
package app.util;

import android.content.Context;

import com.ixdato.calbebex.model.currency.Currency;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyRatePreferences {

    @NotNull
    public static final String getConversionRate(@NotNull Context context, @NotNull String fromCurrency, @NotNull String toCurrency) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fromCurrency, "fromCurrency");
        Intrinsics.checkNotNullParameter(toCurrency, "toCurrency");
        // The key is from + "to" + to, so ids "A" and "B" give "AtoB", a separate entry from
        // "BtoA"; a pair never saved reads as "1".
        String rate = context.getSharedPreferences("rate_conversion_pref", Context.MODE_PRIVATE).getString(fromCurrency + "to" + toCurrency, "1");
        return rate != null ? rate : "1";
    }

    public static final boolean saveConversionRate(@NotNull Context context, @NotNull String rate, @NotNull String fromCurrency, @NotNull String toCurrency) {
        Intrinsics.checkNotNullParameter(fromCurrency, "fromCurrency");
        Intrinsics.checkNotNullParameter(toCurrency, "toCurrency");
        // commit writes synchronously and returns whether the write succeeded.
        return context.getSharedPreferences("rate_conversion_pref", Context.MODE_PRIVATE).edit().putString(fromCurrency + "to" + toCurrency, rate).commit();
    }

    public static final double getConversionRateValue(@NotNull Context context, @NotNull Currency fromCurrency, @NotNull Currency toCurrency) {
        Intrinsics.checkNotNullParameter(fromCurrency, "fromCurrency");
        Intrinsics.checkNotNullParameter(toCurrency, "toCurrency");
        // parseDouble throws NumberFormatException if the stored string is not numeric; a missing
        // pair parses "1" to 1.0.
        return Double.parseDouble(getConversionRate(context, fromCurrency.getId(), toCurrency.getId()));
    }
}
