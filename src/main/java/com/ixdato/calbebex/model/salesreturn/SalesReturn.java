/*
 * Represents a sales return both as a Gson-mapped JSON object and as a row of the SQLite table
 * sales_return. getCreateQuery gives the table definition and getBulkInsertQuery gives an upsert
 * keyed on the server id. getContentValues turns the scalar fields into a column map for Android
 * database calls. Only scalar fields reach the table: the product, attribute and activity lists,
 * amount, brand name and currency decimal code exist only on the object. The table's _id is an
 * autoincrement key separate from the server id, and the upsert copies mitp from the existing row
 * rather than from the object.
 */
package com.ixdato.calbebex.model.salesreturn;

import android.content.ContentValues;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for SalesReturn
 */
public class SalesReturn {

    /**
     * Key names shared by the JSON fields and, except amount and brand_name, by the table columns.
     * The SQL strings below repeat them as literals, so a rename must change both.
     */
    public static final String SALES_RETURN_ACCOUNT_ID = "account_id";
    public static final String SALES_RETURN_AMOUNT = "amount";
    public static final String SALES_RETURN_BRAND_ID = "brand_id";
    public static final String SALES_RETURN_BRAND_NAME = "brand_name";
    public static final String SALES_RETURN_CREATED_BY = "created_by";
    public static final String SALES_RETURN_DATE = "date";
    public static final String SALES_RETURN_OWNER = "owner";
    public static final String SALES_RETURN_OWNER_NAME = "owner_name";
    public static final String SALES_RETURN_REASON = "reason";
    public static final String SALES_RETURN_SERIAL_NO = "serial_no";
    public static final String SALES_RETURN_STATUS = "sales_return_status";
    public static final String SALES_RETURN_TNC = "tnc";
    public static final String TABLE_SALES_RETURN = "sales_return";

    /**
     * Starts null, unlike attribute, attributeValue and salesReturnProduct, which start as empty
     * lists when built with new.
     */
    @SerializedName("activity")
    private ArrayList<Activity> activity;

    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("amount")
    private Double amount;

    @SerializedName("attribute")
    private ArrayList<AttributeValue> attribute = new ArrayList<>();

    @SerializedName("attribute_value")
    private ArrayList<AttributeValue> attributeValue = new ArrayList<>();

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("created_by")
    private Integer createdBy;

    @SerializedName("date")
    private String date;

    /**
     * Server-side id, the UNIQUE column the upsert matches on. mid maps the JSON key _id, which is
     * also the name of the table's autoincrement key.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("_id")
    private Integer mid;

    /**
     * Only the upsert's subquery writes mitp, copying the existing row's value; getContentValues
     * leaves it out.
     */
    @SerializedName("mitp")
    private String mitp;

    @SerializedName("owner")
    private Integer owner;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("reason")
    private String reason;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("sales_return_status")
    private String salesReturnStatus;

    @SerializedName("currency_id")
    private String currencyId;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    /**
     * Primitive double, so an unset rate is 0.0 and is written to the table as 0, not NULL.
     */
    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("tnc")
    private String tnc;

    /**
     * Products of the return; the table defined here has no column for them.
     */
    @SerializedName("sales_return_product")
    private ArrayList<SalesReturnProduct> salesReturnProduct = new ArrayList<>();


    @SerializedName("utp")
    private String utp;

    // Create Query
    public static String getCreateQuery() {
        // Defines sixteen columns: the autoincrement _id, the server id with a UNIQUE constraint,
        // and the scalar fields. amount, brand_name and currency_decimal_code have no column. In
        // SQLite a UNIQUE column still allows several NULL ids.
        return "CREATE TABLE " + TABLE_SALES_RETURN + " ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "brand_id INTEGER, " +
                "account_id INTEGER, " +
                "serial_no TEXT, " +
                "date TIMESTAMP, " +
                "created_by INTEGER, " +
                "tnc TEXT, " +
                "reason TEXT, " +
                "owner INTEGER, " +
                "owner_name TEXT, " +
                "currency_id TEXT, " +
                "currency_conversation_rate DECIMAL(13,6), " +
                "sales_return_status TEXT, " +
                "utp TIMESTAMP, " +
                "mitp TIMESTAMP" +
                ")";
    }

    // bulk Insert/Update Query
    public static String getBulkInsertQuery() {
        // Binds sixteen parameters. Parameter 1 is the id used to look up the current _id.
        // Parameters 2 to 15 are id, brand_id, account_id, serial_no, date, created_by, tnc,
        // reason, owner, owner_name, currency_id, currency_conversation_rate, sales_return_status
        // and utp. Parameter 16 is the id again for the mitp lookup, so the same id is bound three
        // times. If a row with that id exists, REPLACE deletes it and reinserts it with its old
        // _id and mitp. If not, both subqueries yield NULL, so _id is auto-assigned and mitp stays
        // NULL. A NULL id matches nothing and always adds a new row.
        return "INSERT OR REPLACE INTO " + TABLE_SALES_RETURN + "(_id,id,brand_id,account_id,serial_no," +
                "date,created_by,tnc,reason,owner," +
                "owner_name,currency_id,currency_conversation_rate,sales_return_status,utp,mitp) VALUES " +
                "((SELECT _id FROM sales_return WHERE id = ?),?,?,?,?," +
                "?,?,?,?,?," +
                "?,?,?,?,?,(SELECT mitp FROM sales_return WHERE id = ?))";
    }

    public Integer getAccountId() {
        return accountId;
    }

    public ArrayList<Activity> getActivity() {
        return activity;
    }
    public Double getAmount() {
        return amount;
    }

    public ArrayList<AttributeValue> getAttribute() {
        return attribute;
    }

    public ArrayList<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Builds a column map whose keys match the table columns except _id and mitp. An insert
     * through it gets an auto-assigned _id and leaves mitp NULL, and an update through it touches
     * neither. Null boxed fields are stored as SQL NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("date", date);
        contentValues.put("brand_id", brandId);
        contentValues.put("account_id", accountId);
        contentValues.put("serial_no", serialNo);
        contentValues.put("created_by", createdBy);
        contentValues.put("tnc", tnc);
        contentValues.put("currency_id", currencyId);
        contentValues.put("currency_conversation_rate", currencyConversationRate);
        contentValues.put("sales_return_status", salesReturnStatus);
        contentValues.put("reason", reason);
        contentValues.put("owner", owner);
        contentValues.put("owner_name", ownerName);
        contentValues.put("utp", utp);

        return contentValues;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public double getCurrencyConversationRate() {
        return currencyConversationRate;
    }

    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMid() {
        return mid;
    }

    public String getMitp() {
        return mitp;
    }

    public Integer getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }


    public String getReason() {
        return reason;
    }

    public ArrayList<SalesReturnProduct> getSalesReturnProduct() {
        return salesReturnProduct;
    }

    public String getSalesReturnStatus() {
        return salesReturnStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getTnc() {
        return tnc;
    }

    public String getUtp() {
        return utp;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setActivity(ArrayList<Activity> activity) {
        this.activity = activity;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAttribute(ArrayList<AttributeValue> attribute) {
        this.attribute = attribute;
    }

    public void setAttributeValue(ArrayList<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrencyConversationRate(double currencyConversationRate) {
        this.currencyConversationRate = currencyConversationRate;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public void setMitp(String mitp) {
        this.mitp = mitp;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSalesReturnProduct(ArrayList<SalesReturnProduct> salesReturnProduct) {
        this.salesReturnProduct = salesReturnProduct;
    }

    public void setSalesReturnStatus(String salesReturnStatus) {
        this.salesReturnStatus = salesReturnStatus;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }
}
