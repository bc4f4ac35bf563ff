/*
 * Concrete binding for one delivery receipt product row. A static id-to-slot table lets
 * ViewDataBinding.mapBindings walk the inflated tree once and return the views in a ten-element
 * array, which the private constructor casts and hands to the base class. The row binds no
 * expressions, so its only state is mDirtyFlags, guarded by the instance lock: invalidateAll sets
 * it to 1 and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binds a FrameLayout root holding nine row views. The LinearLayout in slot 4 is a child, not the
 * root.
 */
public class DeliveryReceiptProductRowBindingImpl extends DeliveryReceiptProductRowBinding {

    /**
     * Maps each view id to its slot in the array returned by mapBindings; it is shared by all
     * instances and filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 must stay below the count of 10 passed to m. Slot 0 is the FrameLayout
        // root.
        sViewsWithIds.put(R.id.dr_product_name, 1);
        sViewsWithIds.put(R.id.dr_quantity, 2);
        sViewsWithIds.put(R.id.dr_remark, 3);
        sViewsWithIds.put(R.id.parent_layout, 4);
        sViewsWithIds.put(R.id.outstanding_row_date_title, 5);
        sViewsWithIds.put(R.id.dr_order_no, 6);
        sViewsWithIds.put(R.id.dr_batch, 7);
        sViewsWithIds.put(R.id.dr_barcode, 8);
        sViewsWithIds.put(R.id.order_view, 9);
    }

    /**
     * -1 keeps hasPendingBindings() true from construction until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public DeliveryReceiptProductRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The views are resolved inside the argument list because Java allows no statement before
        // this(...). The null argument means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DeliveryReceiptProductRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is alphabetical by id rather than
        // by slot: 8, 7, 6, 1, 2, 3, 9, 5, 4.
        super(bindingComponent, root, 0, (TextView) bindings[8], /* dr_barcode */ (TextView) bindings[7], /* dr_batch */
                (TextView) bindings[6], /* dr_order_no */ (AppCompatTextView) bindings[1], /* dr_product_name */
                (AppCompatTextView) bindings[2], /* dr_quantity */ (AppCompatTextView) bindings[3], /* dr_remark */
                (View) bindings[9], /* order_view */ (TextView) bindings[5], /* outstanding_row_date_title */
                (LinearLayout) bindings[4]);
        // initialize components
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the R.id.dataBinding key, so the library can find
        // it again from the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and schedules the first binding pass.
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
            // 1 is 1 << 0, matching zero local fields.
            mDirtyFlags = 1;
        }
        // Called after the synchronized block ends, so the lock is not held while the base class
        // schedules the pass.
        requestRebind();
    }
}
