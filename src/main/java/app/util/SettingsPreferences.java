/*
 * Typed getters and setters over the SETTING_PREF preferences file, each tied to one key with its
 * own fallback for when the key was never written. Defaults differ: the server payment and
 * complaint flags and isFirstSyncDone read as true, the resync flags as false, the page limit as
 * 30 and the decimal code as an empty string. Setters commit synchronously except
 * setFirstSyncDone, which applies asynchronously.
 */
package app.util;

import android.content.Context;

public class SettingsPreferences {
    public static boolean hasServerPayment(Context context) {

        // Unwritten means enabled: the contains check short-circuits to true, so only a stored
        // false gives false.
        return !context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("has_server_payment") || context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_payment", true);

    }

    public static boolean hasServerComplaint(Context context) {
        return !context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("has_server_complaint") || context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_complaint", true);
    }


    /**
     * Needs the key stored as true; an absent key reads as false, the opposite default of the
     * server flags above.
     */
    public static boolean shouldResyncPaymentHistory(Context context) {
        return context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("resync_payment_history") && context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("resync_payment_history", false);
    }

    public static boolean shouldResyncComplaintHistory(Context context) {
        return context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("resync_complaint_history") && context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("resync_complaint_history", false);
    }

    public static int getPageLimit(Context context) {
        // 30 is used both when the key is absent and as getInt's default, so only a stored value
        // changes it.
        return context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("limit")? context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getInt("limit",30): 30;
    }

    // getting currency decimal code
    public static String getCurrencyDecimalCode(Context context) {
        return context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("currency_decimal_code") ? context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getString("currency_decimal_code", "") : "";
    }

    /**
     * latest_version, version_desc, count_bundle_quantity, log_enable, last_sync_time,
     * is_foreground_sync_running and is_read have no getter in this class.
     */
    public static void setLatestVersion(Context context, int version_sequence) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putInt("latest_version", version_sequence).commit();
    }

    // setting version description
    public static void setVersionDescription(Context context, String version_desc) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putString("version_desc", version_desc).commit();
    }

    public static void setCountBundleQuantity(Context context, boolean count_bundle_quantity) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("count_bundle_quantity", count_bundle_quantity).commit();
    }

    // setting currency decimal code
    public static void setCurrencyDecimalCode(Context context, String currency_decimal_code) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putString("currency_decimal_code", currency_decimal_code).commit();
    }

    // setting log enable or disable
    public static void setLogEnabled(Context context, boolean is_log_enable) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("log_enable", is_log_enable).commit();
    }

    // setting last sync time
    public static void setLastSyncTime(Context context, long last_sync_time) {
        // commit blocks until the write finishes and returns a success flag, which these setters
        // discard.
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putLong("last_sync_time", last_sync_time).commit();
    }

    public static void setFirstSyncDone(Context context, boolean isFirstSyncDone) {
        // apply returns before the write reaches disk, though isFirstSyncDone in the same process
        // sees the new value at once.
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_first_sync_done", isFirstSyncDone).apply();
    }
    public static boolean isFirstSyncDone(Context context) {
        // Defaults to true, so with the key absent the first sync reports as done until false is
        // stored.
        return context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("is_first_sync_done", true);
    }
    public static void setForegroundSyncRunning(Context context, boolean is_foreground_sync_running) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_foreground_sync_running", is_foreground_sync_running).commit();
    }
    public static void setRead(Context context, boolean isRead) {
        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_read", isRead).commit();
    }
}
