/*
 * Two directions meet here. syncTables() builds a request from the stored markers and hands it to
 * the platform sync or to SyncAdapter, and saveTableResponse() applies what comes back. The
 * response's rows go through the generic save() bulk insert; news and activity rows are checked
 * with added() first, so only unseen ones raise notifications. The markers written back into
 * "tables" are what the next getTableList() reads, which is how successive pages advance. All
 * methods are static and share state only through the content provider and preferences.
 */
package sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.alerts.NotificationHelper;
import app.json.JsonMapper;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.CompanySettings;
import com.ixdato.calbebex.model.firstsync.Data;
import com.ixdato.calbebex.model.firstsync.Table;
import com.ixdato.calbebex.model.news.News;
import com.ixdato.calbebex.model.reponse.TableResponse;
import com.ixdato.calbebex.model.user.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs server tables after the first sync. A sync asks getData for the tables with the markers
 * kept in the "tables" table; every page that comes back is saved here, and its markers move
 * those rows on, so the next request continues from there.
 */
public class SyncManager {

    /**
     * Requests a background sync of the tables, sending the module's unsynced rows too when
     * sendKey names one ("all" for every module). localDataFirst uploads before fetching.
     */
    public static void syncTables(Context context, String[] tables, String sendKey, boolean localDataFirst) {
        // Without a signed-in account the request is silently dropped.
        Account account = CalbebexAccountAuthenticator.getCalbebexAccount(context);
        if (account == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Sync extras hold only simple values, so the table list travels as a JSON string.
        bundle.putString("key_get_new_data", getTableList(context, tables).toString());
        bundle.putString("key_send_new_data", sendKey);
        bundle.putBoolean("local_data_sync_first", localDataFirst);
        // Expedited puts this sync ahead of queued ones; manual makes it run even with automatic
        // sync off and ignores backoff.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // The authority must be the one the sync adapter is registered for, or no adapter picks up
        // the request.
        ContentResolver.requestSync(account, "com.ixdato.calbebex.provider", bundle);
    }

    /**
     * Fetches the tables in the background, as a list screen's pull to refresh does.
     */
    public static void syncTables(Context context, String[] tables) {
        // Same table list as the other overload, but with no send key or upload-first flag, and
        // not through requestSync directly.
        SyncAdapter.requestDataSync(context, getTableList(context, tables).toString(), null);
    }

    /**
     * The request of getData for the tables: name, last_id and utp of each one's row in "tables",
     * "" where a marker is not set.
     */
    public static JSONArray getTableList(Context context, String[] tables) {
        JSONArray tableList = new JSONArray();
        // One "?" per name: e.g. {"product", "order"} gives "name IN (?,?)", with the names bound
        // as arguments rather than pasted into the SQL.
        String placeholders = TextUtils.join(",", Collections.nCopies(tables.length, "?"));
        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.tablesUri,
                new String[]{"name", "last_id", "utp"}, "name IN (" + placeholders + ")", tables, null);
        // A null cursor yields an empty array, so the sync then asks for no tables.
        if (cursor == null) {
            return tableList;
        }
        try {
            // Names with no row in "tables" are left out, and entries follow the cursor's order,
            // not the order of the tables argument.
            while (cursor.moveToNext()) {
                JSONObject table = new JSONObject();
                table.put("name", cursor.getString(0));
                table.put("last_id", cursor.isNull(1) ? "" : cursor.getString(1));
                table.put("utp", cursor.isNull(2) ? "" : cursor.getString(2));
                tableList.put(table);
            }
        } catch (JSONException e) {
            e.getLocalizedMessage();
        } finally {
            // Closed in finally, so a JSON error partway through does not leak the cursor.
            cursor.close();
        }
        return tableList;
    }

    /**
     * Saves a getData page: its rows into their tables, a new profile into USER_PREF (flagging a
     * changed price group or outstanding amount), the company settings into SETTING_PREF, and the
     * page's markers into "tables". Each activity of a record and each news item the device did
     * not hold yet is shown as a notification (the first sync saves elsewhere, so posts none).
     * With requestRemaining, the tables the server has more rows of are asked for through the
     * sync adapter.
     */
    public static void saveTableResponse(Context context, TableResponse response, boolean requestRemaining) {
        // When data is null, no rows, settings or profile change, but the marker update below
        // still runs.
        Data data = response.getData();
        if (data != null) {
            // Each save() is one bulkInsert per table and is skipped when the list is null or
            // empty, so tables absent from this page are untouched.
            save(context, CALBEBEXContentProvider.companyUri, data.getCompany(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.USER_URI, data.getUser(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.productCategoryUri, data.getProductCategory(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.productUri, data.getProduct(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.PRODUCT_UNIT_URI, data.getProductUnit(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.productImageUri, data.getProductImages(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.productDescriptionUri, data.getProductDescription(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.PRODUCT_TO_UNIT_URI, data.getProductToUnit(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.attributeUri, data.getAttribute(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.attributeOptionUri, data.getAttributeOption(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.attributeValueUri, data.getAttributeValue(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.TRANSPORT_URI, data.getTransport(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.AREA_URI, data.getAreas(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.activityTypeUri, data.getActivityType(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.PAYMENT_TYPE_URI, data.getPaymentTypeList(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.brandUri, data.getBrandList(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.ACCOUNT_BRAND_URI, data.getAccountBrandList(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.MEDIA_URI, data.getMediaList(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.complaintTypeUri, data.getComplaintType(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.complaintFeedbackTypeUri, data.getComplaintFeedbackType(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.currencyUri, data.getCurrencies(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.orderTabUri, data.getOrder(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.orderProductUri, data.getOrderProduct(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.orderLogUri, data.getOrderLog(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.orderDeliveryUri, data.getOrderDelivery(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.orderDeliveryProductUri, data.getOrderDeliveryProduct(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.salesReturnUri, data.getSalesReturn(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI, data.getSalesReturnProduct(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.paymentCollectionUri, data.getPaymentCollection(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.complaintUri, data.getComplaint(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.complaintAttachmentUri, data.getComplaintAttachment(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.messageUri, data.getMessage(), r -> r.getContentValues());
            // These lookups must run before news and activity are saved below; afterwards every id
            // would already be present and nothing would count as new. E.g. a page with activities
            // 5 and 9, while the device holds 5, notifies only for 9.
            List<News> addedNews = added(context, "news", data.getNews(), r -> r.getContentValues());
            List<Activity> addedActivities = added(context, "activity", data.getActivity(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.newsUri, data.getNews(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.newsAttachmentUri, data.getNewsAttachment(), r -> r.getContentValues());
            save(context, CALBEBEXContentProvider.activityUri, data.getActivity(), r -> r.getContentValues());
            // Only these four modules post a notification; an activity of any other module is
            // saved but stays silent.
            for (Activity activity : addedActivities) {
                if (activity.getModule().equals("order"))
                    NotificationHelper.showOrderNotification(context, activity, false);
                else if (activity.getModule().equals("payment_collection"))
                    NotificationHelper.showPaymentCollectionNotification(context, activity, false);
                else if (activity.getModule().equals("sales_return"))
                    NotificationHelper.showSalesReturnNotification(context, activity, false);
                else if (activity.getModule().equals("complaint"))
                    NotificationHelper.showComplaintNotification(context, activity, false);
            }
            for (News news : addedNews) {
                // The title is read from the row's content values, the same ones that were
                // inserted.
                NotificationHelper.showNewsNotification(context, news.getContentValues().getAsString("title"));
            }

            List<CompanySettings> companySettingsList = data.getCompanySetting();
            // Each settings row is inserted and the two preferences are overwritten on every pass,
            // so with several rows the last one's values remain.
            if (companySettingsList != null && !companySettingsList.isEmpty()) {
                for (CompanySettings companySettings : companySettingsList) {
                    context.getContentResolver().insert(CALBEBEXContentProvider.companySettingsUri, companySettings.getContentValues());
                    // True only when the value is exactly 1; null or any other number stores
                    // false.
                    SettingsPreferences.setCountBundleQuantity(context, companySettings.getCountBundleQuantity() != null && companySettings.getCountBundleQuantity() == 1);
                    SettingsPreferences.setCurrencyDecimalCode(context, companySettings.getCurrencyDecimalCode());
                }
                // Posted once, after all rows and preferences are written, so subscribers read the
                // new values.
                EventBus.getDefault().post("company_setting_changed");
            }

            // Only the first profile in the list is applied.
            if (data.getProfile() != null && !data.getProfile().isEmpty()) {
                saveProfile(context, data.getProfile().get(0));
            }
        }

        // An update, not an insert: only rows already named in "tables" get new markers. Markers
        // are written even when data was null.
        for (Table table : response.getTables()) {
            context.getContentResolver().update(CALBEBEXContentProvider.tablesUri, table.getContentValues(),
                    "name = ?", new String[]{table.getName()});
        }

        // All three must hold: the caller asked for it, the flag is exactly TRUE (a null flag
        // counts as false), and some tables still have rows left. Otherwise no further page is
        // requested from here.
        if (requestRemaining && Boolean.TRUE.equals(response.getFlag()) && !response.getNTables().isEmpty()) {
            // The remaining tables go out as a JSON string, as syncTables passes its list.
            SyncAdapter.requestDataSync(context, new JsonMapper().toJson(response.getNTables()), null);
        }
    }

    /**
     * Stores the profile the server sent. A new price group makes the next sync reload the
     * products; a new outstanding amount is shown to the user on the next start.
     */
    private static void saveProfile(Context context, Profile profile) {
        Profile current = UserPreferences.getProfile(context);
        // With no stored profile yet, neither flag is raised and the new profile is simply stored.
        if (current != null) {
            // Objects.equals treats two null group ids as equal, and null against a value as a
            // change.
            if (!Objects.equals(current.getPriceGroupId(), profile.getPriceGroupId())) {
                UserPreferences.setPriceGroupChanged(context, true);
            }
            // A change to either the amount or its date raises the flag.
            if (current.getOutstandingAmount() != profile.getOutstandingAmount()
                    || !Objects.equals(current.getOutstandingDate(), profile.getOutstandingDate())) {
                // commit() writes synchronously, so the flag is on disk before the method returns.
                UserPreferences.getPreferences(context).edit().putBoolean("is_outstanding_amount_changed", true).commit();
            }
        }
        // The whole stored profile is replaced before the event is posted, so listeners see the
        // new one.
        UserPreferences.setAccount(context, new JsonMapper().toJson(profile));
        EventBus.getDefault().post("profile_update");
    }

    /** The rows whose id the local table does not hold yet. */
    private static <T> List<T> added(Context context, String table, List<T> rows, Function<T, ContentValues> values) {
        List<T> added = new ArrayList<>();
        // The "tables" query parameter on the record URI chooses the table to look in.
        Uri uri = CALBEBEXContentProvider.tableRecordUri.buildUpon().appendQueryParameter("tables", table).build();
        // A null list is treated as empty and yields no rows.
        for (T row : rows == null ? Collections.<T>emptyList() : rows) {
            // One query per row, keyed by the id from the same content values that save() later
            // inserts.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"id"}, "id = ?",
                    new String[]{values.apply(row).getAsString("id")}, null);
            // A null cursor leaves the row out, so a failed lookup never produces a notification.
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    added.add(row);
                }
                cursor.close();
            }
        }
        return added;
    }

    private static <T> void save(Context context, Uri uri, List<T> rows, Function<T, ContentValues> values) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        // All rows go to the provider in one bulkInsert call, in list order.
        ContentValues[] contentValues = new ContentValues[rows.size()];
        for (int i = 0; i < contentValues.length; i++) {
            contentValues[i] = values.apply(rows.get(i));
        }
        context.getContentResolver().bulkInsert(uri, contentValues);
    }
}
