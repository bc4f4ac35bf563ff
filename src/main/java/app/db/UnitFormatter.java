/*
 * Builds a bracketed conversion label for a product line in a unit other than its basic unit. It
 * queries the provider with raw SQL for the product's active basic unit. When unit_id differs from
 * that unit, it formats the base quantity with that unit's decimal places, followed by the
 * currency code and the per-base-unit value. When the unit is the basic one, no basic unit row is
 * found, or the cursor is null, the result is an empty string.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;

import app.util.SettingsPreferences;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class UnitFormatter {
    public static String formatQuantityWithUnit(Context ctx, long pro_id, long unit_id, double toBase_quantity, double to_base_unit) {
        String unit = "";
        String currency = SettingsPreferences.getCurrencyDecimalCode(ctx);
        // Fixed two decimals with half-even rounding, so 0.125 prints 0.12 and 0.375 prints 0.38.
        DecimalFormat value_format_dp2 = new DecimalFormat("0");
        value_format_dp2.setRoundingMode(RoundingMode.HALF_EVEN);
        value_format_dp2.setMaximumFractionDigits(2);
        value_format_dp2.setMinimumFractionDigits(2);
        Uri.Builder uriBuilder = CALBEBEXContentProvider.RAW_QUERY_URI.buildUpon();
        // status = 0 and is_basic = 1 select the basic unit rows of pro_id; only the first row
        // returned is read.
        uriBuilder.appendQueryParameter("query_string",
                "SELECT ptu.*,pu.name,pu.decimal_point FROM product_to_unit ptu " +
                        "JOIN product_unit pu ON ptu.unit_id=pu.id WHERE ptu.product_id=" + pro_id + " AND ptu.status = 0 AND ptu.is_basic = 1");
        Cursor cursor_units = ctx.getContentResolver().query(uriBuilder.build(), null, null, null, null);
        if (cursor_units != null) {
            if (cursor_units.moveToFirst()) {
                // A match means the line is already in the basic unit, so the label stays empty.
                if (unit_id != cursor_units.getInt(cursor_units.getColumnIndex("unit_id"))) {
                    DecimalFormat quantity_format_dp = new DecimalFormat("0");
                    quantity_format_dp.setRoundingMode(RoundingMode.HALF_EVEN);
                    // decimal_point sets both the minimum and maximum digits, so 2.5 prints 2.500
                    // with 3 places and 2 with 0 places (half-even).
                    quantity_format_dp.setMaximumFractionDigits(cursor_units.getInt(cursor_units.getColumnIndex("decimal_point")));
                    quantity_format_dp.setMinimumFractionDigits(cursor_units.getInt(cursor_units.getColumnIndex("decimal_point")));

                    // For toBase_quantity 2.5, decimal_point 3, unit "kg" and to_base_unit 12, the
                    // result is "[2.500 kg X c 12.00]", where c is the code decoded by
                    // Html.fromHtml.
                    unit = "[" + quantity_format_dp.format(toBase_quantity) + " " + cursor_units.getString(cursor_units.getColumnIndex("name")) +
                            " X " + Html.fromHtml(currency) + " " + value_format_dp2.format(to_base_unit) + "]";
                }
            }
            cursor_units.close();
        }
        return unit;
    }
}
