/*
 * Concrete binding for a payment row layout. The public constructor maps the root and seven id'd
 * views into eight slots. The private one casts all eight into AbstractPaymentRowBinding's
 * parameter order, clears the root's tag, attaches itself to the root under R.id.dataBinding and
 * calls invalidateAll(). The flag methods guard mDirtyFlags with the object's lock, and
 * executeBindings() only resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class PaymentRowBinding extends AbstractPaymentRowBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.row_payment_name_status_layout, 1);
    VIEWS_WITH_IDS.put(R.id.row_payment_no, 2);
    VIEWS_WITH_IDS.put(R.id.row_payment_status, 3);
    VIEWS_WITH_IDS.put(R.id.row_payment_date_amount_layout, 4);
    VIEWS_WITH_IDS.put(R.id.row_payment_date, 5);
    VIEWS_WITH_IDS.put(R.id.row_payment_amount, 6);
    VIEWS_WITH_IDS.put(R.id.row_payment_devider, 7);
  }

  public PaymentRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
  }

  private PaymentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: slot 6 (row_payment_amount) first, then 5, 4,
    // 7, 1 and 2, the root in 0, and slot 3 (row_payment_status) last.
    super(bindingComponent, root, 0,
        (TextView) bindings[6],
        (TextView) bindings[5],
        (RelativeLayout) bindings[4],
        (View) bindings[7],
        (RelativeLayout) bindings[1],
        (TextView) bindings[2],
        (RelativeLayout) bindings[0],
        (TextView) bindings[3]);
    rootLayout.setTag(null);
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
