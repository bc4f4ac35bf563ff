/*
 * Moves a product category between the server's JSON and the local SQLite table. Gson fills the
 * fields through their @SerializedName keys, and getCreateQuery builds the table. Rows are written
 * either through getBulkInsertQuery, whose placeholders are bound in column order, or from
 * getContentValues, whose keys must match the column names the create query declares.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the product_category table. The category filter and the category-wise product
 * list sort by its name, priority, itp or utp.
 */
public class ProductCategory {

    /**
     * Used both as the insert target and inside the _id subquery of the upsert, so both always
     * name the same table.
     */
    public static final String TABLE_PRODUCT_CATEGORY = "product_category";

    /**
     * The server's key, kept apart from the local _id; boxed, so a key missing from the JSON stays
     * null rather than 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("priority")
    private Integer priority;

    @SerializedName("status")
    private Integer status;

    @SerializedName("itp")
    private String itp;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // SQLite gives the declared type TIMESTAMP numeric affinity, so itp and utp text that is
        // not a plain number is kept as text.
        return "CREATE TABLE " + TABLE_PRODUCT_CATEGORY + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "priority INTEGER, " +
                "status INTEGER, " +
                "itp TIMESTAMP, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 7 values: id for the _id lookup, then id, name, priority, status, itp,
     * utp. An existing id keeps its _id, so the local key stays stable. For a new id the lookup
     * yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Example: with a stored row at _id 5 holding id 42, binding 42 first makes the subquery
        // return 5, and REPLACE rewrites the row at _id 5. Binding 99 finds nothing, so _id is
        // NULL and a new key follows the largest one used.
        return "INSERT OR REPLACE INTO " + TABLE_PRODUCT_CATEGORY + "(_id,id,name,priority,status,itp,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_PRODUCT_CATEGORY + " WHERE id = ?),?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("priority", priority);
        contentValues.put("status", status);
        contentValues.put("itp", itp);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
