/*
 * Finds the product detail views by id through mapBindings and hands them to
 * ProductContentRowBinding in slot order. The root view is tagged with this binding, and the
 * binding marks itself dirty on construction. Since nothing is bound, executeBindings only clears
 * the flag, and hasPendingBindings stays true until that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

/**
 * Binding for the product detail content: eighteen views found by id under the root LinearLayout
 * in slot 0, with no bound expressions.
 */
public class RowProductDetailProdContentBinding extends ProductContentRowBinding {
    /**
     * The table is static, so it is built once and shared by every instance; mapBindings only
     * reads it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 follow the layout order; mapBindings is sized 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_content_name, 1);
        sViewsWithIds.put(R.id.product_content_code, 2);
        sViewsWithIds.put(R.id.product_content_final_price, 3);
        sViewsWithIds.put(R.id.product_content_strike_price, 4);
        sViewsWithIds.put(R.id.product_content_discount, 5);
        sViewsWithIds.put(R.id.product_content_stock_row, 6);
        sViewsWithIds.put(R.id.product_content_stock, 7);
        sViewsWithIds.put(R.id.product_content_unit, 8);
        sViewsWithIds.put(R.id.product_content_brand_row, 9);
        sViewsWithIds.put(R.id.product_content_brand, 10);
        sViewsWithIds.put(R.id.product_content_category_row, 11);
        sViewsWithIds.put(R.id.product_content_category, 12);
        sViewsWithIds.put(R.id.product_content_hsn_row, 13);
        sViewsWithIds.put(R.id.product_content_hsn, 14);
        sViewsWithIds.put(R.id.product_content_en13_row, 15);
        sViewsWithIds.put(R.id.product_content_en13, 16);
        sViewsWithIds.put(R.id.product_content_item_id_row, 17);
        sViewsWithIds.put(R.id.product_content_item_id, 18);
    }

    /**
     * All bits are set at first, so the binding reads as pending even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public RowProductDetailProdContentBinding(DataBindingComponent bindingComponent, View root) {
        // The 19 must stay one above the highest slot in sViewsWithIds, or the last slot falls
        // outside the array mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private RowProductDetailProdContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. Slots 6, 9, 11, 13, 15 and 17 are
        // LinearLayouts and the rest are TextViews; a mismatch throws ClassCastException when the
        // binding is created.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil.getBinding returns this binding for it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0x1 alone means invalidate all.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
