/*
 * Builds the device storage error binding. The public constructor lets mapBindings collect the
 * root and three id-tagged views into a four-slot array. The private constructor casts those slots
 * into the base class fields, clears the root tag, registers itself on the root view and requests
 * a first rebind. After that, only mDirtyFlags changes, set by invalidateAll() and cleared by
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class DeviceStorageErrorBinding extends DeviceStorageErrorBase {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.device_storage_error_image_view, 1);
    viewIds.put(R.id.device_storage_error_description_text_view, 2);
    viewIds.put(R.id.device_storage_error_exit_btn, 3);
  }

  public long mDirtyFlags = -1L;

  public DeviceStorageErrorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private DeviceStorageErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the description
    // text is slot 2, the exit button slot 3 and the image view slot 1. A cast that no longer
    // matches the layout's view type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatButton) bindings[3]
        , (AppCompatImageView) bindings[1]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks the binding pending until executeBindings() clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
