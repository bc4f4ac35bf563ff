package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binds the pending bills screen. Besides its own id-mapped views, it embeds three included
 * layouts.
 */
public class PendingBillsBinding extends PendingBillsBase {

    /**
     * 12 matches the slot count passed to m below.
     */
    public static final ViewDataBinding.c_2 INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.c_2(12);
                // The toolbar include takes slot 2, and the sync-now and something-went-wrong
                // includes take slots 3 and 4. These match the casts to the included binding types
                // in the constructor.
                INCLUDES.a(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
                INCLUDES.a(1, new String[]{"layout_sync_now_view", "layout_something_went_wrong"}, new int[]{3, 4}, new int[]{R.layout.layout_sync_now_view, R.layout.layout_something_went_wrong});
    }

    /**
     * Plain ids start at 5 because slots 0 to 4 hold the two container views and the three
     * includes.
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

    public PendingBillsBinding(androidx.databinding.c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 12, INCLUDES, viewsWithIds));
    }

    private PendingBillsBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count; every other binding here passes 0.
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
        // When an include is present, its i field is set to this binding.
        if (syncNowView != null) {
            syncNowView.i = this;
        }
        if (somethingWentWrongView != null) {
            somethingWentWrongView.i = this;
        }
        if (toolbar != null) {
            toolbar.i = this;
        }
        root.setTag(R.id.dataBinding, this);
        j();
    }

    /**
     * Checks its own flags first, then toolbar, sync now and something went wrong. The first that
     * reports pending work ends the check. All three includes must be non-null here, since h(),
     * j() and c() call into them directly.
     */
    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.h()) {
            return true;
        }
        if (syncNowView.h()) {
            return true;
        }
        if (somethingWentWrongView.h()) {
            return true;
        }
        return false;
    }

    @Override
    public void j() {
        synchronized(this) {
                // 8 is 1 << 3. It sets bit 3 only and leaves bits 0 to 2 clear.
                mDirtyFlags = 8;
        }
        // Each include is marked through its own j() before o() is called on this binding.
        toolbar.j();
        syncNowView.j();
        somethingWentWrongView.j();
        o();
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's own flags first, then calls d() on each include.
        toolbar.d();
        syncNowView.d();
        somethingWentWrongView.d();
    }
}
