/*
 * Exercises CALBEBEXContentProvider from outside. Rows come in through
 * SyncManager.saveTableResponse, as a getData page brings them, and through resolver.insert with
 * no server id, as a record made on the device. They are then read back through the provider's
 * URIs, UnsyncedDataBuilder and UnitFormatter. Each test checks one rule of that round trip:
 * matching by server id, telling unsynced rows apart, unit lookup, and attribute and LIMIT
 * filtering.
 */
package com.ixdato.calbebex.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.db.UnitFormatter;
import app.json.JsonMapper;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.model.reponse.TableResponse;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sync.SyncManager;
import sync.UnsyncedDataBuilder;

/**
 * The local database through the ContentResolver, written as the sync saves a getData page and
 * as the screens save a new record, read as the sync and the screens read it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /** Saves the rows of a getData page the way the sync does. */
    private void sync(String data) {
        // Wraps the table map under data so the JSON has the shape of a getData answer and parses
        // as a TableResponse.
        SyncManager.saveTableResponse(context, new JsonMapper().fromJson("{\"data\":" + data + "}", TableResponse.class), false);
    }

    /** A record made on the device: no server id, no utp, as the add screens insert it. */
    private long local(Uri uri, String... pairs) {
        ContentValues values = new ContentValues();
        // A null id marks the row as not yet on the server and a null utp as never synced; mitp is
        // fixed so a test can check that a later sync leaves it alone.
        values.putNull("id");
        values.putNull("utp");
        values.put("mitp", "2025-02-01 10:00:00");
        // The pairs alternate column and value, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last column; every value is stored as text.
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        // Returns the new row's local _id, parsed from the URI the provider answers the insert
        // with.
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    private List<String> rows(Uri uri, String column, String sortOrder) {
        List<String> rows = new ArrayList<>();
        // Reads one column of every row; sortOrder is handed to the provider unchanged, which the
        // paging test uses to append a LIMIT clause.
        try (Cursor cursor = resolver.query(uri, null, null, null, sortOrder)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return rows;
    }

    private static List<String> ids(JSONArray records) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            // The _id read is the device-side row id, so it compares with the ids that local()
            // returned.
            ids.add(records.getJSONObject(i).getString("_id"));
        }
        return ids;
    }

    @Test
    public void rowSentAgainByTheServerKeepsItsLocalIdAndTakesTheNewValues() {
        long mid = local(CALBEBEXContentProvider.orderTabUri, "date", "2025-02-01", "order_status", "pending");
        ContentValues synced = new ContentValues();
        synced.put("id", 7);
        synced.put("utp", "2025-02-01 10:01:00");
        // Gives the local row server id 7 and a utp, as the app records after an upload, so the
        // next page can match it by id.
        resolver.update(CALBEBEXContentProvider.orderTabUri, synced, "_id=" + mid, null);

        // The page sends id 7 back with a new status and serial, plus a new row with id 8; neither
        // carries an mitp.
        sync("{\"ordertab\":[{\"id\":7,\"date\":\"2025-02-01\",\"serial_no\":\"SO-0007\",\"order_status\":\"dispatched\","
                + "\"utp\":\"2025-02-03 09:00:00\"},{\"id\":8,\"order_status\":\"pending\"}]}");

        Uri orders = CALBEBEXContentProvider.tableRecordUri.buildUpon().appendQueryParameter("tables", "ordertab").build();
        // Only the row with server id 7 is read. It must be one row, still under the local _id,
        // with serial and status from the page and the device's mitp untouched. So a matched row
        // is updated in place, not replaced or duplicated.
        try (Cursor cursor = resolver.query(orders, new String[]{"_id", "serial_no", "order_status", "mitp"}, "id = 7", null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(mid, cursor.getLong(0));
            assertEquals("SO-0007", cursor.getString(1));
            assertEquals("dispatched", cursor.getString(2));
            assertEquals("2025-02-01 10:00:00", cursor.getString(3));
        }
        // Two rows in all: the updated one and id 8, inserted as new.
        assertEquals(2, rows(orders, "_id", null).size());
    }

    @Test
    public void unsyncedRecordsAreOnlyThoseWithNoServerId() throws Exception {
        // Each module table gets one synced row with server id 1, so the builder has a row it must
        // leave out.
        sync("{\"ordertab\":[{\"id\":1,\"order_status\":\"dispatched\",\"utp\":\"2025-01-02 10:15:00\"}],"
                + "\"payment_collection\":[{\"id\":1,\"amount\":5000,\"utp\":\"2025-01-03 15:00:00\"}],"
                + "\"complaint\":[{\"id\":1,\"message\":\"Crushed\",\"utp\":\"2025-01-04 12:00:00\"}]}");
        long order = local(CALBEBEXContentProvider.orderTabUri, "order_status", "pending");
        long payment = local(CALBEBEXContentProvider.paymentCollectionUri, "amount", "150");
        long complaint = local(CALBEBEXContentProvider.complaintUri, "message", "Late");

        // Each list must hold exactly the one local row of its table, as its _id in text.
        UnsyncedDataBuilder unsynced = new UnsyncedDataBuilder(context);
        assertEquals(List.of(String.valueOf(order)), ids(unsynced.getUnsyncedOrders()));
        assertEquals(List.of(String.valueOf(payment)), ids(unsynced.getUnsyncedPaymentCollections()));
        assertEquals(List.of(String.valueOf(complaint)), ids(unsynced.getUnsyncedComplaints()));
    }

    @Test
    public void rawQueryReadsTheSyncedUnits() {
        // Set before the sync so the formatted price carries INR.
        SettingsPreferences.setCurrencyDecimalCode(context, "INR");
        // Product 5 has Pcs as its basic unit (rate 1, is_basic 1) and Box at a conversation_rate
        // of 12.
        sync("{\"product_unit\":[{\"id\":1,\"name\":\"Pcs\",\"decimal_point\":0,\"status\":0},"
                + "{\"id\":2,\"name\":\"Box\",\"decimal_point\":0,\"status\":0}],"
                + "\"product_to_unit\":[{\"id\":1,\"product_id\":5,\"unit_id\":1,\"conversation_rate\":1,\"is_basic\":1,\"status\":0},"
                + "{\"id\":2,\"product_id\":5,\"unit_id\":2,\"conversation_rate\":12,\"is_basic\":0,\"status\":0}]}");

        // With 2 as the second argument the text is built from the synced Pcs row and the INR
        // code; with 1 it comes back empty.
        assertEquals("[24 Pcs X INR 5.00]", UnitFormatter.formatQuantityWithUnit(context, 5, 2, 24, 5));
        assertEquals("", UnitFormatter.formatQuantityWithUnit(context, 5, 1, 24, 5));
    }

    @Test
    public void attributeIdListsAndLimitPagesPickTheirRows() {
        // Blue belongs to attribute 1 like Red but has status 1; the transport ids are not in name
        // order.
        sync("{\"attribute_option\":[{\"id\":1,\"attribute_id\":1,\"name\":\"Red\",\"status\":0},"
                + "{\"id\":2,\"attribute_id\":2,\"name\":\"Urgent\",\"status\":0},"
                + "{\"id\":3,\"attribute_id\":3,\"name\":\"Cash\",\"status\":0},"
                + "{\"id\":4,\"attribute_id\":1,\"name\":\"Blue\",\"status\":1}],"
                + "\"transport\":[{\"id\":1,\"name\":\"Delta\"},{\"id\":2,\"name\":\"Alpha\"},{\"id\":3,\"name\":\"Echo\"},"
                + "{\"id\":4,\"name\":\"Charlie\"},{\"id\":5,\"name\":\"Bravo\"}]}");

        Uri options = CALBEBEXContentProvider.attributeOptionUri.buildUpon().appendQueryParameter("attribute_id", "(1,3)").build();
        // (1,3) is passed as the attribute_id value, and only Red and Cash come back. Urgent is of
        // attribute 2, and Blue, though of attribute 1, is left out by its status 1.
        assertEquals(List.of("Red", "Cash"), rows(options, "name", null));
        Uri transports = CALBEBEXContentProvider.sourceUri.buildUpon()
                .appendQueryParameter("name", "transport").appendQueryParameter("source", "transport").build();
        // The names come back alphabetical though Delta has id 1, so the source query sorts by
        // name itself. The LIMIT clause, as offset then count, pages it: 0, 2 gives the first two,
        // 2, 2 the next two, leaving Echo for a third page.
        assertEquals(List.of("Alpha", "Bravo"), rows(transports, "name", " LIMIT 0, 2"));
        assertEquals(List.of("Charlie", "Delta"), rows(transports, "name", " LIMIT 2, 2"));
    }
}
