package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.calbebex.customer.R;

/**
 * Binds a CoordinatorLayout root with four included layouts. executeBindings(), hasPendingBindings() and invalidateAll() dereference all four
 * without checks, so each must be non-null; invalidateAll() already uses them inside the constructor.
 */
public class OrderListBindingImpl extends OrderListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 11 is the same slot count later passed to m.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Per the constructor casts, slots 1 to 4 hold the bottom-progress, empty, sync-now and
        // something-went-wrong bindings, so plain ids start at 5. The layout name keeps the
        // spelling of R.layout.layout_somethign_went_wrong.
        sIncludes.setIncludes(0, new String[]{"layout_bottom_progress", "layout_empty_view", "layout_sync_now_view",
                "layout_somethign_went_wrong"}, new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_bottom_progress, R.layout.layout_empty_view, R.layout.layout_sync_now_view,
                        R.layout.layout_somethign_went_wrong});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_list_swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.order_list_outstanding_amount, 6);
        sViewsWithIds.put(R.id.order_list_outstanding_amount_divider, 7);
        sViewsWithIds.put(R.id.order_list_recycler_view, 8);
        sViewsWithIds.put(R.id.order_list_progress_bar, 9);
        sViewsWithIds.put(R.id.order_list_add_new_button, 10);
    }

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public OrderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (layout_empty_view) goes to layoutEmptyView and slot 1
        // (layout_bottom_progress) goes to layoutBottomProgress, following the superclass parameter
        // order. The local field count of 4 pairs with the 16 set in invalidateAll().
        super(bindingComponent, root, 4, (EmptyViewBinding) bindings[2], /* layout_empty_view */
                (AbstractBottomProgressBinding) bindings[1], /* layout_bottom_progress */
                (FloatingActionButton) bindings[10], /* order_list_add_new_button */
                (AppCompatTextView) bindings[6], /* order_list_outstanding_amount */
                (View) bindings[7], /* order_list_outstanding_amount_divider */
                (CoordinatorLayout) bindings[0],
                (ProgressBar) bindings[9], /* order_list_progress_bar */
                (RecyclerView) bindings[8], /* order_list_recycler_view */
                (AbstractSomethingWentWrongBinding) bindings[4], /* layout_somethign_went_wrong */
                (SwipeRefreshLayout) bindings[5], /* order_list_swipe_refresh_layout */
                (SyncNowBinding) bindings[3]
                /* layout_sync_now_view */);
        // initialize components
        // link the included bindings to this one
        if (layoutEmptyView != null) {
            setContainedBinding(layoutEmptyView);
        }
        if (layoutBottomProgress != null) {
            setContainedBinding(layoutBottomProgress);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        if (orderListSomethingWentWrongLayout != null) {
            setContainedBinding(orderListSomethingWentWrongLayout);
        }
        if (orderListSyncNowLayout != null) {
            setContainedBinding(orderListSyncNowLayout);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // clears the dirty flags and runs the included bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Called in the same order as in hasPendingBindings() and invalidateAll(), after the flags are zeroed and outside the
        // lock.
        executeBindingsOn(layoutBottomProgress);
        executeBindingsOn(layoutEmptyView);
        executeBindingsOn(orderListSyncNowLayout);
        executeBindingsOn(orderListSomethingWentWrongLayout);
    }

    // true while this or any included binding has pending work
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0. The first pending include ends the
        // check.
        if (layoutBottomProgress.hasPendingBindings()) {
            return true;
        }
        if (layoutEmptyView.hasPendingBindings()) {
            return true;
        }
        if (orderListSyncNowLayout.hasPendingBindings()) {
            return true;
        }
        if (orderListSomethingWentWrongLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this and the included bindings dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 1 << 4, one bit above the four local fields.
            mDirtyFlags = 16;
        }
        layoutBottomProgress.invalidateAll();
        layoutEmptyView.invalidateAll();
        orderListSyncNowLayout.invalidateAll();
        orderListSomethingWentWrongLayout.invalidateAll();
        // Called last, after every include's invalidateAll() and outside the lock.
        requestRebind();
    }
}
