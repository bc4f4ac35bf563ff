/*
 * Maps one location row from the sync JSON to the shared area table, where every level lives side
 * by side and type tells them apart. Gson fills the fields, getCreateQuery creates the table, and
 * rows are written through the getBulkInsertQuery upsert or through getContentValues.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the area table, which holds every location level. type is country, state, city or
 * area; attribute forms with one of those sources list the rows of that type.
 */
public class Area {

    public static final String TABLE_AREA = "area";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * type is free TEXT; nothing here limits it to the four values, so a reader that filters by
     * type must use the exact strings the server sends.
     */
    @SerializedName("type")
    private String type;

    /**
     * parent_id is a plain INTEGER with no foreign key, so the table does not check that the row
     * it names exists.
     */
    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_AREA + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "type TEXT, " +
                "parent_id INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 7 values: id for the _id lookup, then id, name, type, parent_id,
     * status, utp. An existing id keeps its _id, so the local key stays stable. For a new id the
     * lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The lookup and id placeholders get the same id, e.g. 40 and 40, before name and the
        // rest.
        return "INSERT OR REPLACE INTO " + TABLE_AREA + "(_id,id,name,type,parent_id,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_AREA + " WHERE id = ?),?,?,?,?,?,?" +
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
        contentValues.put("parent_id", parentId);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
