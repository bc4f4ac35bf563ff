/*
 * Binding for a sub-confirm product row. mapBindings walks the root into a 15-slot array using the
 * ID table, with the root FrameLayout at slot 0. The private constructor passes slots 1 to 14 to
 * InfoRowBinding's constructor, in that class's parameter order. There are no includes and no
 * observable fields, so executeBindings, hasPendingBindings and invalidateAll only manage
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class SubConfirmItemBinding extends InfoRowBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // Slot numbers here decide the casts below. For example, R.id.sub_confirm_delete_button is
        // slot 11 and is cast to ImageButton, while R.id.sub_order_prod_qty is slot 5, cast to
        // HorizontalScrollView and passed last.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.sub_confirm_image_view_layout, 1);
        viewIndexes.put(R.id.sub_confirm_image_view, 2);
        viewIndexes.put(R.id.sub_confirm_code_text_view, 3);
        viewIndexes.put(R.id.sub_confirm_name_text_view, 4);
        viewIndexes.put(R.id.sub_order_prod_qty, 5);
        viewIndexes.put(R.id.sub_confirm_product_qty_text_view, 6);
        viewIndexes.put(R.id.sub_confirm_product_unit_text_view, 7);
        viewIndexes.put(R.id.sub_confirm_product_cross_text_view, 8);
        viewIndexes.put(R.id.sub_confirm_rate_text_view, 9);
        viewIndexes.put(R.id.sub_confirm_discount_text_view, 10);
        viewIndexes.put(R.id.sub_confirm_delete_button, 11);
        viewIndexes.put(R.id.sub_confirm_multi_unit_text_view, 12);
        viewIndexes.put(R.id.sub_confirm_remark_text_view, 13);
        viewIndexes.put(R.id.sub_confirm_amount_text_view, 14);
    }
    public SubConfirmItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIndexes));
    }
    private SubConfirmItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered for the superclass, not by slot: amount (14) comes first, then
        // code (3), then the delete button (11), and so on. The fourteen views passed must stay in
        // step with the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (ImageButton) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (HorizontalScrollView) bindings[5]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // The FrameLayout root's tag is cleared first, then the same view is tagged with this
        // binding under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll narrows it to 0x1.
     */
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
                // Marking the binding dirty and requesting a rebind leads to executeBindings,
                // which here only clears the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
