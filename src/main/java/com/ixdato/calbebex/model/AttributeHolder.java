/*
 * Holds one form attribute to check: its name, its type, the TextView that shows its error and a
 * validate flag. All four are fixed at construction and read back only through getters.
 */
package com.ixdato.calbebex.model;

import android.widget.TextView;

/**
 * An attribute of the form that validateRequired checks, with the TextView its error goes to. An
 * optional email attribute is kept too, with validate true, so that only its format is checked.
 */
public class AttributeHolder {

    private final String attributeName;
    private final String attributeType;
    private final TextView attributeErrorView;
    /**
     * True only for an optional attribute that is checked for format alone. Every holder made by
     * the four-argument constructor has false.
     */
    private final boolean validate;

    /**
     * Sets validate to false, the setting for an attribute that validateRequired treats as
     * required.
     */
    public AttributeHolder(int attributeId, String attributeName, String attributeType, TextView attributeErrorView) {
        this(attributeId, attributeName, attributeType, attributeErrorView, false);
    }

    public AttributeHolder(int attributeId, String attributeName, String attributeType, TextView attributeErrorView,
                           boolean validate) {
        this.attributeName = attributeName;
        this.attributeType = attributeType;
        this.attributeErrorView = attributeErrorView;
        this.validate = validate;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public TextView getAttributeErrorView() {
        return attributeErrorView;
    }

    public boolean isValidate() {
        return validate;
    }
}
