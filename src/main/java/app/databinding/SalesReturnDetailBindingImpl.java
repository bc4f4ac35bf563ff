/*
 * Builds the sales return detail binding from eighteen mapped slots: slot 0 is the
 * ConstraintLayout root, and slots 1 to 17 follow the id table. The private constructor casts the
 * slots into SalesReturnDetailBinding in its argument order, clears the root's tag, records this
 * binding on the root view and marks it dirty. No expressions are bound, so executeBindings only
 * clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class SalesReturnDetailBindingImpl extends SalesReturnDetailBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The casts below pick these slots out of order, starting with slot 15 for
        // productNotAvailableText and ending with slot 13 for srdTotalAmount.
        sViewsWithIds.put(R.id.srd_sales_return_number, 1);
        sViewsWithIds.put(R.id.srd_sales_return_date, 2);
        sViewsWithIds.put(R.id.srd_brand_layout, 3);
        sViewsWithIds.put(R.id.srd_brand, 4);
        sViewsWithIds.put(R.id.srd_owner_layout, 5);
        sViewsWithIds.put(R.id.srd_owner_name, 6);
        sViewsWithIds.put(R.id.sales_return_detail_currency_layout, 7);
        sViewsWithIds.put(R.id.sales_return_detail_currency_conversation_rate, 8);
        sViewsWithIds.put(R.id.srd_attribute_linear_layout, 9);
        sViewsWithIds.put(R.id.srd_product_view, 10);
        sViewsWithIds.put(R.id.srd_product_container, 11);
        sViewsWithIds.put(R.id.srd_product_tax_view, 12);
        sViewsWithIds.put(R.id.srd_total_amount, 13);
        sViewsWithIds.put(R.id.srd_product_total_unit_view, 14);
        sViewsWithIds.put(R.id.product_not_available_textview, 15);
        sViewsWithIds.put(R.id.srd_tnc_view, 16);
        sViewsWithIds.put(R.id.srd_detail_tnc_textview, 17);
    }
    public long mDirtyFlags = -1L;
    public SalesReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen is the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private SalesReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[13]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // It is called last, so the dirty bit is set and a rebind requested only after every field
        // has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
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
        // Resets the flag under the same lock that invalidateAll uses, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
