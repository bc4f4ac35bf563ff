package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Owns four included bindings. invalidateAll(), hasPendingBindings() and executeBindings() act on this binding's own flags first and then on
 * each of the four in turn.
 */
public class ActivityPendingReportBindingImpl extends ActivityPendingReportBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Field initializers run after the super constructor returns. So this -1 holds only until the
   * invalidateAll() call at the end of the constructor replaces it.
   */
  public long mDirtyFlags = -1;

  static {
    // Slots 2 to 5 go to the included layouts and 6 and 7 to VIEWS_WITH_IDS. Slots 0 and 1 are
    // cast to RelativeLayout in the constructor. Each slot is used once, and all stay below this 8
    // and the 8 given to mapBindings().
    INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(8);
    INCLUDED_LAYOUTS.setIncludes(0, new String[] {"toolbar"},
                       new int[] {2},
                       new int[] {R.layout.toolbar});
    // The name, slot and layout arrays are matched by position, so all three must be edited
    // together.
    INCLUDED_LAYOUTS.setIncludes(1, new String[] {"layout_sync_now_view", "layout_empty_view", "layout_somethign_went_wrong"},
                       new int[] {3, 4, 5},
                       new int[] {R.layout.layout_sync_now_view,
                           R.layout.layout_empty_view,
                           R.layout.layout_somethign_went_wrong});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.pending_report_recycler_view, 6);
    VIEWS_WITH_IDS.put(R.id.pending_report_progressbar, 7);
  }

  public ActivityPendingReportBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
  }

  // the views are mapped once and shared between the super call and the root setup
  private ActivityPendingReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class or binding type at that slot. Changing the layout or the
    // include list without updating these throws ClassCastException.
    super(bindingComponent, root, 4,
        (EmptyViewBinding) bindings[4],
        (SyncNowBinding) bindings[3],
        (ProgressBar) bindings[7],
        (RecyclerView) bindings[6],
        (AbstractSomethingWentWrongBinding) bindings[5],
        (AppBarToolbarBaseBinding) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    ((RelativeLayout) bindings[1]).setTag(null);
    // link the included bindings back to this one
    if (this.emptyView != null) {
        setContainedBinding(this.emptyView);
    }
    if (this.syncNowView != null) {
        setContainedBinding(this.syncNowView);
    }
    if (this.errorView != null) {
        setContainedBinding(this.errorView);
    }
    if (this.toolbar != null) {
        setContainedBinding(this.toolbar);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings() treats any nonzero value as pending, so this makes it report true until the flags
        // are zeroed.
        mDirtyFlags = 0x10L;
    }
    toolbar.invalidateAll();
    syncNowView.invalidateAll();
    emptyView.invalidateAll();
    errorView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Own flags are read under the lock. The included bindings are then asked in order, and the
    // first true ends the check.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (syncNowView.hasPendingBindings()) {
        return true;
    }
    if (emptyView.hasPendingBindings()) {
        return true;
    }
    if (errorView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Own flags are cleared under the lock before executeBindingsInternal() is called on each included binding.
        mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(syncNowView);
    executeBindingsOn(emptyView);
    executeBindingsOn(errorView);
  }
}
