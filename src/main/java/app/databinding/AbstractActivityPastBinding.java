/*
 * Base binding for a screen with a RecyclerView list, a progress bar and an empty-state text, all
 * inside a CoordinatorLayout root. Subclasses map the views and hand them to this constructor,
 * which stores four of them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractActivityPastBinding extends ViewDataBinding {
  public final AppCompatTextView emptyPastTextView;

  public final CoordinatorLayout rootLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Parameters carry the layout's long names and each is stored under a shorter field name, so a
   * subclass must pass them in exactly this order.
   */
  public AbstractActivityPastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activityEmptyPastTextView, CoordinatorLayout activityPastRootLayout,
      RelativeLayout activityPastLayout, ProgressBar activityPastProgressbar,
      RecyclerView activityPastRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPastTextView = activityEmptyPastTextView;
    this.rootLayout = activityPastRootLayout;
    this.progressBar = activityPastProgressbar;
    this.recyclerView = activityPastRecyclerView;
  }
}
