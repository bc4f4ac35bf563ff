/*
 * Holds one outstanding-bill row read from JSON by Gson, matching each field to the snake_case key
 * in its SerializedName. Every money, date and day-count value is kept as the raw string it
 * arrived as, so callers must parse it themselves. Only is_company is numeric. Beyond getters and
 * setters there is no logic, and an instance is filled either by Gson or through the setters.
 */
package com.ixdato.calbebex.model.outstanding;

import com.google.gson.annotations.SerializedName;

public class Outstanding {

    @SerializedName("bill_no")
    private String billNo;

    @SerializedName("bill_date")
    private String billDate;

    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("company_name")
    private String companyName;

    /**
     * Amounts are strings here, unlike in PendingBills, so a value such as "1500.00" must be
     * parsed before any arithmetic. An absent key leaves the field null.
     */
    @SerializedName("bill_amount")
    private String billAmount;

    @SerializedName("pending_amount")
    private String pendingAmount;

    @SerializedName("total")
    private String total;

    @SerializedName("overdue_days")
    private String overdueDays;

    /**
     * This is a primitive int, so when the is_company key is missing Gson leaves it at 0, and 0
     * can't be told apart from a missing flag.
     */
    @SerializedName("is_company")
    private int isCompany;



    public String getBillNo() {
        return billNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getTotal() {
        return total;
    }

    public String getOverdueDays() {
        return overdueDays;
    }

    public int getIsCompany() {
        return isCompany;
    }



    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setPendingAmount(String pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setOverdueDays(String overdueDays) {
        this.overdueDays = overdueDays;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

}
