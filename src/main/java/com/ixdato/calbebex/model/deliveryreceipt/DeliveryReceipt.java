/*
 * Read-only holder for one delivery receipt decoded by Gson: fields are filled by reflection and
 * there are no setters, so values change only through decoding. Every field is marked Nullable, so
 * callers must expect null for any key the response omits.
 */
package com.ixdato.calbebex.model.deliveryreceipt;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class DeliveryReceipt {

    @SerializedName(value = "date")
    @Nullable
    private String date;
    @SerializedName(value = "created_by_name")
    @Nullable
    private String createdByName;
    @SerializedName(value = "warehouse_name")
    @Nullable
    private String warehouseName;
    @SerializedName(value = "description")
    @Nullable
    private String description;
    /**
     * Each element of delivery_receipt_product is decoded as a DeliveryReceiptProduct, and the
     * getter returns this list itself rather than a copy.
     */
    @SerializedName(value = "delivery_receipt_product")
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
