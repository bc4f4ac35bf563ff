/*
 * Base binding for a report screen built partly from nested bindings. Empty-view, bottom-progress,
 * error and sync-now child bindings sit beside a swipe-to-refresh RecyclerView, a progress bar and
 * a floating action button in a CoordinatorLayout root. The constructor stores every argument,
 * views and child bindings alike, as final fields after the super call. The local field count is
 * forwarded unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractPendingReportLayoutBinding extends ViewDataBinding {
  /**
   * This is a child binding, not a view; reach its widgets through its own fields.
   */
  public final EmptyViewBinding emptyView;

  public final FloatingActionButton fab;

  public final AbstractBottomProgressBinding bottomProgress;

  public final FrameLayout listContainer;

  public final CoordinatorLayout rootLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AbstractSomethingWentWrongLayoutBinding somethingWentWrong;

  public final SwipeRefreshLayout swipeRefresh;

  public final SyncNowBinding syncNow;

  /**
   * Arguments carry payment-report names, but each is stored under a generic field name. For
   * example, progressBar takes the argument named for the swipe progress bar.
   */
  public AbstractPendingReportLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewBinding paymentEmptyView, FloatingActionButton paymentFab,
      AbstractBottomProgressBinding paymentReportBottomProgress,
      FrameLayout paymentReportListContainer, CoordinatorLayout paymentReportRootLayout,
      ProgressBar paymentReportSwipeProgressbar, RecyclerView paymentReportRecyclerview,
      AbstractSomethingWentWrongLayoutBinding paymentReportSomethingWentWrong,
      SwipeRefreshLayout paymentReportSwipeRefresh, SyncNowBinding paymentReportSyncView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = paymentEmptyView;
    this.fab = paymentFab;
    this.bottomProgress = paymentReportBottomProgress;
    this.listContainer = paymentReportListContainer;
    this.rootLayout = paymentReportRootLayout;
    this.progressBar = paymentReportSwipeProgressbar;
    this.recyclerView = paymentReportRecyclerview;
    this.somethingWentWrong = paymentReportSomethingWentWrong;
    this.swipeRefresh = paymentReportSwipeRefresh;
    this.syncNow = paymentReportSyncView;
  }
}
