/*
 * Concrete binding for the empty-state layout. mapBindings fills a three-slot array with the root
 * LinearLayout and the two ids in VIEWS_WITH_IDS, and the private constructor passes the slots to
 * the base in slot order. A single dirty flag, changed only under the instance lock, tracks
 * whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class EmptyLayoutBindingImpl extends EmptyLayoutBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Holds -1 before the constructor body runs; invalidateAll in the constructor then makes it 0x1.
   */
  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.empty_imageview, 1);
    VIEWS_WITH_IDS.put(R.id.empty_textview, 2);
  }

  public EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is one more than the highest slot, 2, used in VIEWS_WITH_IDS and the casts below. Adding a
    // view means raising it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
  }

  private EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[0],
        (ImageView) bindings[1],
        (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // View keeps the plain tag and keyed tags apart, so clearing the plain tag above does not
    // touch the R.id.dataBinding tag set here.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The layout has no bound expressions, so one bit is enough to mark everything dirty.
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
        // There is nothing to write to the views; clearing the flag is what makes
        // hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
}
