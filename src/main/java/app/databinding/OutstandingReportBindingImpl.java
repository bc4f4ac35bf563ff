package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binds a RelativeLayout root holding a FrameLayout and four included layouts. c(), h() and j()
 * reach every include without a null check, so all four must be non-null; j() already uses them
 * inside the constructor.
 */
public class OutstandingReportBindingImpl extends OutstandingReportBinding {

    public static final ViewDataBinding.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 10 is the same slot count later passed to m.
        sIncludes = new ViewDataBinding.c_2(10);
        sIncludes.a(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        // Per the constructor casts, slot 2 is the toolbar and slots 3 to 5 hold the sync-now,
        // empty and something-went-wrong bindings, leaving slots 6 to 9 for plain ids.
        sIncludes.a(1, new String[]{"layout_sync_now_view", "layout_empty_view", "layout_something_went_wrong"},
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
     * -1 keeps h() true until the first c().
     */
    public long mDirtyFlags = -1;

    public OutstandingReportBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OutstandingReportBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // The local field count is 4, and j() uses 16 = 1 << 4. The FrameLayout in slot 1 has no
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
            outstandingReportEmpty.i = this;
        }
        ((FrameLayout) bindings[1]).setTag(null);
        if (outstandingReportLoading != null) {
            outstandingReportLoading.i = this;
        }
        if (outstandingReportSomethingWentWrong != null) {
            outstandingReportSomethingWentWrong.i = this;
        }
        if (outstandingReportToolbar != null) {
            outstandingReportToolbar.i = this;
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
        // Called in the same order j() uses, after this binding's flags are zeroed and outside the
        // lock.
        outstandingReportToolbar.d();
        outstandingReportLoading.d();
        outstandingReportEmpty.d();
        outstandingReportSomethingWentWrong.d();
    }

    // true while this or any included binding has pending work
    @Override
    public boolean h() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked only when this binding's own flags are 0, in the same order as in
        // c() and j(). The first pending one ends the check.
        if (outstandingReportToolbar.h()) {
            return true;
        }
        if (outstandingReportLoading.h()) {
            return true;
        }
        if (outstandingReportEmpty.h()) {
            return true;
        }
        if (outstandingReportSomethingWentWrong.h()) {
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
        outstandingReportToolbar.j();
        outstandingReportLoading.j();
        outstandingReportEmpty.j();
        outstandingReportSomethingWentWrong.j();
        // Runs after all four includes' j() calls and outside the lock.
        o();
    }
}
