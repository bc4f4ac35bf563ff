/*
 * Turns the sales report view tree into a binding: mapBindings() fills a ten-slot array once, and
 * the private constructor casts the slots into the superclass fields, clears the two
 * RelativeLayout tags, links the four includes and ends with invalidateAll(). The three lifecycle
 * methods share mDirtyFlags under the object lock, then visit the includes in one fixed order:
 * toolbar, sync now, empty, error. executeBindings() sets no values on this binding's own views;
 * each pass only clears the flags and runs the includes' passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binding for the sales report screen (activity_sales_report), laid out like the order report. It
 * holds four included bindings (toolbar, sync now, empty, something went wrong) and forwards
 * pending checks and invalidation to each.
 */
public class SalesReportBinding extends ListScreenBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the toolbar is included in the root and takes slot 2, the other three are
        // included in the RelativeLayout at slot 1 and take slots 3 to 5; ids start at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Parent index 0 is the root RelativeLayout, so the toolbar sits outside the inner layout
        // and its binding goes to slot 2.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
        // Parent index 1 is the inner RelativeLayout; the arrays pair by position, giving slot 3
        // to sync now, 4 to empty and 5 to the error layout, as the constructor's casts expect.
        sIncludes.setIncludes(1, new String[] {"layout_sync_now_view", "layout_empty_view", "layout_somethign_went_wrong"},
                new int[] {3, 4, 5},
                new int[] {R.layout.layout_sync_now_view, R.layout.layout_empty_view, R.layout.layout_somethign_went_wrong});
        sViewsWithIds = new SparseIntArray();
        // The casts in the constructor follow these numbers, e.g. slot 8 becomes the LinearLayout
        // and slot 9 the TextView of the total amount.
        sViewsWithIds.put(R.id.sales_report_recycler_view, 6);
        sViewsWithIds.put(R.id.sales_report_progressbar, 7);
        sViewsWithIds.put(R.id.sales_report_total_amount_view, 8);
        sViewsWithIds.put(R.id.sales_report_total_amount_text_view, 9);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll() replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public SalesReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SalesReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, so the invalidate-all bit is 1 << 4 = 0x10.
        super(bindingComponent, root, 4
            , (EmptyViewBinding) bindings[4]
            , (SyncNowBinding) bindings[3]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[6]
            , (AbstractSomethingWentWrongBinding) bindings[5]
            , (AppBarToolbarBaseBinding) bindings[2]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Linking makes this binding the container of each include, so their rebind requests are
        // routed through it.
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        if (this.syncNowView != null) {
            setContainedBinding(this.syncNowView);
        }
        if (this.errorView != null) {
            setContainedBinding(this.errorView);
        }
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        // Storing this binding on the root lets the data binding library look it up from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() returning true until executeBindings()
            // zeroes it.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        syncNowView.invalidateAll();
        emptyView.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when own flags are zero; the includes are asked outside the lock, and the
        // first true stops the chain.
        return toolbar.hasPendingBindings() || syncNowView.hasPendingBindings()
                || emptyView.hasPendingBindings() || errorView.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroed before the includes run, so a rebind requested during their passes sets new
            // bits and stays pending.
            mDirtyFlags = 0;
        }
        // Same include order as invalidateAll(), so each include runs its pass in the order it was
        // invalidated.
        executeBindingsOn(toolbar);
        executeBindingsOn(syncNowView);
        executeBindingsOn(emptyView);
        executeBindingsOn(errorView);
    }
}
