/*
 * Holds one row of an order and sales report as Gson reads it from JSON: product code, name, unit
 * and image url, an amount, and order, dispatch and plain quantities. Nothing here computes or
 * formats values. The amount and quantities stay strings exactly as received, and decimalPoint
 * travels with them as a separate integer.
 */
package com.ixdato.calbebex.model.report;

import com.google.gson.annotations.SerializedName;

public class OrderSalesReport {

    @SerializedName("amount")
    private String amount;
    /**
     * Primitive int, so a missing decimal_point key leaves it 0 rather than null.
     */
    @SerializedName("decimal_point")
    private int decimalPoint;

    /**
     * The JSON keys o_qty and d_qty map to the order and dispatch quantities; quantity below is a
     * separate key and is not derived from them.
     */
    @SerializedName("o_qty")
    private String orderQuantity;
    @SerializedName("d_qty")
    private String dispatchQuantity;

    @SerializedName("code")
    private String productCode;
    /**
     * The url key is stored as productImage.
     */
    @SerializedName("url")
    private String productImage;
    @SerializedName("name")
    private String productName;
    @SerializedName("product_unit")
    private String productUnit;
    @SerializedName("quantity")
    private String quantity;

    public String getAmount() {
        return amount;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    public String getDispatchQuantity() {
        return dispatchQuantity;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDecimalPoint(int decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    public void setDispatchQuantity(String dispatchQuantity) {
        this.dispatchQuantity = dispatchQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
