/*
 * Models one order log entry in two forms: as an object Gson fills from JSON, and as a row of the
 * local SQLite table order_log. The table name, column names and SQL statements are built from the
 * string constants here. getContentValues turns a parsed entry into column values for a direct
 * insert. getBulkInsertQuery gives a statement whose parameters a caller binds one at a time. The
 * JSON fields orderDate and createdByName have no column, so they exist only in memory and are
 * dropped when an entry is stored.
 */
package com.ixdato.calbebex.model.order;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class OrderLog {

    public static final String TABLE_ORDER_LOG = "order_log";
    public static final String OL_ORDER_ID = "order_id";
    public static final String OL_DATE = "date";
    public static final String OL_LOG_TYPE = "log_type";
    public static final String OL_LOG = "log";
    public static final String OL_COMMENT = "comment";
    public static final String OL_COMMENT_BY = "comment_by";
    public static final String OL_CREATED_BY = "created_by";
    public static final String OL_DEVICE_ID = "device_id";
    public static final String OL_ITP = "itp";
    public static final String OL_UTP = "utp";
    public static final String OL_MITP = "mitp";
    /**
     * Lists all 13 columns in the order getCreateQuery declares them, with the local _id and the
     * JSON id first, so a cursor over this projection reads the columns in table order.
     */
    public static String[] ORDER_LOG_COLUMNS = {"_id","id",OL_ORDER_ID, OL_DATE, OL_LOG_TYPE, OL_LOG,
            OL_COMMENT,OL_COMMENT_BY,OL_CREATED_BY, OL_DEVICE_ID, OL_ITP, OL_UTP, OL_MITP};

    @SerializedName("id")
    private Integer id;

    /**
     * No column and no content value exist for this field, so it only lives on the parsed object.
     */
    @SerializedName("order_date")
    private String orderDate;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("date")
    private String date;

    @SerializedName("log_type")
    private String logType;

    @SerializedName("log")
    private String log;

    @SerializedName("comment")
    private String comment;

    @SerializedName("comment_by")
    private String commentBy;

    /**
     * createdBy is held as text, but its column is declared INTEGER. Under SQLite type affinity, a
     * numeric string such as "15" is stored as the integer 15, and other text stays text.
     */
    @SerializedName("created_by")
    private String createdBy;

    /**
     * Like orderDate, createdByName is read from JSON but never written to the table.
     */
    @SerializedName("created_by_name")
    private String createdByName;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("itp")
    private String itp;

    @SerializedName("utp")
    private String utp;

    @SerializedName("mitp")
    private String mitp;


    /**
     * _id is the local autoincrement key. id is UNIQUE, and that is what lets the INSERT OR
     * REPLACE in getBulkInsertQuery find and replace an existing row. mitp is the only column with
     * a default: the local time when a row is inserted without a mitp value.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_ORDER_LOG + "(_id INTEGER PRIMARY KEY AUTOINCREMENT , id INTEGER UNIQUE, " + OL_ORDER_ID + " INTEGER, " + OL_DATE + " TIMESTAMP, " + OL_LOG_TYPE + " TEXT, " + OL_LOG + " TEXT, " +
                OL_COMMENT + " TEXT, " + OL_COMMENT_BY + " TEXT, " + OL_CREATED_BY + " INTEGER, " + OL_DEVICE_ID + " TEXT, " + OL_ITP + " TIMESTAMP, " + OL_UTP + " TIMESTAMP, " + OL_MITP + " TIMESTAMP DEFAULT (datetime('now','localtime')) )";
    }

    /**
     * Binds 13 values. Positions 1 and 13 take the log's id, and 2 to 12 take id through utp in
     * the listed order. A row with that id is replaced and keeps its _id and mitp. When no row has
     * that id, both subselects give NULL, so _id is assigned anew and mitp is stored as NULL,
     * because an explicit NULL overrides the column default.
     */
    public static String getBulkInsertQuery() {
        return "INSERT OR REPLACE INTO " + TABLE_ORDER_LOG + "(_id,id," + OL_ORDER_ID + ","+ OL_DATE + "," + OL_LOG_TYPE + "," + OL_LOG + "," +
                OL_COMMENT + "," + OL_COMMENT_BY + "," + OL_CREATED_BY + "," + OL_DEVICE_ID + "," + OL_ITP + "," + OL_UTP +  "," + OL_MITP + ") VALUES ((SELECT _id FROM "+ TABLE_ORDER_LOG + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?,?,(SELECT "+ OL_MITP + " FROM "+ TABLE_ORDER_LOG + " WHERE id = ?));";
    }



    public String getComment() {
        return comment;
    }

    public String getCommentBy() {
        return commentBy;
    }

    /**
     * Puts 12 columns, every table column except _id, so SQLite assigns _id on insert. Null fields
     * are put as null. A null mitp therefore becomes an explicit NULL, which overrides the column
     * default instead of leaving it to apply. A null id is also allowed, because SQLite lets a
     * UNIQUE column hold several NULLs.
     */
    public ContentValues getContentValues(){
        ContentValues values = new ContentValues();
        values.put("id",id);
        values.put(OL_ORDER_ID, orderId);
        values.put(OL_DATE, date);
        values.put(OL_LOG_TYPE, logType);
        values.put(OL_LOG,log);
        values.put(OL_COMMENT,comment);
        values.put(OL_COMMENT_BY,commentBy);
        values.put(OL_CREATED_BY,createdBy);
        values.put(OL_DEVICE_ID,deviceId);
        values.put(OL_ITP, itp);
        values.put(OL_UTP, utp);
        values.put(OL_MITP, mitp);
        return values;
    }

    public String getCreatedBy() {
        return createdBy;
    }


    public String getCreatedByName() {
        return createdByName;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getId() {
        return id;
    }

    public String getItp() {
        return itp;
    }

    public String getLog() {
        return log;
    }

    public String getLogType() {
        return logType;
    }

    public String getMitp() {
        return mitp;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getUtp() {
        return utp;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setMitp(String mitp) {
        this.mitp = mitp;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }
}
