/*
 * Builds the payment collection detail binding. mapBindings collects the RelativeLayout root into
 * slot 0 and twenty-one id-tagged views into slots 1 to 21. The private constructor casts each
 * slot into the order FragmentPaymentCollectionDetailBinding expects, registers the binding on its
 * root view and calls invalidateAll(), which schedules a rebind. executeBindings() only clears
 * mDirtyFlags and sets no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class PaymentDetailBinding extends FragmentPaymentCollectionDetailBinding {

  public static final SparseIntArray viewIds;

  static {
    // Each id gets its own slot from 1 to 21. Adding an id means giving it slot 22 and raising the
    // array size passed to mapBindings to 23.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.pcd_nested_scroll_view, 1);
    viewIds.put(R.id.pcd_date_title, 2);
    viewIds.put(R.id.pcd_date_text, 3);
    viewIds.put(R.id.pcd_amount_title, 4);
    viewIds.put(R.id.pcd_amount_text, 5);
    viewIds.put(R.id.pcd_payment_mode_title, 6);
    viewIds.put(R.id.pcd_payment_mode_text, 7);
    viewIds.put(R.id.pcd_payment_status_title, 8);
    viewIds.put(R.id.pcd_payment_status_text, 9);
    viewIds.put(R.id.pcd_owner_layout, 10);
    viewIds.put(R.id.pcd_owner_name, 11);
    viewIds.put(R.id.pcd_payment_description_title, 12);
    viewIds.put(R.id.pcd_payment_description_text, 13);
    viewIds.put(R.id.pcd_payment_description_view, 14);
    viewIds.put(R.id.pc_detail_currency_layout, 15);
    viewIds.put(R.id.pc_detail_currency_conversation_rate, 16);
    viewIds.put(R.id.pcd_bill_detail_view, 17);
    viewIds.put(R.id.pcd_bill_detail_layout, 18);
    viewIds.put(R.id.pcd_attribute_layout, 19);
    viewIds.put(R.id.pcd_tnc_view, 20);
    viewIds.put(R.id.pcd_tnc_textview, 21);
  }

  public long mDirtyFlags = -1L;

  public PaymentDetailBinding(DataBindingComponent bindingComponent, View root) {
    // 22 is one more than the largest slot in viewIds, so every slot from 0 to 21 exists in the
    // returned array.
    this(bindingComponent, root, ViewDataBinding
.mapBindings(bindingComponent, root, 22, null, viewIds));
  }

  private PaymentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's parameter order, which is not slot order: it starts
    // with slots 16, 15, 5 and 4. Swapping two TextView slots here would still compile but attach
    // each field to the wrong view, so check any reorder against the base signature.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
    );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding on the root view
    // return this instance.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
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

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
