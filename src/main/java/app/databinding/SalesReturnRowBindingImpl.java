/*
 * Binds a row whose RelativeLayout root holds an upper LinearLayout, a lower RelativeLayout and
 * four text views found by id. The public constructor maps a seven-slot array, and the private one
 * casts the slots into SalesReturnRowBinding's parameters in order. No variable is bound, so
 * invalidateAll() only sets bit 0x1 to mark a pending pass, and executeBindings() clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.calbebex.customer.R;

public class SalesReturnRowBindingImpl extends SalesReturnRowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.row_sales_return_upper_layout, 1);
        sViewsWithIds.put(R.id.row_sales_return_no, 2);
        sViewsWithIds.put(R.id.row_sales_return_status, 3);
        sViewsWithIds.put(R.id.row_sales_return_lower_layout, 4);
        sViewsWithIds.put(R.id.row_sales_return_amount, 5);
        sViewsWithIds.put(R.id.row_sales_return_date, 6);
    }

    public SalesReturnRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 6 are the listed ids. 7 is one past index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SalesReturnRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument comes from slot 5 (row_sales_return_amount), and the root from slot 0
        // goes fifth, matching the parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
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
