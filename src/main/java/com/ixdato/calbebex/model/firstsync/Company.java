/*
 * Maps the distributor's company record from the sync JSON to the local company table. Gson fills
 * the ten fields by their serialized names; getCreateQuery creates the table, and rows are then
 * written through the getBulkInsertQuery upsert or through getContentValues, whose keys are the
 * column names. Contact fields, website and logo are kept as plain text with no check of their
 * format.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the company table: the distributor's own details. The order, sales return and
 * dispatch screens compare its place_of_supply_id with the customer's to split GST.
 */
public class Company {

    public static final String TABLE_COMPANY = "company";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String website;

    @SerializedName("logo")
    private String logo;

    /**
     * Integer rather than int, so a value the reply leaves out stays null and is stored as NULL,
     * not as 0.
     */
    @SerializedName("place_of_supply_id")
    private Integer placeOfSupplyId;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // One row per server id; nothing limits the table to a single company, so a second id adds
        // a second row.
        return "CREATE TABLE " + TABLE_COMPANY + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "address TEXT, " +
                "contact_no TEXT, " +
                "email TEXT, " +
                "website TEXT, " +
                "logo TEXT, " +
                "place_of_supply_id INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 11 values: id for the _id lookup, then id, name, address, contact_no,
     * email, website, logo, place_of_supply_id, status, utp. An existing id keeps its _id, so the
     * local key stays stable. For a new id the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The lookup and the id column take the same value, e.g. 3 bound twice; the values after
        // them follow the column list, so binding out of order stores fields in the wrong columns.
        return "INSERT OR REPLACE INTO " + TABLE_COMPANY + "(_id,id,name,address,contact_no,email,website,logo,place_of_supply_id,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_COMPANY + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("address", address);
        contentValues.put("contact_no", contactNo);
        contentValues.put("email", email);
        contentValues.put("website", website);
        contentValues.put("logo", logo);
        contentValues.put("place_of_supply_id", placeOfSupplyId);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
