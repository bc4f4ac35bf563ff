/*
 * Holds the media list screen's views as final fields, set once in the constructor from what a
 * concrete binding subclass found. The first three arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the media list fragment (fragment_media): the list, its progress bar and the included
 * empty view binding.
 */
public abstract class AbstractMediaBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * A binding for an included layout, not a view, so the empty view's own views are reached
     * through it.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView mediaRecyclerView;

    /**
     * The first three arguments go to ViewDataBinding; the rest are stored as given.
     */
    public AbstractMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, EmptyViewBinding emptyView, ProgressBar progressBar,
        RecyclerView mediaRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.mediaRecyclerView = mediaRecyclerView;
    }
}
