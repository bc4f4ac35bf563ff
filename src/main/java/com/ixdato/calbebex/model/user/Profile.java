/*
 * Carries an account's identity, credit and pricing details as Gson parses them from JSON. Each
 * field is mapped to its wire key by @SerializedName and exposed through plain getters and
 * setters, with no validation or conversion. Most numeric fields are boxed and read null when
 * their key is missing or null. outstandingAmount and globalUserId are primitives and read 0
 * instead. Several Java names differ from their keys, so the annotation value, not the field name,
 * decides what gets filled.
 */
package com.ixdato.calbebex.model.user;

import com.google.gson.annotations.SerializedName;

public class Profile {

    public static final String TABLE_ACCOUNT = "account";

    public static final String TABLE_KEY_FOR_PROFILE = "profile";

    /**
     * Filled from the key "id", not "account_id". Renaming the field has no effect on parsing, but
     * changing the annotation value changes what is read.
     */
    @SerializedName("id")
    private Integer accountId;
    @SerializedName("place_of_supply_id")
    private Integer placeOfSupplyId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    @SerializedName("credit_days")
    private Integer creditDays;

    @SerializedName("credit_limit")
    private Double creditLimit;

    /**
     * Primitive, unlike creditLimit and overdueBillAmount. An absent or null value stays 0.0, so a
     * missing balance cannot be told apart from a zero one.
     */
    @SerializedName("outstanding_amount")
    private double outstandingAmount;

    @SerializedName("overdue_bill_amount")
    private Double overdueBillAmount;

    /**
     * Primitive int, so it stays 0 when the key is absent, while userId and accountId read null in
     * that case.
     */
    @SerializedName("global_user_id")
    private int globalUserId;
    @SerializedName("level")
    private Integer level;
    @SerializedName("price_group_id")
    private Integer priceGroupId;
    @SerializedName("parent_name")
    private String parentName;
    @SerializedName("parent")
    private Integer parent;
    @SerializedName("user_id")
    private Integer userId;
    /**
     * Held as a String even though the key ends in _id; no numeric parsing happens here.
     */
    @SerializedName("currency_id")
    private String currencyId;
    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;
    @SerializedName("assign_brand")
    private String assignBrand;
    @SerializedName("gst_type")
    private String gstType;
    @SerializedName("profile_pic")
    private String profilePic;

    /**
     * Read from the key outstanding_utp and stored as the raw string; any date parsing is left to
     * the caller.
     */
    @SerializedName("outstanding_utp")
    private String outstandingDate;

    @SerializedName("group")
    private String group;

    public Integer getAccountId() {
        return accountId;
    }

    public String getAssignBrand() {
        return assignBrand;
    }

    public Integer getCreditDays() {
        return creditDays;
    }

    /**
     * May return null when the payload omitted credit_limit; unboxing it straight into a double
     * would throw NullPointerException.
     */
    public Double getCreditLimit() {
        return creditLimit;
    }

    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getEmail() {
        return email;
    }

    public int getGlobalUserId() {
        return globalUserId;
    }

    public String getGroup() {
        return group;
    }

    public String getGstType() {
        return gstType;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null, unlike getCreditLimit and getOverdueBillAmount, which callers must null-check
     * before unboxing.
     */
    public double getOutstandingAmount() {
        return outstandingAmount;
    }

    public String getOutstandingDate() {
        return outstandingDate;
    }

    public Double getOverdueBillAmount() {
        return overdueBillAmount;
    }

    public Integer getParent() {
        return parent;
    }

    public String getParentName() {
        return parentName;
    }

    public Integer getPlaceOfSupplyId() {
        return placeOfSupplyId;
    }

    public Integer getPriceGroupId() {
        return priceGroupId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAssignBrand(String assignBrand) {
        this.assignBrand = assignBrand;
    }

    public void setCreditDays(Integer creditDays) {
        this.creditDays = creditDays;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGlobalUserId(int globalUserId) {
        this.globalUserId = globalUserId;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGstType(String gstType) {
        this.gstType = gstType;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes a primitive, so once parsed this field cannot be put back to an unknown state.
     */
    public void setOutstandingAmount(double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public void setOutstandingDate(String outstandingDate) {
        this.outstandingDate = outstandingDate;
    }

    public void setOverdueBillAmount(Double overdueBillAmount) {
        this.overdueBillAmount = overdueBillAmount;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPlaceOfSupplyId(Integer placeOfSupplyId) {
        this.placeOfSupplyId = placeOfSupplyId;
    }

    public void setPriceGroupId(Integer priceGroupId) {
        this.priceGroupId = priceGroupId;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
