/*
 * Maps the error layout's root and three id views into four slots and passes them to
 * AbstractSomethingWentWrongLayoutBinding. Construction tags the root view with this binding and
 * requests a first pass, after which executeBindings only clears the flag. There are no included
 * bindings, so hasPendingBindings looks at the flag alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

/**
 * Binding for the error layout. It has no variables, so its only dirty bit tracks the initial
 * pass.
 */
public class SomethingWentWrongLayoutBindingImpl extends AbstractSomethingWentWrongLayoutBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Every bit is set until the constructor runs invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {

        // Slots are 0 for the root RelativeLayout and 1–3 for the views with ids, which is the
        // four passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.something_went_wrong_center_layout, 1);
        viewsWithIds.put(R.id.something_went_wrong_message_header, 2);
        viewsWithIds.put(R.id.something_went_wrong_message_description, 3);
    }

    public SomethingWentWrongLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewsWithIds));
    }

    private SomethingWentWrongLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A slot passes through as null when mapBindings found no view for it. The base class
        // takes the center layout, description, header and root in that order, not in slot order.
        super(bindingComponent, view, 0, bindings[1] == null ? null : (View) bindings[1], bindings[3] == null ? null : (TextView) bindings[3], bindings[2] == null ? null : (TextView) bindings[2],
                     bindings[0] == null ? null : (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        // Sets the initial bit, so hasPendingBindings() reports pending work until executeBindings() runs once.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
