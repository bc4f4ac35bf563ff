/*
 * Abstract data-binding base for a list screen that pairs a RecyclerView inside a
 * SwipeRefreshLayout with a progress bar, an add button and four included bindings for
 * bottom-progress, empty, error and sync-now states. The constructor stores every argument in a
 * public final field for subclasses and callers, and forwards the binding component, root view and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RefreshableListBaseBinding extends ViewDataBinding {
    /**
     * The four included-binding fields are the children that a subclass links with
     * setContainedBinding and to which it forwards invalidate, execute and pending checks.
     */
    public final AbstractBottomProgressBinding bottomProgress;
    public final EmptyViewBinding emptyView;
    public final FloatingActionButton listAddNewButton;
    public final RecyclerView listRecyclerView;
    public final SwipeRefreshLayout listSwipeRefreshLayout;
    /**
     * Holds the screen's root layout; the subclass clears this view's tag after mapping.
     */
    public final CoordinatorLayout orderListParentLayout;
    public final ProgressBar orderListProgressBar;
    public final AbstractSomethingWentWrongLayoutBinding somethingWentWrong;
    public final SyncNowBinding syncNowView;

    public RefreshableListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AbstractBottomProgressBinding bottomProgress, EmptyViewBinding emptyView,
                                      FloatingActionButton listAddNewButton,
                                      RecyclerView listRecyclerView,
                                      SwipeRefreshLayout listSwipeRefreshLayout,
                                      CoordinatorLayout orderListParentLayout,
                                      ProgressBar orderListProgressBar,
                                      AbstractSomethingWentWrongLayoutBinding somethingWentWrong,
                                      SyncNowBinding syncNowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomProgress = bottomProgress;
        this.emptyView = emptyView;
        this.listAddNewButton = listAddNewButton;
        this.listRecyclerView = listRecyclerView;
        this.listSwipeRefreshLayout = listSwipeRefreshLayout;
        this.orderListParentLayout = orderListParentLayout;
        this.orderListProgressBar = orderListProgressBar;
        this.somethingWentWrong = somethingWentWrong;
        this.syncNowView = syncNowView;
    }

}
