/*
 * Abstract binding for a price-range filter with a clear button, maximum and minimum fields, a
 * layout and a title. The constructor hands the component, root and local field count to
 * ViewDataBinding before setting its one field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class FilterAmountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterAmountLayout;
  /**
   * Callers pass all five views in this order, but only the root layout is stored on the
   * binding.
   */
  public FilterAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton filterClearPriceButton
        , EditText filterMaximumPrice
        , EditText filterMinimumPrice
        , LinearLayout filterAmountLayout
        , TextView filterPriceTitle
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAmountLayout = filterAmountLayout;
  }
}
