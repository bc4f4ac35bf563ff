/*
 * Holds the sales return detail screen's views as final fields, set once in the constructor from
 * what a concrete binding subclass found. Two of the fields are bindings of included layouts, so
 * their views are reached through them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the sales return detail screen (activity_sales_return_detail): toolbar, tabs and pager,
 * and the included error and sync-now bindings. The add button is passed but not stored.
 */
public abstract class AbstractSalesReturnDetailBinding extends ViewDataBinding {
    /**
     * An included layout's binding, not a view.
     */
    @NonNull
    public final AbstractSomethingWentWrongLayoutBinding errorLayout;

    /**
     * An included layout's binding, so its views are reached through it.
     */
    @NonNull
    public final SyncNowBinding noInternetLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The first three arguments go to ViewDataBinding; every argument after addButton is stored in
     * its field.
     */
    public AbstractSalesReturnDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton addButton, AbstractSomethingWentWrongLayoutBinding errorLayout,
        SyncNowBinding noInternetLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.noInternetLayout = noInternetLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
