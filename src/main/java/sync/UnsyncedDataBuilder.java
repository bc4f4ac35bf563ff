/*
 * Collects locally created or edited records that the server has not acknowledged yet, turns them
 * into one JSON payload keyed by module, and later writes the server's reply back into the same
 * local rows. Most builders select rows whose id and utp are both null, and activities are
 * selected by is_edited = 1; applyServerResponse fills id and utp and clears is_edited, which
 * takes those rows out of the next payload. While building JSON, the builders record local
 * attachment files in pendingAttachments, so buildAttachmentParts has to run after the payload is
 * built. Every read and write goes through the ContentResolver of the held context.
 */
package sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.complaint.Complaint;
import com.ixdato.calbebex.model.complaint.ComplaintAttachment;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.model.reponse.InsertedServerResponse;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.StorageUtils;
import app.alerts.NotificationHelper;

public class UnsyncedDataBuilder {

    /**
     * Key: local file path, Value: attachment name sent to the server.
     */
    public HashMap<String, String> pendingAttachments;
    /**
     * The Context behind every ContentResolver query and update, the message attachment directory
     * lookup and the notifications shown in applyServerResponse.
     */
    public Context context;

    /**
     * The attachment map starts empty and nothing in this class clears it. Repeated builds on one
     * instance keep adding to the same map, and a later entry for the same local path replaces the
     * earlier one.
     */
    public UnsyncedDataBuilder(Context context) {
        this.context = context;
        this.pendingAttachments = new HashMap<>();
    }

    // ------------------------------------------------------------------
    // Edited activities (shared helper, used by getUnsyncedByModule)
    // ------------------------------------------------------------------
    public final JSONArray getEditedActivities() {
        // Produces one JSON object per activity row flagged is_edited = 1. applyServerResponse
        // resets the flag to 0 for each activity the reply returns, so a row keeps appearing here
        // until a reply for it has been applied.
        JSONArray actArray = new JSONArray();
        Cursor cursor = context.getContentResolver()
                .query(CALBEBEXContentProvider.activityUri, null, "is_edited = 1", null, null);
        // Only JSONException is caught. If one interrupts the loop, the method still returns the
        // array holding the rows added before the failure.
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JSONObject actJson = new JSONObject();
                    // The local primary key is sent with the row because applyServerResponse later
                    // updates activity rows by the local id that each returned Activity carries.
                    actJson.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
                    // The ternary sends "" for a SQL NULL. Putting a null value would drop the key
                    // from the object instead, so each column below follows the same pattern and
                    // every row carries the full set of keys.
                    actJson.put("id", cursor.isNull(cursor.getColumnIndex("id")) ? ""
                            : cursor.getString(cursor.getColumnIndex("id")));
                    actJson.put("module", cursor.isNull(cursor.getColumnIndex("module")) ? ""
                            : cursor.getString(cursor.getColumnIndex("module")));
                    actJson.put("_module_id", cursor.isNull(cursor.getColumnIndex("_module_id")) ? ""
                            : cursor.getString(cursor.getColumnIndex("_module_id")));
                    actJson.put("module_id", cursor.isNull(cursor.getColumnIndex("module_id")) ? ""
                            : cursor.getString(cursor.getColumnIndex("module_id")));
                    actJson.put("reference", cursor.isNull(cursor.getColumnIndex("reference")) ? ""
                            : cursor.getString(cursor.getColumnIndex("reference")));
                    actJson.put("_reference_id", cursor.isNull(cursor.getColumnIndex("_reference_id")) ? ""
                            : cursor.getString(cursor.getColumnIndex("_reference_id")));
                    actJson.put("reference_id", cursor.isNull(cursor.getColumnIndex("reference_id")) ? ""
                            : cursor.getString(cursor.getColumnIndex("reference_id")));
                    actJson.put("activity_type_id", cursor.isNull(cursor.getColumnIndex("activity_type_id")) ? ""
                            : cursor.getString(cursor.getColumnIndex("activity_type_id")));
                    actJson.put("activity", cursor.isNull(cursor.getColumnIndex("activity")) ? ""
                            : cursor.getString(cursor.getColumnIndex("activity")));
                    actJson.put("due_date", cursor.isNull(cursor.getColumnIndex("due_date")) ? ""
                            : cursor.getString(cursor.getColumnIndex("due_date")));
                    actJson.put("alert", cursor.isNull(cursor.getColumnIndex("alert")) ? ""
                            : cursor.getString(cursor.getColumnIndex("alert")));
                    actJson.put("assigned_to", cursor.isNull(cursor.getColumnIndex("assigned_to")) ? ""
                            : cursor.getString(cursor.getColumnIndex("assigned_to")));
                    actJson.put("created_by", cursor.isNull(cursor.getColumnIndex("created_by")) ? ""
                            : cursor.getString(cursor.getColumnIndex("created_by")));
                    actJson.put("note", cursor.isNull(cursor.getColumnIndex("note")) ? ""
                            : cursor.getString(cursor.getColumnIndex("note")));
                    actJson.put("detail", cursor.isNull(cursor.getColumnIndex("detail")) ? ""
                            : cursor.getString(cursor.getColumnIndex("detail")));
                    actJson.put("done_status", cursor.isNull(cursor.getColumnIndex("done_status")) ? ""
                            : cursor.getString(cursor.getColumnIndex("done_status")));
                    actJson.put("done_date", cursor.isNull(cursor.getColumnIndex("done_date")) ? ""
                            : cursor.getString(cursor.getColumnIndex("done_date")));
                    actJson.put("done_by", cursor.isNull(cursor.getColumnIndex("done_by")) ? ""
                            : cursor.getString(cursor.getColumnIndex("done_by")));
                    actJson.put("status", cursor.isNull(cursor.getColumnIndex("status")) ? ""
                            : cursor.getString(cursor.getColumnIndex("status")));
                    actJson.put("utp", cursor.isNull(cursor.getColumnIndex("utp")) ? ""
                            : cursor.getString(cursor.getColumnIndex("utp")));
                    actJson.put("module_mitp", cursor.isNull(cursor.getColumnIndex("module_mitp")) ? ""
                            : cursor.getString(cursor.getColumnIndex("module_mitp")));
                    actJson.put("reference_mitp", cursor.isNull(cursor.getColumnIndex("reference_mitp")) ? ""
                            : cursor.getString(cursor.getColumnIndex("reference_mitp")));
                    actJson.put("mitp", cursor.isNull(cursor.getColumnIndex("mitp")) ? ""
                            : cursor.getString(cursor.getColumnIndex("mitp")));
                    actArray.put(actJson);
                }
                // The cursor is closed inside the null check, right after the last row has been
                // read.
                cursor.close();
            }
        } catch (JSONException e) {
            // The exception is not rethrown. The caller gets whatever was built before it,
            // possibly an empty array.
            e.getLocalizedMessage();
        }
        // When no activity is flagged or the query returns no cursor, this is an empty array, and
        // getUnsyncedByModule then leaves the activity key out.
        return actArray;
    }

    /**
     * Builds multipart request bodies for all pending attachments, keyed by part name.
     * Call this after getUnsyncedByModule() so pendingAttachments is populated.
     */
    public HashMap<String, RequestBody> buildAttachmentParts() {
        // Only entries whose local file still exists become parts. Missing files are skipped
        // without an error, and an empty map yields an empty result.
        HashMap<String, RequestBody> parts = new HashMap<>();

        // HashMap iteration order is unspecified, so the parts come out in no fixed order. Two
        // files queued under the same name produce the same part key, and the later one replaces
        // the earlier in parts.
        for (Map.Entry<String, String> entry : pendingAttachments.entrySet()) {
            File f = new File(entry.getKey());

            if (f.exists()) {
                // The key is shaped to close the quoted part name and add a filename attribute
                // once a PartMap places it inside form-data; name="KEY". For the name photo.jpg
                // the key is attachment_url[photo.jpg]"; filename="photo.jpg, and the header
                // becomes name="attachment_url[photo.jpg]"; filename="photo.jpg".
                String fieldKey = "attachment_url[" + entry.getValue() + "]\"; filename=\"" + entry.getValue();

                // A file-backed OkHttp body reads the file when the request is written, not at
                // this point, so the file has to stay on disk until the call is sent.
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("*/*"),
                        f
                );


                // ✅ Add to PartMap
                parts.put(fieldKey,requestBody);

            }
        }

        return parts;
    }



    // ------------------------------------------------------------------
    // Per-module JSON builders
    // ------------------------------------------------------------------

    public final JSONArray getUnsyncedComplaints() {
        // Each complaint still lacking a server id and utp becomes one object that nests its
        // attachments under complaint_attachment and its attribute values under attribute. Local
        // file paths found in either child are queued in pendingAttachments as a side effect.
        JSONArray complaintsArray = new JSONArray();
        // tableRecordUri serves several builders. Only the tables query parameter separates this
        // complaint read from the sales_return and sales_return_product reads.
        Uri.Builder uriBuilder = CALBEBEXContentProvider.tableRecordUri.buildUpon();
        uriBuilder.appendQueryParameter("tables", "complaint");

        // A complaint with null id and null utp has had no reply applied yet. Once
        // applyServerResponse fills both columns, the complaint drops out of this result.
        Cursor cursor = context.getContentResolver().query(uriBuilder.build(), null, "id IS NULL AND utp IS NULL ", null, null);

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    // The local _id is both the key sent to the server and the link used below.
                    // For example, complaint _id 12 finds attachments with _complaint_id = 12 and
                    // attribute values with m_reference_id = 12.
                    int complaintId = cursor.getInt(cursor.getColumnIndex("_id"));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("_id", complaintId);
                    // account_id, complaint_type_id and created_by are sent as integers, or as ""
                    // when the column is NULL.
                    jsonObject.put("account_id", cursor.isNull(cursor.getColumnIndex("account_id")) ? "" : cursor.getInt(cursor.getColumnIndex("account_id")));
                    jsonObject.put("date", cursor.isNull(cursor.getColumnIndex("date")) ? "" : cursor.getString(cursor.getColumnIndex("date")));
                    jsonObject.put("complaint_status", cursor.isNull(cursor.getColumnIndex("complaint_status")) ? "" : cursor.getString(cursor.getColumnIndex("complaint_status")));
                    jsonObject.put("complaint_type_id", cursor.isNull(cursor.getColumnIndex("complaint_type_id")) ? "" : cursor.getInt(cursor.getColumnIndex("complaint_type_id")));
                    jsonObject.put("message", cursor.isNull(cursor.getColumnIndex("message")) ? "" : cursor.getString(cursor.getColumnIndex("message")));
                    jsonObject.put("owner", cursor.isNull(cursor.getColumnIndex("owner")) ? "" : cursor.getString(cursor.getColumnIndex("owner")));
                    jsonObject.put("created_by", cursor.isNull(cursor.getColumnIndex("created_by")) ? "" : cursor.getInt(cursor.getColumnIndex("created_by")));
                    // mitp has no NULL check. Putting a null value removes the key, so a NULL mitp
                    // leaves the key out rather than sending "".
                    jsonObject.put("mitp", cursor.getString(cursor.getColumnIndex("mitp")));


                    // Only attachments still lacking a server id are included. Unlike the parent
                    // query, this selection has no utp condition.
                    Cursor complaintAttachmentCursor = context.getContentResolver()
                            .query(CALBEBEXContentProvider.complaintAttachmentUri, null, "id IS NULL AND _complaint_id = ? ", new String[]{String.valueOf(complaintId)}, null);

                    // If this cursor is null, the complaint_attachment key is left out entirely
                    // rather than sent as an empty array, unlike order_product and
                    // sales_return_product.
                    if (complaintAttachmentCursor != null) {
                        JSONArray complaintAttachmentJsonArr = new JSONArray();

                        while (complaintAttachmentCursor.moveToNext()) {
                            JSONObject complaintAttachmentJsonObj = new JSONObject();
                            complaintAttachmentJsonObj.put("_id", complaintAttachmentCursor.getInt(complaintAttachmentCursor.getColumnIndex("_id")));
                            complaintAttachmentJsonObj.put("_complaint_id", complaintAttachmentCursor.getInt(complaintAttachmentCursor.getColumnIndex("_complaint_id")));
                            complaintAttachmentJsonObj.put("date", complaintAttachmentCursor.getString(complaintAttachmentCursor.getColumnIndex("date")));
                            complaintAttachmentJsonObj.put("name", complaintAttachmentCursor.getString(complaintAttachmentCursor.getColumnIndex("name")));
                            complaintAttachmentJsonObj.put("status", complaintAttachmentCursor.getInt(complaintAttachmentCursor.getColumnIndex("status")));

                            // _url is the local file to upload and name is the label the server
                            // receives. The path itself is never put into the JSON object.
                            String complaintAttachmentUrl = complaintAttachmentCursor.getString(complaintAttachmentCursor.getColumnIndex("_url"));
                              String complaintAttachmentName = complaintAttachmentCursor.getString(complaintAttachmentCursor.getColumnIndex("name"));

                            complaintAttachmentJsonArr.put(complaintAttachmentJsonObj);


                            // Only rows with a non-empty local path are queued. The path is the
                            // map key, so a file reached through two rows keeps the name from the
                            // last one.
                            if (!TextUtils.isEmpty(complaintAttachmentUrl))
                                this.pendingAttachments.put(complaintAttachmentUrl, complaintAttachmentName);

                        }

                        // When the complaint has no pending attachments, this key holds an empty
                        // array.
                        jsonObject.put("complaint_attachment", complaintAttachmentJsonArr);

                        complaintAttachmentCursor.close();
                    }

                    // Attribute values are tied to the complaint only through m_reference_id
                    // matching its local _id. Here too, only id IS NULL is required.
                    Cursor complaintAttributeValueCursor = context.getContentResolver()
                            .query(CALBEBEXContentProvider.notSyncAttributeUri, null, "id IS NULL AND m_reference_id = ? ", new String[]{String.valueOf(complaintId)}, null);

                    if (complaintAttributeValueCursor != null) {
                        JSONArray complaintAttributeValueJsonArr = new JSONArray();

                        while (complaintAttributeValueCursor.moveToNext()) {
                            JSONObject complaintAttributeValueJsonObj = new JSONObject();
                            complaintAttributeValueJsonObj.put("_id", complaintAttributeValueCursor.getInt(complaintAttributeValueCursor.getColumnIndex("_id")));
                            complaintAttributeValueJsonObj.put("attribute_id", complaintAttributeValueCursor.getInt(complaintAttributeValueCursor.getColumnIndex("attribute_id")));
                            // attribute_option_id and foreign_id are sent as integers, or as ""
                            // when NULL, so both keys are always present in the object.
                            complaintAttributeValueJsonObj.put("attribute_option_id", complaintAttributeValueCursor.isNull(complaintAttributeValueCursor.getColumnIndex("attribute_option_id")) ? "" : complaintAttributeValueCursor.getInt(complaintAttributeValueCursor.getColumnIndex("attribute_option_id")));
                            complaintAttributeValueJsonObj.put("foreign_id", complaintAttributeValueCursor.isNull(complaintAttributeValueCursor.getColumnIndex("foreign_id")) ? "": complaintAttributeValueCursor.getInt(complaintAttributeValueCursor.getColumnIndex("foreign_id")));
                            complaintAttributeValueJsonObj.put("value", complaintAttributeValueCursor.isNull(complaintAttributeValueCursor.getColumnIndex("value")) ? "" : complaintAttributeValueCursor.getString(complaintAttributeValueCursor.getColumnIndex("value")));
                            complaintAttributeValueJsonObj.put("date_value", complaintAttributeValueCursor.isNull(complaintAttributeValueCursor.getColumnIndex("date_value")) ? "" : complaintAttributeValueCursor.getString(complaintAttributeValueCursor.getColumnIndex("date_value")));
                            // _url is read without a NULL check. TextUtils.isEmpty below treats
                            // null and "" alike, so either one means there is no file.
                            String complaintAttributeValueUrl = complaintAttributeValueCursor.getString(complaintAttributeValueCursor.getColumnIndex("_url"));

                            complaintAttributeValueJsonArr.put(complaintAttributeValueJsonObj);


                            // For a file attribute, the attribute's value string becomes the
                            // upload name and the part arrives as attachment_url[value]. A NULL
                            // value was turned into "" above, which gives the part name
                            // attachment_url[].
                            if (!TextUtils.isEmpty(complaintAttributeValueUrl))
                                this.pendingAttachments.put(complaintAttributeValueUrl, complaintAttributeValueJsonObj.getString("value"));

                        }

                        jsonObject.put("attribute", complaintAttributeValueJsonArr);

                        complaintAttributeValueCursor.close();
                    }


                    // The complaint is appended only after both child arrays are attached, so each
                    // appended object is complete.
                    complaintsArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the whole complaint loop. The finally block still closes the
            // outer cursor, and the method returns the complaints finished before the failure.
            e.getLocalizedMessage();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return complaintsArray;
    }

    public final JSONArray getUnsyncedMessages() {

        // Messages use the same pending rule as complaints and orders: no server id and no utp.
        Cursor c = context.getContentResolver().query(CALBEBEXContentProvider.messageUri, null, "id IS NULL AND utp IS NULL ", null, null);
        JSONArray messageArr = new JSONArray();

        if (c != null) {

            try {
                while (c.moveToNext()) {

                    // A NULL _attachment_url becomes "". That value is sent as is and also keeps
                    // the message out of pendingAttachments.
                    String messageImageUrl = c.isNull(c.getColumnIndex("_attachment_url")) ? "" : c.getString(c.getColumnIndex("_attachment_url"));

                    JSONObject messageJson = new JSONObject();
                    messageJson.put("_id", c.getInt(c.getColumnIndex("_id")));
                    messageJson.put("message", c.isNull(c.getColumnIndex("message")) ? "" : c.getString(c.getColumnIndex("message")));
                    // date, sender_type, sender_id and mitp are read without NULL checks. A NULL
                    // string in one of them drops that key from the message object.
                    messageJson.put("date", c.getString(c.getColumnIndex("date")));
                    messageJson.put("sender_type", c.getString(c.getColumnIndex("sender_type")));
                    messageJson.put("sender_id", c.getInt(c.getColumnIndex("sender_id")));
                    messageJson.put("_attachment_url", messageImageUrl);
                    messageJson.put("attachment_name", c.isNull(c.getColumnIndex("attachment_name")) ? "" : c.getString(c.getColumnIndex("attachment_name")));
                    messageJson.put("mitp", c.getString(c.getColumnIndex("mitp")));

                    messageArr.put(messageJson);

                    // A message stores only a bare file name, so the upload path is the Message
                    // Attachment directory path followed directly by that name, and the name
                    // becomes the part label. A stored img1.jpg is read from that directory path
                    // plus img1.jpg and is sent as attachment_url[img1.jpg].
                    if (!TextUtils.isEmpty(messageImageUrl))
                        this.pendingAttachments.put(StorageUtils.getDirectoryPath(context, "Message Attachment") + messageImageUrl, messageImageUrl);
                }

            } catch (JSONException e) {
                // A JSONException stops the loop, and the finally block below closes the cursor
                // before the partial array is returned.
                e.getLocalizedMessage();
            } finally {
                if (c != null)
                    c.close();
            }

        }

        // Returns an empty array when the query yields no cursor or no pending message.
        return messageArr;

    }

    /**
     * Builds each pending order with its products under order_product and its attribute values
     * under attribute. Both child keys are set even when their cursor is null, in which case they
     * hold an empty array.
     */
    public final JSONArray getUnsyncedOrders() {
        JSONArray orderArr = new JSONArray();
        // notSyncOrderUri combined with null id and null utp selects orders that no reply has
        // updated yet.
        Cursor orderCursor = context.getContentResolver().query(CALBEBEXContentProvider.notSyncOrderUri, null, "id IS NULL AND utp IS NULL", null, null);

        try {
            if (orderCursor != null) {
                while (orderCursor.moveToNext()) {

                    JSONObject orderJsonObject = new JSONObject();
                    // The order's local _id links it to its products through m_order_id and to its
                    // attribute values through m_reference_id.
                    int orderId = orderCursor.getInt(orderCursor.getColumnIndex("_id"));
                    orderJsonObject.put("_id", orderId);
                    // date, currency_id and mitp are read without NULL checks, so a NULL in one of
                    // them drops that key from the order.
                    orderJsonObject.put("date", orderCursor.getString(orderCursor.getColumnIndex("date")));
                    orderJsonObject.put("brand_id", orderCursor.isNull(orderCursor.getColumnIndex("brand_id")) ? "" : orderCursor.getString(orderCursor.getColumnIndex("brand_id")));
                    // brand_id goes out as a string but owner as an integer; both become "" when
                    // NULL.
                    orderJsonObject.put("owner", orderCursor.isNull(orderCursor.getColumnIndex("owner")) ? "" : orderCursor.getInt(orderCursor.getColumnIndex("owner")));
                    orderJsonObject.put("currency_id", orderCursor.getString(orderCursor.getColumnIndex("currency_id")));
                    // The conversion rate is sent as stored. Nothing here recomputes any amount
                    // from it.
                    orderJsonObject.put("currency_conversation_rate", orderCursor.getDouble(orderCursor.getColumnIndex("currency_conversation_rate")));
                    orderJsonObject.put("mitp", orderCursor.getString(orderCursor.getColumnIndex("mitp")));

                    // A product is included only if it also lacks both id and utp and belongs to
                    // this order's local _id.
                    Cursor orderProductCursor = context.getContentResolver().query(CALBEBEXContentProvider.notSyncOrderProductUri, null, "id IS NULL AND utp IS NULL AND m_order_id = ? ",
                            new String[]{String.valueOf(orderId)}, null);

                    if (orderProductCursor != null) {
                        JSONArray productArr = new JSONArray();
                        while (orderProductCursor.moveToNext()) {
                            JSONObject orderProductJsonObject = new JSONObject();
                            orderProductJsonObject.put("_id", orderProductCursor.getInt(orderProductCursor.getColumnIndex("_id")));
                            orderProductJsonObject.put("product_id", orderProductCursor.getInt(orderProductCursor.getColumnIndex("product_id")));
                            // All quantities, prices and tax figures are copied as stored doubles.
                            // No totals are recomputed, so the server receives exactly what the
                            // local row holds.
                            orderProductJsonObject.put("quantity", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("quantity")));
                            orderProductJsonObject.put("rate", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("rate")));
                            orderProductJsonObject.put("discount", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("discount")));
                            orderProductJsonObject.put("tax", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("tax")));
                            orderProductJsonObject.put("tax_amount", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("tax_amount")));
                            orderProductJsonObject.put("amount_with_tax", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("amount_with_tax")));
                            orderProductJsonObject.put("amount_without_tax", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("amount_without_tax")));
                            orderProductJsonObject.put("currency_id", orderProductCursor.getString(orderProductCursor.getColumnIndex("currency_id")));
                            orderProductJsonObject.put("currency_conversation_rate", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("currency_conversation_rate")));
                            // remark is the only product text column with a NULL check, so it
                            // always appears, as "" when NULL.
                            orderProductJsonObject.put("remark", orderProductCursor.isNull(orderProductCursor.getColumnIndex("remark")) ? "" : orderProductCursor.getString(orderProductCursor.getColumnIndex("remark")));
                            orderProductJsonObject.put("unit_id", orderProductCursor.getInt(orderProductCursor.getColumnIndex("unit_id")));
                            orderProductJsonObject.put("display_unit_id", orderProductCursor.getInt(orderProductCursor.getColumnIndex("display_unit_id")));
                            orderProductJsonObject.put("display_quantity", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("display_quantity")));
                            orderProductJsonObject.put("display_rate", orderProductCursor.getDouble(orderProductCursor.getColumnIndex("display_rate")));
                            orderProductJsonObject.put("ledger_type", orderProductCursor.getString(orderProductCursor.getColumnIndex("ledger_type")));
                            orderProductJsonObject.put("mitp", orderProductCursor.getString(orderProductCursor.getColumnIndex("mitp")));
                            productArr.put(orderProductJsonObject);
                        }
                        // The product cursor is closed before the attribute query opens, so at
                        // most two cursors are open at once here.
                        orderProductCursor.close();

                        // If the order has no pending products, order_product is still sent, as an
                        // empty array.
                        orderJsonObject.put("order_product", productArr);
                    } else {
                        orderJsonObject.put("order_product", new JSONArray());
                    }

                    // Attributes
                    Cursor c = context.getContentResolver().query(CALBEBEXContentProvider.notSyncAttributeUri,
                            new String[]{"_id", "attribute_id", "attribute_option_id", "foreign_id", "value", "_url", "date_value"},
                            "id IS NULL AND utp IS NULL AND m_reference_id = ? ", new String[]{String.valueOf(orderId)}, null);

                    // The attribute query asks for a fixed seven-column projection. Unlike the
                    // complaint and payment queries, it also requires utp IS NULL, and it reads
                    // option, foreign id, value and date_value without NULL checks.
                    if (c != null) {
                        JSONArray attributeJsonArray = new JSONArray();

                        while (c.moveToNext()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("_id", c.getInt(c.getColumnIndex("_id")));
                            jsonObject.put("attribute_id", c.getInt(c.getColumnIndex("attribute_id")));
                            jsonObject.put("attribute_option_id", c.getInt(c.getColumnIndex("attribute_option_id")));
                            jsonObject.put("foreign_id", c.getInt(c.getColumnIndex("foreign_id")));
                            jsonObject.put("value", c.getString(c.getColumnIndex("value")));
                            jsonObject.put("date_value", c.getString(c.getColumnIndex("date_value")));

                            String attributeUrl = c.getString(c.getColumnIndex("_url"));
                            attributeJsonArray.put(jsonObject);

                            // As with complaints, a file attribute's value string becomes its
                            // upload name, keyed by the local _url path.
                            if (!TextUtils.isEmpty(attributeUrl))
                                this.pendingAttachments.put(attributeUrl, jsonObject.getString("value"));

                        }

                        orderJsonObject.put("attribute", attributeJsonArray);

                        c.close();
                    } else {
                        // This branch keeps the attribute key present even when the attribute
                        // query returns no cursor.
                        orderJsonObject.put("attribute", new JSONArray());
                    }

                    // The order is appended only after both child arrays are set on it.
                    orderArr.put(orderJsonObject);
                }
            }

        } catch (JSONException e) {
            // A JSONException here ends the loop over all remaining orders. The finally block
            // closes the order cursor, and the orders completed so far are returned.
            e.getLocalizedMessage();
        } finally {
            if (orderCursor != null)
                orderCursor.close();
        }

        return orderArr;
    }

    /**
     * Sales returns follow the order builder field for field, but both header and products are
     * read through tableRecordUri. Products are linked through _sales_return_id rather than
     * m_order_id.
     */
    public final JSONArray getUnsyncedSalesReturns() {
        JSONArray salesReturnArr = new JSONArray();
        Uri.Builder uriBuilder = CALBEBEXContentProvider.tableRecordUri.buildUpon();
        // The tables parameter selects the sales_return rows out of the shared tableRecordUri.
        uriBuilder.appendQueryParameter("tables", "sales_return");
        Cursor salesReturnCursor = context.getContentResolver().query(uriBuilder.build(), null, "id IS NULL AND utp IS NULL", null, null);

        try {
            if (salesReturnCursor != null) {
                while (salesReturnCursor.moveToNext()) {

                    JSONObject returnJsonObject = new JSONObject();
                    // This local _id is the value bound into both child queries below.
                    int salesReturnId = salesReturnCursor.getInt(salesReturnCursor.getColumnIndex("_id"));
                    returnJsonObject.put("_id", salesReturnId);
                    returnJsonObject.put("date", salesReturnCursor.getString(salesReturnCursor.getColumnIndex("date")));
                    returnJsonObject.put("brand_id", salesReturnCursor.isNull(salesReturnCursor.getColumnIndex("brand_id")) ? ""
                            : salesReturnCursor.getString(salesReturnCursor.getColumnIndex("brand_id")));
                    returnJsonObject.put("owner", salesReturnCursor.isNull(salesReturnCursor.getColumnIndex("owner")) ? ""
                            : salesReturnCursor.getInt(salesReturnCursor.getColumnIndex("owner")));
                    returnJsonObject.put("currency_id", salesReturnCursor.getString(salesReturnCursor.getColumnIndex("currency_id")));
                    returnJsonObject.put("currency_conversation_rate", salesReturnCursor.getDouble(salesReturnCursor.getColumnIndex("currency_conversation_rate")));
                    returnJsonObject.put("mitp", salesReturnCursor.getString(salesReturnCursor.getColumnIndex("mitp")));

                    Uri.Builder productUri = CALBEBEXContentProvider.tableRecordUri.buildUpon();
                    productUri.appendQueryParameter("tables", "sales_return_product");
                    // Products must lack id and utp and carry this return's local _id in
                    // _sales_return_id.
                    Cursor productCursor = context.getContentResolver().query(productUri.build(), null, "id IS NULL AND utp IS NULL AND _sales_return_id = ? ",
                            new String[]{String.valueOf(salesReturnId)}, null);

                    if (productCursor != null) {
                        JSONArray productJsonArray = new JSONArray();
                        while (productCursor.moveToNext()) {
                            JSONObject productJsonObject = new JSONObject();
                            productJsonObject.put("_id", productCursor.getInt(productCursor.getColumnIndex("_id")));
                            productJsonObject.put("product_id", productCursor.getInt(productCursor.getColumnIndex("product_id")));
                            productJsonObject.put("quantity", productCursor.getDouble(productCursor.getColumnIndex("quantity")));
                            productJsonObject.put("rate", productCursor.getDouble(productCursor.getColumnIndex("rate")));
                            productJsonObject.put("discount", productCursor.getDouble(productCursor.getColumnIndex("discount")));
                            productJsonObject.put("tax", productCursor.getDouble(productCursor.getColumnIndex("tax")));
                            productJsonObject.put("tax_amount", productCursor.getDouble(productCursor.getColumnIndex("tax_amount")));
                            productJsonObject.put("amount_with_tax", productCursor.getDouble(productCursor.getColumnIndex("amount_with_tax")));
                            productJsonObject.put("amount_without_tax", productCursor.getDouble(productCursor.getColumnIndex("amount_without_tax")));
                            productJsonObject.put("currency_id", productCursor.getString(productCursor.getColumnIndex("currency_id")));
                            productJsonObject.put("currency_conversation_rate", productCursor.getDouble(productCursor.getColumnIndex("currency_conversation_rate")));
                            productJsonObject.put("remark", productCursor.isNull(productCursor.getColumnIndex("remark")) ? ""
                                    : productCursor.getString(productCursor.getColumnIndex("remark")));
                            productJsonObject.put("unit_id", productCursor.getInt(productCursor.getColumnIndex("unit_id")));
                            productJsonObject.put("display_unit_id", productCursor.getInt(productCursor.getColumnIndex("display_unit_id")));
                            productJsonObject.put("display_quantity", productCursor.getDouble(productCursor.getColumnIndex("display_quantity")));
                            productJsonObject.put("display_rate", productCursor.getDouble(productCursor.getColumnIndex("display_rate")));
                            productJsonObject.put("ledger_type", productCursor.getString(productCursor.getColumnIndex("ledger_type")));
                            productJsonObject.put("mitp", productCursor.getString(productCursor.getColumnIndex("mitp")));
                            productJsonArray.put(productJsonObject);
                        }

                        productCursor.close();
                        // The product cursor is closed before sales_return_product is set. When
                        // the cursor is null, the else branch sends an empty array instead.
                        returnJsonObject.put("sales_return_product", productJsonArray);
                    } else
                        returnJsonObject.put("sales_return_product", new JSONArray());

                    // The attribute lookup repeats the order version: fixed projection, utp IS
                    // NULL, and a link through m_reference_id to the return's local _id.
                    Cursor c = context.getContentResolver().query(CALBEBEXContentProvider.notSyncAttributeUri,
                            new String[]{"_id", "attribute_id", "attribute_option_id", "foreign_id", "value", "_url", "date_value"},
                            "id IS NULL AND utp IS NULL AND m_reference_id = ? ", new String[]{String.valueOf(salesReturnId)}, null);

                    if (c != null) {
                        JSONArray jsonArray = new JSONArray();

                        while (c.moveToNext()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("_id", c.getInt(c.getColumnIndex("_id")));
                            jsonObject.put("attribute_id", c.getInt(c.getColumnIndex("attribute_id")));
                            jsonObject.put("attribute_option_id", c.getInt(c.getColumnIndex("attribute_option_id")));
                            jsonObject.put("foreign_id", c.getInt(c.getColumnIndex("foreign_id")));
                            jsonObject.put("value", c.getString(c.getColumnIndex("value")));
                            jsonObject.put("date_value", c.getString(c.getColumnIndex("date_value")));
                            String attributeUrl = c.getString(c.getColumnIndex("_url"));

                            jsonArray.put(jsonObject);
                            // A non-empty _url queues the file under the attribute's value string
                            // as its upload name.
                            if (!TextUtils.isEmpty(attributeUrl))
                                this.pendingAttachments.put(attributeUrl, jsonObject.getString("value"));

                        }

                        returnJsonObject.put("attribute", jsonArray);
                        c.close();
                    } else
                        returnJsonObject.put("attribute", new JSONArray());

                    // Each return is appended with sales_return_product and attribute already set.
                    salesReturnArr.put(returnJsonObject);
                }
            }

        } catch (JSONException e) {
            // A JSONException stops the loop and returns the returns built before it. The finally
            // block closes the header cursor.
            e.getLocalizedMessage();
        } finally {
            if (salesReturnCursor != null)
                salesReturnCursor.close();
        }

        return salesReturnArr;
    }

    /**
     * Builds pending payment collections with their attribute values. Unlike the other builders,
     * the header query passes no selection, so the set of payment collections sent is exactly what
     * notSyncPaymentCollectionUri yields.
     */
    public final JSONArray getUnsyncedPaymentCollections() {
        JSONArray paymentCollectionArr = new JSONArray();
        // No selection and no arguments are passed here, so any filtering of already synced rows
        // has to come from the URI itself.
        Cursor paymentCollectionCursor = context.getContentResolver().query(CALBEBEXContentProvider.notSyncPaymentCollectionUri, null, null, null, null);

        try {
            if (paymentCollectionCursor != null) {

                while (paymentCollectionCursor.moveToNext()) {

                    // The local _id is sent and is also bound as m_reference_id in the attribute
                    // lookup below.
                    int paymentCollectionId = paymentCollectionCursor.getInt(paymentCollectionCursor.getColumnIndex("_id"));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("_id", paymentCollectionId);
                    // account_id, payment_type_id, created_by and owner are integers, or "" when
                    // NULL.
                    jsonObject.put("account_id", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("account_id")) ? "" : paymentCollectionCursor.getInt(paymentCollectionCursor.getColumnIndex("account_id")));
                    jsonObject.put("payment_type_id", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("payment_type_id")) ? "" : paymentCollectionCursor.getInt(paymentCollectionCursor.getColumnIndex("payment_type_id")));
                    // amount and amount_in_basic_currency are both copied as stored. Nothing here
                    // derives one from the other through currency_conversation_rate.
                    jsonObject.put("amount", paymentCollectionCursor.getDouble(paymentCollectionCursor.getColumnIndex("amount")));
                    jsonObject.put("amount_in_basic_currency", paymentCollectionCursor.getDouble(paymentCollectionCursor.getColumnIndex("amount_in_basic_currency")));
                    jsonObject.put("currency_id", paymentCollectionCursor.getString(paymentCollectionCursor.getColumnIndex("currency_id")));
                    jsonObject.put("currency_conversation_rate", paymentCollectionCursor.getDouble(paymentCollectionCursor.getColumnIndex("currency_conversation_rate")));
                    jsonObject.put("date", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("date")) ? "" : paymentCollectionCursor.getString(paymentCollectionCursor.getColumnIndex("date")));
                    jsonObject.put("description", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("description")) ? "" : paymentCollectionCursor.getString(paymentCollectionCursor.getColumnIndex("description")));
                    jsonObject.put("created_by", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("created_by")) ? "" : paymentCollectionCursor.getInt(paymentCollectionCursor.getColumnIndex("created_by")));
                    jsonObject.put("owner", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("owner")) ? "" : paymentCollectionCursor.getInt(paymentCollectionCursor.getColumnIndex("owner")));
                    jsonObject.put("bill_detail", paymentCollectionCursor.isNull(paymentCollectionCursor.getColumnIndex("bill_detail")) ? "" : paymentCollectionCursor.getString(paymentCollectionCursor.getColumnIndex("bill_detail")));
                    // mitp has no NULL check, so a NULL there leaves the key out of the object.
                    jsonObject.put("mitp", paymentCollectionCursor.getString(paymentCollectionCursor.getColumnIndex("mitp")));

                    // The attribute selection requires only id IS NULL, as the complaint one does,
                    // and has no utp condition.
                    Cursor c = context.getContentResolver().query(CALBEBEXContentProvider.notSyncAttributeUri, null, "id IS NULL AND m_reference_id = ? ",
                            new String[]{String.valueOf(paymentCollectionId)}, null);

                    if (c != null) {
                        JSONArray jsonArray = new JSONArray();

                        while (c.moveToNext()) {
                            JSONObject attributeObject = new JSONObject();
                            attributeObject.put("_id", c.getInt(c.getColumnIndex("_id")));
                            attributeObject.put("attribute_id", c.getInt(c.getColumnIndex("attribute_id")));
                            // These columns are NULL-checked, so value is always present, possibly
                            // as "", when its string is taken as an upload name below.
                            attributeObject.put("attribute_option_id", c.isNull(c.getColumnIndex("attribute_option_id")) ? "" : c.getInt(c.getColumnIndex("attribute_option_id")));
                            attributeObject.put("foreign_id", c.isNull(c.getColumnIndex("foreign_id")) ? "" : c.getInt(c.getColumnIndex("foreign_id")));
                            attributeObject.put("value", c.isNull(c.getColumnIndex("value")) ? "" : c.getString(c.getColumnIndex("value")));
                            attributeObject.put("date_value", c.isNull(c.getColumnIndex("date_value")) ? "" : c.getString(c.getColumnIndex("date_value")));
                            String attributeUrl = c.getString(c.getColumnIndex("_url"));

                            jsonArray.put(attributeObject);
                            // A file attribute is queued by local path, with its value as the
                            // name, so it uploads as attachment_url[value].
                            if (!TextUtils.isEmpty(attributeUrl))
                                this.pendingAttachments.put(attributeUrl, attributeObject.getString("value"));
                        }

                        // When the attribute cursor is null this key is left out; when the cursor
                        // is empty it is an empty array.
                        jsonObject.put("attribute", jsonArray);

                        c.close();
                    }

                    // The payment collection is appended after its attribute array is attached.
                    paymentCollectionArr.put(jsonObject);

                }
            }

        } catch (JSONException e) {
            // A JSONException ends the loop, and the finally block below closes the main cursor.
            e.getLocalizedMessage();
        } finally {
            if (paymentCollectionCursor != null)
                paymentCollectionCursor.close();
        }

        return paymentCollectionArr;
    }

    // ------------------------------------------------------------------
    // Payload for one module (all modules for an unknown name) plus edited activities
    // ------------------------------------------------------------------

    public JSONObject getUnsyncedByModule(String module) {


        // Builds a single object whose keys are module names mapped to arrays of pending records,
        // plus edited activities under activity whichever module is asked for. Modules with
        // nothing pending are left out, so a call with nothing to send returns an empty object.
        JSONObject main = new JSONObject();
        try {

            // Switching on a String throws NullPointerException when module is null. Any other
            // name, such as "" or "all", falls through to default and builds every module.
            switch (module) {
                case "order": {
                    JSONArray arr = getUnsyncedOrders();

                    // Only non-empty arrays are added, so the server never receives an order key
                    // holding an empty array.
                    if (arr.length() > 0)
                        main.put("order", arr);

                    break;
                }
                case "message": {

                    JSONArray arr = getUnsyncedMessages();
                    if (arr.length() > 0)
                        main.put("message", arr);                           //put message

                    break;
                }
                case "payment_collection": {

                    JSONArray arr = getUnsyncedPaymentCollections();
                    if (arr.length() > 0)
                        main.put("payment_collection", arr);            //put payment_collection

                    break;
                }
                case "sales_return": {

                    JSONArray arr = getUnsyncedSalesReturns();
                    if (arr.length() > 0)
                        main.put("sales_return", arr);                  //put sales_return

                    break;
                }
                case "complaint": {

                    JSONArray arr = getUnsyncedComplaints();

                    if (arr.length() > 0)
                        main.put("complaint", arr);                     //put complaint

                    break;
                }
                // The default branch runs all five builders one after another, and each of them
                // queues files in pendingAttachments. If two builders queue the same local path,
                // the builder that runs later decides the upload name.
                default: {

                    JSONArray orders = getUnsyncedOrders();
                    if (orders.length() > 0)
                        main.put("order", orders);

                    JSONArray salesReturns = getUnsyncedSalesReturns();
                    if (salesReturns.length() > 0)
                        main.put("sales_return", salesReturns);

                    JSONArray payments = getUnsyncedPaymentCollections();
                    if (payments.length() > 0)
                        main.put("payment_collection", payments);

                    JSONArray complaints = getUnsyncedComplaints();
                    if (complaints.length() > 0)
                        main.put("complaint", complaints);

                    JSONArray messages = getUnsyncedMessages();
                    if (messages.length() > 0)
                        main.put("message", messages);

                    break;
                }
            }

            // Edited activities are gathered after the switch in every case. For module "order"
            // with two pending orders and one edited activity, the result is {"order":[two
            // objects],"activity":[one object]}.
            JSONArray arr = getEditedActivities();
            if (arr.length() > 0)
                main.put("activity", arr);                          //put activity

        } catch (JSONException e) {
            // A JSONException from any put leaves main holding the keys added before it, and that
            // partial object is still returned.
            e.getLocalizedMessage();
        }

        return main;
    }

    // ------------------------------------------------------------------
    // After server responds
    // ------------------------------------------------------------------

    /**
     * Stores the server id, reference id, utp and any non-empty values for the given attribute values.
     */
    public final void markAttributesSynced(ArrayList<AttributeValue> attributeList) {
        // Each returned AttributeValue is matched to a local row through getMid(). A null
        // attributeList makes the for-each throw NullPointerException, and an empty list writes
        // nothing.
        for (AttributeValue attributeValue : attributeList) {

            ContentValues attributeValueCV = new ContentValues();
            attributeValueCV.put("id", attributeValue.getId());
            attributeValueCV.put("reference_id", attributeValue.getReferenceId());
            attributeValueCV.put("utp", attributeValue.getUtp());

            // Blank values are skipped rather than written, so the locally entered value survives
            // a reply that leaves it out. A local value "abc" with a reply value "" stays "abc".
            if (!TextUtils.isEmpty(attributeValue.getValue()))
                attributeValueCV.put("value", attributeValue.getValue());

            if (!TextUtils.isEmpty(attributeValue.getDateValue()))
                attributeValueCV.put("date_value", attributeValue.getDateValue());

            // getMid() is bound as a string argument to the _id selection. The update writes id,
            // reference_id and utp on every call, even when both value columns were skipped.
            context.getContentResolver().update(CALBEBEXContentProvider.attributeValueUri, attributeValueCV, "_id=?", new String[]{String.valueOf(attributeValue.getMid())});
        }
    }

    /**
     * Writes the reply back one module at a time. Each returned record updates the local row whose
     * _id equals its local id getter, setting id and utp plus serial_no, tnc, account_id or child
     * keys where the model carries them, which drops that row from the builders' pending
     * selections. After finishing a module, the method issues one notifyChange on that module's
     * URI.
     */
    public void applyServerResponse(InsertedServerResponse response) {

        // Order
        ArrayList<Order> orderList = response.getData().getOrderList();
        // A null or empty order list skips the whole section, including its notifyChange.
        if (orderList != null && orderList.size() > 0) {
            for (Order order : orderList) {


                ContentValues orderCV = new ContentValues();
                orderCV.put("id", order.getId());
                orderCV.put("serial_no", order.getSerialNo());
                orderCV.put("tnc", order.getTnc());
                orderCV.put("utp", order.getUtp());
                // The local id is concatenated into the where clause as text, while the product
                // update below binds its id as an argument.
                this.context.getContentResolver().update(CALBEBEXContentProvider.orderTabUri, orderCV, "_id=" + order.getMid(), null);

                // Order product
                Integer orderId = order.getMid();

                ArrayList<OrderProduct> orderProductList = order.getOrderProductList();
                // Each product is matched by its own local id, and the order_id from the reply is
                // written onto it.
                for (int i = 0, size = orderProductList.size(); i < size; i++) {

                    OrderProduct orderProduct = orderProductList.get(i);
                    ContentValues newProductCV = new ContentValues();
                    newProductCV.put("id", orderProduct.getId());
                    newProductCV.put("order_id", orderProduct.getOrderId());
                    newProductCV.put("utp", orderProduct.getUtp());

                    // Setting utp on the product is what keeps it out of the next utp IS NULL
                    // product query.
                    this.context.getContentResolver().update(CALBEBEXContentProvider.orderProductUri, newProductCV, "_id=?", new String[]{String.valueOf(orderProduct.getMid())});
                }

                // Attribute
                markAttributesSynced(order.getAttributeList());
            }

            // A single change notification follows all order updates, so observers of orderTabUri
            // reload once per reply rather than once per order.
            this.context.getContentResolver().notifyChange(CALBEBEXContentProvider.orderTabUri, null);
        }

        // Sales Return
        ArrayList<SalesReturn> salesReturnList = response.getData().getSalesReturnList();
        // Sales returns follow the order section: skipped when null or empty, then header,
        // products, attributes and one notification.
        if (salesReturnList != null && salesReturnList.size() > 0) {
            for (SalesReturn salesReturn : salesReturnList) {

                ContentValues salesReturnCV = new ContentValues();
                salesReturnCV.put("id", salesReturn.getId());
                salesReturnCV.put("serial_no", salesReturn.getSerialNo());
                salesReturnCV.put("tnc", salesReturn.getTnc());
                salesReturnCV.put("utp", salesReturn.getUtp());

                // As with orders, the local id is concatenated into the where clause as text.
                this.context.getContentResolver().update(CALBEBEXContentProvider.salesReturnUri, salesReturnCV, "_id=" + salesReturn.getMid(), null);

                // Sales return product
                Integer salesReturnId = salesReturn.getMid();

                ArrayList<SalesReturnProduct> salesReturnProduct = salesReturn.getSalesReturnProduct();
                for (int i = 0, size = salesReturnProduct.size(); i < size; i++) {
                    SalesReturnProduct returnProduct = salesReturnProduct.get(i);

                    ContentValues newProductCV = new ContentValues();
                    newProductCV.put("id", returnProduct.getId());
                    // sales_return_id comes from the reply and is written onto the local product
                    // row matched by its own local id.
                    newProductCV.put("sales_return_id", returnProduct.getSalesReturnId());
                    newProductCV.put("utp", returnProduct.getUtp());

                    this.context.getContentResolver().update(CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI, newProductCV, "_id=?",
                            new String[]{String.valueOf(returnProduct.getMid())});
                }

                // Attribute
                markAttributesSynced(salesReturn.getAttribute());
            }

            // This notification runs once after all sales returns have been updated.
            this.context.getContentResolver().notifyChange(CALBEBEXContentProvider.salesReturnUri, null);
        }

        // Payment Collection
        ArrayList<PaymentCollection> paymentCollectionList = response.getData().getPaymentCollections();
        // Only a null list is skipped here, so an empty payment collection list still reaches the
        // notifyChange at the end of this block.
        if (paymentCollectionList != null) {
            for (PaymentCollection paymentCollection : paymentCollectionList) {

                ContentValues paymentCollectionCV = new ContentValues();
                paymentCollectionCV.put("id", paymentCollection.getId());
                // account_id is taken from the reply for payment collections and complaints, but
                // not for orders or sales returns.
                paymentCollectionCV.put("account_id", paymentCollection.getAccountId());
                paymentCollectionCV.put("serial_no", paymentCollection.getSerialNo());
                paymentCollectionCV.put("tnc", paymentCollection.getTnc());
                paymentCollectionCV.put("utp", paymentCollection.getUtp());

                this.context.getContentResolver().update(CALBEBEXContentProvider.paymentCollectionUri, paymentCollectionCV, "_id = " + paymentCollection.getmId(), null);

                // Attribute
                markAttributesSynced(paymentCollection.getAttribute());
            }

            // Observers of paymentCollectionUri are notified once after the loop.
            this.context.getContentResolver().notifyChange(CALBEBEXContentProvider.paymentCollectionUri, null);
        }

        // Complaint
        ArrayList<Complaint> complaints = response.getData().getComplaint();
        // Complaint rows are updated first; their attachments and attribute values are updated
        // after.
        if (complaints != null && complaints.size() > 0) {
            for (Complaint complaint : complaints) {

                ContentValues complaintCV = new ContentValues();
                complaintCV.put("id", complaint.getId());
                complaintCV.put("account_id", complaint.getAccountId());
                complaintCV.put("serial_no", complaint.getSerialNo());
                complaintCV.put("utp", complaint.getUtp());

                this.context.getContentResolver().update(CALBEBEXContentProvider.complaintUri, complaintCV, "_id = " + complaint.getMid(), null);

                // Complaint attachment
                List<ComplaintAttachment> complaintAttachmentList = complaint.getComplaintAttachment();
                // Attachments in the reply are optional. A null or empty list leaves the local
                // attachment rows untouched.
                if (complaintAttachmentList != null && complaintAttachmentList.size() > 0) {
                    for (ComplaintAttachment complaintAttachment : complaintAttachmentList) {
                        ContentValues complaintAttachmentCV = new ContentValues();
                        complaintAttachmentCV.put("id", complaintAttachment.getId());
                        complaintAttachmentCV.put("complaint_id", complaintAttachment.getComplaintId());
                        // The reply's url goes into the url column. The local _url column, which
                        // holds the queued file path, is not changed here.
                        complaintAttachmentCV.put("url", complaintAttachment.getUrl());
                        complaintAttachmentCV.put("utp", complaintAttachment.getUtp());

                        context.getContentResolver().update(CALBEBEXContentProvider.complaintAttachmentUri, complaintAttachmentCV, "_id=?",
                                new String[]{String.valueOf(complaintAttachment.getmId())});
                    }
                }

                // Attribute
                markAttributesSynced(complaint.getAttribute());
            }

            // One notification on complaintUri covers every complaint in the reply.
            this.context.getContentResolver().notifyChange(CALBEBEXContentProvider.complaintUri, null);
        }

        // Activity
        ArrayList<Activity> activityList = response.getData().getActivityList();
        // Returned activities are written back, and the matching notification is raised for each
        // one.
        if (activityList != null && activityList.size() > 0) {
            for (Activity activity : activityList) {

                ContentValues activityCV = new ContentValues();
                activityCV.put("id", activity.getId());
                activityCV.put("reference_id", activity.getReferenceId());
                activityCV.put("module_id", activity.getModuleId());
                activityCV.put("utp", activity.getUtp());
                // Resetting is_edited to 0 is what stops getEditedActivities from returning this
                // row on the next sync.
                activityCV.put("is_edited", 0);

                // Each activity row is matched by its local id through getmId(), concatenated into
                // the where clause.
                this.context.getContentResolver().update(CALBEBEXContentProvider.activityUri, activityCV, "_id = " + activity.getmId(), null);

                // The notification is chosen by the activity's module string. Modules other than
                // these four update the row without showing any notification.
                if (activity.getModule().equals("order"))
                    NotificationHelper.showOrderNotification(this.context, activity, true);
                else if (activity.getModule().equals("payment_collection"))
                    NotificationHelper.showPaymentCollectionNotification(context, activity, true);
                else if (activity.getModule().equals("sales_return"))
                    NotificationHelper.showSalesReturnNotification(context, activity, true);
                else if (activity.getModule().equals("complaint"))
                    NotificationHelper.showComplaintNotification(context, activity, true);
            }
        }

        // Message
        ArrayList<Message> messageList = response.getData().getMessagesList();
        // Messages get their server id, attachment_url and utp; a null or empty list skips this
        // section.
        if (messageList != null && messageList.size() > 0) {
            for (Message message : messageList) {

                ContentValues messageCV = new ContentValues();
                messageCV.put("id", message.getId());
                // The server's attachment_url goes into attachment_url, while the local
                // _attachment_url, which holds the stored file name, keeps its value.
                messageCV.put("attachment_url", message.getAttachmentUrl());
                messageCV.put("utp", message.getUtp());

                // Setting id and utp removes the message from the next getUnsyncedMessages
                // selection.
                this.context.getContentResolver().update(CALBEBEXContentProvider.messageUri, messageCV, "_id = " + message.getMid(), null);
            }
        }
    }
}
