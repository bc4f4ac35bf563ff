/*
 * Moves one user between the server's JSON and the local user table. Gson fills the fields by
 * their @SerializedName keys, and getCreateQuery declares the table. Rows are written through the
 * id-keyed upsert of getBulkInsertQuery or the column map of getContentValues, both of which must
 * list the declared columns.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the user table: the distributor's staff. Messages and activities show the name
 * and image of the user they name by id.
 */
public class User {

    public static final String TABLE_USER = "user";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * email, contact_no and image are kept as plain text with no checks; image is whatever string
     * the server sent.
     */
    @SerializedName("email")
    private String email;

    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("image")
    private String image;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // Nothing but id is unique, so two users may share an email or a contact number.
        return "CREATE TABLE " + TABLE_USER + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "email TEXT, " +
                "contact_no TEXT, " +
                "image TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 8 values: id for the _id lookup, then id, name, email, contact_no,
     * image, status, utp. An existing id keeps its _id, so the local key stays stable. For a new id
     * the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The eight values bind in this order: the lookup id, then the seven columns as listed. A
        // column dropped from this list would come back as NULL after each replace, because
        // REPLACE inserts a fresh row.
        return "INSERT OR REPLACE INTO " + TABLE_USER + "(_id,id,name,email,contact_no,image,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_USER + " WHERE id = ?),?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // The keys repeat the column names of getCreateQuery. A column renamed there must be
        // renamed here too, or the insert names a column that does not exist.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("email", email);
        contentValues.put("contact_no", contactNo);
        contentValues.put("image", image);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
