/*
 * Carries a brand both as a SQLite row and as an item of the brand list. Four fields map to table
 * columns through Gson names, getCreateQuery, getBulkInsertQuery and getContentValues. The other
 * three are set through setters and never reach the database, because neither write path names
 * them.
 */
package com.ixdato.calbebex.model.brand;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the brand table. productCount, abOrderToId and abOrderToName have no column: the
 * brand list reads them from product and account_brand.
 */
public class Brand {

    public static final String TABLE_BRAND = "brand";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * Zero until setProductCount is called; nothing here computes it.
     */
    private int productCount;

    /**
     * Held as text, although account_brand declares order_to_id as an integer column. It is null
     * until set.
     */
    private String abOrderToId;

    private String abOrderToName;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_BRAND + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 5 values: id for the _id lookup, then id, name, status, utp. An
     * existing id keeps its _id, so the local key stays stable. For a new id the lookup yields NULL
     * and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Trace: with id 8 stored at _id 2, binding 8, 8, name, status, utp rewrites the row in
        // place as _id 2. A null id finds no row, and UNIQUE lets NULLs repeat, so each such bind
        // adds a row.
        return "INSERT OR REPLACE INTO " + TABLE_BRAND + "(_id,id,name,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_BRAND + " WHERE id = ?),?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // Only the four mapped columns go in; the list-only fields are never written.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes an int, so it can never set id back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getAbOrderToId() {
        return abOrderToId;
    }

    public void setAbOrderToId(String abOrderToId) {
        this.abOrderToId = abOrderToId;
    }

    public String getAbOrderToName() {
        return abOrderToName;
    }

    public void setAbOrderToName(String abOrderToName) {
        this.abOrderToName = abOrderToName;
    }
}
