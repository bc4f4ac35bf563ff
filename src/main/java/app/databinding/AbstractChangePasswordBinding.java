/*
 * Base type for the change password screen binding. It holds the email, old, new and confirm
 * password inputs with their TextInputLayout wrappers, the submit button, the scroll container, a
 * progress bar and the included toolbar binding. The constructor fills each final field once from
 * the views a subclass passes in, following the constructor's parameter order. Because all fields
 * are set before the constructor returns, callers may read them right after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton changeButton;
    
    @NonNull
    public final TextInputEditText confirmPasswordEditText;
    
    @NonNull
    public final TextInputLayout confirmPasswordLayout;
    
    @NonNull
    public final TextInputEditText emailEditText;
    
    @NonNull
    public final TextInputLayout emailLayout;
    
    @NonNull
    public final NestedScrollView nestedScrollView;
    
    @NonNull
    public final TextInputEditText newPasswordEditText;
    
    @NonNull
    public final TextInputLayout newPasswordLayout;
    
    @NonNull
    public final TextInputEditText oldPasswordEditText;
    
    @NonNull
    public final TextInputLayout oldPasswordLayout;
    
    @NonNull
    public final RelativeLayout rootLayout;
    
    @NonNull
    public final ProgressBar progressBar;
    
    /**
     * Binding of the included toolbar layout rather than a view. The subclass registers it as a
     * contained binding, so its rebinds follow this one.
     */
    @NonNull
    public final AppBarToolbarBaseBinding toolbarBinding;
    
    /**
     * Parameter order differs from field order: toolbarBinding comes before progressBar. Four
     * parameters are TextInputEditText and four are TextInputLayout, so a swapped argument still
     * compiles. A subclass must match this order exactly.
     */
    public AbstractChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton changeButton, TextInputEditText confirmPasswordEditText,
        TextInputLayout confirmPasswordLayout, TextInputEditText emailEditText,
        TextInputLayout emailLayout, NestedScrollView nestedScrollView,
        TextInputEditText newPasswordEditText, TextInputLayout newPasswordLayout,
        TextInputEditText oldPasswordEditText, TextInputLayout oldPasswordLayout,
        RelativeLayout rootLayout, AppBarToolbarBaseBinding toolbarBinding,
        ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeButton = changeButton;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.nestedScrollView = nestedScrollView;
        this.newPasswordEditText = newPasswordEditText;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPasswordEditText = oldPasswordEditText;
        this.oldPasswordLayout = oldPasswordLayout;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.progressBar = progressBar;
    }
}
