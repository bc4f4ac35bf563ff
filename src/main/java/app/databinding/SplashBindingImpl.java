/*
 * Connects the splash layout's logo image and two letter-spacing text views to their typed fields.
 * The constructor maps four slots, hands slots 1 to 3 to the base class in order, clears the
 * root's tag and invalidates. No variables are bound, so the rebind cycle only sets flag 1 and
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.LetterSpacingTextView;

import in.calbebex.customer.R;

public class SplashBindingImpl extends AbstractLetterSpacingBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.login_logo_image_view, 1);
        VIEW_IDS.put(R.id.splash_text_title, 2);
        VIEW_IDS.put(R.id.tag_testing, 3);
    }
    public SplashBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root FrameLayout at 0 and the three views from VIEW_IDS at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }
    // Receives the layout's views by index
    private SplashBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (LetterSpacingTextView) bindings[2], (LetterSpacingTextView) bindings[3]);
        // All bits stay set until invalidateAll() replaces them with 1.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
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
        // There are no variables to read, so clearing the flag finishes the rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
