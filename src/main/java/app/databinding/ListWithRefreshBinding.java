/*
 * Declares the typed fields of a refreshable list layout: a swipe-to-refresh container, a recycler
 * view and a progress bar. It also holds included bindings for the empty, bottom progress, error
 * and sync states. A generated subclass passes each one in by position, and the constructor copies
 * them into final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListWithRefreshBinding extends ViewDataBinding {
    public ListWithRefreshBinding(Object obj, View view, int i, EmptyViewBinding emptyViewBinding, AbstractBottomProgressBinding abstractBottomProgressBinding, ProgressBar progressBar, RecyclerView recyclerView, AbstractSomethingWentWrongBinding abstractSomethingWentWrongBinding, SwipeRefreshLayout swipeRefreshLayout, SyncNowBinding syncNowBinding) {
        super(obj, view, i);
        this.emptyView = emptyViewBinding;
        // The bottom progress binding is exposed under the name errorImageLayout, so callers must
        // use that field to reach it.
        this.errorImageLayout = abstractBottomProgressBinding;
        this.progress = progressBar;
        this.recyclerView = recyclerView;
        this.somethingWentWrong = abstractSomethingWentWrongBinding;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.syncNowBinding = syncNowBinding;
    }
    public final EmptyViewBinding emptyView;
    public final AbstractBottomProgressBinding errorImageLayout;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;
    public final AbstractSomethingWentWrongBinding somethingWentWrong;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SyncNowBinding syncNowBinding;
}
