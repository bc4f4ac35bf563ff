package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binds a layout whose root is a CoordinatorLayout. The list comes from fixed slot 1 and the
 * not-found text from fixed slot 2.
 */
public class OrderDispatchBindingImpl extends ListWithTitleBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array built from m. With a count of 3, slot 0 is the root and
        // slots 1 and 2 hold these ids.
        sViewsWithIds.put(R.id.order_dispatch_recyclerview, 1);
        sViewsWithIds.put(R.id.order_dispatch_product_not_found, 2);
    }

    /**
     * Starts at -1 with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1;

    public OrderDispatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OrderDispatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], /* order_dispatch_product_not_found */
                (RecyclerView) bindings[1] /* order_dispatch_recyclerview */);
        // initialize components
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs as the last constructor step, after every field and the root tag are in place.
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // true while any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, matching the zero local fields passed to super. Any nonzero value keeps
            // hasPendingBindings() true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
