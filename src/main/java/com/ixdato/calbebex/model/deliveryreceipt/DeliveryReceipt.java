package com.ixdato.calbebex.model.deliveryreceipt;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * Has no setters or constructor, so each field stays null unless it is filled in from outside this
 * class.
 */
public final class DeliveryReceipt {

    @t5.b_2(value = "date")
    @Nullable
    private String date;
    @t5.b_2(value = "created_by_name")
    @Nullable
    private String createdByName;
    @t5.b_2(value = "warehouse_name")
    @Nullable
    private String warehouseName;
    @t5.b_2(value = "description")
    @Nullable
    private String description;
    /**
     * May be null rather than an empty list. Check before iterating the products.
     */
    @t5.b_2(value = "delivery_receipt_product")
    @Nullable
    private ArrayList<DeliveryReceiptProduct> productList;

    @Nullable
    public final String getCreatedByName() {
        return this.createdByName;
    }

    @Nullable
    public final String getDate() {
        return this.date;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final ArrayList<DeliveryReceiptProduct> getProductList() {
        return this.productList;
    }

    @Nullable
    public final String getWarehouseName() {
        return this.warehouseName;
    }
}
