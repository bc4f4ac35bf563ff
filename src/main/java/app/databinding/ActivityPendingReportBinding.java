/*
 * Declares the views and included bindings of the pending report screen as final fields. A
 * subclass finds them in the inflated layout and hands them over once through the constructor, and
 * they never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the pending report screen: a RecyclerView with a progress bar, and four included
 * bindings: empty view, sync now, error view and toolbar.
 */
public abstract class ActivityPendingReportBinding extends ViewDataBinding {
    // views

    public final EmptyViewBinding emptyView;
    /**
     * Although named like a view, this field holds a SyncNowBinding, not a View.
     */
    public final SyncNowBinding syncNowView;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AbstractSomethingWentWrongBinding errorView;
    public final AppBarToolbarBaseBinding toolbar;
    /**
     * Included bindings and plain views are mixed in this parameter list. Subclasses pass them by
     * position, so the order must match theirs.
     */
    public ActivityPendingReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyViewBinding emptyView
        , SyncNowBinding syncNowView
        , ProgressBar progressBar, RecyclerView recyclerView
        , AbstractSomethingWentWrongBinding errorView
        , AppBarToolbarBaseBinding toolbar) {
        // The base class is built first with the component, root and local field count, and only
        // then are the six fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.syncNowView = syncNowView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.errorView = errorView;
        this.toolbar = toolbar;
    }
}
