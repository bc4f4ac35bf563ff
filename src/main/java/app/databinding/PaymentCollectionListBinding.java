/*
 * Binds a refreshable payment-collection list: a RecyclerView inside a SwipeRefreshLayout, a
 * progress bar and an add button, with four included layouts (bottom progress, empty view,
 * sync-now and error) placed directly in the root CoordinatorLayout. mapBindings fills nine slots,
 * and the constructor casts them into RefreshableListBaseBinding, links each non-null include as a
 * child binding, tags the root and invalidates. Each of the three dirty-flag methods handles this
 * binding's own flag first and then forwards to all four children, so one rebind pass covers the
 * whole screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.calbebex.customer.R;

public class PaymentCollectionListBinding extends RefreshableListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // All four includes sit in slot 0, the root; position i of each array belongs together, so
        // the bottom progress layout goes to slot 1 and the error layout to slot 4.
        sIncludes.setIncludes(0,
                new String[] {"layout_bottom_progress", "layout_empty_view", "layout_sync_now_view", "layout_something_went_wrong"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.layout_bottom_progress, R.layout.layout_empty_view,
                        R.layout.layout_sync_now_view, R.layout.layout_something_went_wrong});
        // Views found by ID fill slots 5 to 8, after the root and the four includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_collection_list_swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.payment_collection_list_recycler_view, 6);
        sViewsWithIds.put(R.id.payment_collection_progress_bar, 7);
        sViewsWithIds.put(R.id.payment_collection_list_add_new_button, 8);
    }

    public PaymentCollectionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PaymentCollectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 is passed, one per included binding; slot 0 is passed as the
        // CoordinatorLayout and becomes orderListParentLayout.
        super(bindingComponent, root, 4, (AbstractBottomProgressBinding) bindings[1], (EmptyViewBinding) bindings[2],
                (FloatingActionButton) bindings[8], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5],
                (CoordinatorLayout) bindings[0], (ProgressBar) bindings[7],
                (AbstractSomethingWentWrongLayoutBinding) bindings[4], (SyncNowBinding) bindings[3]);
        // link the included layouts to this binding
        ViewDataBinding bottomProgress = this.bottomProgress;
        if (bottomProgress != null) {
            setContainedBinding(bottomProgress);
        }
        ViewDataBinding emptyView = this.emptyView;
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }
        // Clears the root's tag through the base field rather than the array slot; it falls
        // between the include links, but those links do not read the tag.
        this.orderListParentLayout.setTag(null);
        ViewDataBinding somethingWentWrong = this.somethingWentWrong;
        if (somethingWentWrong != null) {
            setContainedBinding(somethingWentWrong);
        }
        ViewDataBinding syncNowView = this.syncNowView;
        if (syncNowView != null) {
            setContainedBinding(syncNowView);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Children are rebound after this binding's flag is cleared, in the same order as the
        // includes were declared.
        executeBindingsOn(bottomProgress);
        executeBindingsOn(emptyView);
        executeBindingsOn(syncNowView);
        executeBindingsOn(somethingWentWrong);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Four local fields give the invalidate flag 1 << 4 = 0x10.
            mDirtyFlags = 0x10L;
        }
        // The constructor also runs this, so all four included bindings must be non-null by that
        // point.
        bottomProgress.invalidateAll();
        emptyView.invalidateAll();
        syncNowView.invalidateAll();
        somethingWentWrong.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first child with pending work; the result is false only when this binding
        // and all four children are clean.
        if (bottomProgress.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (syncNowView.hasPendingBindings()) {
            return true;
        }
        if (somethingWentWrong.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
