/*
 * Wraps the orders of one filtered page, read from the ordertab key; the list starts empty, so a
 * reply without that key gives no orders rather than null.
 */
package com.ixdato.calbebex.model.order;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the getOrderFilter reply. Its orders carry amount, brand_name,
 * order_delivery_count and currency_decimal_code themselves, since they are shown without being
 * stored.
 */
public class FilterOrderResponse {

    @SerializedName("ordertab")
    private ArrayList<Order> orderList = new ArrayList<>();

    public ArrayList<Order> getOrderList() {
        return orderList;
    }
}
