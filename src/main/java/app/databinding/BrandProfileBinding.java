/*
 * Concrete binding for a brand profile row. It maps a RelativeLayout root, an inner container with
 * its AppCompatTextView, and the brand name and product count text views into a five-slot array.
 * The private constructor passes those slots to the superclass, clears the root's tag, registers
 * itself on the root under R.id.dataBinding and invalidates, so a first rebind is scheduled. With
 * no bound expressions, the flag methods only track whether that rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class BrandProfileBinding extends AbstractBrandProfileBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_brand_profile_layout, 1);
        sViewsWithIds.put(R.id.row_brand_profile_letter_view, 2);
        sViewsWithIds.put(R.id.row_brand_name, 3);
        sViewsWithIds.put(R.id.row_brand_product_count, 4);
    }

    public BrandProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BrandProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as brandLayout, so brandLayout and root are the same view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Because brandLayout is slot 0, this clears the root view's tag once mapping has found
        // it.
        this.brandLayout.setTag(null);


        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Local field count 0 leaves 0x1 as this binding's only dirty bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * All bits start set; the constructor's invalidateAll() narrows them to 0x1, and
     * executeBindings() clears them to 0.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }


}
