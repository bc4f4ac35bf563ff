/*
 * Abstract binding base for a product row that keeps nine views: the amount fields, product code,
 * name, image, quantity and remark. The constructor takes twelve views but stores only nine;
 * divider, label and scrollView are accepted and not assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProductRowBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;
  @NonNull
  public final ImageView productImage;
  @NonNull
  public final AppCompatTextView productQuantity;
  @NonNull
  public final TextView amountSubtitle;
  @NonNull
  public final TextView amountTitle;
  @NonNull
  public final TextView amountValue;
  @NonNull
  public final TextView productCode;
  @NonNull
  public final TextView productName;
  @NonNull
  public final TextView remark;
  /**
   * Parameter order differs from field order. amountValue, amountSubtitle and amountTitle come
   * near the end, after scrollView, so a subclass must pass its casts in this sequence rather than
   * following the field layout.
   */
  public ProductRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amount
        , View divider
        , TextView label
        , TextView productCode
        , ImageView productImage
        , AppCompatTextView productQuantity
        , TextView productName
        , HorizontalScrollView scrollView
        , TextView amountValue
        , TextView amountSubtitle
        , TextView amountTitle
        , TextView remark
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountSubtitle = amountSubtitle;
    this.amountTitle = amountTitle;
    this.amountValue = amountValue;
    this.productCode = productCode;
    this.productImage = productImage;
    this.productQuantity = productQuantity;
    this.productName = productName;
    this.remark = remark;
  }
}
