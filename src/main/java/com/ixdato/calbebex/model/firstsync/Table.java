/*
 * Holds the sync markers of one synced table, both as the server sends them and as the local
 * tables table keeps them. Gson reads and writes the three fields by their JSON names.
 * getCreateQuery defines the table with two more marker columns that this class never carries.
 * getContentValues gives the map for an update of the matching row.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the "tables" table: a synced table's name with its sync markers. last_id and utp go
 * to getData and firstSync; min_id and min_utp mark how far the history pages reached. Gson writes
 * name, last_id and utp back into the next request, so these JSON names must stay as they are.
 */
public class Table {

    public static final String TABLE_TABLES = "tables";

    /**
     * The row's key here, since this model has no id column; it matches the UNIQUE name column.
     */
    @SerializedName("name")
    private String name;

    /**
     * Text, so both the server's number and the empty string of a first request fit.
     */
    @SerializedName("last_id")
    private String lastId;

    /**
     * Kept as the server's text; it goes into the TIMESTAMP column without any conversion in Java.
     */
    @SerializedName("utp")
    private String utp;

    /**
     * name is UNIQUE: DbHelper inserts one row per table and the sync code updates it by name.
     */
    public static String getCreateQuery() {
        // last_id has INTEGER affinity, so a numeric string from lastId such as "250" is stored as
        // the integer 250.
        return "CREATE TABLE " + TABLE_TABLES + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT UNIQUE, " +
                "last_id INTEGER, " +
                "utp TIMESTAMP, " +
                "min_id INTEGER, " +
                "min_utp TIMESTAMP" +
                ")";
    }

    /**
     * The markers of this table, for an update of its row by name. min_id and min_utp are left
     * out, since only the history pages move them.
     */
    public ContentValues getContentValues() {
        // All three values go in as strings; a null lastId or utp sets that column to NULL.
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("last_id", lastId);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getUtp() {
        return utp;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }
}
