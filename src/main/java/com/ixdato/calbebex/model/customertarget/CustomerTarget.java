/*
 * Maps one target entry from JSON and also defines its SQLite table: getCreateQuery builds the
 * schema, getContentValues turns an instance into a row, and getBulkInsertQuery gives a
 * parameterised insert for the same four columns. The column-name constants equal the JSON keys,
 * so one set of strings names both the JSON fields and the table columns.
 */
package com.ixdato.calbebex.model.customertarget;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class CustomerTarget {

    /**
     * The table name is the same string as the target column, so the generated SQL reads "CREATE
     * TABLE target (... target REAL ...)", which SQLite accepts because table and column names are
     * separate.
     */
    public static final String TABLE_CUSTOMER_TARGET = "target";

    public static final String CUSTOMER_TARGET_TYPE = "type";
    public static final String CUSTOMER_TARGET_TYPE_NAME = "type_name";
    public static final String CUSTOMER_TARGET_TARGET = "target";
    public static final String CUSTOMER_TARGET_ACHIEVEMENT = "achievement";

    @SerializedName("type")
    private String type;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("target")
    private Double target;

    @SerializedName("achievement")
    private Double achievement;

    public Double getAchievement() {
        return achievement;
    }

    /**
     * Builds a row keyed by the column constants; null fields are stored as SQL NULL, and _id is
     * left out so SQLite assigns it.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(CUSTOMER_TARGET_TYPE, type);
        values.put(CUSTOMER_TARGET_TYPE_NAME, typeName);
        values.put(CUSTOMER_TARGET_TARGET, target);
        values.put(CUSTOMER_TARGET_ACHIEVEMENT, achievement);
        return values;
    }

    public Double getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAchievement(Double achievement) {
        this.achievement = achievement;
    }

    public void setTarget(Double target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * _id uses AUTOINCREMENT, so ids only rise and are not reused; target and achievement are REAL
     * to hold the Double fields. With no IF NOT EXISTS, running this against an existing table
     * fails.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_CUSTOMER_TARGET +
                " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                CUSTOMER_TARGET_TYPE + " TEXT, " +
                CUSTOMER_TARGET_TYPE_NAME + " TEXT, " +
                CUSTOMER_TARGET_TARGET + " REAL, " +
                CUSTOMER_TARGET_ACHIEVEMENT + " REAL ) ";
    }

    /**
     * The four placeholders bind in the order type, type_name, target, achievement, which are
     * positions 1 to 4 under SQLite's one-based binding.
     */
    public static String getBulkInsertQuery() {
        return "INSERT INTO " + TABLE_CUSTOMER_TARGET +
                "(" +
                CUSTOMER_TARGET_TYPE + "," +
                CUSTOMER_TARGET_TYPE_NAME + "," +
                CUSTOMER_TARGET_TARGET + "," +
                CUSTOMER_TARGET_ACHIEVEMENT + ") " +
                "VALUES (?,?,?,?);";
    }
}
