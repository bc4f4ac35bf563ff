/*
 * Builds the product item binding from a five-slot array in which slot 0 is the root
 * RelativeLayout and slots 1 to 4 come from the id table. The root doubles as the rootLayout
 * field, so clearing that field's tag clears the root's. There are no includes or bound
 * expressions, so the dirty flag is the only state.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class ProductItemBindingImpl extends ProductItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_detail_image_view, 1);
        sViewsWithIds.put(R.id.offer_text_frame_layout, 2);
        sViewsWithIds.put(R.id.offer_product_image_view, 3);
        sViewsWithIds.put(R.id.new_product_image_view, 4);
    }

    public ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five is the highest slot, 4, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 4, 3, 2, 0, 1 to match the base parameters
        // newProductImage, offerProductText, offerTextFrame, rootLayout and productDetailImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // mapBindings finds views through their tags, so the tag is cleared only after mapping.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No local fields were passed to super, so 0x1 is the single flag bit.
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
