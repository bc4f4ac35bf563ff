package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binds a RelativeLayout root holding a FrameLayout and four included layouts. executeBindings(), hasPendingBindings() and invalidateAll()
 * reach every include without a null check, so all four must be non-null; invalidateAll() already uses them
 * inside the constructor.
 */
public class OutstandingReportBindingImpl extends OutstandingReportBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 10 is the same slot count later passed to m.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        // Per the constructor casts, slot 2 is the toolbar and slots 3 to 5 hold the sync-now,
        // empty and something-went-wrong bindings, leaving slots 6 to 9 for plain ids.
        sIncludes.setIncludes(1, new String[]{"layout_sync_now_view", "layout_empty_view", "layout_something_went_wrong"},
                new int[]{3, 4, 5},
                new int[]{R.layout.layout_sync_now_view, R.layout.layout_empty_view,
                        R.layout.layout_something_went_wrong});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outstanding_report_updated_on, 6);
        sViewsWithIds.put(R.id.outstanding_report_due_amount, 7);
        sViewsWithIds.put(R.id.outstanding_report_recycler_view, 8);
        sViewsWithIds.put(R.id.outstanding_report_progressbar, 9);
    }

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public OutstandingReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OutstandingReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4, and invalidateAll() uses 16 = 1 << 4. The FrameLayout in slot 1 has no
        // id entry and comes only from the array.
        super(bindingComponent, root, 4, (AppCompatTextView) bindings[7], /* outstanding_report_due_amount */
                (EmptyViewBinding) bindings[4], /* layout_empty_view */
                (FrameLayout) bindings[1],
                (SyncNowBinding) bindings[3], /* layout_sync_now_view */
                (ProgressBar) bindings[9], /* outstanding_report_progressbar */
                (RecyclerView) bindings[8], /* outstanding_report_recycler_view */
                (AbstractSomethingWentWrongLayoutBinding) bindings[5], /* layout_something_went_wrong */
                (AppBarToolbarBaseBinding) bindings[2], /* toolbar */
                (AppCompatTextView) bindings[6]
                /* outstanding_report_updated_on */);
        // initialize components
        ((RelativeLayout) bindings[0]).setTag(null);
        // link the included bindings to this one
        if (outstandingReportEmpty != null) {
            setContainedBinding(outstandingReportEmpty);
        }
        ((FrameLayout) bindings[1]).setTag(null);
        if (outstandingReportLoading != null) {
            setContainedBinding(outstandingReportLoading);
        }
        if (outstandingReportSomethingWentWrong != null) {
            setContainedBinding(outstandingReportSomethingWentWrong);
        }
        if (outstandingReportToolbar != null) {
            setContainedBinding(outstandingReportToolbar);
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
        // Called in the same order invalidateAll() uses, after this binding's flags are zeroed and outside the
        // lock.
        executeBindingsOn(outstandingReportToolbar);
        executeBindingsOn(outstandingReportLoading);
        executeBindingsOn(outstandingReportEmpty);
        executeBindingsOn(outstandingReportSomethingWentWrong);
    }

    // true while this or any included binding has pending work
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked only when this binding's own flags are 0, in the same order as in
        // executeBindings() and invalidateAll(). The first pending one ends the check.
        if (outstandingReportToolbar.hasPendingBindings()) {
            return true;
        }
        if (outstandingReportLoading.hasPendingBindings()) {
            return true;
        }
        if (outstandingReportEmpty.hasPendingBindings()) {
            return true;
        }
        if (outstandingReportSomethingWentWrong.hasPendingBindings()) {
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
        outstandingReportToolbar.invalidateAll();
        outstandingReportLoading.invalidateAll();
        outstandingReportEmpty.invalidateAll();
        outstandingReportSomethingWentWrong.invalidateAll();
        // Runs after all four includes' invalidateAll() calls and outside the lock.
        requestRebind();
    }
}
