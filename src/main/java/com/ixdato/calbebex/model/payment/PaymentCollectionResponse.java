/*
 * Top-level Gson shape of a payment collection response. It holds the payment records, the
 * attribute values and activities delivered as separate arrays beside them, and min_id and min_utp
 * as strings. Each list starts empty, so a missing key yields an empty list rather than null,
 * though an explicit JSON null would still replace it.
 */
package com.ixdato.calbebex.model.payment;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PaymentCollectionResponse {

    @SerializedName("payment_collection")
    private ArrayList<PaymentCollection> paymentCollectionList= new ArrayList<>();

    /**
     * These top-level lists are distinct from the attribute and activity lists inside each
     * PaymentCollection.
     */
    @SerializedName("attribute_value")
    private ArrayList<AttributeValue> attributeValue= new ArrayList<>();;

    @SerializedName("activity")
    private ArrayList<Activity> activity=new ArrayList<>();;

    /**
     * Kept exactly as received; nothing in this class reads or compares min_id or min_utp.
     */
    @SerializedName("min_id")
    private String minId;

    @SerializedName("min_utp")
    private String minUtp;

    public ArrayList<Activity> getActivity() {
        return activity;
    }

    public ArrayList<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public String getMinId() {
        return minId;
    }

    public String getMinUtp() {
        return minUtp;
    }

    public ArrayList<PaymentCollection> getPaymentCollectionList() {
        return paymentCollectionList;
    }


    public void setActivity(ArrayList<Activity> activity) {
        this.activity = activity;
    }

    public void setAttributeValue(ArrayList<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    public void setMinUtp(String minUtp) {
        this.minUtp = minUtp;
    }

    public void setPaymentCollectionList(ArrayList<PaymentCollection> paymentCollectionList) {
        this.paymentCollectionList = paymentCollectionList;
    }
}
