/*
 * Abstract binding base holding a title text view and a RecyclerView for items. Subclasses supply
 * both views, which are stored after ViewDataBinding's constructor runs. The constructor takes the
 * title before the list, the reverse of the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithTitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemsRecyclerView;
  @NonNull
  public final TextView titleView;
  public ListWithTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , RecyclerView itemsRecyclerView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsRecyclerView = itemsRecyclerView;
    this.titleView = titleView;
  }
}
