/*
 * A one-argument function that shows an error message under one attribute of an AttributeFragment
 * form and marks the whole form as not valid.
 */
package app.salesreturn;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import com.ixdato.calbebex.model.AttributeHolder;

import java.util.LinkedHashMap;

public final class AttributeErrorSetter implements Function1 {
    public final AttributeFragment form;
    /**
     * Looked up with the int attribute index, which is boxed to an Integer, so the keys must be
     * Integers for get to find the AttributeHolder.
     */
    public final LinkedHashMap attributeViews;
    public final int attributeIndex;

    public AttributeErrorSetter(AttributeFragment form, LinkedHashMap attributeViews, int attributeIndex) {
        this.form = form;
        this.attributeViews = attributeViews;
        this.attributeIndex = attributeIndex;
    }

    @Override
    public final Object invoke(final Object errorMessage) {
        AttributeFragment attributeForm = this.form;
        LinkedHashMap views = this.attributeViews;
        int index = this.attributeIndex;
        // The argument must be a String, or this cast throws ClassCastException.
        String message = (String) errorMessage;
        int defaultValue = AttributeFragment.defaultValue;
        // Show the message under the attribute and mark the form as not valid
        TextView attributeErrorView = ((AttributeHolder) views.get(index)).getAttributeErrorView();
        attributeErrorView.setVisibility(View.VISIBLE);
        attributeErrorView.setText(message);
        // Once set to false here, valid is not set back by this function; each failing attribute
        // only sets it false again.
        attributeForm.valid = false;
        return null;
    }
}
