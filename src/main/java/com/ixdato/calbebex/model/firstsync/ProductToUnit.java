/*
 * Links a product to a unit it is sold in, both as parsed from the server's JSON and as a row of
 * the local product_to_unit table. Gson fills the synced fields, and getBulkInsertQuery and
 * getContentValues write them using the columns getCreateQuery declares. The int setters and the
 * getters let code build such objects by hand, including unitName and unitDecimalPoint, which
 * getContentValues never writes.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the product_to_unit table: the units a product is sold in. conversation_rate is
 * how many basic units one such unit holds; the basic unit has is_basic 1 and rate 1. unitName
 * and unitDecimalPoint have no column: the unit list query reads them from product_unit.
 */
public class ProductToUnit {

    public static final String TABLE_PRODUCT_TO_UNIT = "product_to_unit";

    @SerializedName("id")
    private Integer id;

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("unit_id")
    private Integer unitId;

    /**
     * A primitive double, so a missing conversation_rate parses as 0.0 and is written as 0.0,
     * unlike the boxed fields that stay null.
     */
    @SerializedName("conversation_rate")
    private double conversationRate;

    @SerializedName("is_basic")
    private Integer isBasic;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    private String unitName;

    /**
     * Stays 0 until setUnitDecimalPoint is called.
     */
    private int unitDecimalPoint;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // conversation_rate is REAL, so a fractional rate such as 0.5 keeps its fraction.
        return "CREATE TABLE " + TABLE_PRODUCT_TO_UNIT + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "product_id INTEGER, " +
                "unit_id INTEGER, " +
                "conversation_rate REAL, " +
                "is_basic INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 8 values: id for the _id lookup, then id, product_id, unit_id,
     * conversation_rate, is_basic, status, utp. An existing id keeps its _id, so the local key stays
     * stable. For a new id the lookup yields NULL and AUTOINCREMENT assigns a key.
     */
    public static String getBulkInsertQuery() {
        // Bind example: for link id 30 of product 7 in unit 2 at rate 12, bind 30, 30, 7, 2, 12,
        // then is_basic, status and utp.
        return "INSERT OR REPLACE INTO " + TABLE_PRODUCT_TO_UNIT + "(_id,id,product_id,unit_id,conversation_rate,is_basic,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_PRODUCT_TO_UNIT + " WHERE id = ?),?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("product_id", productId);
        contentValues.put("unit_id", unitId);
        contentValues.put("conversation_rate", conversationRate);
        contentValues.put("is_basic", isBasic);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }

    /**
     * The int setters box into the Integer fields, so objects filled through them never hold null
     * there.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Returns null for an object parsed from JSON without unit_id; unboxing that into an int
     * throws a NullPointerException.
     */
    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    /**
     * Example, by the rate's meaning: at a rate of 12, three of this unit hold 36 basic units.
     */
    public double getConversationRate() {
        return conversationRate;
    }

    public void setConversationRate(double conversationRate) {
        this.conversationRate = conversationRate;
    }

    public void setIsBasic(int isBasic) {
        this.isBasic = isBasic;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitDecimalPoint() {
        return unitDecimalPoint;
    }

    public void setUnitDecimalPoint(int unitDecimalPoint) {
        this.unitDecimalPoint = unitDecimalPoint;
    }
}
