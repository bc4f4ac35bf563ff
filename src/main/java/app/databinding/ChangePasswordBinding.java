/*
 * Concrete binding for the change password screen. Its RelativeLayout root holds an included
 * toolbar, a nested scroll view with four labelled text inputs, a change button and a progress
 * bar. The static tables give mapBindings a 13-slot layout: the root at 0, the toolbar include at
 * 1 and id-mapped views at 2 to 12. The private constructor casts each slot to the type the
 * superclass expects. The toolbar binding is then contained by this one, so invalidateAll(),
 * hasPendingBindings() and executeBindings() each reach into it as well as handling this binding's
 * own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ChangePasswordBinding extends AbstractChangePasswordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the mapBindings call in the public constructor. The toolbar include
        // is declared inside slot 0, the root, and is placed at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_pass_nested_scrollview, 2);
        sViewsWithIds.put(R.id.change_pass_email_text_input_layout, 3);
        sViewsWithIds.put(R.id.change_pass_email_edit_text, 4);
        sViewsWithIds.put(R.id.change_pass_oldpassword_text_input_layout, 5);
        sViewsWithIds.put(R.id.change_pass_oldpassword_edit_text, 6);
        sViewsWithIds.put(R.id.change_pass_newpassword_text_input_layout, 7);
        sViewsWithIds.put(R.id.change_pass_newpassword_edit_text, 8);
        sViewsWithIds.put(R.id.change_pass_confirmpassword_text_input_layout, 9);
        sViewsWithIds.put(R.id.change_pass_confirmpassword_edit_text, 10);
        sViewsWithIds.put(R.id.change_pass_button, 11);
        sViewsWithIds.put(R.id.change_password_progress, 12);
    }

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the single include, so invalidateAll() uses bit 0x2. Each
        // edit text argument comes before its input layout, for example slot 10 then slot 9 for
        // the confirm field, to match the superclass parameter order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (AppBarToolbarBaseBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            );
        this.rootLayout.setTag(null);

        // the included toolbar binding points back to this binding as its container
        ViewDataBinding toolbarBinding = this.toolbarBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }

        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        // Checked after the lock is released. A pending toolbar rebind alone is enough to make
        // this screen report pending work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Resetting the screen also resets the toolbar binding, before requestRebind() runs.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    /**
     * All bits stay set until the constructor's invalidateAll() narrows them to 0x2.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
        // After this binding's flags are cleared, the included toolbar's pending work runs too, so
        // one rebind of this screen covers both.
        executeBindingsOn(toolbarBinding);
    }


}
