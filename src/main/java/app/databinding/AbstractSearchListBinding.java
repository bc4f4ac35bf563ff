/*
 * Base type for a searchable list screen binding. It holds a root and list layout, a title, two
 * RecyclerViews, a search view inside its own layout, and four included bindings: empty view, date
 * filter, price filter and toolbar. The constructor passes the component, root and local field
 * count to ViewDataBinding and assigns the fields from the matching arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSearchListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    
    @NonNull
    public final LinearLayout listLayout;
    
    @NonNull
    public final TextView titleView;
    
    @NonNull
    public final EmptyViewBinding emptyView;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final FilterDateBaseBinding dateFilter;
    
    @NonNull
    public final PriceFilterBaseBinding priceFilter;
    
    /**
     * A separate list from recyclerView. Which list each field holds is fixed only by the argument
     * order a subclass uses.
     */
    @NonNull
    public final RecyclerView secondRecyclerView;
    
    @NonNull
    public final RelativeLayout searchLayout;
    
    @NonNull
    public final SearchView searchView;
    
    @NonNull
    public final AppBarToolbarBaseBinding toolbarBinding;
    
    /**
     * rootLayout and searchLayout are both RelativeLayout, and the two RecyclerViews share a type.
     * Argument position alone routes each of these views to its field.
     */
    public AbstractSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, Button bottomLeftButton,
        LinearLayout bottomLeftLayout, Button bottomRightButton, LinearLayout listLayout,
        TextView titleView, EmptyViewBinding emptyView, RecyclerView recyclerView,
        @NonNull LinearLayout bottomButtons, FilterDateBaseBinding dateFilter,
        PriceFilterBaseBinding priceFilter, RecyclerView secondRecyclerView,
        RelativeLayout searchLayout, SearchView searchView,
        AppBarToolbarBaseBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listLayout = listLayout;
        this.titleView = titleView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.dateFilter = dateFilter;
        this.priceFilter = priceFilter;
        this.secondRecyclerView = secondRecyclerView;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
        this.toolbarBinding = toolbarBinding;
    }
}
