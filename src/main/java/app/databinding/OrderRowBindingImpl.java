/*
 * Binds an order row whose RelativeLayout root holds eight views found by id: a FrameLayout
 * container, upper and lower layouts and five text views. The public constructor maps a nine-slot
 * array, and the private one casts the slots into OrderRowBinding's constructor in its parameter
 * order. No variable is bound, so the dirty flag only marks a pending pass, which
 * executeBindings() clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.calbebex.customer.R;

public class OrderRowBindingImpl extends OrderRowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_row_box_container, 1);
        sViewsWithIds.put(R.id.order_row_box_layout, 2);
        sViewsWithIds.put(R.id.order_row_upper_layout, 3);
        sViewsWithIds.put(R.id.order_row_no, 4);
        sViewsWithIds.put(R.id.order_row_status, 5);
        sViewsWithIds.put(R.id.order_row_lower_layout, 6);
        sViewsWithIds.put(R.id.order_row_amount, 7);
        sViewsWithIds.put(R.id.order_row_date, 8);
    }

    public OrderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 8 are the ids in sViewsWithIds. 9 is one past index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private OrderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. The first argument comes from slot 7
        // (order_row_amount), and the root from slot 0 is passed seventh.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the layout tag on the root that mapBindings matched.
        this.rootLayout.setTag(null);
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
