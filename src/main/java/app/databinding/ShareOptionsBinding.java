/*
 * Builds the share options binding. mapBindings places the LinearLayout root in slot 0 and ten
 * id-tagged views in slots 1 to 10 of an eleven-slot array, and the private constructor casts
 * those slots into ShareOptionsBase's parameter order. It then clears the root tag, stores itself
 * on the root view under R.id.dataBinding and calls invalidateAll() to schedule a first rebind.
 * After that, the dirty flag is the only state the class changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ShareOptionsBinding extends ShareOptionsBase {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rad_group, 1);
        viewIds.put(R.id.rad_pdf, 2);
        viewIds.put(R.id.rad_txt, 3);
        viewIds.put(R.id.btn_share_whats_app_card_view, 4);
        viewIds.put(R.id.btn_share_whats_app, 5);
        viewIds.put(R.id.btn_share_whats_app_b_card_view, 6);
        viewIds.put(R.id.btn_share_whats_app_b, 7);
        viewIds.put(R.id.btn_share_email_card_view, 8);
        viewIds.put(R.id.btn_share_email, 9);
        viewIds.put(R.id.btn_share_more, 10);
    }

    /**
     * The field starts at -1L with all bits set, but the constructor's invalidateAll() replaces it
     * with 1 before construction ends.
     */
    public long mDirtyFlags = -1L;

    public ShareOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private ShareOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slots 9, 8 and 10 fill the email button, email
        // card and more button; slots 5, 7, 6 and 4 fill the other image buttons and cards; slots
        // 1, 2 and 3 fill the radio group and its two buttons.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (CardView) bindings[8]
            , (AppCompatButton) bindings[10]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (CardView) bindings[6]
            , (CardView) bindings[4]
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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

    /**
     * Clears all bits, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
