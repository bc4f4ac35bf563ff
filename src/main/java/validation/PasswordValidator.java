/*
 * Validates form input and reports each failure in one of two ways: TextInputLayout errors are set
 * or cleared directly, while the email, email-list and phone-list checks pass their message to a
 * function the caller supplies and ignore its return value. Each check stops at its first failure,
 * so that function runs at most once per call.
 */
package validation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import in.calbebex.customer.R;

import kotlin.jvm.functions.Function1;

/**
 * Field checks of the sign-in and change-password forms. Errors are shown on the fields; the
 * email check hands its message to the screen's own error function.
 */
public class PasswordValidator {

    public static final String REQUIRED_MESSAGE = "This field is required";
    public static final String INVALID_EMAIL_MESSAGE = "Please enter a valid email address";

    /**
     * Setting null removes the error text, so calling this before checking again leaves only the
     * errors from the new round.
     */
    public static void clearErrors(TextInputLayout[] layouts) {
        for (TextInputLayout layout : layouts) {
            layout.setError(null);
        }
    }

    /**
     * Returns whether the email is filled in and well formed; otherwise onError gets the message.
     */
    public static boolean validateEmail(String email, Function1<? super String, ?> onError) {
        // TextUtils.isEmpty is true for both null and "", so a missing value gets the required
        // message and never reaches the matcher.
        if (TextUtils.isEmpty(email)) {
            onError.invoke(REQUIRED_MESSAGE);
            return false;
        }
        // This line is reached only with non-empty input, which is not trimmed here, so leading or
        // trailing spaces fail the pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            onError.invoke(INVALID_EMAIL_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Checks a list of emails joined by separator, as the attribute form takes them; the first one
     * that is not well formed gives onError the message.
     */
    public static boolean validateEmails(String emails, String separator, Function1<? super String, ?> onError) {
        for (String email : emails.split(separator)) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                onError.invoke(INVALID_EMAIL_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a list of phone numbers joined by separator; the first one that is not a phone number
     * gives onError the message.
     */
    public static boolean validatePhones(String phones, String separator, Function1<? super String, ?> onError) {
        // Splits and trims in the same way as validateEmails, but checks each piece against the
        // phone pattern.
        for (String phone : phones.split(separator)) {
            if (!Patterns.PHONE.matcher(phone.trim()).matches()) {
                onError.invoke("Please enter a valid phone number");
                return false;
            }
        }
        return true;
    }

    public static void showRequiredError(TextInputLayout layout) {
        layout.setError(REQUIRED_MESSAGE);
    }

    /**
     * Shows one short toast for the whole form, taking its text from a string resource.
     */
    public static void showValidationMessage(Context context) {
        Toast.makeText(context, R.string.error_validation_error, Toast.LENGTH_SHORT).show();
    }
}
