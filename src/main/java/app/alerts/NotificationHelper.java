/*
 * Builds and posts status notifications for orders, payment collections, sales returns and
 * complaints, and also news messages. Each module method reads the record's serial number, and for
 * orders and sales returns its exchange rate and currency decimal code, through the content
 * provider. It then uses either a fixed 'added' string or the activity's template filled from its
 * detail JSON. A detail-screen intent is wrapped through PendingIntentFactory keyed by module id
 * and posted under the activity id. On API 26 and later the shared channel is created before each
 * builder is made.
 */
package app.alerts;

import app.util.DateUtils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.db.CurrencyQueries;
import app.db.CursorUtils;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.activity.ActivityReferenceData;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.OrderAllDetailsActivity;
import com.ixdato.calbebex.ui.SalesReturnDetailActivity;
import com.ixdato.calbebex.ui.complaint.ComplaintDetailActivity;
import com.ixdato.calbebex.ui.payment.PaymentCollectionDetailActivity;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {

    /**
     * Used only by news notifications: each news call pre-increments it, so the first news post
     * gets 1001. The same value serves as request code and notification id, so earlier news stays
     * visible. As a plain static field, it starts again at 1000 whenever the process restarts.
     */
    public static int notificationId = 1000;

    /**
     * Channels exist only from API 26, and every caller checks the SDK level before calling this.
     * The id "CalbebexCust" must stay equal to the channel id given to the builders below, or posts
     * on API 26+ target a channel that was never created. Creating a channel that already exists
     * keeps the settings the user changed, so calling this before every post does not reset them.
     */
    @TargetApi(26)
    public static void createNotificationChannel(Context context) { // Create the NotificationChannel
        NotificationChannel channel = new NotificationChannel("CalbebexCust", "CalbebexCust", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.app_name));
        channel.enableLights(true);
        channel.setLightColor(R.color.colorAccent);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Posts or refreshes the notification for one order activity. When isAdded is true the text is
     * a fixed booked string; when false the activity's own template is filled in. If no order row
     * is found, the serial number stays empty, the rate stays 0 and the decimal code stays empty,
     * and these still go into the title, text and extras.
     */
    public static void showOrderNotification(Context context, Activity activity, boolean isAdded) {
        String text;

        // The table is chosen by the "tables" query parameter on the provider's record URI, and
        // the row by an id selection built from the integer module id.
        Uri uri = CALBEBEXContentProvider.tableRecordUri;
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("tables", "ordertab");

        String projection[] = {"serial_no", "currency_conversation_rate", "currency_id"};
        Cursor cursor = context.getContentResolver().query(builder.build()
                , projection
                , "id=" + activity.getModuleId()
                , null, null);

        String serialNumber = "";
        int moduleId = activity.getModuleId();
        double exchangeRate = 0;
        String currencyDecimalCode = "";

        // Only the first row is read. A null cursor or no match keeps the defaults set just above.
        if (cursor != null && cursor.moveToFirst()) {
            serialNumber = cursor.getString(cursor.getColumnIndexOrThrow("serial_no"));
            exchangeRate = cursor.getDouble(cursor.getColumnIndexOrThrow("currency_conversation_rate"));

            String currencyId = CursorUtils.getStringOrEmpty(cursor, "currency_id");
            // The currency is looked up by the order's stored currency_id, and its decimal code is
            // passed on to the detail screen as an extra.
            currencyDecimalCode = CurrencyQueries.getCurrencyByCode(context, currencyId).getDecimalCode();
        }

        if (!isAdded) {
            // This array only ever holds the one list keyed by this activity's id, and it is built
            // and read within this call.
            SparseArray<ArrayList<ActivityReferenceData>> referenceDataSparseArray = new SparseArray<>();
            // An empty detail string skips parsing, so only the name placeholders get filled.
            if (!TextUtils.isEmpty(activity.getDetail())) {
                try {

                    JSONObject object = new JSONObject(activity.getDetail());

                    Iterator iterator = object.keys();

                    ArrayList<ActivityReferenceData> referenceData = new ArrayList<>();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // String.valueOf turns numbers and booleans into text, and JSONObject.NULL
                        // into "null", so a value of any type can fill a placeholder.
                        String status = String.valueOf(object.get(key));

                        ActivityReferenceData oRefData = new ActivityReferenceData();
                        oRefData.setActivityMobileId(activity.getId());

                        // Only the three known keys set a type and name. Any other key still adds
                        // an entry with neither set, and that entry still takes a turn in the
                        // replacement loop below.
                        switch (key) {
                            case "order_status":
                                oRefData.setActivityDetailType("order_status");
                                oRefData.setActivityDetailName(status);
                                break;

                            case "status":
                                oRefData.setActivityDetailType("status");
                                oRefData.setActivityDetailName(status);
                                break;

                            case "order_dispatch":
                                oRefData.setActivityDetailType("order_dispatch");
                                oRefData.setActivityDetailName(status);
                                break;
                        }

                        referenceData.add(oRefData);

                    }
                    referenceDataSparseArray.put(activity.getId(), referenceData);
                } catch (JSONException e) {
                    // If parsing fails, the list is never stored. The lookup below then returns
                    // null and any status placeholders stay in the text as written, including
                    // entries parsed before the failure.
                    e.getLocalizedMessage();
                }
            }


            // Template example: "Order :module_name is :order_status", with serial A12 and detail
            // {"order_status":"Open"}, becomes "Order #A12 is Open". Both name placeholders take
            // the same '#' plus serial value, and replace swaps every occurrence.
            text = activity.getActivity();
            if (text.contains(":module_name")) {
                text = text.replace(":module_name", "#" + serialNumber);
            }
            if (text.contains(":reference_name")) {
                text = text.replace(":reference_name", "#" + serialNumber);
            }

            ArrayList<ActivityReferenceData> referenceData = referenceDataSparseArray.get(activity.getId());

            if (referenceData != null) {
                // On each pass, the entry at j fills whichever placeholder is still present first,
                // checked in the order :order_status, :order_dispatch, :status, whatever key the
                // entry came from. So the entries' order from the JSON keys decides which value
                // lands where. An empty or null name just removes the placeholder.
                for (int j = 0; j < referenceData.size(); j++) {

                    if (text.contains(":order_status")) {
                        ActivityReferenceData oData = referenceData.get(j);
                        if (oData != null) {
                            text = text.replace(":order_status", TextUtils.isEmpty(oData.getActivityDetailName()) ? "" : oData.getActivityDetailName());
                        }
                    } else if (text.contains(":order_dispatch")) {
                        ActivityReferenceData otData = referenceData.get(j);
                        if (otData != null) {
                            text = text.replace(":order_dispatch", TextUtils.isEmpty(otData.getActivityDetailName()) ? "" : otData.getActivityDetailName());
                        }

                    } else if (text.contains(":status")) {
                        ActivityReferenceData oData = referenceData.get(j);
                        if (oData != null) {
                            text = text.replace(":status", TextUtils.isEmpty(oData.getActivityDetailName()) ? "" : oData.getActivityDetailName());
                        }
                    }
                }
            }


        } else {
            // The serial number is passed as the format argument of the string resource.
            text = context.getString(R.string.string_order_booked_successfully, serialNumber);
        }

        // The detail screen receives the order id, serial number, formatted done date and currency
        // data. CLEAR_TOP with SINGLE_TOP reuses an existing instance and delivers the intent
        // through onNewIntent instead of stacking a new copy.
        final Intent intent = new Intent(context, OrderAllDetailsActivity.class);
        intent.putExtra("is_notification", true);
        intent.putExtra("id", moduleId);
        intent.putExtra("serial_no", serialNumber);
        intent.putExtra("date", DateUtils.formatDate(activity.getDoneDate()));
        intent.putExtra("currency_conversation_rate", exchangeRate);
        intent.putExtra("currency_decimal_code", currencyDecimalCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The module id is the request code and FLAG_UPDATE_CURRENT is set. So later notifications
        // for the same order share one PendingIntent, and the newest extras overwrite the older
        // ones. Other orders get separate PendingIntents.
        PendingIntent pendingIntent = PendingIntentFactory.createActivityPendingIntent(context,
                moduleId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationCompatBuilder;

        // From API 26 a builder must name an existing channel, so the channel is created first;
        // its id must match the one given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  //Build.VERSION_CODES.O = 26
        {
            createNotificationChannel(context);
            notificationCompatBuilder = new NotificationCompat.Builder(context, "CalbebexCust");
        } else {
            // Below API 26 the channel id is ignored, so null is passed.
            notificationCompatBuilder = new NotificationCompat.Builder(context, null);
        }

        // The title carries only the serial number; the changing message goes into the text and
        // ticker.
        String title = String.format(context.getString(R.string.notification_string_order_content), serialNumber);
        notificationCompatBuilder.setContentIntent(pendingIntent);
        notificationCompatBuilder.setContentTitle(title);
        notificationCompatBuilder.setContentText(text);
        notificationCompatBuilder.setTicker(text);
        notificationCompatBuilder.setWhen(System.currentTimeMillis());
        // Tapping the notification dismisses it as well as opening the detail screen.
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSound(RingtoneManager.
                getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Lights and sound set on the builder apply only below API 26; from 26 on, the channel's
        // settings rule.
        notificationCompatBuilder.setLights(Color.BLUE, 1, 1);


        // The icon and color are chosen by searching the final text for fixed words, and the first
        // matching branch wins. A text containing both "open" and "closed" therefore gets the open
        // icon. A text with none of these words gets the launcher icon and no color.
        if (text.contains("generated.") || text.contains("booked successfully")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_new);
            int color = R.color.order_new;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("updated.")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_edit);
            int color = R.color.order_pending;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("generated for Order") || text.contains("updated for Order") || text.contains("deleted for Order")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_dispatch);
            int color = R.color.holo_blue_bright;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("open")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_open);
            int color = R.color.order_in_process;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("closed")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_close);
            int color = R.color.order_close;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("cancelled")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_cancel);
            int color = R.color.order_cancel;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else {
            notificationCompatBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        // Submit the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.
                NOTIFICATION_SERVICE);

        // The notification id is the activity id, so posting the same activity again replaces the
        // shown notification instead of adding a new one.
        notificationManager.notify(activity.getId(), notificationCompatBuilder.build());
    }

    /**
     * Works like the order notification, but for a payment collection. Only the serial number is
     * read, only the "status" key is mapped, and the icon and accent color are fixed.
     */
    public static void showPaymentCollectionNotification(Context context, Activity activity, boolean isAdded) {
        String text;

        Uri uri = CALBEBEXContentProvider.tableRecordUri;
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("tables", "payment_collection");

        Cursor cursor = context.getContentResolver().query(builder.build()
                , new String[]{"serial_no"}
                , "id=" + activity.getModuleId()
                , null, null);

        String serialNumber = "";
        int moduleId = activity.getModuleId();
        // If no row is found the serial number stays empty, and it then shows as a bare '#' in the
        // filled template.
        if (cursor != null && cursor.moveToFirst()) {
            serialNumber = cursor.getString(cursor.getColumnIndexOrThrow("serial_no"));
        }

        if (!isAdded) {
            SparseArray<ArrayList<ActivityReferenceData>> referenceDataSparseArray = new SparseArray<>();
            if (!TextUtils.isEmpty(activity.getDetail())) {
                try {

                    JSONObject object = new JSONObject(activity.getDetail());

                    Iterator iterator = object.keys();

                    ArrayList<ActivityReferenceData> referenceData = new ArrayList<>();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String status = String.valueOf(object.get(key));

                        ActivityReferenceData oRefData = new ActivityReferenceData();
                        oRefData.setActivityMobileId(activity.getId());

                        // Keys other than "status" add entries with no name set, and those entries
                        // are still visited in the replacement loop below.
                        switch (key) {
                            case "status":
                                oRefData.setActivityDetailType("status");
                                oRefData.setActivityDetailName(status);
                                break;

                        }

                        referenceData.add(oRefData);

                    }
                    referenceDataSparseArray.put(activity.getId(), referenceData);
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }


            text = activity.getActivity();
            if (text.contains(":module_name")) {
                text = text.replace(":module_name", "#" + serialNumber);
            }

            ArrayList<ActivityReferenceData> referenceData = referenceDataSparseArray.get(activity.getId());

            if (referenceData != null) {
                // The first entry in key order fills :status, whatever its key, because replace
                // removes every occurrence on that first pass and later entries find nothing left
                // to fill.
                for (int j = 0; j < referenceData.size(); j++) {
                    if (text.contains(":status")) {
                        ActivityReferenceData oData = referenceData.get(j);
                        if (oData != null) {
                            text = text.replace(":status", TextUtils.isEmpty(oData.getActivityDetailName()) ? "" : oData.getActivityDetailName());
                        }
                    }
                }
            }


        } else {
            // The serial number is passed as the format argument of the string resource.
            text = context.getString(R.string.string_payment_collection_generated, serialNumber);
        }

        // Unlike the order screen, the payment detail screen gets no date or currency extras.
        final Intent intent = new Intent(context, PaymentCollectionDetailActivity.class);
        intent.putExtra("is_notification", true);
        intent.putExtra("id", moduleId);
        intent.putExtra("serial_no", serialNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The module id is the request code here as well, so repeat posts for one collection
        // update a single PendingIntent.
        PendingIntent pendingIntent = PendingIntentFactory.createActivityPendingIntent(context,
                moduleId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationCompatBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  //Build.VERSION_CODES.O = 26
        {
            createNotificationChannel(context);
            notificationCompatBuilder = new NotificationCompat.Builder(context, "CalbebexCust");
        } else {
            notificationCompatBuilder = new NotificationCompat.Builder(context, null);
        }

        String title = String.format(context.getString(R.string.notification_string_payment_collection_content), serialNumber);
        notificationCompatBuilder.setContentIntent(pendingIntent);
        notificationCompatBuilder.setContentTitle(title);
        notificationCompatBuilder.setContentText(text);
        notificationCompatBuilder.setTicker(text);
        notificationCompatBuilder.setWhen(System.currentTimeMillis());
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSound(RingtoneManager.
                getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationCompatBuilder.setLights(Color.BLUE, 1, 1);


        // The icon and color are fixed here and do not depend on the text.
        notificationCompatBuilder.setSmallIcon(R.drawable.notification_payment_collection);
        int color = R.color.colorAccent;
        notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));


        // Submit the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.
                NOTIFICATION_SERVICE);

        // The notification id is the activity id, so a repeat post for the same activity replaces
        // the shown notification.
        notificationManager.notify(activity.getId(), notificationCompatBuilder.build());
    }

    /**
     * Sales-return version of the order flow. It reads the serial number, exchange rate and
     * currency decimal code, maps only the "sales_return_status" key, and picks its icon from a
     * shorter list of words.
     */
    public static void showSalesReturnNotification(Context context, Activity activity, boolean isAdded) {
        String text;

        Uri uri = CALBEBEXContentProvider.tableRecordUri;
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("tables", "sales_return");

        String projection[] = {"serial_no", "currency_id", "currency_conversation_rate"};
        Cursor cursor = context.getContentResolver().query(builder.build()
                , projection
                , "id=" + activity.getModuleId()
                , null, null);

        String serialNumber = "";
        int moduleId = activity.getModuleId();
        double exchangeRate = 0;
        String currencyDecimalCode = "";

        // Columns are read by name, so the projection order above does not matter. If no row is
        // found, rate 0 and an empty decimal code go into the extras.
        if (cursor != null && cursor.moveToFirst()) {
            serialNumber = cursor.getString(cursor.getColumnIndexOrThrow("serial_no"));
            exchangeRate = cursor.getDouble(cursor.getColumnIndexOrThrow("currency_conversation_rate"));
            String currencyId = CursorUtils.getStringOrEmpty(cursor, "currency_id");
            currencyDecimalCode = CurrencyQueries.getCurrencyByCode(context, currencyId).getDecimalCode();
        }

        if (!isAdded) {
            SparseArray<ArrayList<ActivityReferenceData>> referenceDataSparseArray = new SparseArray<>();
            if (!TextUtils.isEmpty(activity.getDetail())) {
                try {

                    JSONObject object = new JSONObject(activity.getDetail());

                    Iterator iterator = object.keys();

                    ArrayList<ActivityReferenceData> referenceData = new ArrayList<>();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String status = String.valueOf(object.get(key));

                        ActivityReferenceData oRefData = new ActivityReferenceData();
                        oRefData.setActivityMobileId(activity.getId());

                        // Keys other than "sales_return_status" add entries with no name set.
                        switch (key) {
                            case "sales_return_status":
                                oRefData.setActivityDetailType("sales_return_status");
                                oRefData.setActivityDetailName(status);
                                break;

                        }

                        referenceData.add(oRefData);

                    }
                    referenceDataSparseArray.put(activity.getId(), referenceData);
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }


            text = activity.getActivity();
            if (text.contains(":module_name")) {
                text = text.replace(":module_name", "#" + serialNumber);
            }
            if (text.contains(":reference_name")) {
                text = text.replace(":reference_name", "#" + serialNumber);
            }

            ArrayList<ActivityReferenceData> referenceData = referenceDataSparseArray.get(activity.getId());

            if (referenceData != null) {
                for (int j = 0; j < referenceData.size(); j++) {

                    // The first entry in key order fills :sales_return_status, whatever its key,
                    // because replace removes every occurrence on the first pass.
                    if (text.contains(":sales_return_status")) {
                        ActivityReferenceData oData = referenceData.get(j);
                        if (oData != null) {
                            text = text.replace(":sales_return_status", TextUtils.isEmpty(oData.getActivityDetailName()) ? "" : oData.getActivityDetailName());
                        }
                    }
                }
            }


        } else {
            // The serial number is passed as the format argument of the string resource.
            text = context.getString(R.string.string_sales_return_booked_successfully, serialNumber);
        }

        // Carries the same extras as the order intent, so the sales-return screen gets the done
        // date and currency data too.
        final Intent intent = new Intent(context, SalesReturnDetailActivity.class);
        intent.putExtra("is_notification", true);
        intent.putExtra("id", moduleId);
        intent.putExtra("serial_no", serialNumber);
        intent.putExtra("date", DateUtils.formatDate(activity.getDoneDate()));
        intent.putExtra("currency_conversation_rate", exchangeRate);
        intent.putExtra("currency_decimal_code", currencyDecimalCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntentFactory.createActivityPendingIntent(context,
                moduleId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationCompatBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  //Build.VERSION_CODES.O = 26
        {
            createNotificationChannel(context);
            notificationCompatBuilder = new NotificationCompat.Builder(context, "CalbebexCust");
        } else {
            notificationCompatBuilder = new NotificationCompat.Builder(context, null);
        }

        String title = String.format(context.getString(R.string.notification_string_sales_return_content), serialNumber);
        notificationCompatBuilder.setContentIntent(pendingIntent);
        notificationCompatBuilder.setContentTitle(title);
        notificationCompatBuilder.setContentText(text);
        notificationCompatBuilder.setTicker(text);
        notificationCompatBuilder.setWhen(System.currentTimeMillis());
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSound(RingtoneManager.
                getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationCompatBuilder.setLights(Color.BLUE, 1, 1);


        // Words are checked in this order: "generated." or "booked successfully", then "updated.",
        // then "confirm", then "cancelled", and the first hit wins.
        if (text.contains("generated.") || text.contains("booked successfully")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_new);
            int color = R.color.order_new;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("updated.")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_edit);
            int color = R.color.order_pending;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("confirm")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_open);
            int color = R.color.order_in_process;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else if (text.contains("cancelled")) {
            notificationCompatBuilder.setSmallIcon(R.drawable.notification_order_cancel);
            int color = R.color.order_close;
            notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        } else {
            notificationCompatBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        // Submit the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.
                NOTIFICATION_SERVICE);

        notificationManager.notify(activity.getId(), notificationCompatBuilder.build());
    }

    /**
     * Complaint version of the flow. It reads only the serial number, maps only the "status" key,
     * and always uses the complaint icon with the accent color.
     */
    public static void showComplaintNotification(Context context, Activity activity, boolean isAdded) {
        String text;

        Uri uri = CALBEBEXContentProvider.tableRecordUri;
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("tables", "complaint");

        Cursor cursor = context.getContentResolver().query(builder.build()
                , new String[]{"serial_no"}
                , "id=" + activity.getModuleId()
                , null, null);

        String serialNumber = "";
        int moduleId = activity.getModuleId();
        if (cursor != null && cursor.moveToFirst()) {
            serialNumber = cursor.getString(cursor.getColumnIndexOrThrow("serial_no"));
        }
        // The cursor is closed as soon as the serial number is read. The null check is needed
        // because query may return null.
        if (cursor != null) {
            cursor.close();
        }

        if (!isAdded) {
            SparseArray<ArrayList<ActivityReferenceData>> referenceDataSparseArray = new SparseArray<>();
            if (!TextUtils.isEmpty(activity.getDetail())) {
                try {

                    JSONObject object = new JSONObject(activity.getDetail());

                    Iterator iterator = object.keys();

                    ArrayList<ActivityReferenceData> referenceData = new ArrayList<>();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String status = String.valueOf(object.get(key));

                        ActivityReferenceData oRefData = new ActivityReferenceData();
                        oRefData.setActivityMobileId(activity.getId());

                        // Keys other than "status" add entries with no name set.
                        switch (key) {
                            case "status":
                                oRefData.setActivityDetailType("status");
                                oRefData.setActivityDetailName(status);
                                break;

                        }

                        referenceData.add(oRefData);

                    }
                    referenceDataSparseArray.put(activity.getId(), referenceData);
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }


            text = activity.getActivity();
            if (text.contains(":module_name")) {
                text = text.replace(":module_name", "#" + serialNumber);
            }

            ArrayList<ActivityReferenceData> referenceData = referenceDataSparseArray.get(activity.getId());

            if (referenceData != null) {
                for (int j = 0; j < referenceData.size(); j++) {
                    // The first entry in key order fills :status, since replace removes every
                    // occurrence on the first pass.
                    if (text.contains(":status")) {
                        ActivityReferenceData oData = referenceData.get(j);
                        if (oData != null) {
                            text = text.replace(":status", TextUtils.isEmpty(oData.getActivityDetailName()) ? "" : oData.getActivityDetailName());
                        }
                    }
                }
            }


        } else {
            text = context.getString(R.string.string_complaint_generated, serialNumber);
        }

        // The complaint screen gets only the id and serial number, with no date or currency
        // extras.
        final Intent intent = new Intent(context, ComplaintDetailActivity.class);
        intent.putExtra("is_notification", true);
        intent.putExtra("id", moduleId);
        intent.putExtra("serial_no", serialNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntentFactory.createActivityPendingIntent(context,
                moduleId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationCompatBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  //Build.VERSION_CODES.O = 26
        {
            createNotificationChannel(context);
            notificationCompatBuilder = new NotificationCompat.Builder(context, "CalbebexCust");
        } else {
            notificationCompatBuilder = new NotificationCompat.Builder(context, null);
        }

        String title = String.format(context.getString(R.string.notification_string_complaint_content), serialNumber);
        notificationCompatBuilder.setContentIntent(pendingIntent);
        notificationCompatBuilder.setContentTitle(title);
        notificationCompatBuilder.setContentText(text);
        notificationCompatBuilder.setTicker(text);
        notificationCompatBuilder.setWhen(System.currentTimeMillis());
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSound(RingtoneManager.
                getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationCompatBuilder.setLights(Color.BLUE, 1, 1);


        notificationCompatBuilder.setSmallIcon(R.drawable.ic_nav_complaint);
        int color = R.color.colorAccent;
        notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));
        // Submit the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.
                NOTIFICATION_SERVICE);

        notificationManager.notify(activity.getId(), notificationCompatBuilder.build());
    }

    /**
     * Posts a news notification that opens the navigation screen with the news menu item's id as
     * an extra. Each call takes a new id from the counter, so news posts stack instead of
     * replacing each other. Each post also gets its own PendingIntent.
     */
    public static void showNewsNotification(Context context, String message) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("navItemId", R.id.nav_news);

        // The pre-increment happens here, so the notify call below uses the same incremented value
        // as this request code.
        PendingIntent pendingIntent = PendingIntentFactory.createActivityPendingIntent(context,
                ++notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationCompatBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  //Build.VERSION_CODES.O = 26
        {
            createNotificationChannel(context);
            notificationCompatBuilder = new NotificationCompat.Builder(context, "CalbebexCust");
        } else {
            notificationCompatBuilder = new NotificationCompat.Builder(context, null);
        }

        notificationCompatBuilder.setContentIntent(pendingIntent);

        notificationCompatBuilder.setSmallIcon(R.drawable.notification_news);
        // The message itself becomes the title, and a fixed resource string is the body. No lights
        // are set for news.
        notificationCompatBuilder.setContentTitle(message);
        notificationCompatBuilder.setContentText(context.getString(R.string.notification_news_message));
        notificationCompatBuilder.setTicker(message);
        notificationCompatBuilder.setWhen(System.currentTimeMillis());
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSound(RingtoneManager.
                getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        int color = R.color.colorAccent;
        notificationCompatBuilder.setColor(ContextCompat.getColor(context, color));

        // Submit the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is new on each call, this never replaces an earlier news notification.
        notificationManager.notify(notificationId, notificationCompatBuilder.build());
    }

}
