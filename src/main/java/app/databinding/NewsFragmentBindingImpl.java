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
        // Eight slots: the root at 0, four included layouts at 1 to 4, and views at 5 to 7 from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays are parallel. The i-th name, slot and layout id describe one include,
        // and all are placed under slot 0.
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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count. j() sets 0x10, which is 1 << 4, the first bit past those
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
        if (this.emptyBinding != null) {
            this.emptyBinding.i = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        if (this.errorBinding != null) {
            this.errorBinding.i = this;
        }
        if (this.loadingBinding != null) {
            this.loadingBinding.i = this;
        }
        if (this.toolbarBinding != null) {
            this.toolbarBinding.i = this;
        }
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Assumes every included binding is present. Unlike the constructor, these calls do not
        // check for null.
        emptyBinding.j();
        toolbarBinding.j();
        loadingBinding.j();
        errorBinding.j();
        o();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or any included binding is dirty. Once one reports
        // true, the later includes are not checked.
        if (emptyBinding.h()) {
            return true;
        }
        if (toolbarBinding.h()) {
            return true;
        }
        if (loadingBinding.h()) {
            return true;
        }
        if (errorBinding.h()) {
            return true;
        }
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared before each included binding's d() runs.
        emptyBinding.d();
        toolbarBinding.d();
        loadingBinding.d();
        errorBinding.d();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
