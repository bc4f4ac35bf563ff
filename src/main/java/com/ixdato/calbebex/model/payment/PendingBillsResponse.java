/*
 * Gson wrapper for a pending bills response. It holds a success value kept as a string and the
 * list of PendingBills. The list starts empty, so an absent pending_bills key yields no bills
 * rather than null.
 */
package com.ixdato.calbebex.model.payment;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PendingBillsResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("pending_bills")
    private ArrayList<PendingBills> pendingBillsList = new ArrayList<>();

    public ArrayList<PendingBills> getPendingBillsList() {
        return pendingBillsList;
    }

    public String getSuccess() {
        return success;
    }

    public void setPendingBillsList(ArrayList<PendingBills> pendingBillsList) {
        this.pendingBillsList = pendingBillsList;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
