package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for list screens: a RecyclerView with a progress bar, and four included bindings: list
 * header, sync now, list footer and toolbar.
 */
public abstract class ActivityPendingReportBinding extends ViewDataBinding {
    // views

    public final EmptyViewBinding listHeader;
    public final SyncNowBinding syncNowView;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AbstractSomethingWentWrongBinding listFooter;
    public final AppBarToolbarBaseBinding toolbar;
    /**
     * Included bindings and plain views are mixed in this parameter list. Subclasses pass them by
     * position, so the order must match theirs.
     */
    public ActivityPendingReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyViewBinding listHeader
        , SyncNowBinding syncNowView
        , ProgressBar progressBar, RecyclerView recyclerView
        , AbstractSomethingWentWrongBinding listFooter
        , AppBarToolbarBaseBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listHeader = listHeader;
        this.syncNowView = syncNowView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.listFooter = listFooter;
        this.toolbar = toolbar;
    }
}
