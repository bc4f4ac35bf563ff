/*
 * Concrete binding for the error panel layout. The root and three id'd views are mapped into four
 * slots and cast into AbstractSomethingWentWrongBinding's order. The root is then tagged with this
 * binding before invalidateAll() sets the dirty flag to 1. hasPendingBindings() reads that flag,
 * and executeBindings() zeroes it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class SomethingWentWrongBinding extends AbstractSomethingWentWrongBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Field initializers run after super(...), so this -1 is replaced by the invalidateAll() call at the end of
   * the constructor.
   */
  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.something_went_wrong_center_layout, 1);
    VIEWS_WITH_IDS.put(R.id.something_went_wrong_message_header, 2);
    VIEWS_WITH_IDS.put(R.id.something_went_wrong_message_description, 3);
  }

  public SomethingWentWrongBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
  }

  private SomethingWentWrongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is centre, description, header, root, so slot 3 (message description) is
    // passed before slot 2 (message header). Only slot 0 ends up in a field.
    super(bindingComponent, root, 0,
        (View) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (RelativeLayout) bindings[0]);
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
