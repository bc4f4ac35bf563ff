/*
 * Moves one unit of measure between the server's JSON and the local product_unit table. Gson fills
 * the fields by their @SerializedName keys, and getCreateQuery declares the table. Rows go in
 * through the id-keyed upsert of getBulkInsertQuery or the column map of getContentValues, which
 * both follow the declared columns.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the product_unit table. decimal_point is the number of fraction digits a quantity
 * in this unit is shown with.
 */
public class ProductUnit {

    public static final String TABLE_PRODUCT_UNIT = "product_unit";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Boxed, so a unit whose JSON lacks decimal_point is stored with NULL rather than with 0
     * digits.
     */
    @SerializedName("decimal_point")
    private Integer decimalPoint;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // name carries no UNIQUE, so two units may share a name; only id tells them apart.
        return "CREATE TABLE " + TABLE_PRODUCT_UNIT + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "decimal_point INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 6 values: id for the _id lookup, then id, name, decimal_point, status,
     * utp. An existing id keeps its _id, so the local key stays stable. For a new id the lookup
     * yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Only five columns follow the subquery, so six values are bound: for unit 4 named Box
        // with 2 digits, bind 4, 4, Box, 2, then status and utp.
        return "INSERT OR REPLACE INTO " + TABLE_PRODUCT_UNIT + "(_id,id,name,decimal_point,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_PRODUCT_UNIT + " WHERE id = ?),?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("decimal_point", decimalPoint);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
