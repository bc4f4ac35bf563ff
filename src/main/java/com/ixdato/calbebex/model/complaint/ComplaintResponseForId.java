/*
 * Holds one complaint record decoded from JSON by Gson, with each field bound to a snake_case key
 * through SerializedName and exposed through plain getters and setters. Account contact details,
 * complaint and feedback types, status, owner, attachments, attribute values and two separate
 * activity lists sit side by side in one flat object. No method validates or converts anything:
 * getters hand back the field as stored and setters overwrite it, so any parsing of the string
 * fields is left to the code that reads them.
 */
package com.ixdato.calbebex.model.complaint;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ComplaintResponseForId {
    /**
     * Gson fills fields by reflection after the implicit no-argument constructor runs, so any key
     * missing from the JSON leaves its field null rather than empty.
     */
    @SerializedName("account_address")
    private String accountAddress;

    @SerializedName("account_address2")
    private String accountAddress2;

    @SerializedName("account_address3")
    private String accountAddress3;

    @SerializedName("account_area")
    private String accountArea;

    @SerializedName("account_city")
    private String accountCity;

    @SerializedName("account_contact_no")
    private String accountContactNo;

    @SerializedName("account_country")
    private String accountCountry;

    @SerializedName("account_email")
    private String accountEmail;

    /**
     * A boxed Integer rather than int, so an absent or JSON-null account_id arrives as null, and
     * unboxing it into an int without a check throws NullPointerException.
     */
    @SerializedName("account_id")
    private Integer accountId;

    @SerializedName("account_name")
    private String accountName;

    /**
     * Kept as the raw string from the response, so arithmetic on it needs parsing first; a blank
     * or non-numeric value fails at that point, not during decoding.
     */
    @SerializedName("account_outstanding_amount")
    private String accountOutstandingAmount;

    @SerializedName("account_pincode")
    private String accountPincode;

    @SerializedName("account_state")
    private String accountState;

    /**
     * Gson decodes each list entry with the field mappings of the element type, here
     * AttributeValue and below ComplaintAttachment and Activity.
     */
    @SerializedName("attribute_value")
    private ArrayList<AttributeValue> attributeValue;

    @SerializedName("complaint_attachment")
    private ArrayList<ComplaintAttachment> complaintAttachment;

    @SerializedName("complaint_feedback_type_id")
    private Integer complaintFeedbackTypeId;

    @SerializedName("complaint_feedback_type_name")
    private String complaintFeedbackTypeName;

    /**
     * Status is free text; no enum or check limits which values are accepted.
     */
    @SerializedName("complaint_status")
    private String complaintStatus;

    @SerializedName("complaint_type_id")
    private Integer complaintTypeId;

    @SerializedName("complaint_type_name")
    private String complaintTypeName;

    /**
     * The date stays exactly as sent, since no format is imposed or checked by this class.
     */
    @SerializedName("date")
    private String date;

    /**
     * doneActivity and undoneActivity share the Activity type and differ only by JSON key, so
     * which list an entry lands in depends solely on the response.
     */
    @SerializedName("done_activity")
    private ArrayList<Activity> doneActivity;

    @SerializedName("feedback")
    private String feedback;

    /**
     * The complaint's own id, separate from accountId; both are nullable Integers.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("message")
    private String message;

    @SerializedName("owner")
    private String owner;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("undone_activity")
    private ArrayList<Activity> undoneActivity;


    public String getAccountAddress() {
        return accountAddress;
    }

    public String getAccountAddress2() {
        return accountAddress2;
    }

    public String getAccountAddress3() {
        return accountAddress3;
    }

    public String getAccountArea() {
        return accountArea;
    }

    public String getAccountCity() {
        return accountCity;
    }

    public String getAccountContactNo() {
        return accountContactNo;
    }

    public String getAccountCountry() {
        return accountCountry;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountOutstandingAmount() {
        return accountOutstandingAmount;
    }

    public String getAccountPincode() {
        return accountPincode;
    }

    public String getAccountState() {
        return accountState;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible in this
     * object; it is null when the key was absent.
     */
    public ArrayList<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public ArrayList<ComplaintAttachment> getComplaintAttachment() {
        return complaintAttachment;
    }

    public Integer getComplaintFeedbackTypeId() {
        return complaintFeedbackTypeId;
    }

    public String getComplaintFeedbackTypeName() {
        return complaintFeedbackTypeName;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public Integer getComplaintTypeId() {
        return complaintTypeId;
    }

    public String getComplaintTypeName() {
        return complaintTypeName;
    }

    public String getDate() {
        return date;
    }

    /**
     * Same live-list rule as the other list getters: null rather than empty when done_activity was
     * missing.
     */
    public ArrayList<Activity> getDoneActivity() {
        return doneActivity;
    }

    public String getFeedback() {
        return feedback;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public ArrayList<Activity> getUndoneActivity() {
        return undoneActivity;
    }

    /**
     * Setters assign without checks, so null and empty strings are stored as given.
     */
    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public void setAccountAddress2(String accountAddress2) {
        this.accountAddress2 = accountAddress2;
    }

    public void setAccountAddress3(String accountAddress3) {
        this.accountAddress3 = accountAddress3;
    }

    public void setAccountArea(String accountArea) {
        this.accountArea = accountArea;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setAccountContactNo(String accountContactNo) {
        this.accountContactNo = accountContactNo;
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountOutstandingAmount(String accountOutstandingAmount) {
        this.accountOutstandingAmount = accountOutstandingAmount;
    }

    public void setAccountPincode(String accountPincode) {
        this.accountPincode = accountPincode;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list show up here too.
     */
    public void setAttributeValue(ArrayList<AttributeValue> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setComplaintAttachment(ArrayList<ComplaintAttachment> complaintAttachment) {
        this.complaintAttachment = complaintAttachment;
    }

    public void setComplaintFeedbackTypeId(Integer complaintFeedbackTypeId) {
        this.complaintFeedbackTypeId = complaintFeedbackTypeId;
    }

    public void setComplaintFeedbackTypeName(String complaintFeedbackTypeName) {
        this.complaintFeedbackTypeName = complaintFeedbackTypeName;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setComplaintTypeId(Integer complaintTypeId) {
        this.complaintTypeId = complaintTypeId;
    }

    public void setComplaintTypeName(String complaintTypeName) {
        this.complaintTypeName = complaintTypeName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Replacing one activity list leaves the other untouched; nothing here keeps the two in step.
     */
    public void setDoneActivity(ArrayList<Activity> doneActivity) {
        this.doneActivity = doneActivity;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Like every other setter it accepts null, which getUndoneActivity then returns unchanged.
     */
    public void setUndoneActivity(ArrayList<Activity> undoneActivity) {
        this.undoneActivity = undoneActivity;
    }
}
