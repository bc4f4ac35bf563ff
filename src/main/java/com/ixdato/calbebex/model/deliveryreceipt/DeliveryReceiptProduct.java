/*
 * Holds one product line of a delivery receipt, filled by Gson from the keys named in
 * SerializedName and exposed only through getters. Every text field is a Nullable string kept
 * exactly as sent, quantity included.
 */
package com.ixdato.calbebex.model.deliveryreceipt;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

public final class DeliveryReceiptProduct {

    @SerializedName(value = "barcode")
    @Nullable
    private String barcode;
    @SerializedName(value = "batch")
    @Nullable
    private String batch;
    /**
     * A primitive int, so a missing display_decimal_point leaves it at 0 instead of null.
     */
    @SerializedName(value = "display_decimal_point")
    private int displayDecimalPoint;
    @SerializedName(value = "display_unit_name")
    @Nullable
    private String displayUnitName;
    @SerializedName(value = "order_name")
    @Nullable
    private String orderName;
    @SerializedName(value = "product_name")
    @Nullable
    private String productName;
    /**
     * Quantity arrives as a string, not a number; reading it as a number needs parsing, which
     * fails on a blank or non-numeric value.
     */
    @SerializedName(value = "quantity")
    @Nullable
    private String quantity;
    @SerializedName(value = "remark")
    @Nullable
    private String remark;

    @Nullable
    public final String getBarcode() {
        return this.barcode;
    }

    @Nullable
    public final String getBatch() {
        return this.batch;
    }

    /**
     * The only getter here that can never return null.
     */
    public final int getDisplayDecimalPoint() {
        return this.displayDecimalPoint;
    }

    @Nullable
    public final String getDisplayUnitName() {
        return this.displayUnitName;
    }

    @Nullable
    public final String getOrderName() {
        return this.orderName;
    }

    @Nullable
    public final String getProductName() {
        return this.productName;
    }

    @Nullable
    public final String getQuantity() {
        return this.quantity;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }
}
