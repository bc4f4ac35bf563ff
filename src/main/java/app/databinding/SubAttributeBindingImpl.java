/*
 * Connects an inflated sub-attribute row to its typed fields. The public constructor collects
 * thirteen slots, the root plus twelve views found by id. The private one passes them to the base
 * class in its parameter order, clears the root's tag and invalidates. No variables are bound, so
 * the rebind cycle only sets and clears flag 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class SubAttributeBindingImpl extends SubAttributeBinding {
    /**
     * Slot numbers follow the layout's view ids. Slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sub_attribute_title, 1);
        VIEW_IDS.put(R.id.sub_attribute_title_devider, 2);
        VIEW_IDS.put(R.id.sub_attribute_display_view, 3);
        VIEW_IDS.put(R.id.sub_attribute_name, 4);
        VIEW_IDS.put(R.id.sub_attribute_value, 5);
        VIEW_IDS.put(R.id.sub_attribute_attachment_view, 6);
        VIEW_IDS.put(R.id.sub_attribute_title_text_view, 7);
        VIEW_IDS.put(R.id.sub_attribute_attachment_image_view, 8);
        VIEW_IDS.put(R.id.sub_attribute_attachment_text_view, 9);
        VIEW_IDS.put(R.id.sub_attribute_attachment_action_view, 10);
        VIEW_IDS.put(R.id.sub_attribute_attachment_progressbar, 11);
        VIEW_IDS.put(R.id.sub_attribute_attachment_download_image_view, 12);
    }
    public SubAttributeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots and no includes, so every view comes from VIEW_IDS or is the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, VIEW_IDS));
    }
    // Receives the layout's views by index
    private SubAttributeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the base constructor, not the slot order. Slot 10 is cast to FrameLayout.
        // Slot 12, the download image, lands in attachmentActionImageView, and slot 8 lands in
        // attachmentImageView, before the progress bar (11) and the text and layout views.
        super(bindingComponent, view, 0, (FrameLayout) bindings[10], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[8], (ProgressBar) bindings[11], (TextView) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (View) bindings[2], (TextView) bindings[7], (TextView) bindings[5]);
        // All bits stay set until invalidateAll() replaces them with 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the library's lookup return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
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
        // No variables are bound, so clearing the flag is all executeBindings() does.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
