/*
 * Binds the sales-return list screen: a CoordinatorLayout root holding a swipe-refresh list, a
 * progress bar, an add-new button and a FrameLayout that includes four state layouts (empty, sync
 * now, something went wrong, bottom progress). The public constructor maps the view tree into a
 * ten-slot array, and the private one casts each slot into the superclass fields and registers the
 * included layouts as child bindings. Invalidation, pending checks and binding execution each
 * visit those four children in the same order, so the screen is pending whenever it or any child
 * is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.calbebex.customer.R;

public class SalesReturnBinding extends AbstractPendingReportLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        // The includes sit inside slot 1, the FrameLayout, and take slots 2 to 5 in the order
        // listed. The views found by id then take slots 6 to 9, so with the root at 0 the array
        // needs ten entries.
        includes.setIncludes(1,
                new String[] {"layout_empty_view", "layout_sync_now_view", "layout_something_went_wrong",
                        "layout_bottom_progress"  }, new int[] {2, 3, 4, 5},
                new int[] { R.layout. layout_empty_view,  R.layout. layout_sync_now_view,
                        R.layout. layout_something_went_wrong , R.layout. layout_bottom_progress});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sales_return_swipe_refresh_layout, 6);
        viewsWithIds.put(R.id.sales_return_recycler_view, 7);
        viewsWithIds.put(R.id.sales_return_progress_bar, 8);
        viewsWithIds.put(R.id.sales_return_add_new_button, 9);
    }

    public SalesReturnBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private SalesReturnBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order: the button from slot 9 is
        // second and the FrameLayout from slot 1 is fourth.
        super(bindingComponent, view, 4, (EmptyViewBinding) bindings[2],
                (FloatingActionButton) bindings[9], (AbstractBottomProgressBinding) bindings[5],
                (FrameLayout) bindings[1], (CoordinatorLayout) bindings[0],
                (ProgressBar) bindings[8], (RecyclerView) bindings[7],
                (AbstractSomethingWentWrongLayoutBinding) bindings[4],
                (SwipeRefreshLayout) bindings[6],
                (SyncNowBinding) bindings[3]);
        // Each include is registered as a child only when it was found, so a rebind that the child
        // requests is routed through this binding.
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        if (this.bottomProgress != null) {
            setContainedBinding(this.bottomProgress);
        }
        this.listContainer.setTag(null);
        this.rootLayout.setTag(null);
        if (this.somethingWentWrong != null) {
            setContainedBinding(this.somethingWentWrong);
        }
        if (this.syncNow != null) {
            setContainedBinding(this.syncNow);
        }

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(emptyView);
        executeBindingsOn(syncNow);
        executeBindingsOn(somethingWentWrong);
        executeBindingsOn(bottomProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first child that has pending bindings, and they follow the same
        // order as executeBindings.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (syncNow.hasPendingBindings()) {
            return true;
        }
        if (somethingWentWrong.hasPendingBindings()) {
            return true;
        }
        if (bottomProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        emptyView.invalidateAll();
        syncNow.invalidateAll();
        somethingWentWrong.invalidateAll();
        bottomProgress.invalidateAll();
        requestRebind();
    }
}
