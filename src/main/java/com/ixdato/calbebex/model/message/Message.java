/*
 * Maps one chat message between the server's JSON, read through the Gson field names, and the
 * local message table. getCreateQuery builds the table. getBulkInsertQuery is the statement for
 * saving server batches while keeping the local-only columns. getContentValues gives the same
 * server fields as a ContentValues. The placeholder order of the upsert, the columns of
 * getCreateQuery and the keys of getContentValues must change together.
 */
package com.ixdato.calbebex.model.message;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the message table: the chat between this account (sender_type account) and the
 * distributor's users. attachment_url is the server file name, _attachment_url the name of the
 * copy kept in the message attachment folder. is_read is 0 until the message list has shown the
 * row. userName, userImage and accountName have no column: the list reads them from user and the
 * stored profile.
 */
public class Message {

    /**
     * Every statement below, including the lookup subselects, builds on this name, so renaming it
     * here renames it everywhere at once.
     */
    public static final String TABLE_MESSAGE = "message";

    /**
     * Server id, and the key the upsert matches rows on; null when the JSON had no id.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("message")
    private String message;

    @SerializedName("date")
    private String date;

    @SerializedName("sender_type")
    private String senderType;

    @SerializedName("sender_id")
    private Integer senderId;

    @SerializedName("receiver_type")
    private String receiverType;

    @SerializedName("receiver_id")
    private Integer receiverId;

    @SerializedName("attachment_url")
    private String attachmentUrl;

    /**
     * Neither getContentValues nor the upsert writes this field: the upsert copies the value
     * already stored for the same id.
     */
    @SerializedName("_attachment_url")
    private String mAttachmentUrl;

    @SerializedName("attachment_name")
    private String attachmentName;

    /**
     * A null here lets the upsert keep the stored flag instead of overwriting it.
     */
    @SerializedName("is_read")
    private Integer isRead;

    @SerializedName("utp")
    private String utp;

    /**
     * Local row key: the saveData reply names the row it answers with it.
     */
    @SerializedName("_id")
    private Integer mid;

    /**
     * Display-only, like userImage and accountName: no statement in this class ever writes them to
     * the table.
     */
    private String userName;

    private String userImage;

    private String accountName;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // No field in this class writes mitp; only the upsert's carry-over of the stored value
        // touches it.
        return "CREATE TABLE " + TABLE_MESSAGE + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "message TEXT, " +
                "date TIMESTAMP, " +
                "sender_type TEXT, " +
                "sender_id INTEGER, " +
                "receiver_type TEXT, " +
                "receiver_id INTEGER, " +
                "attachment_url TEXT, " +
                "_attachment_url TEXT, " +
                "attachment_name TEXT, " +
                "is_read INTEGER, " +
                "utp TIMESTAMP, " +
                "mitp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 15 values: id for the _id lookup, then id, message, date, sender_type,
     * sender_id, receiver_type, receiver_id, attachment_url, id again for the _attachment_url lookup,
     * attachment_name, is_read and id for its lookup, utp, and id again for the mitp lookup. A
     * message sent again keeps its _id, its local attachment copy, its mitp and, unless is_read is
     * given, its read flag; a new one starts unread.
     */
    public static String getBulkInsertQuery() {
        // INSERT OR REPLACE deletes the clashing row and inserts a fresh one, so any column left
        // unbound would be lost; the subselects read the old row's _id, _attachment_url, is_read
        // and mitp before it goes. Example for is_read: a NULL bind on a stored row holding 1
        // gives 1, the same bind for a new id gives 0, and a bound 1 gives 1 either way.
        return "INSERT OR REPLACE INTO " + TABLE_MESSAGE + "(" +
                "_id,id,message,date,sender_type,sender_id,receiver_type,receiver_id,attachment_url," +
                "_attachment_url,attachment_name,is_read,utp,mitp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_MESSAGE + " WHERE id = ?),?,?,?,?,?,?,?,?," +
                "(SELECT _attachment_url FROM " + TABLE_MESSAGE + " WHERE id = ?),?," +
                "COALESCE(?, (SELECT is_read FROM " + TABLE_MESSAGE + " WHERE id = ?), 0),?," +
                "(SELECT mitp FROM " + TABLE_MESSAGE + " WHERE id = ?)" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // _attachment_url and mitp are left out as well, so an insert with these values leaves
        // them NULL and an update leaves them unchanged.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("message", message);
        contentValues.put("date", date);
        contentValues.put("sender_type", senderType);
        contentValues.put("sender_id", senderId);
        contentValues.put("receiver_type", receiverType);
        contentValues.put("receiver_id", receiverId);
        contentValues.put("attachment_url", attachmentUrl);
        contentValues.put("attachment_name", attachmentName);
        contentValues.put("is_read", isRead);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes an int, so through this setter the id can be changed but never set back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Filled only from the "_id" JSON key and has no setter, so it stays null unless a reply names
     * a row.
     */
    public Integer getMid() {
        return mid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getmAttachmentUrl() {
        return mAttachmentUrl;
    }

    public void setmAttachmentUrl(String mAttachmentUrl) {
        this.mAttachmentUrl = mAttachmentUrl;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getUtp() {
        return utp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
