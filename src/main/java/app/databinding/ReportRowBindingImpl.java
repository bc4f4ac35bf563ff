/*
 * Connects an inflated report row to its single name text view. The public constructor maps two
 * slots, the root and the name view. The private one stores the name view, clears the root's tag
 * and invalidates. There are no variables, so executeBindings() only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ReportRowBindingImpl extends ReportRowBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.row_report_name, 1);
    }
    public ReportRowBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the root LinearLayout and 1 is the name view from VIEW_IDS. No includes
        // are passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }
    // Receives the layout's views by index
    private ReportRowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag. It replaces the constructor's -1 before requestRebind().
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
