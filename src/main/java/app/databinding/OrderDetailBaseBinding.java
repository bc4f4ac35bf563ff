/*
 * Holds final references to the order detail screen's views, so a subclass that resolves them from
 * the inflated layout can expose them by type. They cover the header rows, the product
 * RecyclerView with its tax and unit-total rows, and the terms. The single constructor passes the
 * binding arguments to ViewDataBinding and then stores seventeen views in declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the order detail fragment (fragment_order_detail): order number, date, brand, owner,
 * conversion rate, attributes, products with their tax and unit totals, and terms.
 */
public abstract class OrderDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout attributeLayout;

    @NonNull
    public final TextView brandNameText;

    @NonNull
    public final LinearLayout brandLayout;

    @NonNull
    public final TextView conversionRateText;

    @NonNull
    public final LinearLayout conversionRateLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView serialNoText;

    @NonNull
    public final LinearLayout ownerLayout;

    @NonNull
    public final TextView ownerNameText;

    /**
     * The only list view here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView productRecycler;

    @NonNull
    public final LinearLayout chargeTaxLayout;

    @NonNull
    public final LinearLayout unitTotalLayout;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final TextView tncText;

    @NonNull
    public final LinearLayout tncLayout;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView emptyText;

    /**
     * All seventeen views are positional and many share TextView or LinearLayout, so a subclass
     * that swaps two of one type still compiles.
     */
    public OrderDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout attributeLayout, TextView brandNameText, LinearLayout brandLayout,
        TextView conversionRateText, LinearLayout conversionRateLayout, TextView dateText,
        TextView serialNoText, LinearLayout ownerLayout, TextView ownerNameText,
        RecyclerView productRecycler, LinearLayout chargeTaxLayout, LinearLayout unitTotalLayout,
        LinearLayout productLayout, TextView tncText, LinearLayout tncLayout,
        TextView totalAmountText, TextView emptyText) {
        // Super call first; _localFieldCount sizes the table of observed fields that
        // ViewDataBinding keeps.
        super(_bindingComponent, _root, _localFieldCount);
        this.attributeLayout = attributeLayout;
        this.brandNameText = brandNameText;
        this.brandLayout = brandLayout;
        this.conversionRateText = conversionRateText;
        this.conversionRateLayout = conversionRateLayout;
        this.dateText = dateText;
        this.serialNoText = serialNoText;
        this.ownerLayout = ownerLayout;
        this.ownerNameText = ownerNameText;
        this.productRecycler = productRecycler;
        this.chargeTaxLayout = chargeTaxLayout;
        this.unitTotalLayout = unitTotalLayout;
        this.productLayout = productLayout;
        this.tncText = tncText;
        this.tncLayout = tncLayout;
        this.totalAmountText = totalAmountText;
        this.emptyText = emptyText;
    }
}
