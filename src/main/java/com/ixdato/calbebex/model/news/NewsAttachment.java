/*
 * Maps one news attachment between the server's JSON and the news_attachment table. It provides
 * the create statement, the upsert keyed on id and a ContentValues form. The table declares no
 * foreign key, so attachment rows are stored whatever the news table holds.
 */
package com.ixdato.calbebex.model.news;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the news_attachment table. url is the server file name, name the name it is saved
 * under.
 */
public class NewsAttachment {

    public static final String TABLE_NEWS_ATTACHMENT = "news_attachment";

    /**
     * Server id of the attachment, matched on by the upsert; news_id below is stored exactly as
     * sent.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("news_id")
    private Integer newsId;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // Apart from id, no column has a constraint, so null fields are stored as NULL.
        return "CREATE TABLE " + TABLE_NEWS_ATTACHMENT + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "news_id INTEGER, " +
                "name TEXT, " +
                "url TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 7 values: id for the _id lookup, then id, news_id, name, url, status,
     * utp. An existing id keeps its _id, so the local key stays stable. For a new id the lookup
     * yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Example: with id 9 already stored under _id 3, binding 9 twice and then the other fields
        // replaces that row and keeps _id 3; an unseen id gets the next AUTOINCREMENT key.
        return "INSERT OR REPLACE INTO " + TABLE_NEWS_ATTACHMENT + "(_id,id,news_id,name,url,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_NEWS_ATTACHMENT + " WHERE id = ?),?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // The keys must equal the columns of getCreateQuery, or the database rejects the write.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("news_id", newsId);
        contentValues.put("name", name);
        contentValues.put("url", url);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
