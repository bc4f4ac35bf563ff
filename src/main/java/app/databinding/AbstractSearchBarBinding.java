/*
 * Base type for a search bar screen binding. It combines a top row of back, clear, filter and mic
 * buttons with the search input, a results RecyclerView and two included bindings, an empty-state
 * view and an error view. The constructor forwards the component, root and local field count to
 * ViewDataBinding and then assigns each field from its argument. The included bindings are stored
 * as binding objects, not views, so their own views are reached through them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractSearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    
    @NonNull
    public final ImageButton clearButton;
    
    @NonNull
    public final LinearLayout topLayout;
    
    @NonNull
    public final AppCompatImageButton filterButton;
    
    /**
     * Nested binding for an included empty-state layout; its views are reached through this
     * object's own fields.
     */
    @NonNull
    public final EmptyViewBinding emptyView;
    
    @NonNull
    public final TextInputEditText searchEditText;
    
    @NonNull
    public final LinearLayout bottomLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final AppCompatImageButton micButton;
    
    @NonNull
    public final AbstractSomethingWentWrongBinding errorView;
    
    /**
     * backButton and clearButton are both ImageButton, and filterButton and micButton are both
     * AppCompatImageButton, so swapped arguments still compile. A subclass must follow this
     * parameter order.
     */
    public AbstractSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, ImageButton clearButton, LinearLayout topLayout,
        AppCompatImageButton filterButton, LinearLayout middleLayout,
        EmptyViewBinding emptyView, TextInputEditText searchEditText,
        LinearLayout bottomLayout, RecyclerView recyclerView,
        AppCompatImageButton micButton, AbstractSomethingWentWrongBinding errorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.topLayout = topLayout;
        this.filterButton = filterButton;
        this.emptyView = emptyView;
        this.searchEditText = searchEditText;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.micButton = micButton;
        this.errorView = errorView;
    }
}
