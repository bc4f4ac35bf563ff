/*
 * Holds one decoded firstSync page, which the sync loop stores and checks to decide whether to ask
 * for another.
 */
package com.ixdato.calbebex.model.firstsync;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the firstSync reply. flag true means another page follows; tables then holds the
 * markers to ask for it with. current_utp is the server time the page was cut at, file_tenant the
 * tenant folder of uploaded files, and data the rows of the page.
 */
public class FirstSync {

    /**
     * A primitive, so a reply without flag reads as false, meaning no page follows.
     */
    @SerializedName("flag")
    private boolean flag;

    @SerializedName("current_utp")
    private String currentUtp;

    @SerializedName("tables")
    private List<Table> tables = new ArrayList<>();

    @SerializedName("file_tenant")
    private String fileTenant;

    /**
     * Starts as an empty Data, so a page without data still gives empty lists instead of null.
     */
    @SerializedName("data")
    private Data firstSyncData = new Data();

    public boolean getFlag() {
        return flag;
    }

    public String getCurrentUtp() {
        return currentUtp;
    }

    public List<Table> getTables() {
        return tables;
    }

    public String getFileTenant() {
        return fileTenant;
    }

    public Data getFirstSyncData() {
        return firstSyncData;
    }
}
