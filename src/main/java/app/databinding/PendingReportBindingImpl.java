/*
 * Builds the pending report binding from thirteen mapped slots: slot 0 is the RelativeLayout root,
 * and slots 1 to 12 follow the id table. The private constructor casts the slots into
 * PendingReportBinding's twelve arguments in a different order from the table, clears the root's
 * tag, records this binding on the root and marks it dirty. The layout binds no expressions, so
 * the dirty flag only says that a rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class PendingReportBindingImpl extends PendingReportBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each group of wrapping view, title and text takes consecutive slots, such as 4, 5 and 6
        // for order_quantity_view, order_quantity_title and order_quantity_text.
        sViewsWithIds.put(R.id.pending_report_image_view, 1);
        sViewsWithIds.put(R.id.pending_report_layout, 2);
        sViewsWithIds.put(R.id.dispatch_order_name, 3);
        sViewsWithIds.put(R.id.order_quantity_view, 4);
        sViewsWithIds.put(R.id.order_quantity_title, 5);
        sViewsWithIds.put(R.id.order_quantity_text, 6);
        sViewsWithIds.put(R.id.quantity_dispatch_view, 7);
        sViewsWithIds.put(R.id.quantity_dispatch_title, 8);
        sViewsWithIds.put(R.id.quantity_dispatch_text, 9);
        sViewsWithIds.put(R.id.difference_view, 10);
        sViewsWithIds.put(R.id.difference_title, 11);
        sViewsWithIds.put(R.id.difference_text, 12);
    }
    public long mDirtyFlags = -1L;
    public PendingReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen covers slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private PendingReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
