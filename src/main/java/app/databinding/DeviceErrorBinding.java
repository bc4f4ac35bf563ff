/*
 * Binds a device error layout (an image view, two text views, a back button and a linear layout)
 * by mapping four view ids into fixed slots and handing the views to ButtonRowBaseBinding. The
 * public constructor finds the views, and the private one casts and stores them, tags the root and
 * asks for a rebind. After that, the dirty flag is the only state that changes: invalidateAll()
 * sets it, hasPendingBindings() reads it, and executeBindings() clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class DeviceErrorBinding extends ButtonRowBaseBinding {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.device_error_icon, 1);
        viewIds.put(R.id.error, 2);
        viewIds.put(R.id.error_description, 3);
        viewIds.put(R.id.back_button, 4);
    }

    public long mDirtyFlags = -1L;

    public DeviceErrorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 5. Slot 0 is the root-level view and slots 1 to 4 follow
        // viewIds, so the size must stay one above the largest slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DeviceErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // From here, hasPendingBindings() stays true until executeBindings() clears the flags.
                mDirtyFlags = 1;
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
