/*
 * Binds a layout whose LinearLayout root holds one ProgressBar. The public constructor maps two
 * slots, the root in 0 and the bar in 1, and the private one passes the bar to LoadingBinding. The
 * root has no field, so it is cast from slot 0 only to clear its layout tag. The dirty flag marks
 * a pending pass, which executeBindings() clears without setting any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.calbebex.customer.R;

public class ProgressDialogBindingImpl extends LoadingBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_dialog_progress_bar, 1);
    }

    public ProgressDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, because the highest index in sViewsWithIds is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ProgressDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 remains after this. executeBindings() clears all bits regardless of which are
                // set.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
