package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for order detail content with its own included toolbar binding. All ten fields are final
 * and set once in the constructor.
 */
public abstract class OrderDetailContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout currencyLayout;
  @NonNull
  public final TextView brandTitleView;
  @NonNull
  public final ImageView brandImageView;
  @NonNull
  public final TextView brandView;
  @NonNull
  public final View divider2;
  @NonNull
  public final TextView dateTitleView;
  @NonNull
  public final TextView numberView;
  @NonNull
  public final TextView dateView;
  @NonNull
  public final TextView ownerView;
  @NonNull
  public final AppBarToolbarBaseBinding toolbarBinding;
  /**
   * The separator view is not stored. Brand text comes before the brand image here, unlike the
   * field order.
   */
  public OrderDetailContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView brandTitleView
        , View divider2
        , TextView brandView
        , ImageView brandImageView
        , TextView dateTitleView
        , TextView dateView
        , LinearLayout currencyLayout
        , TextView numberView
        , View separator
        , TextView ownerView
        , AppBarToolbarBaseBinding toolbarBinding
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyLayout = currencyLayout;
    this.brandTitleView = brandTitleView;
    this.brandImageView = brandImageView;
    this.brandView = brandView;
    this.divider2 = divider2;
    this.dateTitleView = dateTitleView;
    this.numberView = numberView;
    this.dateView = dateView;
    this.ownerView = ownerView;
    this.toolbarBinding = toolbarBinding;
  }
}
