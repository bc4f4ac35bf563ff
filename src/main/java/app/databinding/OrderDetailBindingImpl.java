/*
 * Binds a CoordinatorLayout screen. It has a toolbar, a TabLayout and a ViewPager found by id, and
 * two included layouts, a sync-now view and an error view, each bound by its own binding. The
 * public constructor maps a six-slot array. The private one casts the slots into
 * OrderDetailBinding's fields, adopts both included bindings and marks everything dirty.
 * Resetting, pending checks and rebinding go to this binding first and then to syncNowLayout and
 * errorLayout, in that order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class OrderDetailBindingImpl extends OrderDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots, because include data is keyed by the containing view's
        // slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit in the root at slot 0. The sync-now layout takes slot 1 and the error
        // layout slot 2.
        sIncludes.setIncludes(
            0
            , new String[] {"layout_sync_now_view", "layout_somethign_went_wrong"}
            , new int[] {1, 2}
            , new int[] {R.layout.layout_sync_now_view, R.layout.layout_somethign_went_wrong});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_detail_toolbar, 3);
        sViewsWithIds.put(R.id.order_tab, 4);
        sViewsWithIds.put(R.id.order_view_pager, 5);
    }

    public OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 and 2 the included bindings, and 3 to 5 the toolbar, tabs and
        // pager. Six is one past index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields, so invalidateAll() sets 0x4 (1 << 2). Slot 2 goes to errorLayout and slot
        // 1 to syncNowLayout to match the parameter order.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (AbstractSomethingWentWrongBinding) bindings[2]
            , (SyncNowBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Clears the layout tag on the root that mapBindings used.
        this.coordinatorLayout.setTag(null);
        // Adopted bindings route their rebind requests through this binding as their container.
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        if (this.syncNowLayout != null) {
            setContainedBinding(this.syncNowLayout);
        }
        root.setTag(R.id.dataBinding, this);
        // Runs last so both included bindings are adopted when invalidateAll() resets them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        syncNowLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (syncNowLayout.hasPendingBindings()) {
            return true;
        }
        // Reached only when both this binding and syncNowLayout report no pending work.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then each include runs its own executeBindingsInternal().
        executeBindingsOn(syncNowLayout);
        executeBindingsOn(errorLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
