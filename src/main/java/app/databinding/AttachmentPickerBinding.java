/*
 * Binds the attachment picker layout. A static table maps view IDs to slots in the array that
 * mapBindings fills from the inflated root, and the private constructor casts those slots into
 * AttachmentPickerBaseBinding. executeBindings updates no views, so the dirty flag only records
 * that a rebind was requested: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports it, all synchronized on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class AttachmentPickerBinding extends AttachmentPickerBaseBinding {

    /**
     * Maps each view ID to its array slot; slot 0 is kept for the root, so the highest slot (10)
     * plus one gives the array size 11 used below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's closing invalidateAll call replaces it with
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.cl_capture, 2);
        sViewsWithIds.put(R.id.img_capture, 3);
        sViewsWithIds.put(R.id.tv_capture, 4);
        sViewsWithIds.put(R.id.cl_images, 5);
        sViewsWithIds.put(R.id.img_images, 6);
        sViewsWithIds.put(R.id.txt_images, 7);
        sViewsWithIds.put(R.id.cl_files, 8);
        sViewsWithIds.put(R.id.img_files, 9);
        sViewsWithIds.put(R.id.txt_files, 10);
    }

    public AttachmentPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * Arguments follow the base constructor's order, not slot order: slot 2 (cl_capture) comes
     * first, then slot 8 (cl_files) and slot 5 (cl_images).
     */
    private AttachmentPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[5], (ImageView) bindings[3], (ImageView) bindings[9],
                (ImageView) bindings[6], (Toolbar) bindings[1], (TextView) bindings[4],
                (TextView) bindings[10], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding can later find it
        // from that view.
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
