/*
 * An immutable option whose leftId equals the id of the FilterData it belongs to, so the option
 * can be matched to its group without a reference to it.
 */
package com.ixdato.calbebex.model.local.filter;

/**
 * One option of a filter group: the group's id (leftId), the option's id and its name.
 */
public class FilterDataItem {

    private final int leftId;
    private final int id;
    private final String name;

    public FilterDataItem(int leftId, int id, String name) {
        this.leftId = leftId;
        this.id = id;
        this.name = name;
    }

    public int getLeftId() {
        return leftId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
