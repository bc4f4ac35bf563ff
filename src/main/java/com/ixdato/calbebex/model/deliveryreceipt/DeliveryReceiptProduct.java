package com.ixdato.calbebex.model.deliveryreceipt;

import org.jetbrains.annotations.Nullable;

public final class DeliveryReceiptProduct {

    @t5.b_2(value = "barcode")
    @Nullable
    private String barcode;
    @t5.b_2(value = "batch")
    @Nullable
    private String batch;
    /**
     * This is the one primitive field. It reads 0 when unset and can never be null, unlike the
     * other fields.
     */
    @t5.b_2(value = "display_decimal_point")
    private int displayDecimalPoint;
    @t5.b_2(value = "display_unit_name")
    @Nullable
    private String displayUnitName;
    @t5.b_2(value = "order_name")
    @Nullable
    private String orderName;
    @t5.b_2(value = "product_name")
    @Nullable
    private String productName;
    /**
     * Quantity is a String. Any parsing, or rounding to displayDecimalPoint places, happens
     * outside this class.
     */
    @t5.b_2(value = "quantity")
    @Nullable
    private String quantity;
    @t5.b_2(value = "remark")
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
