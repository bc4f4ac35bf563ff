/*
 * Abstract binding base for an order report screen. It holds the list, progress bar and total
 * amount views, plus the bindings of four included layouts: toolbar, sync-now, empty and
 * something-went-wrong. The constructor only assigns fields after ViewDataBinding's constructor
 * returns. Subclasses are responsible for building those child bindings and registering them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderReportBaseBinding extends ViewDataBinding {
    @NonNull
    public final EmptyViewBinding emptyLayout;
    @NonNull
    public final SyncNowBinding syncNowLayout;
    @NonNull
    public final ProgressBar orderReportProgressbar;
    @NonNull
    public final RecyclerView orderReportRecyclerView;
    @NonNull
    public final AbstractSomethingWentWrongBinding somethingWentWrongLayout;
    @NonNull
    public final AppBarToolbarBaseBinding toolbarLayout;
    @NonNull
    public final TextView orderReportTotalAmountTextView;
    @NonNull
    public final LinearLayout orderReportTotalAmountView;
  /**
   * Parameter order is empty, sync-now, progress bar, list, error, toolbar, total text, total row.
   * A subclass must pass its casts in exactly this sequence, because the views are matched by
   * position rather than by name.
   */
  public OrderReportBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyViewBinding emptyLayout
        , SyncNowBinding syncNowLayout
        , ProgressBar orderReportProgressbar
        , RecyclerView orderReportRecyclerView
        , AbstractSomethingWentWrongBinding somethingWentWrongLayout
        , AppBarToolbarBaseBinding toolbarLayout
        , TextView orderReportTotalAmountTextView
        , LinearLayout orderReportTotalAmountView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.syncNowLayout = syncNowLayout;
    this.orderReportProgressbar = orderReportProgressbar;
    this.orderReportRecyclerView = orderReportRecyclerView;
    this.somethingWentWrongLayout = somethingWentWrongLayout;
    this.toolbarLayout = toolbarLayout;
    this.orderReportTotalAmountTextView = orderReportTotalAmountTextView;
    this.orderReportTotalAmountView = orderReportTotalAmountView;
  }
}
