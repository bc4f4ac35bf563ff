/*
 * Concrete binding for the order report screen. The public constructor has mapBindings resolve a
 * 10-slot array: two RelativeLayouts in slots 0 and 1, four included layout bindings in slots 2 to
 * 5, and four plain views in slots 6 to 9. The private constructor casts these into the base
 * fields and registers each included binding as a contained child. executeBindings,
 * hasPendingBindings and invalidateAll then visit the children in the order toolbar, sync-now,
 * empty, something-went-wrong.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class OrderReportBinding extends OrderReportBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // The root at slot 0 includes the toolbar into slot 2. The inner RelativeLayout at slot 1
        // includes the sync-now, empty and error layouts into slots 3, 4 and 5, each paired by
        // position with its layout ID.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
        includes.setIncludes(1, new String[] {"layout_sync_now_view", "layout_empty_view", "layout_somethign_went_wrong"}, new int[] {3, 4, 5}, new int[] {R.layout.layout_sync_now_view, R.layout.layout_empty_view, R.layout.layout_somethign_went_wrong});
        // Plain views take slots 6 to 9. For example, R.id.order_report_progressbar is read back
        // as bindings[7] and passed as the progress bar.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.order_report_recycler_view, 6);
        viewIndexes.put(R.id.order_report_progressbar, 7);
        viewIndexes.put(R.id.order_report_total_amount_view, 8);
        viewIndexes.put(R.id.order_report_total_amount_text_view, 9);
    }
    public OrderReportBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIndexes));
    }
    private OrderReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // the included layout bindings are owned by this binding
        androidx.databinding.ViewDataBinding childBinding = this.emptyLayout;
        // Each included binding is registered as a contained child of this one before the first
        // invalidateAll runs.
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }
        childBinding = this.syncNowLayout;
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }
        childBinding = this.somethingWentWrongLayout;
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }
        childBinding = this.toolbarLayout;
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }
        // Tagging the root with this binding and invalidating last ensures every field and child
        // is in place before the first rebind is requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts at -1, then is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Own flags are cleared first, then each child runs its pending bindings in turn.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(syncNowLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(somethingWentWrongLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first dirty source found, checking own flags first and then the
        // children in the same order used elsewhere.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (syncNowLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (somethingWentWrongLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Every child is invalidated too, so a full rebind also refreshes the included layouts.
        toolbarLayout.invalidateAll();
        syncNowLayout.invalidateAll();
        emptyLayout.invalidateAll();
        somethingWentWrongLayout.invalidateAll();
        requestRebind();
    }
}
