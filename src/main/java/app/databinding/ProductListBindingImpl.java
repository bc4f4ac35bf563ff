/*
 * Builds the product list binding from seven mapped slots and keeps three included bindings in
 * step with it. The include table tells mapBindings which slots receive child bindings, and the
 * private constructor casts all slots into ProductListBinding and registers each included binding
 * as contained. invalidateAll, hasPendingBindings and executeBindings each handle this binding's
 * own flag and then visit the toolbar, currency rate and empty view. No expressions are bound, so
 * the binding's own flag only records a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.calbebex.customer.R;

public class ProductListBindingImpl extends ProductListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root at slot 0 hosts the toolbar include in slot 2 and the empty view in slot 4, and
        // the ConstraintLayout at slot 1 hosts the currency rate include in slot 3.
        sIncludes.setIncludes(0, new String[] {"toolbar", "layout_empty_view"},
                        new int[] {2, 4},
                        new int[] {R.layout.toolbar, R.layout.layout_empty_view});
        sIncludes.setIncludes(1, new String[] {"layout_currency_conversation_rate"},
                        new int[] {3},
                        new int[] {R.layout.layout_currency_conversation_rate});
        sViewsWithIds = new SparseIntArray();
        // Plain views fill the remaining slots, 5 and 6.
        sViewsWithIds.put(R.id.product_list_swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.product_list_recycler_view, 6);
    }
    public long mDirtyFlags = -1L;
    public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, one per included binding, so the full-invalidation bit is
        // 1 << 3 = 0x8.
        super(bindingComponent, root, 3
            , (AbstractPriceBinding) bindings[3]
            , (EmptyViewBinding) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (AppBarToolbarBaseBinding) bindings[2]
            );
        // Included bindings point back to this one as their container
        if (this.currencyConversionRate != null) {
            setContainedBinding(this.currencyConversionRate);
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        this.productListRoot.setTag(null);
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x8L;
        }
        // Each included binding is used here without a null check, so all three must be present.
        toolbar.invalidateAll();
        currencyConversionRate.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first included binding with pending work, checking the toolbar, then the
        // currency rate, then the empty view.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (currencyConversionRate.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Included bindings run within this pass, in the same order the other two methods use.
        executeBindingsOn(toolbar);
        executeBindingsOn(currencyConversionRate);
        executeBindingsOn(emptyView);
    }
}
