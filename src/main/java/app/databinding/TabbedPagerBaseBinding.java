/*
 * Abstract data-binding base for a tabbed screen. It keeps the tab strip, toolbar and view pager
 * plus included empty-view and sync-now bindings, all passed in by a subclass constructor, and
 * sends the binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBaseBinding extends ViewDataBinding {
    public final TabLayout paymentCollectionDetailTab;
    public final Toolbar paymentCollectionDetailToolbar;
    public final ViewPager paymentCollectionDetailViewPager;
    /**
     * The two included-binding fields are the children that a subclass links with
     * setContainedBinding and to which it forwards invalidate, execute and pending checks.
     */
    public final EmptyViewBinding emptyView;
    public final SyncNowBinding syncNowView;

    public TabbedPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FloatingActionButton paymentCollectionDetailAddActivityFab, TabLayout paymentCollectionDetailTab,
                                  Toolbar paymentCollectionDetailToolbar, ViewPager paymentCollectionDetailViewPager,
                                  EmptyViewBinding emptyView, SyncNowBinding syncNowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentCollectionDetailTab = paymentCollectionDetailTab;
        this.paymentCollectionDetailToolbar = paymentCollectionDetailToolbar;
        this.paymentCollectionDetailViewPager = paymentCollectionDetailViewPager;
        this.emptyView = emptyView;
        this.syncNowView = syncNowView;
    }

}
