/*
 * Binds the complaint detail screen: a root layout holding a toolbar, a tab strip and a view
 * pager, plus two included layouts for a sync prompt and an error state. The constructor maps the
 * inflated hierarchy into an array, passes the slots to the base class, links both includes to
 * this binding and then calls invalidateAll(). Invalidation, the pending check and execution all
 * handle the two includes in the same order, sync view first. No variables are bound, so a rebind
 * only clears flag 4 and runs the includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.calbebex.customer.R;

public class ActivityComplaintDetailBindingImpl extends ActivityComplaintDetailBinding {
    /**
     * Six binding slots: index 0 is the root, 1 and 2 are the included layouts, and 3 to 5 are the
     * views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts VIEW_INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        // Both includes sit under slot 0, the root. The string tags, slot indices and layout ids
        // line up by position.
        VIEW_INCLUDES.setIncludes(0, new String[]{"layout_sync_now_view", "layout_something_went_wrong"}, new int[]{1, 2}, new int[]{R.layout.layout_sync_now_view, R.layout.layout_something_went_wrong});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.complaint_detail_toolbar, 3);
        VIEW_IDS.put(R.id.complaint_tab, 4);
        VIEW_IDS.put(R.id.complaint_view_pager, 5);
    }
    public ActivityComplaintDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, VIEW_INCLUDES, VIEW_IDS));
    }
    // Receives the layout's views and included bindings by index
    private ActivityComplaintDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (CoordinatorLayout) bindings[0], (AbstractSomethingWentWrongLayoutBinding) bindings[2], (SyncNowBinding) bindings[1], (Toolbar) bindings[3], (TabLayout) bindings[4], (ViewPager) bindings[5]);
        // All bits stay set until the constructor's invalidateAll() replaces them with 4.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Stores this binding in each include's mContainingBinding field. The null checks allow a layout without
        // that include.
        ViewDataBinding somethingWentWrongBinding = this.somethingWentWrongBinding;
        if (somethingWentWrongBinding != null) {
            setContainedBinding(somethingWentWrongBinding);
        }
        ViewDataBinding syncNowBinding = this.syncNowBinding;
        if (syncNowBinding != null) {
            setContainedBinding(syncNowBinding);
        }
        // Lets the data binding library's view lookup return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Both includes are used here without a null check, so this binding needs both of them
        // once it is constructed.
        this.syncNowBinding.invalidateAll();
        this.somethingWentWrongBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are read under the lock, and the includes are asked outside it. Pending work
        // in either include makes the whole screen pending.
        if (this.syncNowBinding.hasPendingBindings() || this.somethingWentWrongBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Clears own flags, then runs executeBindingsInternal() on both includes in the same order as invalidateAll().
        executeBindingsOn(this.syncNowBinding);
        executeBindingsOn(this.somethingWentWrongBinding);
    }
}
