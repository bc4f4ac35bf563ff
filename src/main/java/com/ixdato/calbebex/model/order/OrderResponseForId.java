/*
 * Carries one order as Gson reads it from a JSON response. It holds the order's own values (serial
 * number, date, owner, brand, account, currency, amount, status and tnc) and, as nested lists,
 * that order's products, deliveries, logs, attribute values and activities. OrderList sets many
 * orders beside flat lists of rows, while here the rows sit inside the single order object. The
 * class has no table mapping of its own. The nested OrderProduct and OrderLog objects can each
 * produce their own content values.
 */
package com.ixdato.calbebex.model.order;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderResponseForId {

    @SerializedName("id")
    private Integer id;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("date")
    private String date;

    /**
     * owner is a primitive int, so a missing owner reads as 0, while brandId stays null when
     * absent.
     */
    @SerializedName("owner")
    private int owner;

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("account_name")
    private String accountName;

    @SerializedName("currency_id")
    private String currencyId;

    /**
     * currencyConversationRate and amount are primitives and read as 0.0 when the JSON leaves them
     * out or sets them to null.
     */
    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    @SerializedName("amount")
    private double amount;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("brand_name")
    private String brandName;

    /**
     * The status comes from the JSON key "order_status", not "status", so a payload must use that
     * key for getStatus to return a value.
     */
    @SerializedName("order_status")
    private String status;

    @SerializedName("tnc")
    private String tnc;

    /**
     * None of the lists has an initializer. Unlike OrderList, a key absent from the JSON leaves
     * the field null, so each getter can return null and callers must check before iterating.
     */
    @SerializedName("order_product")
    private ArrayList<OrderProduct> orderProduct;

    @SerializedName("order_delivery")
    private ArrayList<OrderDelivery> orderDelivery;

    @SerializedName("order_log")
    private ArrayList<OrderLog> orderLog;

    @SerializedName("attribute_value")
    private ArrayList<AttributeValue> attributeValue;

    /**
     * activity is filled only from the "activity" key. Whether it is null or empty depends on the
     * response alone.
     */
    @SerializedName("activity")
    private ArrayList<Activity> activity;


    public String getAccountName() {
        return accountName;
    }

    public ArrayList<Activity> getActivity() {
        return activity;
    }

    public double getAmount() {
        return amount;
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

    public ArrayList<OrderDelivery> getOrderDelivery() {
        return orderDelivery;
    }

    public ArrayList<OrderLog> getOrderLog() {
        return orderLog;
    }

    public ArrayList<OrderProduct> getOrderProduct() {
        return orderProduct;
    }

    public int getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTnc() {
        return tnc;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setActivity(ArrayList<Activity> activity) {
        this.activity = activity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public void setOrderDelivery(ArrayList<OrderDelivery> orderDelivery) {
        this.orderDelivery = orderDelivery;
    }

    public void setOrderLog(ArrayList<OrderLog> orderLog) {
        this.orderLog = orderLog;
    }

    public void setOrderProduct(ArrayList<OrderProduct> orderProduct) {
        this.orderProduct = orderProduct;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }
}
