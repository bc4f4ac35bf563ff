/*
 * Moves one product image between the server's JSON and the local product_image table. Gson fills
 * the fields by their @SerializedName keys, and getCreateQuery declares the table. Rows are
 * written either through the id-keyed upsert of getBulkInsertQuery or from the column map of
 * getContentValues, which must stay in step with the declared columns.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the product_image table. The product list shows the default image (is_default 1)
 * and the detail screen pages through all active ones.
 */
public class ProductImage {

    public static final String TABLE_PRODUCT_IMAGE = "product_image";

    @SerializedName("id")
    private Integer id;

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("url")
    private String url;

    /**
     * An integer flag; boxed, so an image whose JSON lacks is_default is stored with NULL, not 0.
     */
    @SerializedName("is_default")
    private Integer isDefault;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // Nothing in the schema limits is_default to one row per product_id, so two images of one
        // product may both carry the flag.
        return "CREATE TABLE " + TABLE_PRODUCT_IMAGE + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "product_id INTEGER, " +
                "url TEXT, " +
                "is_default INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 7 values: id for the _id lookup, then id, product_id, url, is_default,
     * status, utp. An existing id keeps its _id, so the local key stays stable. For a new id the
     * lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Example: binding 7, then 7, 3, the url, 1, 1 and utp for an image already stored at _id
        // 12 makes the subquery return 12, so the replaced row stays at _id 12 with the new url.
        return "INSERT OR REPLACE INTO " + TABLE_PRODUCT_IMAGE + "(_id,id,product_id,url,is_default,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_PRODUCT_IMAGE + " WHERE id = ?),?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("product_id", productId);
        contentValues.put("url", url);
        contentValues.put("is_default", isDefault);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
