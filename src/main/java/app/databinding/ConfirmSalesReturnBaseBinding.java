/*
 * Abstract binding base that exposes the return-confirmation screen's text views, product list,
 * layouts and the nested toolbar binding as final fields, so callers reach views without lookups.
 * A subclass finds the views and hands them to the constructor, which forwards the binding
 * component, root and local field count to ViewDataBinding before storing each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the confirm sales return screen (activity_confirm_sales_return) and its included
 * toolbar binding. The attribute container and the continue button are passed but not stored.
 */
public abstract class ConfirmSalesReturnBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView brandNameText;

    @NonNull
    public final TextView brandLabel;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView finalAmountText;

    @NonNull
    public final TextView orderToNameText;

    @NonNull
    public final TextView orderToLabel;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Stored as passed; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout summaryContainer;

    @NonNull
    public final LinearLayout unitSummaryContainer;

    /**
     * A binding rather than a view, so toolbar views are reached through that binding's own
     * fields.
     */
    @NonNull
    public final AppBarToolbarBaseBinding toolbarLayout;

    /**
     * Arguments are matched by position, and many adjacent parameters share the TextView type, so
     * a subclass that swaps two of them still compiles but fills the wrong fields.
     */
    public ConfirmSalesReturnBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout attributeView, TextView brandNameText, TextView brandLabel, Button continueButton,
        TextView nameText, TextView dateText, TextView finalAmountText, TextView orderToNameText,
        TextView orderToLabel, LinearLayout emptyLayout, RecyclerView productList,
        LinearLayout contentLayout, LinearLayout summaryContainer, LinearLayout unitSummaryContainer,
        AppBarToolbarBaseBinding toolbarLayout) {
        // Java requires super first, so ViewDataBinding records the root and local field count
        // before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandNameText = brandNameText;
        this.brandLabel = brandLabel;
        this.nameText = nameText;
        this.dateText = dateText;
        this.finalAmountText = finalAmountText;
        this.orderToNameText = orderToNameText;
        this.orderToLabel = orderToLabel;
        this.emptyLayout = emptyLayout;
        this.productList = productList;
        this.contentLayout = contentLayout;
        this.summaryContainer = summaryContainer;
        this.unitSummaryContainer = unitSummaryContainer;
        this.toolbarLayout = toolbarLayout;
    }
}
