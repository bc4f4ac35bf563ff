/*
 * Wires an outstanding report row layout to OutstandingRowBinding. The static id table gives each
 * view id a slot, mapBindings fills an array from the inflated root, and the private constructor
 * casts each slot into the base constructor. The row has no variables, so the three overrides only
 * track one dirty word: invalidateAll() sets it and asks for a rebind, executeBindings() clears
 * it, and hasPendingBindings() reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class OutstandingRowBindingImpl extends OutstandingRowBinding {

    /**
     * Slot 0 holds the root view, so the ids take slots 1 through 15, and mapBindings is given 16
     * slots to fit them.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.outstanding_row_company_layout, 1);
        viewIds.put(R.id.outstanding_row_company_name, 2);
        viewIds.put(R.id.outstanding_row_total, 3);
        viewIds.put(R.id.outstanding_row_detail_layout, 4);
        viewIds.put(R.id.outstanding_row_no_layout, 5);
        viewIds.put(R.id.outstanding_row_no, 6);
        viewIds.put(R.id.due_days_flow, 7);
        viewIds.put(R.id.outstanding_row_due_date, 8);
        viewIds.put(R.id.outstanding_row_due_days, 9);
        viewIds.put(R.id.outstanding_row_date_title, 10);
        viewIds.put(R.id.outstanding_row_date_text, 11);
        viewIds.put(R.id.outstanding_row_amount_title, 12);
        viewIds.put(R.id.outstanding_row_amount_text, 13);
        viewIds.put(R.id.outstanding_row_pending_amount_title, 14);
        viewIds.put(R.id.outstanding_row_pending_amount_text, 15);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work even before the constructor's invalidateAll() call.
     */
    public long mDirtyFlags = -1L;

    public OutstandingRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }
    private OutstandingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // outstanding_row_total sits in slot 3 but is passed last, which makes it the total field,
        // and slot 13 is passed second as amountText. Zero local fields means no observable
        // variables are tracked.
        super(bindingComponent, root, 0
            , (Flow) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            );
        // Clears the plain tag on the root FrameLayout. The keyed tag set next is separate and
        // lets the binding be found from the root view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. This takes the same lock that
                // hasPendingBindings() and executeBindings() use.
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

    /**
     * Clears all bits, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
