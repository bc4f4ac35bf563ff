/*
 * Maps an order, as parsed from JSON by Gson, onto one row of the SQLite table ordertab, and
 * builds the SQL that creates and fills that table. getCreateQuery defines the columns.
 * getBulkInsertQuery gives a parameterised upsert matched on the server id, and getContentValues
 * gives the same row as ContentValues. The product list, order log, amount, brand name, delivery
 * count, currency decimal code and attributes stay on the object only, because neither the table
 * nor getContentValues has a place for them.
 */
package com.ixdato.calbebex.model.order;

import android.content.ContentValues;

import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * Column names for code that builds queries on ordertab; brand_name and order_delivery_count
     * are JSON keys of this class, and the table from getCreateQuery has no column of either name.
     */
    public static final String TABLE_ORDER = "ordertab";
    public static final String  ORDER_ORDER_DATE = "date";
    public static final String  ORDER_BRAND_NAME = "brand_name";
    public static final String  ORDER_BRAND_ID = "brand_id";
    public static final String  ORDER_CREATED_BY = "created_by";
    public static final String  ORDER_TNC = "tnc";
    public static final String  ORDER_DELIVERY_COUNT = "order_delivery_count";
    public static final String  ORDER_ORDER_STATUS = "order_status";
    public static final String  ORDER_OWNER = "owner";
    public static final String  ORDER_SERIAL_NO = "serial_no";
    public static final String  ORDER_OWNER_NAME = "owner_name";
    public static final String  ORDER_ACCOUNT_ID = "account_id";


    /**
     * CREATE TABLE has no IF NOT EXISTS, so running this when ordertab already exists makes SQLite
     * raise an error. _id is the local key SQLite assigns and id holds the server key. The UNIQUE
     * constraint on id is what makes INSERT OR REPLACE overwrite a stored order instead of adding
     * a second row.
     */
    public static String getCreateQuery() {
        String tableQuery = "CREATE TABLE " + TABLE_ORDER + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "id INTEGER UNIQUE, "
                + "date TIMESTAMP, "
                + "account_id INTEGER, "
                + "serial_no TEXT, "
                + "brand_id INTEGER,"
                + "created_by INTEGER, "
                + "owner INTEGER, "
                + "owner_name TEXT, "
                + "tnc TEXT, "
                + "currency_id TEXT, "
                + "currency_conversation_rate DECIMAL(13,6), "
                + "order_status TEXT, "
                + "utp TIMESTAMP, "
                + "mitp TIMESTAMP)";
        return tableQuery;
    }

    /**
     * Callers bind 15 values in this order. Position 1 is the server id used to look up the
     * existing _id. Positions 2 to 14 are id through utp in the column list. Position 15 is the
     * server id again, for the mitp lookup. Both subqueries are evaluated before the old row is
     * replaced, so an update keeps that row's local values.
     */
    public static String getBulkInsertQuery() {
        // Example: if id 42 is stored with _id 7, binding 42 replaces that row but keeps _id 7 and
        // its old mitp, since mitp is never taken from a bound value. For a new id 43 both
        // subqueries give NULL, so SQLite assigns a fresh _id and mitp stays NULL.
        String bulkInsertQuery = "INSERT OR REPLACE INTO " + TABLE_ORDER + "("
                + "_id,"
                + "id,"
                + "date,"
                + "account_id,"
                + "serial_no,"
                + "brand_id,"
                + "created_by,"
                + "owner,"
                + "owner_name,"
                + "tnc,"
                + "currency_id,"
                + "currency_conversation_rate,"
                + "order_status,"
                + "utp,"
                + "mitp"
                + ") VALUES ("
                + "(SELECT _id FROM " + TABLE_ORDER + " WHERE id = ?)" + ","
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "(SELECT mitp FROM " + TABLE_ORDER + " WHERE id = ?)"
                + ");";
        return bulkInsertQuery;
    }

    /**
     * Local row key read from the JSON key _id; as a primitive int it is 0 when that key is
     * absent. getContentValues leaves it out, so an insert through ContentValues lets SQLite
     * choose _id.
     */
    @SerializedName("_id")
    private int mid;

    @SerializedName("id")
    private Integer id;

    @SerializedName("date")
    private String date;

    @SerializedName("account_id")
    private Integer accountId;


    @SerializedName("serial_no")
    private String serialNo;

    /**
     * No column in ordertab and not put by getContentValues, so this value lives only on the
     * parsed object.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("brand_name")
    private String brandName;

    /**
     * Kept as text even though the created_by column is INTEGER; SQLite's integer affinity stores
     * numeric text such as "5" as the integer 5.
     */
    @SerializedName("created_by")
    private String createdBy;

    /**
     * Nested product lines and order log from the JSON; getContentValues writes neither.
     */
    @SerializedName("order_product")
    private ArrayList<OrderProduct> orderProductList;

    @SerializedName("order_log")
    private OrderLog orderLog;

    /**
     * getContentValues writes mitp, but getBulkInsertQuery keeps the value already stored, so the
     * two write paths treat this field differently.
     */
    @SerializedName("mitp")
    private String mitp;

    @SerializedName("utp")
    private String utp;

    @SerializedName("tnc")
    private String tnc;

    @SerializedName("order_delivery_count")
    private Integer orderDeliveryCount;

    @SerializedName("currency_id")
    private String currencyId;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    /**
     * Primitive double, so an absent JSON value reads as 0.0, and getContentValues writes 0.0,
     * never NULL, to currency_conversation_rate.
     */
    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("owner")
    private Integer owner;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("attribute")
    private ArrayList<AttributeValue> attributeList;


    public Integer getOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public ArrayList<AttributeValue> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<AttributeValue> attributeList) {
        this.attributeList = attributeList;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public ArrayList<OrderProduct> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(ArrayList<OrderProduct> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public OrderLog getOrderLog() {
        return orderLog;
    }

    public void setOrderLog(OrderLog orderLog) {
        this.orderLog = orderLog;
    }

    public String getMitp() {
        return mitp;
    }

    public void setMitp(String mitp) {
        this.mitp = mitp;
    }

    public String getUtp() {
        return utp;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public Integer getOrderDeliveryCount() {
        return orderDeliveryCount;
    }

    public void setOrderDeliveryCount(Integer orderDeliveryCount) {
        this.orderDeliveryCount = orderDeliveryCount;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public double getCurrencyConversationRate() {
        return currencyConversationRate;
    }

    public void setCurrencyConversationRate(double currencyConversationRate) {
        this.currencyConversationRate = currencyConversationRate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Builds the row with 14 of the 15 table columns and leaves out _id, so SQLite assigns it on
     * insert and keeps it on update. Null boxed numbers and null strings are stored as null and
     * reach the table as SQL NULL. The keys must match the column names in getCreateQuery, so
     * renaming a column means changing both places.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("date", date);
        contentValues.put("account_id", accountId);
        contentValues.put("serial_no", serialNo);
        contentValues.put("brand_id", brandId);
        contentValues.put("created_by", createdBy);
        contentValues.put("tnc", tnc);
        contentValues.put("currency_id", currencyId);
        contentValues.put("currency_conversation_rate", currencyConversationRate);
        contentValues.put("order_status", orderStatus);
        contentValues.put("owner", owner);
        contentValues.put("owner_name", ownerName);
        contentValues.put("utp", utp);
        contentValues.put("mitp", mitp);
        return contentValues;
    }
}
