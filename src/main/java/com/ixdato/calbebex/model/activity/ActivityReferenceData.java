/*
 * A plain holder with no Gson names and no table, filled through setters. Only the display name
 * has a getter.
 */
package com.ixdato.calbebex.model.activity;

/**
 * One entry of an activity's detail JSON, such as order_status "Packed": the type names the
 * placeholder it fills in the activity text and the name is the value shown. activityMobileId is
 * the _id of the activity it belongs to.
 */
public class ActivityReferenceData {

    /**
     * An int, so it reads 0 until setActivityMobileId is called.
     */
    private int activityMobileId;

    private String activityDetailType;

    private String activityDetailName;

    public void setActivityMobileId(int activityMobileId) {
        this.activityMobileId = activityMobileId;
    }

    public void setActivityDetailType(String activityDetailType) {
        this.activityDetailType = activityDetailType;
    }

    public String getActivityDetailName() {
        return activityDetailName;
    }

    public void setActivityDetailName(String activityDetailName) {
        this.activityDetailName = activityDetailName;
    }
}
