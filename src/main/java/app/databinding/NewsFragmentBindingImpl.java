/*
 * Binds a list screen built on a FrameLayout root. It has a swipe-refresh layout, a RecyclerView
 * and a progress bar found by id, plus four included layouts for empty, sync-now, error and
 * bottom-progress states, each with its own binding. The public constructor maps an eight-slot
 * array. The private one casts that array into ListWithRefreshBinding's fields and adopts each
 * included binding. invalidateAll(), hasPendingBindings() and executeBindings() act on this
 * binding first and then on the included bindings in a fixed order, so the screen and its includes
 * are reset, checked and rebound together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class NewsFragmentBindingImpl extends ListWithRefreshBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight entries, one per binding slot, because include data is keyed by the slot of the
        // view that contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // All four includes sit directly in the root at slot 0 and take slots 1 to 4 in the listed
        // order. The layout names are the include tags that mapBindings matches.
        sIncludes.setIncludes(
            0
            , new String[] {"layout_empty_view", "layout_sync_now_view", "layout_somethign_went_wrong", "layout_bottom_progress"}
            , new int[] {1, 2, 3, 4}
            , new int[] {R.layout.layout_empty_view,
                R.layout.layout_sync_now_view,
                R.layout.layout_somethign_went_wrong,
                R.layout.layout_bottom_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.news_recycler_view, 6);
        sViewsWithIds.put(R.id.news_progress_bar, 7);
    }

    public NewsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 to 4 the included bindings, and 5 to 7 the id-mapped views. 8 is
        // one past the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count. invalidateAll() sets 0x10, which is 1 << 4, the first bit past those
        // four.
        super(bindingComponent, root, 4
            , (EmptyViewBinding) bindings[1]
            , (AbstractBottomProgressBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (AbstractSomethingWentWrongBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (SyncNowBinding) bindings[2]
            );
        // Each non-null included binding gets this binding as its container, so its rebind
        // requests go through this binding.
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        if (this.somethingWentWrong != null) {
            setContainedBinding(this.somethingWentWrong);
        }
        if (this.errorImageLayout != null) {
            setContainedBinding(this.errorImageLayout);
        }
        if (this.syncNowBinding != null) {
            setContainedBinding(this.syncNowBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // Called after all includes are adopted, because invalidateAll() resets each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each included binding is reset before this binding schedules its own pass.
        emptyView.invalidateAll();
        syncNowBinding.invalidateAll();
        errorImageLayout.invalidateAll();
        somethingWentWrong.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first included binding that still has work, so the order only affects
        // how many are asked.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (syncNowBinding.hasPendingBindings()) {
            return true;
        }
        if (errorImageLayout.hasPendingBindings()) {
            return true;
        }
        if (somethingWentWrong.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared before each included binding's executeBindingsInternal() runs.
        executeBindingsOn(emptyView);
        executeBindingsOn(syncNowBinding);
        executeBindingsOn(errorImageLayout);
        executeBindingsOn(somethingWentWrong);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
