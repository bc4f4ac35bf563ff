/*
 * Builds the settings binding from a six-slot array with the root FrameLayout in slot 0 and the
 * four option texts and the progress bar found by id in slots 1 to 5. There are no includes or
 * bound expressions, so the lifecycle methods only set, test and clear a single dirty flag.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class SettingsBindingImpl extends SettingsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_contact_us, 1);
        sViewsWithIds.put(R.id.setting_change_password, 2);
        sViewsWithIds.put(R.id.setting_reset_app, 3);
        sViewsWithIds.put(R.id.setting_logout, 4);
        sViewsWithIds.put(R.id.setting_progress_bar, 5);
    }

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: change password is slot 2, contact us 1, logout 4,
        // progress bar 5 and reset app 3, and since four of them are TextViews a wrong index would
        // not be caught by the casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No local fields were passed to super, so 0x1 is the single flag bit.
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
