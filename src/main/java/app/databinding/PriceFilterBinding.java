/*
 * Binds a price filter with minimum and maximum fields and a clear button. It maps four slots,
 * passes them to PriceFilterBaseBinding and tags the root, and it keeps only a dirty flag since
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

public class PriceFilterBinding extends PriceFilterBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.filter_minimum_price, 1);
        sViewsWithIds.put(R.id.filter_maximum_price, 2);
        sViewsWithIds.put(R.id.filter_clear_price_button, 3);
    }

    public PriceFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PriceFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maximum comes before minimum in the base constructor, so slot 2 (filter_maximum_price)
        // is passed ahead of slot 1 (filter_minimum_price).
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (EditText) bindings[2],
                (EditText) bindings[1], (LinearLayout) bindings[0]);
        // this.root is the LinearLayout field taken from slot 0, while the bare root on the next
        // line is the constructor's View parameter.
        this.root.setTag(null);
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
