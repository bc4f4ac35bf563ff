/*
 * Models a payment collection both as a Gson JSON record and as a row of the local SQLite table
 * payment_collection. Getters and setters carry the JSON fields. getCreateQuery builds the table,
 * getBulkInsertQuery gives a parameterised upsert keyed on the server id, and getContentValues
 * turns one instance into column values for the Android database API. A row has two keys: _id,
 * assigned locally by AUTOINCREMENT, and id, the server value kept UNIQUE. Some JSON fields, such
 * as account_name, payment_type_name and the attribute and activity lists, have no column and live
 * only on the object.
 */
package com.ixdato.calbebex.model.payment;

import android.content.ContentValues;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PaymentCollection {

    /**
     * Maps the _account_id key and column, a value separate from accountId. It is one of the
     * fields getContentValues does not put.
     */
    @SerializedName("_account_id")
    private Integer accountmId;
    /**
     * Local row key from the _id column. getBulkInsertQuery looks it up again by id, so an upsert
     * keeps it.
     */
    @SerializedName("_id")
    private Integer mId;
    /**
     * Stored in the mitp column. The bulk upsert copies the stored value back instead of binding a
     * new one, and getContentValues leaves it out.
     */
    @SerializedName("mitp")
    private String mitp;

    /**
     * Server id. The table marks it UNIQUE, and the bulk upsert matches existing rows on it.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("account_name")
    private String accountName;


    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("payment_type_id")
    private Integer paymentTypeId;

    @SerializedName("payment_type_name")
    private String paymentTypeName;

    @SerializedName("amount")
    private Double amount;


    /**
     * A string on the object but stored in a REAL column. SQLite's type affinity turns numeric
     * text such as "250.5" into a real when it is written.
     */
    @SerializedName("amount_in_basic_currency")
    private String amountInBasicCurrency;


    @SerializedName("currency_id")
    private String currencyId;


    /**
     * This is a primitive double, so a missing key gives 0.0 rather than null. The column is
     * DECIMAL(13,6), which SQLite stores with numeric affinity.
     */
    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;


    /**
     * Dates and utp stay strings and go as text into TIMESTAMP columns. No parsing or formatting
     * happens in this class.
     */
    @SerializedName("date")
    private  String date;


    @SerializedName("description")
    private String description;

    /**
     * create_by (String) and created_by (Integer) are two different keys, and only created_by has
     * a table column.
     */
    @SerializedName("create_by")
    private String createBy;

    @SerializedName("created_by")
    private Integer createdBy;

    @SerializedName("tnc")
    private String tnc;

    @SerializedName("owner")
    private Integer owner;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("bill_detail")
    private String billDetail;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    /**
     * List fields start empty, so reading them gives no null when the key is absent. This works
     * because Gson builds the object through the no-arg constructor, so the initialisers run. An
     * explicit JSON null still overwrites them with null.
     */
    @SerializedName("attribute")
    private ArrayList<AttributeValue> attribute= new ArrayList<>();

    @SerializedName("attribute_value")
    private ArrayList<AttributeValue> attributeValue= new ArrayList<>();

    @SerializedName("done_activity")
    private ArrayList<Activity> doneActivity= new ArrayList<>();

    @SerializedName("undone_activity")
    private ArrayList<Activity> unDoneActivity= new ArrayList<>();

    /**
     * Public table and column names. getCreateQuery and getBulkInsertQuery spell their columns out
     * literally rather than using these, so changing a constant does not change that SQL.
     */
    public static final String TABLE_PAYMENT_COLLECTION = "payment_collection";

    public static final String PC_ACCOUNT_ID = "account_id";
    public static final String PC_M_ACCOUNT_ID = "_account_id";
    public static final String PC_SERIAL_NO = "serial_no";
    public static final String PC_PAYMENT_TYPE_ID = "payment_type_id";
    public static final String PC_PAYMENT_TYPE_NAME= "payment_type_name";
    public static final String PC_AMOUNT = "amount";
    public static final String PC_AMOUNT_IN_BASIC_CURRENCY = "amount_in_basic_currency";
    public static final String PC_DATE = "date";
    public static final String PC_DESCRIPTION = "description";
    public static final String PC_CREATE_BY = "create_by";
    public static final String PC_CREATED_BY = "created_by";
    public static final String PC_TNC = "tnc";
    public static final String PC_OWNER = "owner";
    public static final String PC_OWNER_NAME = "owner_name";
    public static final String PC_BILL_DETAIL = "bill_detail";

    /**
     * Shared by the CREATE and INSERT strings so the mitp column is named the same in both.
     */
    private static final String MITP = "mitp";

    /**
     * Explicit no-arg constructor that Gson calls, which is what lets the list initialisers take
     * effect.
     */
    public PaymentCollection() {
    }

    /**
     * Returns the DDL for payment_collection. _id is the local AUTOINCREMENT key, and id carries a
     * UNIQUE constraint, so two rows can't share a server id.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE payment_collection (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "account_id INTEGER, " +
                "_account_id INTEGER, " +
                "serial_no TEXT, " +
                "payment_type_id INTEGER, " +
                "amount REAL, " +
                "amount_in_basic_currency REAL, " +
                "currency_id TEXT, " +
                "currency_conversation_rate DECIMAL(13,6), " +
                "date TIMESTAMP, " +
                "description TEXT, " +
                "created_by INTEGER, " +
                "tnc TEXT, " +
                "owner INTEGER, " +
                "owner_name TEXT, " +
                "bill_detail TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP," +
                MITP + " TIMESTAMP" +
                ")";
    }

    /**
     * Returns an upsert with 20 bind slots. Slot 1 is the server id for the _id subquery, slots
     * 2-19 follow the column list from id to utp, and slot 20 is the server id again for the mitp
     * subquery. When a row with that id exists, REPLACE deletes and rewrites it, and the
     * subqueries carry its old _id and mitp into the new row. When none exists, both subqueries
     * give NULL, so AUTOINCREMENT assigns a fresh _id and mitp is NULL. For example, id 42 is
     * bound at slots 1, 2 and 20.
     */
    public static String getBulkInsertQuery() {
        return "INSERT OR REPLACE INTO payment_collection" +
                " ( _id," +
                "id," +
                "account_id," +
                "_account_id," +
                "serial_no," +
                "payment_type_id," +
                "amount," +
                "amount_in_basic_currency," +
                "currency_id," +
                "currency_conversation_rate," +
                "date," +
                "created_by," +
                "tnc," +
                "status," +
                "description," +
                "owner," +
                "owner_name," +
                "bill_detail," +
                "utp," +
                MITP + ")" +
                " VALUES (" +
                "(SELECT _id FROM payment_collection WHERE id = ?)," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "(SELECT " + MITP + " FROM payment_collection WHERE id = ?)" +
                ");";
    }


    public Integer getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public Integer getAccountmId() {
        return accountmId;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAmountInBasicCurrency() {
        return amountInBasicCurrency;
    }

    public ArrayList<AttributeValue> getAttribute() {
        return attribute;
    }

    public ArrayList<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public String getBillDetail() {
        return billDetail;
    }

    /**
     * Builds column values for an insert or update of this record. _id, _account_id and mitp are
     * not put. On insert, _id is left to AUTOINCREMENT and the other two are NULL; on update,
     * their stored values are unchanged. Null wrapper fields are stored as NULL.
     */
    public ContentValues getContentValues(){

        ContentValues contentValues = new ContentValues();
        contentValues.put("id",this.id);
        contentValues.put("account_id",this.accountId);
        contentValues.put("serial_no",this.serialNo);
        contentValues.put("payment_type_id",this.paymentTypeId);
        contentValues.put("amount",this.amount);
        contentValues.put("amount_in_basic_currency",this.amountInBasicCurrency);
        contentValues.put("currency_id",this.currencyId);
        // Always a number because the field is primitive, so a record that never had a rate writes
        // 0.0.
        contentValues.put("currency_conversation_rate",this.currencyConversationRate);
        contentValues.put("date",this.date);
        contentValues.put("created_by",this.createdBy);
        contentValues.put("tnc",this.tnc);
        contentValues.put("status",this.status);
        contentValues.put("description",this.description);
        contentValues.put("owner",this.owner);
        contentValues.put("owner_name",this.ownerName);
        contentValues.put("bill_detail",this.billDetail);
        contentValues.put("utp",this.utp);

        return contentValues;

    }

    public String getCreateBy() {
        return createBy;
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

    public String getDescription() {
        return description;
    }

    public ArrayList<Activity> getDoneActivity() {
        return doneActivity;
    }

    public Integer getId() {
        return id;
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

    public Integer getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTnc() {
        return tnc;
    }

    public ArrayList<Activity> getUnDoneActivity() {
        return unDoneActivity;
    }

    public String getUtp() {
        return utp;
    }

    /**
     * A second accessor for the same createBy field as getCreateBy; both return the same value.
     */
    public String getcreateBy(){
        return createBy;
    }

    public Integer getmId() {
        return mId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountmId(Integer accountmId) {
        this.accountmId = accountmId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAmountInBasicCurrency(String amountInBasicCurrency) {
        this.amountInBasicCurrency = amountInBasicCurrency;
    }

    public void setAttribute(ArrayList<AttributeValue> attribute) {
        this.attribute = attribute;
    }

    public void setAttributeValue(ArrayList<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setBillDetail(String billDetail) {
        this.billDetail = billDetail;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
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

    public void setDescription(String description) {
        this.description = description;
    }


    public void setDoneActivity(ArrayList<Activity> doneActivity) {
        this.doneActivity = doneActivity;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setPaymentTypeId(Integer paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public void setUnDoneActivity(ArrayList<Activity> unDoneActivity) {
        this.unDoneActivity = unDoneActivity;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }

    /**
     * Writes createBy exactly as setCreateBy does.
     */
    public void setcreateBy(String createBy){
        this.createBy = createBy;
    }
    public void setmId(Integer mId) {
        this.mId = mId;
    }
}
