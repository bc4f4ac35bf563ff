/*
 * Wraps a report reply: the JSON data array becomes a list of OrderSalesReport rows, and total
 * stays the string the server sent, not a sum computed here.
 */
package com.ixdato.calbebex.model.report;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {

    @SerializedName("data")
    private ArrayList<OrderSalesReport> reportResponse;
    @SerializedName("total")
    private String total;



    public ArrayList<OrderSalesReport> getReportResponse() {
        return reportResponse;
    }

    public String getTotal() {
        return total;
    }

    public void setReportResponse(ArrayList<OrderSalesReport> reportResponse) {
        this.reportResponse = reportResponse;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
