/*
 * A plain holder with getters and setters for one attribute of a record. Nothing here checks that
 * the filled fields match the attribute's type.
 */
package com.ixdato.calbebex.model.local;

import android.util.SparseIntArray;

/**
 * The saved answer of one attribute of a record being edited, which the attribute form starts
 * from: its value or date, the file path of an attachment, and the chosen option ids and source
 * row ids (each stored as both key and value).
 */
public class AccountEditAttribute {

    private int attributeId;
    private String value;
    private String dateValue;
    private String mobileUrl;
    /**
     * Both arrays start empty, so the getters return a non-null array unless a setter was given
     * null. Because each key equals its value, indexOfKey(id) >= 0 tests membership, while get(id)
     * returns 0 for a missing key.
     */
    private SparseIntArray attributeOptionId = new SparseIntArray();
    private SparseIntArray foreignId = new SparseIntArray();

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    /**
     * Returns the live array, so a caller's put or delete changes this object.
     */
    public SparseIntArray getAttributeOptionId() {
        return attributeOptionId;
    }

    /**
     * Keeps the given reference, not a copy.
     */
    public void setAttributeOptionId(SparseIntArray attributeOptionId) {
        this.attributeOptionId = attributeOptionId;
    }

    public SparseIntArray getForeignId() {
        return foreignId;
    }

    public void setForeignId(SparseIntArray foreignId) {
        this.foreignId = foreignId;
    }
}
