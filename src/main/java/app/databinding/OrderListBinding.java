/*
 * Exposes the views of an order list screen together with four included layout bindings: an empty
 * view, a bottom progress indicator, a something-went-wrong panel and a sync-now panel of type
 * SyncNowBinding. Alongside them are the CoordinatorLayout root, a swipe-to-refresh container with
 * its RecyclerView, a progress bar, an add button, and an outstanding amount text with its
 * divider. A subclass passes every one of them into the constructor, which stores each in the
 * field of the same name after ViewDataBinding takes the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class OrderListBinding extends ViewDataBinding {

    /**
     * Included layouts are held as their own binding objects, so their views are reached through
     * these fields, for example orderListSyncNowLayout.syncNowButton.
     */
    public final EmptyViewBinding layoutEmptyView;
    public final AbstractBottomProgressBinding layoutBottomProgress;
    public final FloatingActionButton orderListAddNewButton;
    public final AppCompatTextView orderListOutstandingAmount;
    public final View orderListOutstandingAmountDivider;
    public final CoordinatorLayout orderListRootLayout;
    public final ProgressBar orderListProgressBar;
    public final RecyclerView orderListRecyclerView;
    public final AbstractSomethingWentWrongBinding orderListSomethingWentWrongLayout;
    public final SwipeRefreshLayout orderListSwipeRefreshLayout;
    public final SyncNowBinding orderListSyncNowLayout;

    /**
     * The subclass relies on this parameter order when it passes its views, and the View-typed
     * divider parameter accepts any view, so a misplaced argument would still compile.
     */
    public OrderListBinding(Object bindingComponent, View root, int localFieldCount, EmptyViewBinding layoutEmptyView,
                             AbstractBottomProgressBinding layoutBottomProgress, FloatingActionButton orderListAddNewButton,
                             AppCompatTextView orderListOutstandingAmount, View orderListOutstandingAmountDivider,
                             CoordinatorLayout orderListRootLayout, ProgressBar orderListProgressBar, RecyclerView orderListRecyclerView,
                             AbstractSomethingWentWrongBinding orderListSomethingWentWrongLayout,
                             SwipeRefreshLayout orderListSwipeRefreshLayout, SyncNowBinding orderListSyncNowLayout) {
        super(bindingComponent, root, localFieldCount);
        this.layoutEmptyView = layoutEmptyView;
        this.layoutBottomProgress = layoutBottomProgress;
        this.orderListAddNewButton = orderListAddNewButton;
        this.orderListOutstandingAmount = orderListOutstandingAmount;
        this.orderListOutstandingAmountDivider = orderListOutstandingAmountDivider;
        this.orderListRootLayout = orderListRootLayout;
        this.orderListProgressBar = orderListProgressBar;
        this.orderListRecyclerView = orderListRecyclerView;
        this.orderListSomethingWentWrongLayout = orderListSomethingWentWrongLayout;
        this.orderListSwipeRefreshLayout = orderListSwipeRefreshLayout;
        this.orderListSyncNowLayout = orderListSyncNowLayout;
    }
}
