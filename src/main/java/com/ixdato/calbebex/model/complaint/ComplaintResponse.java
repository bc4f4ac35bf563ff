/*
 * Holds one decoded page of complaint history for the caller to store and to page from. Gson fills
 * the four lists and the two paging markers, and the getters hand them out.
 */
package com.ixdato.calbebex.model.complaint;

import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the getComplaintHistory or getComplaintFilter reply: complaints with their
 * attachments, attribute values and activities. min_id and min_utp mark where the next older page
 * starts.
 */
public class ComplaintResponse {

    /**
     * Initialised empty, so a page that omits this key still yields an empty list rather than
     * null; the same holds for the three lists below.
     */
    @SerializedName("complaint")
    private List<Complaint> complaint = new ArrayList<>();

    @SerializedName("complaint_attachment")
    private List<ComplaintAttachment> complaintAttachment = new ArrayList<>();

    @SerializedName("attribute_value")
    private List<AttributeValue> attributeValue = new ArrayList<>();

    @SerializedName("activity")
    private List<Activity> activity = new ArrayList<>();

    /**
     * minId and minUtp stay null when the reply leaves them out.
     */
    @SerializedName("min_id")
    private String minId;

    @SerializedName("min_utp")
    private String minUtp;

    /**
     * The getters return the lists themselves, not copies, so a change a caller makes shows in
     * this response.
     */
    public List<Complaint> getComplaint() {
        return complaint;
    }

    public List<ComplaintAttachment> getComplaintAttachment() {
        return complaintAttachment;
    }

    public List<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public List<Activity> getActivity() {
        return activity;
    }

    public String getMinId() {
        return minId;
    }

    public String getMinUtp() {
        return minUtp;
    }
}
