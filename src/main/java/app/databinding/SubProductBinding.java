/*
 * Concrete binding for a sub-product row with a LinearLayout root and 20 id-mapped views. These
 * cover the product image and new badge, the offer frame and discount label, the name, price
 * calculation area, and rate and discount text. They also cover stock, the quantity layout and
 * input, unit text and spinner, and the amount, multi-currency, tax, base-quantity rate and remark
 * input. mapBindings fills 21 slots, root at 0 and each id at its table index, and the private
 * constructor casts each slot to the superclass type. The constructor then clears the root's tag,
 * stores the binding on the root and calls invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class SubProductBinding extends AbstractSubProductBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_product_image_view_layout, 1);
        sViewsWithIds.put(R.id.sub_product_image_view, 2);
        sViewsWithIds.put(R.id.sub_product_is_new_image_view, 3);
        sViewsWithIds.put(R.id.offer_text_frame_layout, 4);
        sViewsWithIds.put(R.id.sub_product_offer_discount_text_view, 5);
        sViewsWithIds.put(R.id.sub_product_name_text_view, 6);
        sViewsWithIds.put(R.id.sub_product_price_calculation_view, 7);
        sViewsWithIds.put(R.id.sub_product_discounted_rate_text_view, 8);
        sViewsWithIds.put(R.id.sub_product_original_rate_text_view, 9);
        sViewsWithIds.put(R.id.sub_product_discount_text_view, 10);
        sViewsWithIds.put(R.id.sub_product_stock_text_view, 11);
        sViewsWithIds.put(R.id.sub_product_quantity_layout, 12);
        sViewsWithIds.put(R.id.sub_product_quantity_edit_text, 13);
        sViewsWithIds.put(R.id.sub_product_unit_text_view, 14);
        sViewsWithIds.put(R.id.sub_product_unit_spinner, 15);
        sViewsWithIds.put(R.id.sub_product_amount_text_view, 16);
        sViewsWithIds.put(R.id.sub_product_multi_currency_text_view, 17);
        sViewsWithIds.put(R.id.sub_product_tax_text_view, 18);
        sViewsWithIds.put(R.id.sub_product_base_qty_rate_text_view, 19);
        sViewsWithIds.put(R.id.sub_product_remark_edit_text, 20);
    }

    public SubProductBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the root plus the 20 ids listed above; null because the row has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private SubProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 4, the offer
        // frame, comes first and slot 1, the image container, seventh. Each cast must match the
        // view's actual type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);


        // Lets DataBindingUtil.getBinding(root) return this binding, for example when a recycled
        // row view is rebound.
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
                // Local field count 0 leaves 0x1 as this row's only dirty bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * All ones until the constructor's invalidateAll() sets it to 0x1; executeBindings() then
     * clears it to 0.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }


}
