/*
 * Binds a single file row: mapBindings fills an 8-slot array from the inflated view, and the
 * constructor casts the slots into FileItemBaseBinding, tags the root with this binding and
 * requests a first rebind. The dirty-flag methods only track that request, since executeBindings
 * updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

import in.calbebex.customer.R;

public class FileItemBinding extends FileItemBaseBinding {

    /**
     * Slots 1 to 7 come from view IDs and slot 0 is the root ConstraintLayout, which gives the
     * array size 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.file_name, 2);
        sViewsWithIds.put(R.id.size, 3);
        sViewsWithIds.put(R.id.barrier, 4);
        sViewsWithIds.put(R.id.error, 5);
        sViewsWithIds.put(R.id.frame_selection, 6);
        sViewsWithIds.put(R.id.check_box, 7);
    }

    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order differs from slot order: the Barrier in slot 4 comes first and
        // the icon in slot 1 comes sixth, so each cast must stay matched to its position.
        super(bindingComponent, root, 0, (Barrier) bindings[4], (SmoothCheckBox) bindings[7],
                (TextView) bindings[5], (TextView) bindings[2], (FrameLayout) bindings[6],
                (ImageView) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields the invalidate flag is 0x1; hasPendingBindings keeps returning
            // true until executeBindings sets the flag back to zero.
            mDirtyFlags = 0x1L;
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

}
