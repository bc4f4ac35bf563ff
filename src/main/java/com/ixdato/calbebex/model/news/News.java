/*
 * Maps one news item between the server's JSON, read through the Gson field names, and the local
 * news table. It provides the create statement, the upsert keyed on id for server batches and a
 * ContentValues form of the same fields.
 */
package com.ixdato.calbebex.model.news;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the news table. text is HTML.
 */
public class News {

    /**
     * The create statement, the upsert and its lookup subselect all build on this name, so they
     * stay in step.
     */
    public static final String TABLE_NEWS = "news";

    /**
     * The columns of a news page, in the order NewsFragment copies them into its merged cursor.
     */
    public static final String[] NEWS_COLUMN = {"_id", "id", "title", "text", "to_date", "created_by",
            "status", "itp", "utp"};

    /**
     * Server id, matched on by the upsert; null when the JSON lacked it.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("to_date")
    private String toDate;

    @SerializedName("created_by")
    private Integer createdBy;

    @SerializedName("status")
    private Integer status;

    @SerializedName("itp")
    private String itp;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // The column order here need not match the upsert, since the upsert names its columns
        // explicitly.
        return "CREATE TABLE " + TABLE_NEWS + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "title TEXT, " +
                "text TEXT, " +
                "to_date TIMESTAMP, " +
                "created_by INTEGER, " +
                "status INTEGER, " +
                "itp TIMESTAMP, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 9 values: id for the _id lookup, then id, title, text, to_date,
     * created_by, status, itp, utp. An existing id keeps its _id, so the local key stays stable. For
     * a new id the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Example: saving id 42 binds 42 to the first two placeholders; if the stored row for 42
        // has _id 7, the replacement row gets _id 7 again.
        return "INSERT OR REPLACE INTO " + TABLE_NEWS + "(_id,id,title,text,to_date,created_by,status,itp,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_NEWS + " WHERE id = ?),?,?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // Each key must equal a column of getCreateQuery; a renamed column has to be renamed here,
        // there and in the upsert.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("title", title);
        contentValues.put("text", text);
        contentValues.put("to_date", toDate);
        contentValues.put("created_by", createdBy);
        contentValues.put("status", status);
        contentValues.put("itp", itp);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
