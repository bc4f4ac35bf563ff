/*
 * Connects the inflated complaint attachment layout to its typed fields. The public constructor
 * collects five slots, the root plus four views found by id. The private one passes them to the
 * base class, clears the root's tag and calls invalidateAll(). With no variables or includes, the
 * rebind cycle only sets and clears one flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CustomImageView;

import in.calbebex.customer.R;

public class ComplaintAttachmentBindingImpl extends ComplaintAttachmentBinding {
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root
     * FrameLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.complaint_attachment_image_view, 1);
        VIEW_IDS.put(R.id.complaint_attachment_download, 2);
        VIEW_IDS.put(R.id.complaint_attachment_pause, 3);
        VIEW_IDS.put(R.id.complaint_attachment_progressbar, 4);
    }
    public ComplaintAttachmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }
    // Receives the layout's views by index
    private ComplaintAttachmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered to match the base constructor: download (2) before image (1), then
        // pause (3) and progress bar (4).
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2], (CustomImageView) bindings[1], (AppCompatImageView) bindings[3], (ProgressBar) bindings[4]);
        // All bits stay set until invalidateAll() below replaces them with 1.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        // Stored under the data binding tag so the library can find this binding from the root
        // view.
        view.setTag(R.id.dataBinding, this);
        // Sets the single flag and calls requestRebind(). There are no variables, so executeBindings() only clears it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
