/*
 * Wraps a period string and the list of CustomerTarget entries that Gson reads from the "data"
 * key.
 */
package com.ixdato.calbebex.model.customertarget;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CustomerTargetResponse {

    @SerializedName("period")
    private String period;

    @SerializedName("data")
    private ArrayList<CustomerTarget> customerTargets;

    public String getPeriod() {
        return period;
    }

    /**
     * Despite the accessor name, returns the customerTargets list itself, not a copy; it is null
     * when "data" was absent.
     */
    public ArrayList<CustomerTarget> getUserTargets() {
        return customerTargets;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setUserTargets(ArrayList<CustomerTarget> customerTargets) {
        this.customerTargets = customerTargets;
    }
}
