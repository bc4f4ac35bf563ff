/*
 * Carries one page of messages together with the markers for asking the server for the page before
 * it.
 */
package com.ixdato.calbebex.model.message;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the getMessageHistory reply. min_id and min_utp mark where the next older page
 * starts.
 */
public class MessageResponse {

    /**
     * Starts empty, so a reply without a message key gives an empty list rather than null.
     */
    @SerializedName("message")
    private ArrayList<Message> messageList = new ArrayList<>();

    @SerializedName("min_id")
    private String minId;

    @SerializedName("min_utp")
    private String minUtp;

    public ArrayList<Message> getMessageList() {
        return messageList;
    }

    public String getMinId() {
        return minId;
    }

    public String getMinUtp() {
        return minUtp;
    }
}
