/*
 * Exposes a product list screen: the CoordinatorLayout root, a swipe-to-refresh container with its
 * RecyclerView, and three included bindings for the toolbar, an empty view and a currency
 * conversion rate. ProductListBindingImpl supplies them in this argument order and expects all
 * three included bindings to be present when it invalidates them.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ProductListBinding extends ViewDataBinding {
    public final AbstractPriceBinding currencyConversionRate;
    public final EmptyViewBinding emptyView;
    public final CoordinatorLayout productListRoot;
    public final RecyclerView productListRecyclerView;
    public final SwipeRefreshLayout productListSwipeRefresh;
    public final AppBarToolbarBaseBinding toolbar;
    public ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, AbstractPriceBinding currencyConversionRate,
            EmptyViewBinding emptyView, CoordinatorLayout productListRoot, RecyclerView productListRecyclerView,
            SwipeRefreshLayout productListSwipeRefresh, AppBarToolbarBaseBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyConversionRate = currencyConversionRate;
        this.emptyView = emptyView;
        this.productListRoot = productListRoot;
        this.productListRecyclerView = productListRecyclerView;
        this.productListSwipeRefresh = productListSwipeRefresh;
        this.toolbar = toolbar;
    }
}
