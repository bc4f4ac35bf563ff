/*
 * Holds a screen's CoordinatorLayout, Toolbar, TabLayout and ViewPager, plus the SyncNowBinding
 * and AbstractSomethingWentWrongBinding of two included layouts, as public final fields. A
 * subclass passes all six in the constructor's order. Each is stored once the ViewDataBinding
 * constructor has run with the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class OrderDetailBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public final AbstractSomethingWentWrongBinding errorLayout;

    public final SyncNowBinding syncNowLayout;

    public final Toolbar toolbar;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, AbstractSomethingWentWrongBinding errorLayout,
      SyncNowBinding syncNowLayout, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.errorLayout = errorLayout;
        this.syncNowLayout = syncNowLayout;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
