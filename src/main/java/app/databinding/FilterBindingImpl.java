/*
 * Binds a filter screen: a toolbar, two recycler views with a search view and an empty message,
 * bottom clear and apply buttons, and four included layouts (toolbar, empty view, date range
 * filter and price filter). The constructor maps fifteen slots, passes them to the base class,
 * links the four includes and invalidates. invalidateAll(), hasPendingBindings() and
 * executeBindings() each handle the includes in the order toolbar, date filter, price filter,
 * empty view. No variables of its own are bound, so a rebind only clears flag 16 and runs the
 * includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class FilterBindingImpl extends AbstractSearchListBinding {
    /**
     * Fifteen slots: 0 and 1 are the two layouts that host includes, 2 to 5 are the included
     * bindings, and 6 to 14 are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts VIEW_INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        // Toolbar (slot 2) and empty view (slot 5) are included directly under the root in slot 0.
        VIEW_INCLUDES.setIncludes(0, new String[]{"toolbar", "layout_empty_view"}, new int[]{2, 5}, new int[]{R.layout.toolbar, R.layout.layout_empty_view});
        // Date and price filters (slots 3 and 4) are included inside the LinearLayout in slot 1,
        // not under the root.
        VIEW_INCLUDES.setIncludes(1, new String[]{"layout_filter_from_to_date_view", "layout_filter_price_view"}, new int[]{3, 4}, new int[]{R.layout.layout_filter_from_to_date_view, R.layout.layout_filter_price_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.filter_linear_layout, 6);
        VIEW_IDS.put(R.id.filter_left_recycler_view, 7);
        VIEW_IDS.put(R.id.filter_right_recycler_view_container, 8);
        VIEW_IDS.put(R.id.filter_search_view, 9);
        VIEW_IDS.put(R.id.filter_right_recycler_view, 10);
        VIEW_IDS.put(R.id.filter_empty_message_text_view, 11);
        VIEW_IDS.put(R.id.filter_bottom_sticky_button_layout, 12);
        VIEW_IDS.put(R.id.filter_clear_all_button, 13);
        VIEW_IDS.put(R.id.filter_apply_button, 14);
    }
    public FilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, VIEW_INCLUDES, VIEW_IDS));
    }
    // Receives the layout's views and included bindings by index
    private FilterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the base class, not the slot order. For example, the apply button
        // (14) comes second and the toolbar include (2) comes last. The local field count is 4.
        super(bindingComponent, view, 4, (RelativeLayout) bindings[0], (Button) bindings[14], (LinearLayout) bindings[12], (Button) bindings[13], (LinearLayout) bindings[1], (TextView) bindings[11], (EmptyViewBinding) bindings[5], (RecyclerView) bindings[7], (LinearLayout) bindings[6], (FilterDateBaseBinding) bindings[3], (PriceFilterBaseBinding) bindings[4], (RecyclerView) bindings[10], (RelativeLayout) bindings[8], (SearchView) bindings[9], (AppBarToolbarBaseBinding) bindings[2]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding in each included binding's mContainingBinding field. The null checks let a layout
        // variant leave out an include.
        ViewDataBinding emptyView = this.emptyView;
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }
        ViewDataBinding dateFilter = this.dateFilter;
        if (dateFilter != null) {
            setContainedBinding(dateFilter);
        }
        ViewDataBinding priceFilter = this.priceFilter;
        if (priceFilter != null) {
            setContainedBinding(priceFilter);
        }
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assignment replaces, not ORs, so the constructor's -1 becomes 16. Each include is then
        // reset before requestRebind() runs.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        this.toolbarBinding.invalidateAll();
        this.dateFilter.invalidateAll();
        this.priceFilter.invalidateAll();
        this.emptyView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock. The check then stops at the first include
        // that reports pending work.
        if (this.toolbarBinding.hasPendingBindings() || this.dateFilter.hasPendingBindings() || this.priceFilter.hasPendingBindings() || this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        // Nothing reads the flags before they are cleared. Only the includes' executeBindingsInternal() calls follow.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs in the same include order as invalidateAll(), so the toolbar binds before the
        // filters and the empty view.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.dateFilter);
        executeBindingsOn(this.priceFilter);
        executeBindingsOn(this.emptyView);
    }
}
