package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ComplaintListBinding extends ViewDataBinding {
    public final FloatingActionButton addFab;
    public final AbstractBottomProgressBinding filterLayout;
    public final FrameLayout listContainer;
    public final CoordinatorLayout orderCoordinator;
    public final ProgressBar loadingProgress;
    public final RecyclerView orderRecyclerView;
    public final SwipeRefreshLayout orderSwipeRefresh;
    public final EmptyViewBinding emptyView;
    public final AbstractSomethingWentWrongLayoutBinding footer;
    /**
     * This is a SyncNowBinding, not a view. The LinearLayout of that name sits one level down, as
     * syncNowLayout.syncNowLayout.
     */
    public final SyncNowBinding syncNowLayout;
    /**
     * The subclass must pass arguments in exactly this order. filterLayout sits second, between
     * addFab and listContainer, not with the other Binding-typed parameters at the end.
     */
    public ComplaintListBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addFab,
            AbstractBottomProgressBinding filterLayout, FrameLayout listContainer,
            CoordinatorLayout orderCoordinator, ProgressBar loadingProgress, RecyclerView orderRecyclerView,
            SwipeRefreshLayout orderSwipeRefresh, EmptyViewBinding emptyView, AbstractSomethingWentWrongLayoutBinding footer,
            SyncNowBinding syncNowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFab = addFab;
        this.filterLayout = filterLayout;
        this.listContainer = listContainer;
        this.orderCoordinator = orderCoordinator;
        this.loadingProgress = loadingProgress;
        this.orderRecyclerView = orderRecyclerView;
        this.orderSwipeRefresh = orderSwipeRefresh;
        this.emptyView = emptyView;
        this.footer = footer;
        this.syncNowLayout = syncNowLayout;
    }
}
