/*
 * Reads currency rows through the app's content provider and maps them to Currency objects.
 * getCompanyCurrency reads the company settings row, and getCurrencyByCode appends the code as a
 * path segment to the currency URI. Both read columns through CursorUtils.getStringOrEmpty, so
 * NULL columns become empty strings. Both fall back to the BLANK currency when the provider
 * returns no cursor. Both close the cursor through closeFinally, whether mapping succeeds or
 * fails.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.currency.Currency;

import org.jetbrains.annotations.NotNull;

import kotlin.io.CloseableKt;

public final class CurrencyQueries {

  @NotNull
  public static final Currency getCompanyCurrency(@NotNull Context context) {
    Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
    if (cursor == null) return Currency.Companion.getBLANK();
    Currency currency;
    try {
      cursor.moveToFirst();
      // The name slot is left empty; only the code and the decimal code columns are read from the
      // settings row.
      currency = new Currency(
          CursorUtils.getStringOrEmpty(cursor, "currency"),
          "",
          CursorUtils.getStringOrEmpty(cursor, "decimal_currency_code"));
    } catch (Throwable e) {
      // Closes the cursor with the failure attached, then lets the original exception propagate
      // unchanged.
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
    return currency;
  }

  @NotNull
  public static final Currency getCurrencyByCode(@NotNull Context context, @NotNull String currencyCode) {
    Cursor cursor = context
        .getContentResolver()
        .query(CALBEBEXContentProvider.currencyUri.buildUpon().appendPath(currencyCode).build(), null, null, null, null);
    Currency result = null;
    if (cursor != null) {
      try {
        // A cursor with no rows maps to BLANK rather than leaving result null.
        result = cursor.moveToFirst()
            ? new Currency(
                CursorUtils.getStringOrEmpty(cursor, "id"),
                CursorUtils.getStringOrEmpty(cursor, "name"),
                CursorUtils.getStringOrEmpty(cursor, "decimal_code"))
            : Currency.Companion.getBLANK();
      } catch (Throwable e) {
        try {
          throw e;
        } finally {
          CloseableKt.closeFinally(cursor, e);
        }
      }
      CloseableKt.closeFinally(cursor, null);
    }
    // result is still null here only when the provider returned no cursor at all.
    if (result == null) result = Currency.Companion.getBLANK();
    return result;
  }

}
