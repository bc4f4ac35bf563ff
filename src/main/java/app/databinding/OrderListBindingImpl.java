package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.calbebex.customer.R;

/**
 * Binds a CoordinatorLayout root with four included layouts. c(), h() and j() dereference all four
 * without checks, so each must be non-null; j() already uses them inside the constructor.
 */
public class OrderListBindingImpl extends OrderListBinding2 {

    public static final ViewDataBinding.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 11 is the same slot count later passed to m.
        sIncludes = new ViewDataBinding.c_2(11);
        // Per the constructor casts, slots 1 to 4 hold the bottom-progress, empty, sync-now and
        // something-went-wrong bindings, so plain ids start at 5. The layout name keeps the
        // spelling of R.layout.layout_somethign_went_wrong.
        sIncludes.a(0, new String[]{"layout_bottom_progress", "layout_empty_view", "layout_sync_now_view",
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
     * -1 keeps h() true until the first c().
     */
    public long mDirtyFlags = -1;

    public OrderListBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderListBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // Slot 2 (layout_empty_view) goes to layoutButtonSyncNow and slot 1
        // (layout_bottom_progress) goes to layoutEmptyView, following the superclass parameter
        // order. The local field count of 4 pairs with the 16 set in j().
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
        if (layoutButtonSyncNow != null) {
            layoutButtonSyncNow.i = this;
        }
        if (layoutEmptyView != null) {
            layoutEmptyView.i = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        if (orderListSomethingWentWrongLayout != null) {
            orderListSomethingWentWrongLayout.i = this;
        }
        if (orderListSyncNowLayout != null) {
            orderListSyncNowLayout.i = this;
        }
        root.setTag(R.id.dataBinding, this);
        j();
    }

    // clears the dirty flags and runs the included bindings
    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Called in the same order as in h() and j(), after the flags are zeroed and outside the
        // lock.
        layoutEmptyView.d();
        layoutButtonSyncNow.d();
        orderListSyncNowLayout.d();
        orderListSomethingWentWrongLayout.d();
    }

    // true while this or any included binding has pending work
    @Override
    public boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0. The first pending include ends the
        // check.
        if (layoutEmptyView.h()) {
            return true;
        }
        if (layoutButtonSyncNow.h()) {
            return true;
        }
        if (orderListSyncNowLayout.h()) {
            return true;
        }
        if (orderListSomethingWentWrongLayout.h()) {
            return true;
        }
        return false;
    }

    // marks this and the included bindings dirty
    @Override
    public void j() {
        synchronized (this) {
            // 16 is 1 << 4, one bit above the four local fields.
            mDirtyFlags = 16;
        }
        layoutEmptyView.j();
        layoutButtonSyncNow.j();
        orderListSyncNowLayout.j();
        orderListSomethingWentWrongLayout.j();
        // Called last, after every include's j() and outside the lock.
        o();
    }
}
