/*
 * Base binding for a product detail screen: a CoordinatorLayout root, an app bar and toolbar, a
 * ViewPager inside a container, and a description layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractProductDetailBinding extends ViewDataBinding {
  public final CoordinatorLayout rootLayout;

  public final LinearLayout pagerContainer;

  public final AppBarLayout appBarLayout;

  public final LinearLayout descriptionLayout;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  /**
   * Parameter names differ from what ProductDetailBinding passes. productDetailAppbarLayout
   * receives the root CoordinatorLayout from slot 0 and becomes rootLayout. productDetailViewpager
   * receives the LinearLayout from slot 3 and becomes pagerContainer.
   */
  public AbstractProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout productDetailAppbarLayout, LinearLayout productDetailViewpager,
      AppBarLayout productDetailAppbar, LinearLayout productDetailDescriptionLayout,
      Toolbar productDetailToolbar, ViewPager productDetailViewpagerViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = productDetailAppbarLayout;
    this.pagerContainer = productDetailViewpager;
    this.appBarLayout = productDetailAppbar;
    this.descriptionLayout = productDetailDescriptionLayout;
    this.toolbar = productDetailToolbar;
    this.viewPager = productDetailViewpagerViewpager;
  }
}
