/*
 * Holds one batch of order data as Gson reads it from JSON: the orders under the key "ordertab",
 * and their products, deliveries, delivery products, logs, attribute values and activities in
 * separate flat lists, next to the minUtp and minId values. Nothing in the class ties one list to
 * another. Each list is read and replaced on its own through its getter and setter.
 */
package com.ixdato.calbebex.model.order;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderList {

    @SerializedName("min_utp")
    private String minUtp;

    @SerializedName("min_id")
    private Integer minId;

    /**
     * The JSON key is "ordertab", not "order", so orders sent under any other key do not land in
     * this list.
     */
    @SerializedName("ordertab")
    private List<Order> order = new ArrayList<>();

    @SerializedName("order_product")
    private List<OrderProduct> orderProduct = new ArrayList<>();

    @SerializedName("order_delivery")
    private List<OrderDelivery> orderDelivery = new ArrayList<>();

    @SerializedName("order_delivery_product")
    private List<OrderDeliveryProduct> orderDeliveryProduct = new ArrayList<>();

    @SerializedName("order_log")
    private List<OrderLog> orderLog = new ArrayList<>();

    @SerializedName("attribute_value")
    private List<AttributeValue> attributeValue  = new ArrayList<>();

    @SerializedName("activity")
    private List<Activity> activity  = new ArrayList<>();

    /**
     * The getters return the stored list itself, not a copy, so a caller that adds to or clears
     * the list changes this object.
     */
    public List<Activity> getActivity() {
        return activity;
    }

    public List<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public Integer getMinId() {
        return minId;
    }

    public String getMinUtp() {
        return minUtp;
    }

    public List<Order> getOrder() {
        return order;
    }

    public List<OrderDelivery> getOrderDelivery() {
        return orderDelivery;
    }

    public List<OrderDeliveryProduct> getOrderDeliveryProduct() {
        return orderDeliveryProduct;
    }

    public List<OrderLog> getOrderLog() {
        return orderLog;
    }

    public List<OrderProduct> getOrderProduct() {
        return orderProduct;
    }

    /**
     * The setters store the given reference as it is, so passing null replaces the empty default
     * and later getter calls return null.
     */
    public void setActivity(List<Activity> activity) {
        this.activity = activity;
    }

    public void setAttributeValue(List<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setMinId(Integer minId) {
        this.minId = minId;
    }

    public void setMinUtp(String minUtp) {
        this.minUtp = minUtp;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    public void setOrderDelivery(List<OrderDelivery> orderDelivery) {
        this.orderDelivery = orderDelivery;
    }

    public void setOrderDeliveryProduct(List<OrderDeliveryProduct> orderDeliveryProduct) {
        this.orderDeliveryProduct = orderDeliveryProduct;
    }

    public void setOrderLog(List<OrderLog> orderLog) {
        this.orderLog = orderLog;
    }

    public void setOrderProduct(List<OrderProduct> orderProduct) {
        this.orderProduct = orderProduct;
    }
}
