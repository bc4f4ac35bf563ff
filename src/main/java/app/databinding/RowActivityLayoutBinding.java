/*
 * Maps the row's views into slots, passes the two text views to the base class and tracks one
 * dirty bit. Construction sets that bit and requests a rebind; executeBindings has no expressions
 * to bind, so it only clears the bit, and hasPendingBindings reports true until then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binding for an activity log row: two text views under the root LinearLayout in slot 0.
 */
public class RowActivityLayoutBinding extends RowActivityBinding {
    /**
     * Id-to-slot table that mapBindings reads; slot 0 is left for the root view.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.row_activity_text, 1);
        VIEW_IDS.put(R.id.row_activity_detail_text, 2);
    }
    public RowActivityLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 3 slots, no includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }
    private RowActivityLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Starts with every bit set, so the binding counts as pending until invalidateAll narrows
        // it to the one bit.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
