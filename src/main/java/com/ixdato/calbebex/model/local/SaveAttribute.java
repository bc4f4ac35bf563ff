/*
 * An immutable value built through one of three constructors. All of them chain to the first and
 * differ only in whether they also set the date value or the foreign id.
 */
package com.ixdato.calbebex.model.local;

/**
 * One answer of the attribute form of a draft order, sales return or complaint, as
 * OrderPreferences stores it: the attribute, the option chosen (0 for none), a typed value, a date
 * value (for date attributes) and the id of the row a source attribute points at (0 for none).
 */
public class SaveAttribute {

    private final int attributeId;
    private final int attributeOptionId;
    private final String value;
    private String dateValue;
    /**
     * dateValue stays null and foreignId stays 0 unless the matching constructor sets them; no
     * setter changes them afterwards.
     */
    private int foreignId;

    public SaveAttribute(int attributeId, int attributeOptionId, String value) {
        this.attributeId = attributeId;
        this.attributeOptionId = attributeOptionId;
        this.value = value;
    }

    /**
     * An int fourth argument selects this overload, while a String one selects the date overload,
     * so a single object never gets both extras.
     */
    public SaveAttribute(int attributeId, int attributeOptionId, String value, int foreignId) {
        this(attributeId, attributeOptionId, value);
        this.foreignId = foreignId;
    }

    public SaveAttribute(int attributeId, int attributeOptionId, String value, String dateValue) {
        this(attributeId, attributeOptionId, value);
        this.dateValue = dateValue;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public int getAttributeOptionId() {
        return attributeOptionId;
    }

    public String getValue() {
        return value;
    }

    public String getDateValue() {
        return dateValue;
    }

    public int getForeignId() {
        return foreignId;
    }
}
