/*
 * Maps an activity type between the server's JSON and a SQLite row. getCreateQuery builds the
 * table, getBulkInsertQuery is the upsert to bind once per row, and getContentValues gives the
 * same columns, without _id, for a single insert or update. There are no local-only columns, so a
 * replaced row is rebuilt entirely from the bound values.
 */
package com.ixdato.calbebex.model.activity;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the activity_type table. The activity log uses the type whose type is 'log'.
 */
public class ActivityType {

    public static final String TABLE_ACTIVITY_TYPE = "activity_type";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_ACTIVITY_TYPE + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "type TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 6 values: id for the _id lookup, then id, name, type, status, utp. An
     * existing id keeps its _id, so the local key stays stable. For a new id the lookup yields NULL
     * and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Trace: with id 12 stored at _id 3, binding 12, 12 and then the other values makes the
        // lookup yield 3, so the REPLACE deletes row 3 and writes it back as _id 3. A null id
        // matches no row, and UNIQUE allows many NULLs, so every such bind adds a new row.
        return "INSERT OR REPLACE INTO " + TABLE_ACTIVITY_TYPE + "(_id,id,name,type,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_ACTIVITY_TYPE + " WHERE id = ?),?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("type", type);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
