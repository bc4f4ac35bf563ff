/*
 * Concrete binding for the order detail layout. The static viewIndexes table gives each view id a
 * slot, mapBindings walks the inflated tree once and returns an eighteen-slot array, and the
 * private constructor casts the slots and hands them to OrderDetailBaseBinding in that class's
 * parameter order. After setup the binding registers on its root and invalidates itself, so the
 * base class schedules a first pass, which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binding for the order detail layout: seventeen mapped views plus the ConstraintLayout root in
 * slot 0, with no bound expressions.
 */
public class FragmentOrderDetailBinding extends OrderDetailBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        // Each id keeps a fixed slot from 1 to 17, and mapBindings is sized 18 to hold them plus
        // the root. Renumbering a slot means changing the matching cast below.
        viewIndexes.put(R.id.order_detail_order_number, 1);
        viewIndexes.put(R.id.order_detail_order_date, 2);
        viewIndexes.put(R.id.order_detail_brand_layout, 3);
        viewIndexes.put(R.id.order_detail_brand, 4);
        viewIndexes.put(R.id.order_detail_owner_layout, 5);
        viewIndexes.put(R.id.order_detail_owner_name, 6);
        viewIndexes.put(R.id.order_detail_currency_layout, 7);
        viewIndexes.put(R.id.order_detail_currency_conversation_rate, 8);
        viewIndexes.put(R.id.order_attribute_linear_layout, 9);
        viewIndexes.put(R.id.order_detail_product_view, 10);
        viewIndexes.put(R.id.order_detail_product_container, 11);
        viewIndexes.put(R.id.order_detail_product_tax_view, 12);
        viewIndexes.put(R.id.order_detail_total_amount, 13);
        viewIndexes.put(R.id.order_detail_product_total_unit_view, 14);
        viewIndexes.put(R.id.product_not_available_textview, 15);
        viewIndexes.put(R.id.order_detail_tnc_view, 16);
        viewIndexes.put(R.id.order_detail_tnc_textview, 17);
    }
    public FragmentOrderDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The null includes argument means no included layout bindings are mapped; the array has
        // 18 entries, with slot 0 being the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIndexes));
    }
    /**
     * Private, so every instance goes through mapBindings first. Slot 9, the attribute
     * LinearLayout, is the first argument, and slot 15, the not-available text, is the last.
     */
    private FragmentOrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under its own id, so the plain tag cleared just
        // above stays free.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 0x1 and asks the base class for a pass.
        invalidateAll();
    }
    /**
     * Starts with every bit set. The initializer runs before the constructor body, so the
     * invalidateAll call there replaces -1 with 0x1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing is the whole pass; after it, hasPendingBindings returns false until the
                // next invalidateAll.
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so the 64-bit value is never seen half
        // updated.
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
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not hold it.
        requestRebind();
    }
}
