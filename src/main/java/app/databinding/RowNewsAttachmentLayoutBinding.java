/*
 * Keeps only the row's root LinearLayout in its single slot and a one-bit dirty flag.
 * invalidateAll sets the flag and executeBindings clears it, with nothing bound in between.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binding for a news attachment row (row_news_attachment_layout). NewsAdapter inflates the row
 * itself and finds its views by id, so this binding keeps only the root LinearLayout in slot 0.
 */
public class RowNewsAttachmentLayoutBinding extends ViewDataBinding {
    public long dirtyFlags;
    public RowNewsAttachmentLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // One slot and no id table, since only the root is mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }
    private RowNewsAttachmentLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, so bit 1 of dirtyFlags is the whole invalidate-all state.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first, empty binding pass through requestRebind.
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
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
