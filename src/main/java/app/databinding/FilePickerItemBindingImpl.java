/*
 * Concrete binding for a picker item. mapBindings places a preview image, a selection frame and a
 * custom check box in slots 1 to 3 of a four-slot array, and the private constructor passes them
 * to the base in reverse slot order, check box first. After clearing the root's plain tag and
 * storing itself under R.id.dataBinding, the binding marks itself dirty, so a first binding pass
 * is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

import in.calbebex.customer.R;

/**
 * Binding for a layout with a ConstraintLayout root and three mapped views. The layout binds no
 * expressions, so only the dirty flag is tracked.
 */
public class FilePickerItemBindingImpl extends FilePickerItemBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        // Slots 1 to 3 must match the casts in the private constructor. mapBindings is sized 4 to
        // hold slots 0 to 3.
        viewIndexes.put(R.id.img_preview, 1);
        viewIndexes.put(R.id.frame_selection, 2);
        viewIndexes.put(R.id.check_box, 3);
    }
    public FilePickerItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private FilePickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is slots 3, 2, 1. Each cast must match the view class in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (SmoothCheckBox) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * -1 sets every bit until invalidateAll in the constructor lowers it to 0x1, so
     * hasPendingBindings is true from the start.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Uses the same lock as invalidateAll and hasPendingBindings, so another thread
                // never sees this 64-bit write half done.
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // With no local fields the invalidate-all bit is 1 << 0 = 0x1. requestRebind is
                // called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
