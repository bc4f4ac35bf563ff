/*
 * Binds a sub-dispatch row with label, ID, date, quantity and amount text views inside a
 * LinearLayout. It maps eight slots, passes them to SubDispatchItemBaseBinding and tags the root,
 * and it keeps only a dirty flag as executeBindings updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class SubDispatchItemBinding extends SubDispatchItemBaseBinding {

    /**
     * Slot 0 is the root LinearLayout and slots 1 to 7 come from view IDs, so the array has 8
     * entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sub_dispatch_label, 1);
        sViewsWithIds.put(R.id.sub_dispatch_id, 2);
        sViewsWithIds.put(R.id.sub_dispatch_date, 3);
        sViewsWithIds.put(R.id.sub_dispatch_qty_label, 4);
        sViewsWithIds.put(R.id.sub_dispatch_qty, 5);
        sViewsWithIds.put(R.id.sub_dispatch_amount_label, 6);
        sViewsWithIds.put(R.id.sub_dispatch_amount, 7);
    }

    public SubDispatchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SubDispatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: amount (7), amount label (6), date
        // (3), ID (2), label (1), root layout (0), quantity (5), quantity label (4).
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[5],
                (TextView) bindings[4]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
