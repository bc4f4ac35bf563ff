/*
 * Binds a sub-order product row layout, which has a FrameLayout root, to ProductRowBaseBinding.
 * Twelve view ids get slots 1 to 12, mapBindings fills a 13-slot array from the inflated root, and
 * the private constructor hands the cast views to the base. With no variables, executeBindings()
 * has nothing to set and only clears the dirty word. invalidateAll() sets that word and
 * hasPendingBindings() reads it, each under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class SubOrderProductBindingImpl extends ProductRowBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is not listed
     * because it holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_order_prod_image, 1);
        sViewsWithIds.put(R.id.sub_order_prod_name, 2);
        sViewsWithIds.put(R.id.sub_order_prod_discount, 3);
        sViewsWithIds.put(R.id.sub_order_prod_qty, 4);
        sViewsWithIds.put(R.id.sub_order_prod_qty_text_view, 5);
        sViewsWithIds.put(R.id.sub_order_prod_unit, 6);
        sViewsWithIds.put(R.id.sub_order_prod_cross_text_view, 7);
        sViewsWithIds.put(R.id.sub_order_prod_rate_text_view, 8);
        sViewsWithIds.put(R.id.sub_order_prod_total, 9);
        sViewsWithIds.put(R.id.sub_order_prod_multi_unit_text_view, 10);
        sViewsWithIds.put(R.id.order_prod_remark, 11);
        sViewsWithIds.put(R.id.order_view, 12);
    }

    /**
     * -1 keeps hasPendingBindings() true until executeBindings() first runs.
     */
    public long mDirtyFlags = -1;

    public SubOrderProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the twelve id slots plus the root at slot 0. order_view sits in slot 12, so the
        // array needs a size of at least 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SubOrderProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 11 (the
        // remark) comes first and slot 1 (the image) fifth, so reordering either list sends views
        // to the wrong fields.
        super(bindingComponent, root, 0, (TextView) bindings[11], /* order_prod_remark */ (View) bindings[12], /* order_view */
                (TextView) bindings[7], /* sub_order_prod_cross_text_view */
                (TextView) bindings[3], /* sub_order_prod_discount */
                (ImageView) bindings[1], /* sub_order_prod_image */
                (AppCompatTextView) bindings[10], /* sub_order_prod_multi_unit_text_view */
                (TextView) bindings[2], /* sub_order_prod_name */
                (HorizontalScrollView) bindings[4], /* sub_order_prod_qty */
                (TextView) bindings[5], /* sub_order_prod_qty_text_view */
                (TextView) bindings[8], /* sub_order_prod_rate_text_view */
                (TextView) bindings[9], /* sub_order_prod_total */ (TextView) bindings[6]
                /* sub_order_prod_unit */);
        // initialize components
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding under the data binding key so it can be looked up from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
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
            // 1 is 1 << 0, matching zero local fields. hasPendingBindings() treats it as pending until executeBindings().
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
