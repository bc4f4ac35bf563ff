/*
 * Concrete binding for the dispatch layout. The public constructor maps the view tree into 21
 * slots. The private one casts twenty of them into AbstractDispatchBinding's parameter order,
 * clears the root's tag, stores itself on the root under R.id.dataBinding and calls
 * invalidateAll(). The three overrides share mDirtyFlags under the object's lock: invalidateAll()
 * sets it to 1 and requests a rebind, hasPendingBindings() reports whether it is nonzero, and
 * executeBindings() zeroes it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class DispatchBinding extends AbstractDispatchBinding {
  /**
   * Maps each layout id to an array slot from 1 through 20. Slot 0 is reserved for the root view.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * A nonzero value means a rebind is pending. The -1 is assigned only after super() returns, and
   * the constructor's closing invalidateAll() overwrites it.
   */
  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.dispatch_toolbar, 1);
    VIEWS_WITH_IDS.put(R.id.dispatch_toolbar_title_textview, 2);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_order_number, 3);
    VIEWS_WITH_IDS.put(R.id.dispatch_code, 4);
    VIEWS_WITH_IDS.put(R.id.dispatch_date, 5);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_invoice_no, 6);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_invoice_date, 7);
    VIEWS_WITH_IDS.put(R.id.dispatch_transport_name, 8);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_delivery_receipt_no_title, 9);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_delivery_receipt_no, 10);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_delivery_receipt_no_divider, 11);
    VIEWS_WITH_IDS.put(R.id.dispatch_attribute_linear_layout, 12);
    VIEWS_WITH_IDS.put(R.id.dispatch_product_view, 13);
    VIEWS_WITH_IDS.put(R.id.dispatch_product_container, 14);
    VIEWS_WITH_IDS.put(R.id.dispatch_product_tax_view, 15);
    VIEWS_WITH_IDS.put(R.id.dispatch_total, 16);
    VIEWS_WITH_IDS.put(R.id.dispatch_product_total_unit_view, 17);
    VIEWS_WITH_IDS.put(R.id.dispatch_product_not_available_textview, 18);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_tnc_view, 19);
    VIEWS_WITH_IDS.put(R.id.dispatch_detail_tnc_textview, 20);
  }

  public DispatchBinding(DataBindingComponent bindingComponent, View root) {
    // 21 slots: twenty ids plus the root. Adding a view with an id needs a new entry above, a
    // larger count here and a new cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, VIEWS_WITH_IDS));
  }

  private DispatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. The first, attributeLayout,
    // comes from slot 12, and the last, transportNameTextView, comes from slot 8. The root
    // CoordinatorLayout in slot 0 gets no field.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[12],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[10],
        (View) bindings[11],
        (TextView) bindings[9],
        (TextView) bindings[7],
        (TextView) bindings[6],
        (TextView) bindings[3],
        (TextView) bindings[20],
        (LinearLayout) bindings[19],
        (RecyclerView) bindings[14],
        (TextView) bindings[18],
        (LinearLayout) bindings[15],
        (LinearLayout) bindings[17],
        (LinearLayout) bindings[13],
        (Toolbar) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[16],
        (TextView) bindings[8]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
}
