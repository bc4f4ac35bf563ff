/*
 * Holds the complaint detail screen's views as final fields, set once in the constructor.
 * ActivityComplaintDetailBindingImpl supplies them from its six binding slots. Two fields are
 * bindings of included layouts, which the subclass also invalidates and runs along with its own
 * state.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the complaint detail screen. It holds a toolbar, tabs and a view pager, plus the
 * sync-now and something-went-wrong includes as their own bindings.
 */
public abstract class ActivityComplaintDetailBinding extends ViewDataBinding {
    /**
     * Parameter order must match the casts in ActivityComplaintDetailBindingImpl, which passes slot 2
     * before slot 1.
     */
    public ActivityComplaintDetailBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout, AbstractSomethingWentWrongLayoutBinding abstractSomethingWentWrongLayoutBinding, SyncNowBinding syncNowBinding, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager) {
        // The first three arguments go to ViewDataBinding; every other argument is stored in its
        // field.
        super(obj, view, i);
        this.rootLayout = coordinatorLayout;
        this.somethingWentWrongBinding = abstractSomethingWentWrongLayoutBinding;
        this.syncNowBinding = syncNowBinding;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * The root view of the layout, which is also the view the binding is attached to.
     */
    public final CoordinatorLayout rootLayout;
    /**
     * The binding of the error include, not a view.
     */
    public final AbstractSomethingWentWrongLayoutBinding somethingWentWrongBinding;
    /**
     * The binding of the sync-now include, not a view.
     */
    public final SyncNowBinding syncNowBinding;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
}
