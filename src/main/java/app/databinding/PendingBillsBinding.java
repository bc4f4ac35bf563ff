/*
 * Builds the pending bills screen binding with three included layouts. mapBindings uses INCLUDES
 * to create the toolbar, sync now and something went wrong bindings alongside the plain views, and
 * the private constructor links each one as a contained binding. This binding's own mDirtyFlags
 * and the included bindings are handled together: invalidateAll() marks all of them,
 * hasPendingBindings() checks each, and executeBindings() runs each included binding after
 * clearing its own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class PendingBillsBinding extends PendingBillsBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // The count of 12 matches the array size passed to mapBindings, one entry per slot.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
                // Index 0 is the root LinearLayout, which holds the toolbar include at slot 2.
                // Index 1 is the FrameLayout at slot 1, which holds the sync now include at slot 3
                // and the error include at slot 4.
                INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
                INCLUDES.setIncludes(1, new String[]{"layout_sync_now_view", "layout_something_went_wrong"}, new int[]{3, 4}, new int[]{R.layout.layout_sync_now_view, R.layout.layout_something_went_wrong});
    }

    /**
     * Plain views take slots 5 to 11, after the include slots, so the two tables never share a
     * slot number.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.payment_amount, 5);
        viewsWithIds.put(R.id.pending_bills_parent_layout, 6);
        viewsWithIds.put(R.id.unBilled_amount_info, 7);
        viewsWithIds.put(R.id.pb_unBilled_name, 8);
        viewsWithIds.put(R.id.pb_unbilled_amount_symbol, 9);
        viewsWithIds.put(R.id.pb_unBilled_amount, 10);
        viewsWithIds.put(R.id.pending_bills_progress_bar, 11);
    }

    public long mDirtyFlags = -1L;

    public PendingBillsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, viewsWithIds));
    }

    private PendingBillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, and the included bindings are read from slots 2, 3 and 4 as
        // binding objects, not views.
        super(bindingComponent, root, 3,
                (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (SyncNowBinding) bindings[3]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[11]
                , (AbstractSomethingWentWrongLayoutBinding) bindings[4]
                , (LinearLayout) bindings[7]
                , (AppBarToolbarBaseBinding) bindings[2]
                            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // When an include is present, its mContainingBinding field is set to this binding.
        if (syncNowView != null) {
            setContainedBinding(syncNowView);
        }
        if (somethingWentWrongView != null) {
            setContainedBinding(somethingWentWrongView);
        }
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        // The root is tagged after the includes are linked, so a lookup through the root view
        // finds a binding whose contained bindings are already set.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Checks its own flags first, then toolbar, sync now and something went wrong. The first that
     * reports pending work ends the check. All three includes must be non-null here, since hasPendingBindings(),
     * invalidateAll() and executeBindings() call into them directly.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (syncNowView.hasPendingBindings()) {
            return true;
        }
        if (somethingWentWrongView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is nonzero, so hasPendingBindings() reports true until executeBindings() sets
                // the flags back to 0.
                mDirtyFlags = 8;
        }
        // Each include is marked through its own invalidateAll() before requestRebind() is called on this binding.
        toolbar.invalidateAll();
        syncNowView.invalidateAll();
        somethingWentWrongView.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's own flags first, then calls executeBindingsInternal() on each include.
        executeBindingsOn(toolbar);
        executeBindingsOn(syncNowView);
        executeBindingsOn(somethingWentWrongView);
    }
}
