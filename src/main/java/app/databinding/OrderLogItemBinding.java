/*
 * Binding for an order log row. mapBindings fills a 4-slot array from the ID table, with the root
 * LinearLayout at slot 0. The private constructor hands the icon, log text and date views to the
 * base class. There are no includes and no local fields, so the binding methods only set, test and
 * clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class OrderLogItemBinding extends OrderLogItemBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // IDs map to slots 1 to 3, and the casts in the private constructor read exactly those
        // indexes.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.order_log_icon, 1);
        viewIndexes.put(R.id.order_log_log, 2);
        viewIndexes.put(R.id.order_log_date, 3);
    }
    public OrderLogItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private OrderLogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable data is tracked by this binding.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
