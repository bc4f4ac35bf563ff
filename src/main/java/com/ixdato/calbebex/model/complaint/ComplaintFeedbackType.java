/*
 * Maps one complaint feedback type from the sync JSON to its local table. Gson fills the four
 * fields by their serialized names, getCreateQuery creates the table, and rows are then written
 * through the getBulkInsertQuery upsert or through getContentValues. Both writes need the table to
 * exist first.
 */
package com.ixdato.calbebex.model.complaint;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the complaint_feedback_type table: the kinds of feedback the distributor closes a
 * complaint with.
 */
public class ComplaintFeedbackType {

    public static final String TABLE_COMPLAINT_FEEDBACK_TYPE = "complaint_feedback_type";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // _id is the local key and id the server key; SQLite allows many NULLs in a UNIQUE column,
        // so rows with no id never replace each other.
        return "CREATE TABLE " + TABLE_COMPLAINT_FEEDBACK_TYPE + "(" +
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
        // REPLACE deletes the clashing row and inserts the new one whole, so a column bound as
        // null overwrites the old value rather than keeping it.
        return "INSERT OR REPLACE INTO " + TABLE_COMPLAINT_FEEDBACK_TYPE + "(_id,id,name,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_COMPLAINT_FEEDBACK_TYPE + " WHERE id = ?),?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
