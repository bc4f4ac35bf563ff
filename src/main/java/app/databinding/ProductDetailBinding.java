/*
 * Concrete binding for the product detail layout. Six slots, the root at 0 and five ids at 1 to 5,
 * are mapped once, cast and handed to AbstractProductDetailBinding. The root is then tagged with
 * this binding and invalidateAll() marks it dirty. executeBindings() later just clears the flag,
 * writing nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import in.calbebex.customer.R;

public class ProductDetailBinding extends AbstractProductDetailBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.product_detail_appbar_layout, 1);
    VIEWS_WITH_IDS.put(R.id.product_detail_viewpager, 2);
    VIEWS_WITH_IDS.put(R.id.pager_container, 3);
    VIEWS_WITH_IDS.put(R.id.product_detail_toolbar, 4);
    VIEWS_WITH_IDS.put(R.id.product_detail_description_layout, 5);
  }

  public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
  }

  private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, id pager_container, becomes pagerContainer, and slot 2, id product_detail_viewpager,
    // becomes viewPager. Slot 1 is the AppBarLayout. A layout change that gives these ids views of
    // other classes breaks the casts.
    super(bindingComponent, root, 0,
        (CoordinatorLayout) bindings[0],
        (LinearLayout) bindings[3],
        (AppBarLayout) bindings[1],
        (LinearLayout) bindings[5],
        (Toolbar) bindings[4],
        (ViewPager) bindings[2]);
    // rootLayout is slot 0, the root CoordinatorLayout itself.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
