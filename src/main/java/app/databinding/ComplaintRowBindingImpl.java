/*
 * Binds a complaint row layout: the public constructor maps the view tree into a five-slot array,
 * and the private one casts those views into ComplaintRowBinding's fields. The row binds no
 * variables, so the dirty flag only records that a rebind was asked for, and executeBindings()
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.calbebex.customer.R;

public class ComplaintRowBindingImpl extends ComplaintRowBinding  {

    /**
     * Slots 1 to 4 hold views. Slot 0 is the root RelativeLayout, stored as containerLayout. The highest
     * index is 4, which gives 5 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.complaint_row_upper_layout, 1);
        sViewsWithIds.put(R.id.complaint_row_no, 2);
        sViewsWithIds.put(R.id.complaint_row_status, 3);
        sViewsWithIds.put(R.id.complaint_row_date, 4);
    }

    public ComplaintRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings puts the tagged root in slot 0 and the views whose ids sViewsWithIds lists
        // in slots 1 to 4. The layout has no included layouts, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ComplaintRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. None exist, so invalidateAll() only needs
        // bit 0x1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find the root.
        this.containerLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
