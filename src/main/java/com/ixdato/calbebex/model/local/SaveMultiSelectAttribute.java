/*
 * Pairs an attribute id with the SaveAttribute entries chosen for it.
 */
package com.ixdato.calbebex.model.local;

import android.util.SparseArray;

/**
 * The ticked items of one multi-select attribute, keyed as AttributeFragment keys them.
 */
public class SaveMultiSelectAttribute {

    private final int attributeId;
    private final SparseArray<SaveAttribute> attributeOptions;

    /**
     * Stores the given SparseArray itself, not a copy, so later changes by the caller show through
     * getAttributeOptions.
     */
    public SaveMultiSelectAttribute(int attributeId, SparseArray<SaveAttribute> attributeOptions) {
        this.attributeId = attributeId;
        this.attributeOptions = attributeOptions;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public SparseArray<SaveAttribute> getAttributeOptions() {
        return attributeOptions;
    }
}
