/*
 * Gson target for a sales-return payload: separate flat lists of return headers, product lines,
 * activities and attribute values, plus min_id and min_utp as strings. Product lines are not
 * nested under headers; each SalesReturnProduct carries its own sales_return_id.
 */
package com.ixdato.calbebex.model.salesreturn;

import com.google.gson.annotations.SerializedName;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnResponse {

    /**
     * Lists start empty. Gson uses the implicit no-arg constructor, so a missing key leaves an
     * empty list, while an explicit JSON null sets the field to null.
     */
    @SerializedName("sales_return")
    private List<SalesReturn> salesReturns=new ArrayList<>();

    @SerializedName("sales_return_product")
    private List<SalesReturnProduct> salesReturnProduct=new ArrayList<>();

    /**
     * Declared as ArrayList, unlike the other lists, so setActivity accepts only an ArrayList.
     */
    @SerializedName("activity")
    private ArrayList<Activity> activity = new ArrayList<Activity>();

    @SerializedName("attribute_value")
    private List<AttributeValue> attributeValue = new ArrayList<AttributeValue>();

    /**
     * min_id and min_utp are kept as unparsed strings and stay null when absent.
     */
    @SerializedName("min_id")
    private String minId;

    @SerializedName("min_utp")
    private String minUtp;


    public ArrayList<Activity> getActivity() {
        return activity;
    }

    public void setActivity(ArrayList<Activity> activity) {
        this.activity = activity;
    }

    public List<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(List<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getMinId() {
        return minId;
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    public String getMinUtp() {
        return minUtp;
    }

    public void setMinUtp(String minUtp) {
        this.minUtp = minUtp;
    }

    public List<SalesReturnProduct> getSalesReturnProduct() {
        return salesReturnProduct;
    }

    public void setSalesReturnProduct(List<SalesReturnProduct> salesReturnProduct) {
        this.salesReturnProduct = salesReturnProduct;
    }

    public List<SalesReturn> getSalesReturns() {
        return salesReturns;
    }

    public void setSalesReturns(List<SalesReturn> salesReturns) {
        this.salesReturns = salesReturns;
    }
}
