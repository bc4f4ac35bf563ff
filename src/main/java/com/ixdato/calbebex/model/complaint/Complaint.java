/*
 * Maps one complaint between the server's JSON and a SQLite row, with its attachments and
 * attribute values nested in the same JSON object. getCreateQuery builds the table and
 * getBulkInsertQuery gives the upsert to bind once per complaint. getContentValues gives the
 * columns, without _id and mitp, for a single insert or update. The nested lists are only read
 * back through getters; nothing here writes them to a table.
 */
package com.ixdato.calbebex.model.complaint;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the complaint table. A complaint written on this device has no id and no utp
 * until saveData answers; mitp is the time it was written here. The attachment and attribute
 * lists have no column: they travel with the complaint in the saveData reply.
 */
public class Complaint {

    public static final String TABLE_COMPLAINT = "complaint";

    @SerializedName("id")
    private Integer id;

    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("date")
    private String date;

    @SerializedName("complaint_status")
    private String complaintStatus;

    @SerializedName("complaint_type_id")
    private Integer complaintTypeId;

    @SerializedName("message")
    private String message;

    @SerializedName("complaint_feedback_type_id")
    private Integer complaintFeedbackTypeId;

    @SerializedName("feedback")
    private String feedback;

    @SerializedName("owner")
    private Integer owner;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("created_by")
    private Integer createdBy;

    @SerializedName("utp")
    private String utp;

    /**
     * Local row key: the saveData reply names the row it answers with it.
     */
    @SerializedName("_id")
    private Integer mid;

    /**
     * Null when the JSON has no complaint_attachment key; otherwise Gson builds the list. There is
     * no setter, so only parsing fills it.
     */
    @SerializedName("complaint_attachment")
    private ArrayList<ComplaintAttachment> complaintAttachment;

    /**
     * Attribute values parsed with the complaint. Like the attachments, they are never written by
     * getContentValues or by the upsert.
     */
    @SerializedName("attribute")
    private ArrayList<AttributeValue> attribute;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // mitp has no field. The upsert carries the stored value over and getContentValues omits
        // it, so neither write path here changes it.
        return "CREATE TABLE " + TABLE_COMPLAINT + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "account_id INTEGER, " +
                "serial_no TEXT, " +
                "date TIMESTAMP, " +
                "complaint_status TEXT, " +
                "complaint_type_id INTEGER, " +
                "message TEXT, " +
                "complaint_feedback_type_id INTEGER, " +
                "feedback TEXT, " +
                "owner INTEGER, " +
                "owner_name TEXT, " +
                "created_by INTEGER, " +
                "utp TIMESTAMP, " +
                "mitp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 15 values: id for the _id lookup, then id, account_id, serial_no,
     * date, complaint_status, complaint_type_id, message, complaint_feedback_type_id, feedback,
     * owner, owner_name, created_by, utp, id again for the mitp lookup. A row with that id keeps its
     * _id and mitp; every other column takes the bound value, NULL where the row's values have none.
     * A new id gets a fresh _id.
     */
    public static String getBulkInsertQuery() {
        // Positions 1, 2 and 15 all take the id. A complaint made here has no id yet, so binding
        // NULL there matches no row: the upsert adds a fresh row with a NULL mitp rather than
        // replacing the local one. Once saveData returns id 31 and a row already holds 31 at _id 6
        // with its mitp, binding 31 keeps both.
        return "INSERT OR REPLACE INTO " + TABLE_COMPLAINT + "(" +
                "_id,id,account_id,serial_no,date,complaint_status,complaint_type_id,message," +
                "complaint_feedback_type_id,feedback,owner,owner_name,created_by,utp,mitp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_COMPLAINT + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?,?,?,?," +
                "(SELECT mitp FROM " + TABLE_COMPLAINT + " WHERE id = ?)" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // Leaves out mitp as well as _id, so an update through this map keeps the stored write
        // time.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("account_id", accountId);
        contentValues.put("serial_no", serialNo);
        contentValues.put("date", date);
        contentValues.put("complaint_status", complaintStatus);
        contentValues.put("complaint_type_id", complaintTypeId);
        contentValues.put("message", message);
        contentValues.put("complaint_feedback_type_id", complaintFeedbackTypeId);
        contentValues.put("feedback", feedback);
        contentValues.put("owner", owner);
        contentValues.put("owner_name", ownerName);
        contentValues.put("created_by", createdBy);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes an int, so it cannot put id back to null, the state of an unsynced complaint.
     */
    public void setId(int id) {
        this.id = id;
    }

    public Integer getMid() {
        return mid;
    }

    /**
     * Sets only the in-memory local key; neither write path stores _id from it.
     */
    public void setMid(int mid) {
        this.mid = mid;
    }

    public Integer getAccountId() {
        return accountId;
    }

    /**
     * The value set here goes into account_id the next time getContentValues builds its map.
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public String getUtp() {
        return utp;
    }

    /**
     * Returns the parsed list itself, or null if the reply had none.
     */
    public ArrayList<ComplaintAttachment> getComplaintAttachment() {
        return complaintAttachment;
    }

    public ArrayList<AttributeValue> getAttribute() {
        return attribute;
    }
}
