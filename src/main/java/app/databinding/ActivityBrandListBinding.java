/*
 * Holds the brand list screen's views as final fields, set once in the constructor from what a
 * concrete binding subclass found. emptyLayout and toolbarLayout are bindings of included layouts,
 * so their views are reached through them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the brand list screen (activity_brand_list): the brand list, the skip button and the
 * included toolbar and empty view bindings.
 */
public abstract class ActivityBrandListBinding extends ViewDataBinding {
    @NonNull
    public final EmptyViewBinding emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatButton skipButton;

    /**
     * An included layout's binding, not a view.
     */
    @NonNull
    public final AppBarToolbarBaseBinding toolbarLayout;

    /**
     * The first three arguments go to ViewDataBinding; the rest are stored as given.
     */
    public ActivityBrandListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EmptyViewBinding emptyLayout, RecyclerView recyclerView, AppCompatButton skipButton,
        AppBarToolbarBaseBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.skipButton = skipButton;
        this.toolbarLayout = toolbarLayout;
    }
}
