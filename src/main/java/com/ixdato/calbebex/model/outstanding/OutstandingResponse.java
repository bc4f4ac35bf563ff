/*
 * Wraps the outstanding array of a response. The list has no initializer, so it is null, not
 * empty, when the key is absent.
 */
package com.ixdato.calbebex.model.outstanding;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OutstandingResponse {

    @SerializedName("outstanding")
    private ArrayList<Outstanding> outstandingList;


    public ArrayList<Outstanding> getOutstandingList() {
        return outstandingList;
    }


    public void setOutstandingList(ArrayList<Outstanding> outstandingList) {
        this.outstandingList = outstandingList;
    }
}
