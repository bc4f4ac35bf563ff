/*
 * Binds a detail screen whose layout includes three other layouts: a toolbar, a sync-now view and
 * an error view. The static tables tell mapBindings which array slots hold included layouts and
 * which hold plain views. The private constructor casts the 22 slots, links each included binding
 * as a child, and requests a first rebind. invalidateAll, executeBindings and hasPendingBindings
 * each handle this binding's own dirty flag and then forward to the three children, so rebinding
 * this screen also rebinds its includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class DrdDetailBinding extends DrdDetailBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Sized to the 22 binding slots; setIncludes is keyed by the slot of the parent view that
        // holds the include tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Slot 0, the root LinearLayout, holds the toolbar include, whose binding lands in slot 2.
        sIncludes.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {2},
                new int[] {R.layout.toolbar});
        // Slot 1, a FrameLayout, holds two includes; names, slots and layout IDs line up by
        // position, so the sync-now layout goes to slot 3 and the error layout to slot 4.
        sIncludes.setIncludes(1,
                new String[] {"layout_sync_now_view", "layout_something_went_wrong"},
                new int[] {3, 4},
                new int[] {R.layout.layout_sync_now_view,
                        R.layout.layout_something_went_wrong});
        // Plain views found by ID take slots 5 to 21, after the two parent views and the three
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drd_nested_scroll_view, 5);
        sViewsWithIds.put(R.id.title_drd_detail_warehouse, 6);
        sViewsWithIds.put(R.id.drd_detail_warehouse, 7);
        sViewsWithIds.put(R.id.divider_drd_detail_warehouse, 8);
        sViewsWithIds.put(R.id.title_drd_date, 9);
        sViewsWithIds.put(R.id.drd_date, 10);
        sViewsWithIds.put(R.id.divider_drd_date, 11);
        sViewsWithIds.put(R.id.title_drd_description, 12);
        sViewsWithIds.put(R.id.drd_description, 13);
        sViewsWithIds.put(R.id.divider_drd_description, 14);
        sViewsWithIds.put(R.id.title_drd_created_by, 15);
        sViewsWithIds.put(R.id.drd_created_by, 16);
        sViewsWithIds.put(R.id.divider_drd_created_by, 17);
        sViewsWithIds.put(R.id.drd_product_detail_title, 18);
        sViewsWithIds.put(R.id.drd_product_detail_divider, 19);
        sViewsWithIds.put(R.id.drd_product_container, 20);
        sViewsWithIds.put(R.id.drd_progress_bar, 21);
    }

    public DrdDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DrdDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 goes to the base, one per included binding; arguments follow the
        // base constructor's order, e.g. slot 17 (divider_drd_created_by) comes first and slots 4,
        // 3 and 2 carry the included bindings.
        super(bindingComponent, root, 3, (View) bindings[17], (View) bindings[11], (View) bindings[14],
                (View) bindings[8], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[13],
                (TextView) bindings[7], (NestedScrollView) bindings[5], (LinearLayout) bindings[20],
                (View) bindings[19], (TextView) bindings[18], (ProgressBar) bindings[21],
                (AbstractSomethingWentWrongLayoutBinding) bindings[4], (SyncNowBinding) bindings[3],
                (AppBarToolbarBaseBinding) bindings[2], (TextView) bindings[15], (TextView) bindings[9],
                (TextView) bindings[12], (TextView) bindings[6]);
        // link the included layouts to this binding
        ViewDataBinding somethingWentWrongLayout = this.somethingWentWrongLayout;
        // Each child is linked only when present; setContainedBinding routes the child's rebind
        // requests through this binding.
        if (somethingWentWrongLayout != null) {
            setContainedBinding(somethingWentWrongLayout);
        }
        ViewDataBinding syncNowLayout = this.syncNowLayout;
        if (syncNowLayout != null) {
            setContainedBinding(syncNowLayout);
        }
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Children are rebound only after this binding's flag is cleared, in the order toolbar,
        // sync-now, error.
        executeBindingsOn(toolbar);
        executeBindingsOn(syncNowLayout);
        executeBindingsOn(somethingWentWrongLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidate flag is 1 shifted left by the local field count: 3 gives 0x8, leaving
            // the three lower bits clear.
            mDirtyFlags = 0x8L;
        }
        // The constructor also runs this, so all three included bindings must be non-null by that
        // point.
        toolbar.invalidateAll();
        syncNowLayout.invalidateAll();
        somethingWentWrongLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked first, then the children in order; the first child
        // with pending work returns true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (syncNowLayout.hasPendingBindings()) {
            return true;
        }
        if (somethingWentWrongLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
