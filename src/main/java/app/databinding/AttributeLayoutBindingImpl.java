/*
 * Builds the binding for a CoordinatorLayout root that holds one LinearLayout. The public
 * constructor maps the view tree into a two-slot array, and the private one casts the slots into
 * the base class and tags the root with this binding. With no bound expressions, the dirty flag
 * only records that a rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class AttributeLayoutBindingImpl extends AttributeLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id goes to slot 1 of the mapped array; slot 0 is the root.
        sViewsWithIds.put(R.id.attribute_parent_layout, 1);
    }
    /**
     * Field initializers run after super() returns, and then invalidateAll in the constructor
     * replaces -1 with the single 0x1 bit.
     */
    public long mDirtyFlags = -1L;
    public AttributeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private AttributeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
