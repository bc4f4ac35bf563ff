/*
 * Holds one pending bill from a Gson-parsed response: its identifiers, dates, amounts, overdue
 * count and owning account. Unlike in Outstanding, the amounts are numbers here, so no parsing is
 * needed. The class only stores and returns what it was given.
 */
package com.ixdato.calbebex.model.payment;

import com.google.gson.annotations.SerializedName;

public class PendingBills {

    /**
     * A wrapper Integer, so it is null if the key is absent.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("bill_no")
    private String billNo;

    @SerializedName("bill_date")
    private String billDate;

    @SerializedName("due_date")
    private String dueDate;

    /**
     * The three amounts are primitive doubles, so a missing key leaves 0.0. Nothing here checks
     * that pending equals bill minus paid. For example, bill 1000.0, paid 400.0 and pending 600.0
     * arrive as three independent numbers, each taken as sent.
     */
    @SerializedName("bill_amount")
    private double  billAmount;

    @SerializedName("paid_amount")
    private double paidAmount;

    @SerializedName("pending_amount")
    private double pendingAmount;

    @SerializedName("company_name")
    private String companyName;

    /**
     * A wrapper Integer, so a missing overdue_days stays null, and unboxing it into an int would
     * throw a NullPointerException.
     */
    @SerializedName("overdue_days")
    private Integer overdueDays;

    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("account_name")
    private String accountName;

    /**
     * utp and itp are kept as the strings received; nothing here parses them.
     */
    @SerializedName("utp")
    private String utp;

    @SerializedName("itp")
    private String itp;

    public Integer getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Integer getId() {
        return id;
    }

    public String getItp() {
        return itp;
    }

    public Integer getOverdueDays() {
        return overdueDays;
    }

    /**
     * Returns the raw paid_amount; no value is derived from the other amounts.
     */
    public double getPaidAmount() {
        return paidAmount;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public String getUtp() {
        return utp;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPendingAmount(double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }
}
