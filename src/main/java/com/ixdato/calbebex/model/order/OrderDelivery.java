/*
 * Maps a delivery, as parsed from JSON by Gson, onto one row of the SQLite table order_delivery,
 * and builds the SQL to create and upsert that table. Rows are keyed locally by _id and matched on
 * the server id, whose UNIQUE constraint drives INSERT OR REPLACE. The nested delivery products
 * and attribute values stay on the object only, as do amount, transport name, product count and
 * currency decimal code. getContentValues does not write any of them.
 */
package com.ixdato.calbebex.model.order;

import android.content.ContentValues;

import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderDelivery {

    /**
     * transport_name is a JSON key of this class only; the table below has no column of that name.
     */
    public static final String TABLE_ORDER_DELIVERY = "order_delivery";
    public static final String OD_CODE = "code";
    public static final String OD_SERIAL_NO = "serial_no";
    public static final String OD_TRANSPORT_ID = "transport_id";
    public static final String OD_TRANSPORT_NAME = "transport_name";
    public static final String OD_CREATED_BY = "created_by";
    public static final String OD_DATE = "date";
    public static final String OD_TNC = "tnc";
    public static final String OD_DELIVERY_RECEIPT_ID = "delivery_receipt_id";
    public static final String OD_INVOICE_NO = "invoice_no";
    public static final String OD_INVOICE_DATE = "invoice_date";
    public static final String OD_ORDER_ID = "order_id";

    /**
     * Run this only while order_delivery does not exist, because CREATE TABLE without IF NOT
     * EXISTS fails otherwise. delivery_receipt_id is declared LONG, which gives it NUMERIC
     * affinity rather than INTEGER under SQLite's rules, though whole numbers are still stored as
     * integers. order_id has no foreign key constraint, so a row can be stored whether or not a
     * matching order row exists.
     */
    public static String getCreateQuery() {
        String tableQuery = "CREATE TABLE " + TABLE_ORDER_DELIVERY + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "id INTEGER UNIQUE, "
                + "code TEXT, "
                + "order_id INTEGER, "
                + "serial_no TEXT, "
                + "date TIMESTAMP, "
                + "invoice_no TEXT, "
                + "invoice_date TIMESTAMP, "
                + "transport_id INTEGER, "
                + "currency_id TEXT,"
                + "currency_conversation_rate DECIMAL(13,6), "
                + "created_by INTEGER, "
                + "status INTEGER, "
                + "tnc TEXT, "
                + "delivery_receipt_id LONG, "
                + "utp TIMESTAMP"
                + " )";
        return tableQuery;
    }

    /**
     * Callers bind 16 values. Position 1 is the server id, used only to find an existing _id, and
     * positions 2 to 16 follow the column list from id to utp. Every column except _id, utp
     * included, is overwritten from the bound values.
     */
    public static String getBulkInsertQuery() {
        // Example: with id 9 stored as _id 3, binding 9 at positions 1 and 2 deletes and reinserts
        // the row, still as _id 3. For an id not yet stored the subquery yields NULL and SQLite
        // assigns the next _id.
        String bulkInsertQuery = "INSERT OR REPLACE INTO " + TABLE_ORDER_DELIVERY + "("
                + "_id,"
                + "id,"
                + "code,"
                + "order_id,"
                + "serial_no,"
                + "date,"
                + "invoice_no,"
                + "invoice_date,"
                + "transport_id,"
                + "currency_id,"
                + "currency_conversation_rate,"
                + "created_by,"
                + "status,"
                + "tnc,"
                + "delivery_receipt_id,"
                + "utp"
                + ") VALUES ("
                + "(SELECT _id FROM " + TABLE_ORDER_DELIVERY + " WHERE id " + "= ?)" + ","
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
                + "?,"
                + "?"
                + ");";
        return bulkInsertQuery;
    }

    @SerializedName("id")
    private Integer id;

    @SerializedName("code")
    private String code;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("date")
    private String date;

    @SerializedName("invoice_no")
    private String invoiceNo;

    @SerializedName("currency_id")
    private String currencyId;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("amount")
    private double amount;

    @SerializedName("invoice_date")
    private String invoiceDate;

    @SerializedName("transport_id")
    private Integer transportId;

    @SerializedName("transport_name")
    private String transportName;

    /**
     * Integer here while Order holds created_by as a String; both are written to an INTEGER
     * column.
     */
    @SerializedName("created_by")
    private Integer createdBy;

    @SerializedName("status")
    private Integer status;

    @SerializedName("tnc")
    private String tnc;

    /**
     * Primitive long, so a delivery parsed without delivery_receipt_id holds 0, and
     * getContentValues writes 0 rather than NULL.
     */
    @SerializedName("delivery_receipt_id")
    private long deliveryReceiptId;

    @SerializedName("utp")
    private String utp;

    /**
     * Not stored: neither the table nor getContentValues has a product_count column.
     */
    @SerializedName("product_count")
    private double productCount;

    /**
     * Starts as an empty list, and Gson builds this class through its no-argument constructor,
     * which runs the initialiser. So when the JSON has no order_delivery_product key, the getter
     * returns an empty list rather than null.
     */
    @SerializedName("order_delivery_product")
    private ArrayList<OrderDeliveryProduct> deliveryProduct = new ArrayList<>();

    /**
     * The same empty-list default applies to attribute values when the attribute_value key is
     * absent; the setters can still replace either list with null.
     */
    @SerializedName("attribute_value")
    private ArrayList<AttributeValue> attributeValue = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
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

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Integer getTransportId() {
        return transportId;
    }

    public void setTransportId(Integer transportId) {
        this.transportId = transportId;
    }

    public String getTransportName() {
        return transportName;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public long getDeliveryReceiptId() {
        return deliveryReceiptId;
    }

    public void setDeliveryReceiptId(long deliveryReceiptId) {
        this.deliveryReceiptId = deliveryReceiptId;
    }

    public String getUtp() {
        return utp;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }

    public double getProductCount() {
        return productCount;
    }

    public void setProductCount(double productCount) {
        this.productCount = productCount;
    }

    /**
     * Returns the held list itself, so adding to or removing from it changes this delivery.
     */
    public ArrayList<OrderDeliveryProduct> getDeliveryProduct() {
        return deliveryProduct;
    }

    public void setDeliveryProduct(ArrayList<OrderDeliveryProduct> deliveryProduct) {
        this.deliveryProduct = deliveryProduct;
    }

    public ArrayList<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(ArrayList<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Gives 15 of the 16 columns and leaves _id to SQLite. Boxed fields such as status,
     * transportId and createdBy are written as SQL NULL when null. deliveryReceiptId and
     * currencyConversationRate are primitives, so they always carry a number, 0 by default.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("code", code);
        contentValues.put("order_id", orderId);
        contentValues.put("serial_no", serialNo);
        contentValues.put("date", date);
        contentValues.put("invoice_no", invoiceNo);
        contentValues.put("currency_id", currencyId);
        contentValues.put("currency_conversation_rate", currencyConversationRate);
        contentValues.put("invoice_date", invoiceDate);
        contentValues.put("transport_id", transportId);
        contentValues.put("created_by", createdBy);
        contentValues.put("status", status);
        contentValues.put("tnc", tnc);
        contentValues.put("delivery_receipt_id", deliveryReceiptId);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
