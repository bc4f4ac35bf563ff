/*
 * Wires the login layout to the fields declared by EditFormBinding. It maps eleven slots from the
 * inflated view and casts them in that parent's parameter order. No data variables exist here, so
 * the dirty-flag methods only record whether the initial pass is still pending. executeBindings
 * clears the flag and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdato.calbebex.utils.LetterSpacingTextView;

import in.calbebex.customer.R;

/**
 * Binding for the login screen (activity_login): email and password inputs, remember-me check
 * box, login button and progress bar. It has no variables, so its only dirty bit
 * tracks the initial pass.
 */
public class LoginBinding extends EditFormBinding {
    /**
     * Maps view ids to slot numbers, and mapBindings places each view with one of these ids at its
     * slot. A new view needs a new entry here and a larger count in the constructor call.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout; slots 1 to 10 follow the layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_scroll_view, 1);
        sViewsWithIds.put(R.id.login_title_text_view, 2);
        sViewsWithIds.put(R.id.login_sub_title_text_view, 3);
        sViewsWithIds.put(R.id.login_email_text_input_layout, 4);
        sViewsWithIds.put(R.id.login_email_edit_text, 5);
        sViewsWithIds.put(R.id.login_password_text_input_layout, 6);
        sViewsWithIds.put(R.id.login_password_edit_text, 7);
        sViewsWithIds.put(R.id.login_remember_me_check_box, 8);
        sViewsWithIds.put(R.id.login_button, 9);
        sViewsWithIds.put(R.id.login_progress_bar, 10);
    }

    /**
     * Starts at -1; invalidateAll in the constructor sets it to 0x1, the only bit this class uses.
     */
    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 11 covers slots 0 to 10, and null means the layout has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * The local field count is 0 because nothing is observed. The three leading nulls fill
     * EditFormBinding parameters for which this layout has no view.
     */
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow EditFormBinding's parameter order, not slot order.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (AppCompatButton) bindings[9]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (ScrollView) bindings[1]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (ProgressBar) bindings[10]
            , (AppCompatCheckBox) bindings[8]
            , (LetterSpacingTextView) bindings[2]
            );
        // rootLayout is slot 0; clearing its tag removes the marker that mapBindings used to
        // locate it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit marks that an initial or requested pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll call and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // No views are written; clearing the flag just ends the pending pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
