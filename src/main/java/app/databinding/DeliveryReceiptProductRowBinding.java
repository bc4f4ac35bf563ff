/*
 * Abstract row binding that keeps a delivery receipt product row's barcode, batch, order number,
 * name, quantity and remark views as final fields. A subclass resolves the views and passes them
 * to the constructor, which hands the component, root and local field count to ViewDataBinding
 * first.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeliveryReceiptProductRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView barcode;
  @NonNull
  public final TextView batch;
  @NonNull
  public final TextView orderNo;
  /**
   * productName, quantity and remark are typed AppCompatTextView, so a subclass must cast those
   * slots to that type or construction throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView productName;
  @NonNull
  public final AppCompatTextView quantity;
  @NonNull
  public final AppCompatTextView remark;
  /**
   * Nine views are passed in this order. The order view, date title and parent layout are not
   * stored; only the six text views become fields.
   */
  public DeliveryReceiptProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView barcode
        , TextView batch
        , TextView orderNo
        , AppCompatTextView productName
        , AppCompatTextView quantity
        , AppCompatTextView remark
        , View orderView
        , TextView dateTitle
        , LinearLayout parentLayout
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode = barcode;
    this.batch = batch;
    this.orderNo = orderNo;
    this.productName = productName;
    this.quantity = quantity;
    this.remark = remark;
  }
}
