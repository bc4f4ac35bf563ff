package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeliveryReceiptProductRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView subtotalTitleView;
  @NonNull
  public final TextView subtotalView;
  @NonNull
  public final AppCompatTextView taxTitleView;
  @NonNull
  public final AppCompatTextView taxView;
  @NonNull
  public final AppCompatTextView totalTitleView;
  /**
   * Nine views are passed in this order. Divider, value and container are not stored; only the six
   * title and amount views become fields.
   */
  public DeliveryReceiptProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , TextView subtotalTitleView
        , TextView subtotalView
        , AppCompatTextView taxTitleView
        , AppCompatTextView taxView
        , AppCompatTextView totalTitleView
        , View divider
        , TextView value
        , LinearLayout container
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.subtotalTitleView = subtotalTitleView;
    this.subtotalView = subtotalView;
    this.taxTitleView = taxTitleView;
    this.taxView = taxView;
    this.totalTitleView = totalTitleView;
  }
}
