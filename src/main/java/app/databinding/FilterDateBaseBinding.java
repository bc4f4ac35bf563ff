/*
 * Abstract binding whose constructor takes a clear button, from and to date fields and their
 * layout from a subclass. It forwards the component, root and local field count to
 * ViewDataBinding, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the date filter form's clear button, from and to dates and layout, each set once.
 */
public abstract class FilterDateBaseBinding extends ViewDataBinding {

    public final AppCompatButton filterClearDateButton;
    public final EditText filterFromDate;
    public final EditText filterToDate;
    public final LinearLayout filterDateLayout;

    /**
     * The layout comes between the from and to dates here, so callers must follow
     * parameter order, not field order.
     */
    public FilterDateBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton filterClearDateButton,
                              EditText filterFromDate, LinearLayout filterDateLayout, EditText filterToDate) {
        // super must run first; the four assignments after it may come in any order, since each
        // final field is set once.
        super(bindingComponent, root, localFieldCount);
        this.filterClearDateButton = filterClearDateButton;
        this.filterFromDate = filterFromDate;
        this.filterToDate = filterToDate;
        this.filterDateLayout = filterDateLayout;
    }
}
