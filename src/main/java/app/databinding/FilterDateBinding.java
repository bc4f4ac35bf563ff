/*
 * Binds a date filter with from and to date fields and a clear button. It maps four view slots,
 * passes them to FilterDateBaseBinding and tags the root, and it keeps only a dirty flag because
 * executeBindings updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class FilterDateBinding extends FilterDateBaseBinding {

    /**
     * The from date is slot 1, the to date slot 2 and the clear button slot 3; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.filter_order_from_date, 1);
        sViewsWithIds.put(R.id.filter_order_to_date, 2);
        sViewsWithIds.put(R.id.filter_clear_date_button, 3);
    }

    public FilterDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FilterDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: button (3), from date (1), root layout
        // (0), to date (2).
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (EditText) bindings[1],
                (LinearLayout) bindings[0], (EditText) bindings[2]);
        this.filterDateLayout.setTag(null);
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
