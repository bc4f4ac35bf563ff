/*
 * Holds the confirm order screen's views as final fields set once by a subclass through the
 * constructor. The constructor receives twenty views and keeps fifteen, copying each into the
 * field of the same name. Only the first three arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the confirm order screen (activity_confirm_order) and its included toolbar binding.
 * The attribute container, continue button, titles and date label are passed but not stored.
 */
public abstract class ConfirmOrderBinding extends ViewDataBinding {
    @NonNull
    public final TextView brandName;

    @NonNull
    public final TextView brandLabel;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView orderDate;

    @NonNull
    public final TextView finalAmount;

    /**
     * The scroll container, as distinct from rootLayout and contentLayout, which are
     * LinearLayouts.
     */
    @NonNull
    public final NestedScrollView mainLayout;

    @NonNull
    public final TextView orderToName;

    @NonNull
    public final TextView orderToLabel;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout taxLayout;

    @NonNull
    public final LinearLayout unitLayout;

    /**
     * Unlike the other fields, this is an included layout's binding, so the toolbar's own views
     * are reached through it.
     */
    @NonNull
    public final AppBarToolbarBaseBinding toolbarLayout;

    /**
     * The positional list mixes types. Neighbours of the same type, such as brandName and
     * brandLabel or orderToName and orderToLabel, can be swapped by a caller without a compile
     * error.
     */
    public ConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout attributeView, TextView brandName, TextView brandLabel, Button continueButton,
        TextView customerTitle, TextView accountName, TextView orderDate, TextView dateTitle,
        TextView finalAmount, NestedScrollView mainLayout, TextView orderToName,
        TextView orderToLabel, LinearLayout rootLayout, LinearLayout emptyLayout,
        RecyclerView productList, LinearLayout contentLayout, LinearLayout taxLayout,
        LinearLayout unitLayout, TextView titleView, AppBarToolbarBaseBinding toolbarLayout) {
        // Fields are assigned only after the base constructor has run with the component, root and
        // local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandName = brandName;
        this.brandLabel = brandLabel;
        this.accountName = accountName;
        this.orderDate = orderDate;
        this.finalAmount = finalAmount;
        this.mainLayout = mainLayout;
        this.orderToName = orderToName;
        this.orderToLabel = orderToLabel;
        this.rootLayout = rootLayout;
        this.emptyLayout = emptyLayout;
        this.productList = productList;
        this.contentLayout = contentLayout;
        this.taxLayout = taxLayout;
        this.unitLayout = unitLayout;
        this.toolbarLayout = toolbarLayout;
    }
}
