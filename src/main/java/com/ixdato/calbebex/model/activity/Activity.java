/*
 * Maps one activity between the server's JSON, through Gson names, and a SQLite row.
 * getCreateQuery builds the table and getBulkInsertQuery gives the upsert to bind once per
 * incoming row. getContentValues gives a narrower map of only the server-side columns. It never
 * names _module_id, _reference_id, module_mitp, reference_mitp, mitp or is_edited, so of the two
 * write paths only the upsert's binds set those columns. The name fields travel only in memory,
 * through Gson and their setters and getters.
 */
package com.ixdato.calbebex.model.activity;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the activity table: the log of what happened to an order, sales return, payment
 * collection or complaint (module, module_id) and to whom it refers (reference, reference_id).
 * The _module_id and _reference_id columns hold local keys of records not yet synced, and
 * is_edited marks activities written here that saveData has not confirmed. detail is JSON text
 * with the statuses the activity text names. module_name, done_by_name, assigned_to_user_name and
 * activity_type come with the server's lists and have no column.
 */
public class Activity {

    public static final String TABLE_ACTIVITY = "activity";

    @SerializedName("id")
    private Integer id;

    @SerializedName("module")
    private String module;

    @SerializedName("module_id")
    private Integer moduleId;

    /**
     * Local key of the module record while that record has no server id. getContentValues leaves
     * it out, so of the two write paths only the upsert stores it, at bind 5.
     */
    @SerializedName("_module_id")
    private Integer mModuleId;

    @SerializedName("reference")
    private String reference;

    @SerializedName("reference_id")
    private Integer referenceId;

    @SerializedName("activity_type_id")
    private Integer activityTypeId;

    @SerializedName("activity")
    private String activity;

    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("alert")
    private String alert;

    @SerializedName("assigned_to")
    private Integer assignedTo;

    @SerializedName("created_by")
    private Integer createdBy;

    @SerializedName("note")
    private String note;

    /**
     * Kept as raw JSON text. This class does not parse it into entries.
     */
    @SerializedName("detail")
    private String detail;

    @SerializedName("done_status")
    private Integer doneStatus;

    @SerializedName("done_date")
    private String doneDate;

    @SerializedName("done_by")
    private Integer doneBy;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * Local row key: the saveData reply names the row it answers with it.
     */
    @SerializedName("_id")
    private Integer mId;

    @SerializedName("module_name")
    private String moduleName;

    @SerializedName("done_by_name")
    private String doneByName;

    @SerializedName("assigned_to_user_name")
    private String assignedToUserName;

    @SerializedName("activity_type")
    private String activityType;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // _reference_id, module_mitp, reference_mitp, mitp and is_edited have no field here. The
        // TIMESTAMP columns get NUMERIC affinity in SQLite, so a date string that does not look
        // like a number is kept as text.
        return "CREATE TABLE " + TABLE_ACTIVITY + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "module TEXT, " +
                "module_id INTEGER, " +
                "_module_id INTEGER, " +
                "reference TEXT, " +
                "reference_id INTEGER, " +
                "_reference_id INTEGER, " +
                "activity_type_id INTEGER, " +
                "activity TEXT, " +
                "due_date TIMESTAMP, " +
                "alert TEXT, " +
                "assigned_to INTEGER, " +
                "created_by INTEGER, " +
                "note TEXT, " +
                "detail TEXT, " +
                "done_status INTEGER, " +
                "done_date TIMESTAMP, " +
                "done_by INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP, " +
                "module_mitp TIMESTAMP, " +
                "reference_mitp TIMESTAMP, " +
                "mitp TIMESTAMP, " +
                "is_edited INTEGER" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 25 values: id for the _id lookup, then id, module, module_id,
     * _module_id, reference, reference_id, _reference_id, activity_type_id, activity, due_date,
     * alert, assigned_to, created_by, note, detail, done_status, done_date, done_by, status, utp,
     * module_mitp, reference_mitp, id again for the mitp lookup, is_edited. A row with that id keeps
     * its _id and mitp; every other column takes the bound value, NULL where the row's values have
     * none. A new id gets a fresh _id.
     */
    public static String getBulkInsertQuery() {
        // Binding order: positions 1 and 2 both take the id; 3 to 21 follow the column list
        // through utp; 22 and 23 take module_mitp and reference_mitp; 24 takes the id again for
        // the mitp lookup; 25 takes is_edited. Trace: with id 70 stored at _id 11 and a mitp set,
        // binding 70 at 1, 2 and 24 rewrites the row as _id 11 with that mitp kept. Both lookups
        // read the table before the REPLACE deletes the old row. A null id matches nothing, so it
        // adds a row with a NULL mitp.
        return "INSERT OR REPLACE INTO " + TABLE_ACTIVITY + "(" +
                "_id,id,module,module_id,_module_id,reference,reference_id,_reference_id," +
                "activity_type_id,activity,due_date,alert,assigned_to,created_by,note,detail," +
                "done_status,done_date,done_by,status,utp,module_mitp,reference_mitp,mitp,is_edited) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_ACTIVITY + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,(SELECT mitp FROM " + TABLE_ACTIVITY + " WHERE id = ?),?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        // Writes only the 18 server columns. Because _module_id, _reference_id, the three mitp
        // columns and is_edited are absent, an update through this map leaves them as stored and
        // an insert leaves them NULL.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("module", module);
        contentValues.put("module_id", moduleId);
        contentValues.put("reference", reference);
        contentValues.put("reference_id", referenceId);
        contentValues.put("activity_type_id", activityTypeId);
        contentValues.put("activity", activity);
        contentValues.put("due_date", dueDate);
        contentValues.put("alert", alert);
        contentValues.put("assigned_to", assignedTo);
        contentValues.put("created_by", createdBy);
        contentValues.put("note", note);
        contentValues.put("detail", detail);
        contentValues.put("done_status", doneStatus);
        contentValues.put("done_date", doneDate);
        contentValues.put("done_by", doneBy);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Like the other int setters here, it unboxes into the Integer field, so it can set a value
     * but never clear one to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public Integer getmId() {
        return mId;
    }

    /**
     * Sets only the in-memory key. Neither write path stores _id from this field: getContentValues
     * leaves it out, and the upsert looks _id up by id.
     */
    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * The value reaches the table only when a caller binds it into the upsert.
     */
    public void setmModuleId(int mModuleId) {
        this.mModuleId = mModuleId;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setAssignedTo(int assignedTo) {
        this.assignedTo = assignedTo;
    }

    /**
     * Returns the raw JSON text as stored, or null when absent.
     */
    public String getDetail() {
        return detail;
    }

    public String getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    public String getUtp() {
        return utp;
    }

    /**
     * moduleName, doneByName, assignedToUserName and activityType are filled only by Gson or by
     * these setters. They are never stored.
     */
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getDoneByName() {
        return doneByName;
    }

    public void setDoneByName(String doneByName) {
        this.doneByName = doneByName;
    }

    public void setAssignedToUserName(String assignedToUserName) {
        this.assignedToUserName = assignedToUserName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
