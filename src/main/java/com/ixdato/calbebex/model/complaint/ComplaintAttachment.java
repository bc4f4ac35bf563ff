/*
 * Maps one complaint attachment between the server's JSON and a SQLite row. getCreateQuery builds
 * the table, getBulkInsertQuery gives the upsert to bind once per attachment, and getContentValues
 * gives the server columns for a single insert or update. The upsert carries _url over from the
 * stored row, and getContentValues writes neither _complaint_id nor _url.
 */
package com.ixdato.calbebex.model.complaint;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the complaint_attachment table. complaint_id is the server complaint id and
 * _complaint_id the local one of a complaint not yet synced. url is the server file name, _url
 * the local copy of a file picked on this device.
 */
public class ComplaintAttachment {

    public static final String TABLE_COMPLAINT_ATTACHMENT = "complaint_attachment";

    @SerializedName("id")
    private Integer id;

    @SerializedName("complaint_id")
    private Integer complaintId;

    /**
     * getContentValues leaves it out, so of the two write paths only the upsert stores it, at bind
     * 4.
     */
    @SerializedName("_complaint_id")
    private Integer mComplaintId;

    @SerializedName("date")
    private String date;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Set through setmUrl. Neither write path changes the stored value: the upsert copies the
     * stored _url and getContentValues omits it.
     */
    @SerializedName("_url")
    private String mUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * Local row key: the saveData reply names the row it answers with it.
     */
    @SerializedName("_id")
    private Integer mId;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_COMPLAINT_ATTACHMENT + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "complaint_id INTEGER, " +
                "_complaint_id INTEGER, " +
                "date TIMESTAMP, " +
                "name TEXT, " +
                "url TEXT, " +
                "_url TEXT, " +
                "type TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 11 values: id for the _id lookup, then id, complaint_id,
     * _complaint_id, date, name, url, id again for the _url lookup, type, status, utp. A row with
     * that id keeps its _id and _url; every other column takes the bound value, NULL where the row's
     * values have none. A new id gets a fresh _id.
     */
    public static String getBulkInsertQuery() {
        // Bind the id at positions 1, 2 and 8. Trace: a file picked here is stored at _id 4 with
        // _url set. When the server answers with id 19 and that row already holds id 19, the
        // REPLACE rewrites _id 4 with the server's url and keeps _url. If no row holds 19 yet,
        // both lookups give NULL, so a new row appears with _url NULL.
        return "INSERT OR REPLACE INTO " + TABLE_COMPLAINT_ATTACHMENT + "(_id,id,complaint_id,_complaint_id,date,name,url,_url,type,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_COMPLAINT_ATTACHMENT + " WHERE id = ?),?,?,?,?,?,?," +
                "(SELECT _url FROM " + TABLE_COMPLAINT_ATTACHMENT + " WHERE id = ?),?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // Omits _complaint_id and _url along with _id, so an update through this map leaves the
        // local complaint link and the local file path as stored.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("complaint_id", complaintId);
        contentValues.put("date", date);
        contentValues.put("name", name);
        contentValues.put("url", url);
        contentValues.put("type", type);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        // Takes an int, so id can be set but not cleared back to null.
        this.id = id;
    }

    public Integer getmId() {
        return mId;
    }

    public Integer getComplaintId() {
        return complaintId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getUtp() {
        return utp;
    }
}
