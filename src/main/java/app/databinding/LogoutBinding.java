/*
 * Binds the logout dialog layout, which has no included layouts and no bound expressions. The
 * constructor maps the root, the message text, the button row and the no and yes buttons into five
 * slots and passes them to the superclass. Rebinding only tracks a dirty flag, so executeBindings
 * has nothing to apply beyond clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class LogoutBinding extends AbstractActionButtonsBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll call replaces it with 1
     * before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.logout_message, 1);
        viewsWithIds.put(R.id.logout_button_layout, 2);
        viewsWithIds.put(R.id.logout_no, 3);
        viewsWithIds.put(R.id.logout_yes, 4);
    }

    public LogoutBinding(DataBindingComponent bindingComponent, View view) {
        // Null is passed for included layouts; slot 0 is the root and the four ids map to slots 1
        // to 4, giving five entries.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    private LogoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, bindings[2] == null ? null : (LinearLayout) bindings[2], bindings[0] == null ? null : (RelativeLayout) bindings[0], bindings[1] == null ? null : (TextView) bindings[1], bindings[3] == null ? null : (Button) bindings[3], bindings[4] == null ? null : (Button) bindings[4]);
        // Only the root has its tag cleared here.
        this.actionLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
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
            // This is the single bit: invalidateAll() sets it and executeBindings() clears it, so hasPendingBindings() is true only in
            // between.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
