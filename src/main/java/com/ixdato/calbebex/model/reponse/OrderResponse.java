/*
 * Models the server's JSON reply for orders: a result string and a data object carrying an order
 * list and a message list, mapped by Gson from the result, data, order and message keys.
 */
package com.ixdato.calbebex.model.reponse;

import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.model.order.Order;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


    @SerializedName("data")
    private Data data;
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both lists start null, so a reply missing either key leaves the matching getter returning
     * null rather than an empty list.
     */
    public class Data {

        @SerializedName("order")
        private ArrayList<Order> orderList;

        @SerializedName("message")
        private ArrayList<Message> messageList;

        public ArrayList<Message> getMessageList() {
            return messageList;
        }

        public void setMessageList(ArrayList<Message> messageList) {
            this.messageList = messageList;
        }

        public ArrayList<Order> getOrderList() {
            return orderList;
        }

        public void setOrderList(ArrayList<Order> orderList) {
            this.orderList = orderList;
        }
    }
}
