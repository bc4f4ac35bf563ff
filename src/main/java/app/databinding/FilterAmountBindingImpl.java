/*
 * Concrete binding for the price filter. mapBindings walks the inflated tree once, using
 * sViewsWithIds to put each id's view in its slot of a five-element array, and the private
 * constructor casts the slots and passes them in base parameter order. It then clears the root's
 * plain tag, registers itself on the root and invalidates, so a first pass is scheduled; with no
 * bound expressions, that pass only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binds a LinearLayout root with the title, minimum, maximum and clear-button views in slots 1 to
 * 4.
 */
public class FilterAmountBindingImpl extends FilterAmountBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots must stay below the count of 5 passed to m. Slot 0 is the root, which super also
        // receives as a view.
        sViewsWithIds.put(R.id.filter_price_title, 1);
        sViewsWithIds.put(R.id.filter_minimum_price, 2);
        sViewsWithIds.put(R.id.filter_maximum_price, 3);
        sViewsWithIds.put(R.id.filter_clear_price_button, 4);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() stays true until executeBindings() runs.
     */
    public long mDirtyFlags = -1;

    public FilterAmountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // this(...) must be the first statement, so the lookup happens inside the argument list;
        // the count of 5 covers slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FilterAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: button (4), maximum (3),
        // minimum (2), root (0), title (1).
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], /* filter_clear_price_button */
                (EditText) bindings[3], /* filter_maximum_price */
                (EditText) bindings[2], /* filter_minimum_price */ (LinearLayout) bindings[0], (TextView) bindings[1]
                /* filter_price_title */);
        // initialize components
        ((LinearLayout) bindings[0]).setTag(null);
        // This keyed tag is stored apart from the plain tag cleared just before it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Held under the lock so a concurrent invalidateAll cannot interleave with this write.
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
            // 1 is 1 << 0, matching zero local fields. Only executeBindings() brings the flags back to 0.
            mDirtyFlags = 1;
        }
        // requestRebind is outside the lock, which guards only the flag write.
        requestRebind();
    }
}
