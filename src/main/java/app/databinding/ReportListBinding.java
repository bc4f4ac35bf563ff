/*
 * Concrete binding for the report list layout: a FrameLayout root holding one RecyclerView, mapped
 * into two slots. Only the RecyclerView is passed to RecyclerBase. The root's tag is cleared, the
 * binding is stored on the root under R.id.dataBinding, and invalidateAll() marks it dirty until
 * executeBindings() clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class ReportListBinding extends RecyclerBase {
  public static final SparseIntArray VIEWS_WITH_IDS;

  public long mDirtyFlags = -1;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.report_list_recycler_view, 1);
  }

  public ReportListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
  }

  private ReportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The FrameLayout in slot 0 is not a constructor argument; it is reached only through the cast
    // on the next line.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings() reports true for any nonzero value. It keeps doing so until something zeroes the
        // flags, as executeBindings() does.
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
