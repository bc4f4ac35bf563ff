/*
 * Holds the ticked ids of one filter group in a SparseIntArray. The constructor keeps the caller's
 * own array rather than a copy, so later changes to that array show through getRightMenuList.
 */
package com.ixdato.calbebex.model.local.filter;

import android.util.SparseIntArray;

/**
 * The options ticked in one group of the filter screen, each id stored as both key and value.
 */
public class FilterState {

    private final SparseIntArray rightMenuList;

    public FilterState(int leftId, SparseIntArray rightMenuList) {
        this.rightMenuList = rightMenuList;
    }

    public SparseIntArray getRightMenuList() {
        return rightMenuList;
    }
}
