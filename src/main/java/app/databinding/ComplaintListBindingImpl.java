/*
 * Builds the complaint list binding. Four included layouts, an empty view, a sync-now view, an
 * error view and a bottom progress view, are inflated under the view in slot 1 and stored in slots
 * 2 to 5. The swipe refresh layout, recycler view, progress bar and add button are found by id in
 * slots 6 to 9. The constructor adopts the four included bindings, and each lifecycle method
 * handles its own flag and then forwards to them in include order.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class ComplaintListBindingImpl extends ComplaintListBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes;
    static {
        // Ten slots: root 0, container 1, includes 2 to 5 and id-mapped views 6 to 9; the same
        // count goes to mapBindings.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Names, target slots and layout ids are parallel arrays, so the i-th entry of each must
        // describe the same include, e.g. layout_sync_now_view goes to slot 3 from
        // R.layout.layout_sync_now_view.
        includedLayouts.setIncludes(1, 
            new String[] {"layout_empty_view", "layout_sync_now_view", "layout_something_went_wrong", "layout_bottom_progress"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.layout_empty_view, R.layout.layout_sync_now_view, R.layout.layout_something_went_wrong, R.layout.layout_bottom_progress});
        // Ids not listed here are not collected into the array.
        viewIndexes = new android.util.SparseIntArray();
        viewIndexes.put(R.id.complaint_swipe_refresh_layout, 6);
        viewIndexes.put(R.id.complaint_recycler_view, 7);
        viewIndexes.put(R.id.complaint_progress_bar, 8);
        viewIndexes.put(R.id.complaint_add_new_button, 9);
    }

    public ComplaintListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the array before the private constructor runs, because the this(...)
        // call must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexes));
    }
    private ComplaintListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count; arguments follow the base constructor's order, starting with
        // the add button from slot 9 and ending with the sync-now binding from slot 3.
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (AbstractBottomProgressBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (EmptyViewBinding) bindings[2]
            , (AbstractSomethingWentWrongLayoutBinding) bindings[4]
            , (SyncNowBinding) bindings[3]
            );
        // the included layout bindings report to this binding as their container
        if (this.bottomProgress != null) {
            setContainedBinding(this.bottomProgress);
        }
        // mapBindings finds views through their tags, so tags are cleared only after mapping.
        this.listContainer.setTag(null);
        this.coordinatorLayout.setTag(null);
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        if (this.errorView != null) {
            setContainedBinding(this.errorView);
        }
        if (this.syncNowLayout != null) {
            setContainedBinding(this.syncNowLayout);
        }
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, the first bit above the four local-field slots; the same rule
                // gives 0x4 for two fields and 0x1 for none.
                mDirtyFlags = 0x10L;
        }
        // Each include keeps its own flags and is invalidated so the following requestRebind
        // refreshes it too.
        emptyView.invalidateAll();
        syncNowLayout.invalidateAll();
        errorView.invalidateAll();
        bottomProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in include order, stopping at the first pending child.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (syncNowLayout.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (bottomProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run in the same order they are invalidated and listed in the include table.
        executeBindingsOn(emptyView);
        executeBindingsOn(syncNowLayout);
        executeBindingsOn(errorView);
        executeBindingsOn(bottomProgress);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
