/*
 * Binds an order report row that shows an image plus product name, quantity, unit and rate text.
 * It maps seven slots, passes them to RowOrderReportBaseBinding and tags the root, and it keeps
 * only a dirty flag since executeBindings updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class RowOrderReportBinding extends RowOrderReportBaseBinding {

    /**
     * Slot 0 is the root RelativeLayout and views found by ID use slots 1 to 6, which gives an
     * array of 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.row_order_report_image_view, 1);
        sViewsWithIds.put(R.id.row_order_report_product_name_text_view, 2);
        sViewsWithIds.put(R.id.row_order_report__prod_qty_title_text_view, 3);
        sViewsWithIds.put(R.id.row_order_report_prod_qty_text_view, 4);
        sViewsWithIds.put(R.id.row_order_report_unit_text_view, 5);
        sViewsWithIds.put(R.id.row_order_report_prod_rate_text_view, 6);
    }

    public RowOrderReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RowOrderReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the image (1) comes
        // first, then quantity (4), quantity title (3), rate (6), product name (2) and unit (5).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
