/*
 * Built once with its options. Afterwards only the badge count changes, through setCount.
 */
package com.ixdato.calbebex.model.local.filter;

import java.util.ArrayList;

/**
 * One group of the filter screen's left list: its id, name, panel type ("filter_date",
 * "filter_price" or "filter_list"), its options, and the count its badge shows (-1 for the date
 * and price groups, which show a check mark instead).
 */
public class FilterData {

    private final int id;
    private final String name;
    private final String type;
    /**
     * The list reference is kept, so options added to it later appear in this group without a new
     * object.
     */
    private final ArrayList<FilterDataItem> filterDataItemList;
    private int count;

    public FilterData(int id, String name, String type, ArrayList<FilterDataItem> filterDataItemList, int count) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.filterDataItemList = filterDataItemList;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ArrayList<FilterDataItem> getFilterDataItemList() {
        return filterDataItemList;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is the only mutable field; changing it leaves the group's options untouched.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
