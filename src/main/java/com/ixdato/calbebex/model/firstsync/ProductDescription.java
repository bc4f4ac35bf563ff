/*
 * Carries one product description between the server's JSON and the local product_description
 * table. Gson fills the fields from their @SerializedName keys, and getCreateQuery defines the
 * table. A row is written either through the upsert of getBulkInsertQuery, bound in its column
 * order, or from the map of getContentValues, whose keys must equal the declared column names.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the product_description table: titled text blocks of a product's detail screen.
 */
public class ProductDescription {

    public static final String TABLE_PRODUCT_DESCRIPTION = "product_description";

    @SerializedName("id")
    private Integer id;

    /**
     * Holds the product's server id, not its local _id; the field name differs from the JSON key,
     * so renaming the annotation alone changes what Gson reads.
     */
    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // product_id carries no foreign key, so a description whose product is not stored yet is
        // still accepted.
        return "CREATE TABLE " + TABLE_PRODUCT_DESCRIPTION + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "product_id INTEGER, " +
                "title TEXT, " +
                "description TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 7 values: id for the _id lookup, then id, product_id, title,
     * description, status, utp. An existing id keeps its _id, so the local key stays stable. For a
     * new id the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The first placeholder belongs to the subquery, so id is bound at index 1 and again at
        // index 2; binding it only once shifts every later column by one.
        return "INSERT OR REPLACE INTO " + TABLE_PRODUCT_DESCRIPTION + "(_id,id,product_id,title,description,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_PRODUCT_DESCRIPTION + " WHERE id = ?),?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("product_id", productId);
        contentValues.put("title", title);
        contentValues.put("description", description);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
