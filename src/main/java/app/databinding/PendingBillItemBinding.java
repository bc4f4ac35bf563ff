/*
 * Builds the pending bill item binding. mapBindings finds the LinearLayout root and seven
 * id-tagged views and puts them in an eight-slot array. The private constructor hands them to
 * PendingBillItemBase, clears the root tag, registers itself on the root and requests a rebind.
 * mDirtyFlags then carries the only state, set by invalidateAll() and cleared by
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class PendingBillItemBinding extends PendingBillItemBase {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bill_title_view, 1);
        viewIds.put(R.id.pb_bill_no_title, 2);
        viewIds.put(R.id.pb_pending_amount_title, 3);
        viewIds.put(R.id.pb_amount_title, 4);
        viewIds.put(R.id.pb_bill_no_text, 5);
        viewIds.put(R.id.pb_pending_amount_text, 6);
        viewIds.put(R.id.pb_amount_text, 7);
    }

    public long mDirtyFlags = -1L;

    public PendingBillItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private PendingBillItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base parameters: slot 1 is the title layout, slot 7 the amount text,
        // slot 5 the bill number text and slot 6 the pending amount text. Slots 4, 2 and 3 fill
        // the remaining title and amount parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
