/*
 * Top-level wrapper for a delivery receipt reply: success and error strings with their
 * descriptions, plus the nested DeliveryReceipt. All fields are Nullable and filled by Gson, and
 * nothing here enforces that only one of success or error is set.
 */
package com.ixdato.calbebex.model.deliveryreceipt;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

public final class DeliveryReceiptResponse {

    /**
     * success and error are kept as strings, with no conversion to boolean, so readers compare
     * their text directly.
     */
    @SerializedName(value = "success")
    @Nullable
    private String success;
    @SerializedName(value = "success_description")
    @Nullable
    private String successDescription;
    @SerializedName(value = "error")
    @Nullable
    private String error;
    @SerializedName(value = "error_description")
    @Nullable
    private String errorDescription;
    @SerializedName(value = "delivery_receipt")
    @Nullable
    private DeliveryReceipt deliveryReceipt;

    /**
     * Returns null when delivery_receipt is absent, whatever the success value.
     */
    @Nullable
    public final DeliveryReceipt getDeliveryReceipt() {
        return this.deliveryReceipt;
    }

    @Nullable
    public final String getError() {
        return this.error;
    }

    @Nullable
    public final String getErrorDescription() {
        return this.errorDescription;
    }

    @Nullable
    public final String getSuccess() {
        return this.success;
    }

    @Nullable
    public final String getSuccessDescription() {
        return this.successDescription;
    }
}
