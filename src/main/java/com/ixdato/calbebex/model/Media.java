/*
 * Maps one media entry between the server's JSON and a SQLite row, and also serves as a list item.
 * Gson fills the mapped fields from replies. getCreateQuery builds the table, getBulkInsertQuery
 * gives the upsert to bind once per row, and getContentValues gives the columns, without _id, for
 * a single insert or update. The setters let a Media be built field by field, including mid, which
 * neither write path stores.
 */
package com.ixdato.calbebex.model;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the media table, a tree of folders and files. media_folder_id is the parent
 * folder, NULL at the root; type is folder, youtube, link or a file. mid and flag have no column:
 * mid is the local _id and flag marks a folder in the media list.
 */
public class Media {

    public static final String TABLE_MEDIA = "media";

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("path")
    private String path;

    /**
     * Null marks an entry at the root. setMediaFolderId takes an int, so it can set a parent but
     * can never restore that null.
     */
    @SerializedName("media_folder_id")
    private Integer mediaFolderId;

    @SerializedName("url")
    private String url;

    @SerializedName("caption")
    private String caption;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * Local row key, never written by getContentValues.
     */
    @SerializedName("_id")
    private Integer mid;

    /**
     * Defaults to false and only setFlag changes it. Neither getContentValues nor the upsert
     * writes it.
     */
    private boolean flag;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_MEDIA + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "path TEXT, " +
                "media_folder_id INTEGER, " +
                "url TEXT, " +
                "caption TEXT, " +
                "type TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 10 values: id for the _id lookup, then id, name, path,
     * media_folder_id, url, caption, type, status, utp. An existing id keeps its _id, so the local
     * key stays stable. For a new id the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The REPLACE deletes the matched row and inserts a new one, so every column takes the
        // bound value; binding null for caption, for example, clears it. Trace: with id 15 stored
        // at _id 9, binding 15, 15 and then the other values gives _id 9 again. A null id matches
        // no row, and UNIQUE lets NULLs repeat, so each such bind adds a row.
        return "INSERT OR REPLACE INTO " + TABLE_MEDIA + "(_id,id,name,path,media_folder_id,url,caption,type,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_MEDIA + " WHERE id = ?),?,?,?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        // id is written too, so an update through this map rewrites id along with the other
        // columns. An insert of an id that is already stored fails the UNIQUE constraint.
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("path", path);
        contentValues.put("media_folder_id", mediaFolderId);
        contentValues.put("url", url);
        contentValues.put("caption", caption);
        contentValues.put("type", type);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes an int, so id can be set but never cleared back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMediaFolderId(int mediaFolderId) {
        this.mediaFolderId = mediaFolderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
