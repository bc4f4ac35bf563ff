/*
 * Declares the complaint list screen's views and four included bindings as final fields that a
 * subclass fills in once through the constructor, which only stores what it is given.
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

public abstract class ComplaintListBinding extends ViewDataBinding {
    public final FloatingActionButton addFab;
    /**
     * This is an included layout's binding, like emptyView, errorView and syncNowLayout.
     * ComplaintListBindingImpl's invalidateAll and executeBindings reach it through this field.
     */
    public final AbstractBottomProgressBinding bottomProgress;
    /**
     * This is the frame that ComplaintListBindingImpl's include table uses as the parent of all
     * four includes.
     */
    public final FrameLayout listContainer;
    /**
     * Holds the root view; ComplaintListBindingImpl passes slot 0 here.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final EmptyViewBinding emptyView;
    public final AbstractSomethingWentWrongLayoutBinding errorView;
    /**
     * This is a SyncNowBinding, not a view. The LinearLayout of that name sits one level down, as
     * syncNowLayout.syncNowLayout.
     */
    public final SyncNowBinding syncNowLayout;
    /**
     * The subclass must pass arguments in exactly this order. bottomProgress sits second, between
     * addFab and listContainer, not with the other Binding-typed parameters at the end.
     */
    public ComplaintListBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addFab,
            AbstractBottomProgressBinding bottomProgress, FrameLayout listContainer,
            CoordinatorLayout coordinatorLayout, ProgressBar loadingProgress, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, EmptyViewBinding emptyView, AbstractSomethingWentWrongLayoutBinding errorView,
            SyncNowBinding syncNowLayout) {
        // Only the three base arguments reach ViewDataBinding. The ten fields after them are plain
        // assignments with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addFab = addFab;
        this.bottomProgress = bottomProgress;
        this.listContainer = listContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.syncNowLayout = syncNowLayout;
    }
}
