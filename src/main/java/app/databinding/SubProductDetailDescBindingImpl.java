/*
 * Builds the name and value row binding from a three-slot array: the root LinearLayout in slot 0,
 * the name text in slot 1 and the value text in slot 2. With nothing bound from expressions,
 * invalidateAll marks the single flag and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class SubProductDetailDescBindingImpl extends SubProductDetailDescBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sub_product_detail_desc_name, 1);
        sViewsWithIds.put(R.id.sub_product_detail_desc_value, 2);
    }

    public SubProductDetailDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three is the highest slot, 2, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SubProductDetailDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, as no local fields were passed to super.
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
