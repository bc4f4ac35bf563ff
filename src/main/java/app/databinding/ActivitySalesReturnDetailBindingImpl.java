/*
 * Concrete binding for the sales return detail activity layout. Its CoordinatorLayout root holds a
 * toolbar, tab layout, view pager, floating action button and two included layouts, a sync-now
 * view and an error view. The static tables tell mapBindings where each view or include lands in a
 * seven-slot array, and the private constructor hands those slots to the superclass. It then marks
 * both included bindings as contained, stores itself on the root and invalidates everything, so
 * the first rebind also runs the included bindings. It binds no expressions of its own; its flag
 * handling only keeps itself and the includes in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ActivitySalesReturnDetailBindingImpl extends AbstractSalesReturnDetailBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the includes at 1 and 2, and the id-mapped views at 3 to 6.
        sIncludes = new IncludedLayouts(7);
        // Both includes sit directly inside the view at slot 0, the root. Their layout names pair,
        // in the same order, with slots 1 and 2 and with the two layout resources.
        sIncludes.setIncludes(
            0, new String[] {"layout_sync_now_view", "layout_something_went_wrong"}
            , new int[] {1, 2}
            , new int[] {R.layout.layout_sync_now_view, R.layout.layout_something_went_wrong});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sales_return_detail_toolbar, 3);
        sViewsWithIds.put(R.id.sales_return_detail_tab, 4);
        sViewsWithIds.put(R.id.sales_return_detail_view_pager, 5);
        sViewsWithIds.put(R.id.sales_return_detail_add_activity_fab, 6);
    }

    public ActivitySalesReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySalesReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 leaves bits 0x1 and 0x2 below this binding's own full-rebind bit,
        // 0x4, set by invalidateAll(). Each cast must match the slot tables above; for example,
        // slot 6 is the action button and slot 3 the toolbar.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (AbstractSomethingWentWrongLayoutBinding) bindings[2]
            , (SyncNowBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);

        // included bindings point back to this binding as their container
        ViewDataBinding errorLayout = this.errorLayout;
        if (errorLayout != null) {
            setContainedBinding(errorLayout);
        }
        ViewDataBinding noInternetLayout = this.noInternetLayout;
        if (noInternetLayout != null) {
            setContainedBinding(noInternetLayout);
        }

        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        // This binding's own flags are checked under the lock first. After that, a pending rebind
        // in either included binding also makes this return true.
        if (noInternetLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // A full rebind of this screen also calls invalidateAll() on both included bindings, before requestRebind() runs.
        noInternetLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }
    /**
     * Starts with every bit set and is narrowed to 0x4 by the constructor's invalidateAll().
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
        // Clearing this binding's flags also calls executeBindingsInternal() on each included binding.
        executeBindingsOn(noInternetLayout);
        executeBindingsOn(errorLayout);
    }


}
