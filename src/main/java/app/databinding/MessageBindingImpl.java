/*
 * Binds a messaging screen: a recycler view with a progress layout, an attachment preview area
 * with image and file buttons, and a bottom bar with an attachment button, text input and send
 * button. It also has included empty-view and error layouts. The constructor maps twelve slots,
 * gives them to the base class in its own order, links both includes and invalidates.
 * Invalidation, the pending check and execution all handle the empty view before the error view.
 * With no variables of its own, a rebind clears flag 4 and runs the includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.calbebex.customer.R;

public class MessageBindingImpl extends AbstractSearchBarBinding {
    /**
     * Twelve slots: 0 is the root, 1 and 2 are the included empty and error layouts, and 3 to 11
     * are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts VIEW_INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        // Both includes hang off the root in slot 0 and take slots 1 and 2.
        VIEW_INCLUDES.setIncludes(0, new String[]{"layout_empty_view", "layout_somethign_went_wrong"}, new int[]{1, 2}, new int[]{R.layout.layout_empty_view, R.layout.layout_somethign_went_wrong});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.message_recycler_view, 3);
        VIEW_IDS.put(R.id.message_progress_bar_layout, 4);
        VIEW_IDS.put(R.id.message_activity_attachment_layout, 5);
        VIEW_IDS.put(R.id.message_activity_attachment_image, 6);
        VIEW_IDS.put(R.id.message_activity_attachment_file, 7);
        VIEW_IDS.put(R.id.message_bottom_linear_layout, 8);
        VIEW_IDS.put(R.id.message_attachment_button, 9);
        VIEW_IDS.put(R.id.message_message_text_view, 10);
        VIEW_IDS.put(R.id.message_send_button, 11);
    }
    public MessageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, VIEW_INCLUDES, VIEW_IDS));
    }
    // Receives the layout's views and included bindings by index
    private MessageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor expects the file button (7) first and the error include (2) last.
        // Its local field count is 2.
        super(bindingComponent, view, 2, (ImageButton) bindings[7], (ImageButton) bindings[6], (LinearLayout) bindings[5], (AppCompatImageButton) bindings[9], (LinearLayout) bindings[8], (EmptyViewBinding) bindings[1], (TextInputEditText) bindings[10], (LinearLayout) bindings[4], (RecyclerView) bindings[3], (AppCompatImageButton) bindings[11], (AbstractSomethingWentWrongBinding) bindings[2]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding in each include's mContainingBinding field. The null checks allow a layout without
        // that include.
        ViewDataBinding emptyView = this.emptyView;
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }
        // The error include is kept in the base field errorView. The local name differs only here.
        ViewDataBinding somethingWentWrong = this.errorView;
        if (somethingWentWrong != null) {
            setContainedBinding(somethingWentWrong);
        }
        // Registers this binding on the root view so the library's lookup returns it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 replaces the constructor's -1, then both includes are reset before requestRebind().
            this.dirtyFlags = 4;
        }
        this.emptyView.invalidateAll();
        this.errorView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags come first under the lock, then the includes. Pending work in either include
        // keeps the screen pending.
        if (this.emptyView.hasPendingBindings() || this.errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        // Clears own flags, then runs executeBindingsInternal() on both includes.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.errorView);
    }
}
