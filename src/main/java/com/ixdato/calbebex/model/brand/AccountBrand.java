/*
 * Maps an account's brand link between the server's JSON and a SQLite row. Gson fills the fields
 * from the reply. getCreateQuery builds the table, getBulkInsertQuery gives the upsert to bind
 * once per row, and getContentValues gives the same columns, without _id, for a single insert or
 * update. The class has no getters, so its values reach the database only through these two paths.
 */
package com.ixdato.calbebex.model.brand;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the account_brand table: the brands this account may order, each with the party
 * its orders go to (order_to_id, order_to_name).
 */
public class AccountBrand {

    public static final String TABLE_ACCOUNT_BRAND = "account_brand";

    @SerializedName("id")
    private Integer id;

    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("brand_id")
    private Integer brandId;

    /**
     * Kept as an integer here, while Brand carries the order-to value as text in abOrderToId.
     */
    @SerializedName("order_to_id")
    private Integer orderToId;

    @SerializedName("order_to_name")
    private String orderToName;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_ACCOUNT_BRAND + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "account_id INTEGER, " +
                "brand_id INTEGER, " +
                "order_to_id INTEGER, " +
                "order_to_name TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 8 values: id for the _id lookup, then id, account_id, brand_id,
     * order_to_id, order_to_name, status, utp. An existing id keeps its _id, so the local key stays
     * stable. For a new id the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The first ? sits inside the _id lookup and the second is the id column, so id must be
        // bound at positions 1 and 2, with utp last at 8. Trace: with id 30 stored at _id 4, the
        // replaced row is rewritten with _id 4. A null id never matches, so it always adds a row.
        return "INSERT OR REPLACE INTO " + TABLE_ACCOUNT_BRAND + "(_id,id,account_id,brand_id,order_to_id,order_to_name,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_ACCOUNT_BRAND + " WHERE id = ?),?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // The map has no _id key, so an update through it changes every other column but never the
        // local key.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("account_id", accountId);
        contentValues.put("brand_id", brandId);
        contentValues.put("order_to_id", orderToId);
        contentValues.put("order_to_name", orderToName);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
