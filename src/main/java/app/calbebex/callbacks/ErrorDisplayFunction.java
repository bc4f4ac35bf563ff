package app.calbebex.callbacks;

import com.ixdato.calbebex.ui.ChangePasswordActivity;
import com.ixdato.calbebex.ui.LoginActivity;

import kotlin.jvm.functions.Function1;

/**
 * Shows an error message on the login or change-password screen and clears its
 * request-in-progress flag.
 */
public final class ErrorDisplayFunction implements Function1 {

    public final int kind;
    public final Object target;

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object value) {
        // Kind 1 (LoginActivity) is handled by default and kind 0 by the change-password screen.
        // Only the login path requests focus on the input.
        switch (kind) {
            default:
                LoginActivity activity = (LoginActivity) target;
                // value must be a String; any other type throws ClassCastException.
                String message = (String) value;
                activity.binding.inputLayout.setError(message);
                activity.binding.inputLayout.requestFocus();
                activity.requestInProgress = false;
                return null;
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) target;
                String error = (String) value;
                changePasswordActivity.binding.emailLayout.setError(error);
                changePasswordActivity.submitting = false;
                return null;
        }
    }

    public ErrorDisplayFunction(LoginActivity activity) {
        this.kind = 1;
        target = activity;
    }

    public ErrorDisplayFunction(ChangePasswordActivity changePasswordActivity) {
        this.kind = 0;
        target = changePasswordActivity;
    }
}
