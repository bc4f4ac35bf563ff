/*
 * Binds a tabbed payment-collection detail screen with a toolbar, tabs, view pager and floating
 * action button, plus two included layouts (sync-now and empty view) inside a RelativeLayout. The
 * constructor casts the eight mapped slots into TabbedPagerBaseBinding, links both included
 * bindings as children, tags the root and invalidates everything. The invalidate, execute and
 * pending-check methods each handle this binding's own flag and then forward to the sync-now and
 * empty-view children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import in.calbebex.customer.R;

public class PaymentCollectionDetailBinding extends TabbedPagerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // There are eight slots: the root CoordinatorLayout (0), the RelativeLayout (1), the two
        // includes (2, 3) and four views found by ID (4 to 7).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 holds both includes; names, binding slots and layout IDs line up by position, so
        // sync-now maps to slot 2 and the empty view to slot 3.
        sIncludes.setIncludes(1,
                new String[] {"layout_sync_now_view", "layout_empty_view"},
                new int[] {2, 3},
                new int[] {R.layout.layout_sync_now_view,
                        R.layout.layout_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_collection_detail_toolbar, 4);
        sViewsWithIds.put(R.id.payment_collection_detail_tab, 5);
        sViewsWithIds.put(R.id.payment_collection_detail_view_pager, 6);
        sViewsWithIds.put(R.id.payment_collection_detail_add_activity_fab, 7);
    }

    public PaymentCollectionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PaymentCollectionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 is passed, one per included binding; the empty view comes from slot
        // 3 and sync-now from slot 2, matching the base constructor's last two parameters.
        super(bindingComponent, root, 2, (FloatingActionButton) bindings[7], (TabLayout) bindings[5],
                (Toolbar) bindings[4], (ViewPager) bindings[6], (EmptyViewBinding) bindings[3],
                (SyncNowBinding) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // link the included layouts to this binding
        ViewDataBinding emptyView = this.emptyView;
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }
        ViewDataBinding syncNowView = this.syncNowView;
        if (syncNowView != null) {
            setContainedBinding(syncNowView);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(syncNowView);
        executeBindingsOn(emptyView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 2 local fields the invalidate flag is 1 << 2 = 0x4, above the two lower bits.
            mDirtyFlags = 0x4L;
        }
        // The constructor also runs this, so both included bindings must be non-null by that
        // point.
        syncNowView.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (syncNowView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
