/*
 * Concrete binding for the activity_past layout. The constructor maps the view tree once into five
 * slots, casts them into the base class, tags the root with itself and marks everything dirty.
 * Dirty state lives in one long: invalidateAll() sets it, hasPendingBindings() tests it, and
 * executeBindings() only clears it, writing nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class ActivityPastBinding extends AbstractActivityPastBinding {
  /**
   * Maps each layout id to its slot in the array that mapBindings() returns. Slot 0 is the root
   * and is not listed.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Field initializers run after super(...), so this -1 holds only until invalidateAll() at the end of the
   * constructor replaces it.
   */
  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.activity_past_layout, 1);
    VIEWS_WITH_IDS.put(R.id.activity_past_recycler_view, 2);
    VIEWS_WITH_IDS.put(R.id.activity_empty_past_text_view, 3);
    VIEWS_WITH_IDS.put(R.id.activity_past_progressbar, 4);
  }

  public ActivityPastBinding(DataBindingComponent bindingComponent, View root) {
    // The 5 is one slot for the root plus one for each of the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
  }

  private ActivityPastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatTextView) bindings[3],
        (CoordinatorLayout) bindings[0],
        (RelativeLayout) bindings[1],
        (ProgressBar) bindings[4],
        (RecyclerView) bindings[2]);
    // rootLayout is the CoordinatorLayout from slot 0, the root itself. Its plain tag is cleared,
    // while the next line stores this binding under the separate R.id.dataBinding key.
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
