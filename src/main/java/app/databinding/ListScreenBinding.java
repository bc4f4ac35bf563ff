/*
 * Holds references for a list screen with a toolbar, a recycler view, a status text, a progress
 * bar and three state views for empty, sync-now and error, where the state views and the toolbar
 * are bindings of their own. The constructor only stores what a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final EmptyViewBinding emptyView;
    public final SyncNowBinding syncNowView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AbstractSomethingWentWrongBinding errorView;
    public final AppBarToolbarBaseBinding toolbar;
    public final TextView statusText;
    public final LinearLayout contentLayout;

    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyViewBinding emptyLayout, SyncNowBinding emptyLayoutSyncNow,
            ProgressBar progressBar, RecyclerView recyclerView,
            AbstractSomethingWentWrongBinding somethingWentWrongLayout, AppBarToolbarBaseBinding toolBar,
            TextView statusTextView, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are named differently from their parameters: emptyLayout becomes emptyView,
        // emptyLayoutSyncNow syncNowView, somethingWentWrongLayout errorView, toolBar toolbar,
        // statusTextView statusText and linearLayout contentLayout.
        this.emptyView = emptyLayout;
        this.syncNowView = emptyLayoutSyncNow;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.errorView = somethingWentWrongLayout;
        this.toolbar = toolBar;
        this.statusText = statusTextView;
        this.contentLayout = linearLayout;
    }
}
