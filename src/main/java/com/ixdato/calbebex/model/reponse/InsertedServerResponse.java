/*
 * Models the JSON reply the server sends after an upload, read through Gson's @SerializedName
 * mapping. It holds a top-level result string and a nested data object. Each list in data holds
 * the records the server reports as inserted, grouped by kind: payment collections, orders, sales
 * returns, complaints, activities and messages. Callers read result and then reach each list
 * through getData(). If the server omits a key, data and the lists without an initializer are
 * null.
 */
package com.ixdato.calbebex.model.reponse;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.complaint.Complaint;
import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for the server response listing the rows inserted on the server
 */
public class InsertedServerResponse {

    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private Data data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing InsertedServerResponse.
     * Each list field maps one JSON key under "data" to the model type for that kind of record.
     */
    public class Data {

        /**
         * When an instance is built with new, only this list and complaint start empty. orderList,
         * salesReturnList, activityList and messagesList start null, so null checks differ by
         * list.
         */
        @SerializedName("payment_collection")
        private ArrayList<PaymentCollection> paymentCollections = new ArrayList<>();


        @SerializedName("order")
        private ArrayList<Order> orderList;

        @SerializedName("sales_return")
        private ArrayList<SalesReturn> salesReturnList;

        @SerializedName("complaint")
        private ArrayList<Complaint> complaint = new ArrayList<>();

        @SerializedName("activity")
        private ArrayList<Activity> activityList;

        @SerializedName("message")
        private ArrayList<Message> messagesList;

        public ArrayList<Activity> getActivityList() {

            return activityList;
        }

        public ArrayList<Complaint> getComplaint() {
            return complaint;
        }

        public ArrayList<Message> getMessagesList() {
            return messagesList;
        }

        public ArrayList<Order> getOrderList() {
            return orderList;
        }

        public ArrayList<PaymentCollection> getPaymentCollections() {
            return paymentCollections;
        }

        public ArrayList<SalesReturn> getSalesReturnList() {
            return salesReturnList;
        }

        public void setActivityList(ArrayList<Activity> activityList) {
            this.activityList = activityList;
        }

        public void setComplaint(ArrayList<Complaint> complaint) {
            this.complaint = complaint;
        }

        public void setMessagesList(ArrayList<Message> messagesList) {
            this.messagesList = messagesList;
        }

        public void setOrderList(ArrayList<Order> orderList) {
            this.orderList = orderList;
        }

        public void setPaymentCollections(ArrayList<PaymentCollection> paymentCollections) {
            this.paymentCollections = paymentCollections;
        }

        public void setSalesReturnList(ArrayList<SalesReturn> salesReturnList) {
            this.salesReturnList = salesReturnList;
        }
    }
}
