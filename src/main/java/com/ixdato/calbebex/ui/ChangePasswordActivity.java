/*
 * Lets a signed-in user change their password. The form is prefilled with the stored email; on
 * submit, each field is checked and the submitting flag stays true only when every check passes,
 * which gates a network call to the change-password API. On success the stored remember-me data is
 * cleared and the user is logged out; error responses and failures restore the button and show a
 * toast.
 */
package com.ixdato.calbebex.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.model.forgotpassword.ForgotPassword;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.databinding.AbstractChangePasswordBinding;

import base.BaseActivity;

import validation.PasswordValidator;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import api.ApiCallback;

import app.util.UserPreferences;

import app.calbebex.callbacks.ErrorDisplayFunction;

import app.alerts.AppUtils;

import retrofit2.Call;
import retrofit2.Response;

import app.json.JsonMapper;

/**
 * This class is for changes password
 * requires email, old password, new password, confirm password
 * After successful password change, logout user
 * @see CalbebexAccountAuthenticator#logout(Context, boolean)
 *
 */

public class ChangePasswordActivity extends BaseActivity {

    /** @see AbstractChangePasswordBinding auto generated binding class for this activity/layout */
    public AbstractChangePasswordBinding binding;

    public Context appContext;

    /**
     * Reset to true at the start of each click and cleared by any failed check, so its value after
     * validation decides whether the request is sent.
     */
    public boolean submitting;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        appContext = this.getApplicationContext();


        binding.toolbarBinding.toolbarTitle.setAllCaps(true);
        binding.toolbarBinding.toolbarTitle.setText(getString(R.string.nav_menu_change_password));
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Loads the font from the assets folder and applies it to all four input layouts, whose
        // hint and error text then use it.
        Typeface brandonTypeface = Typeface.createFromAsset(getAssets(), "brandon_medium.otf");
        binding.emailLayout.setTypeface(brandonTypeface);
        binding.oldPasswordLayout.setTypeface(brandonTypeface);
        binding.newPasswordLayout.setTypeface(brandonTypeface);
        binding.confirmPasswordLayout.setTypeface(brandonTypeface);

        // Prefills the email only when a non-empty value is stored, leaving the field blank
        // otherwise.
        String email = UserPreferences.getEmail(appContext);
        if (!TextUtils.isEmpty(email)) {
            binding.emailEditText.setText(email);
        }

        // Set cursor in edit text
        binding.oldPasswordEditText.requestFocus();

        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitting = true;
                // All inputs are trimmed, so leading or trailing spaces in a password are dropped
                // before validation and before sending.
                final String userEmail = binding.emailEditText.getText().toString().trim();
                final String oldPassword = binding.oldPasswordEditText.getText().toString().trim();
                final String newPassword = binding.newPasswordEditText.getText().toString().trim();
                final String confirmPassword = binding.confirmPasswordEditText.getText().toString().trim();

                // Reset errors.
                PasswordValidator.clearErrors(new TextInputLayout[]{binding.emailLayout, binding.oldPasswordLayout,
                        binding.newPasswordLayout, binding.confirmPasswordLayout});
                // An invalid email clears submitting through ErrorDisplayFunction, as the password
                // checks below do.
                PasswordValidator.validateEmail(userEmail, new ErrorDisplayFunction(ChangePasswordActivity.this));

                // The checks are independent ifs, so every empty field shows its own error in the
                // same pass instead of stopping at the first.
                if (TextUtils.isEmpty(oldPassword)) {
                    PasswordValidator.showRequiredError(binding.oldPasswordLayout);
                    submitting = false;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    PasswordValidator.showRequiredError(binding.newPasswordLayout);
                    submitting = false;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    PasswordValidator.showRequiredError(binding.confirmPasswordLayout);
                    submitting = false;
                } else if (!TextUtils.isEmpty(newPassword) && !newPassword.equals(confirmPassword)) {
                    binding.confirmPasswordLayout.setError(getString(R.string.error_password_not_match));
                    submitting = false;
                }

                if (submitting) {
                    // Without a network the request is not sent and a snackbar is shown; the
                    // button stays visible so the user can retry.
                    if (NetworkUtils.isNetworkAvailable(appContext)) {

                        // The button is hidden while the call runs to prevent a second submit;
                        // each callback path shows it again.
                        binding.changeButton.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.VISIBLE);

                        final Call<ForgotPassword> changePasswordCall = ApiClient
                                .createService(appContext)
                                .changePassword(userEmail, oldPassword, newPassword, confirmPassword);

                        changePasswordCall.enqueue(new ApiCallback<ForgotPassword>(appContext, changePasswordCall) {
                            @Override
                            public void onSuccess(ForgotPassword forgotPasswordResponse) {

                                AccountManager accountManager = AccountManager.get(appContext);
                                Account account = CalbebexAccountAuthenticator.getCalbebexAccount(appContext);

                                binding.changeButton.setVisibility(View.VISIBLE);
                                binding.progressBar.setVisibility(View.GONE);
                                Toast.makeText(appContext, "" + forgotPasswordResponse.getSuccessDescription(), Toast.LENGTH_LONG).show();

                                // The remember-me user data is emptied only when an app account
                                // exists, before the logout call.
                                if (account != null) {
                                    accountManager.setUserData(account, "remember_me", "");
                                }
                                // Update Status flag, Logout user
                                CalbebexAccountAuthenticator.logout(appContext, true);
                            }

                            @Override
                            public void onErrorResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                                binding.changeButton.setVisibility(View.VISIBLE);
                                binding.progressBar.setVisibility(View.GONE);
                                // Shows the first old-password error from the parsed error body; a
                                // null body, a missing error section or an empty list throws and
                                // falls back to the generic message.
                                try {
                                    String jsonString = response.errorBody().string();
                                    JsonMapper mapper = new JsonMapper();
                                    ForgotPassword forgotPassword = mapper.fromJson(jsonString, ForgotPassword.class);
                                    Toast.makeText(appContext, forgotPassword.getErrorData().getGetOldPassword().get(0), Toast.LENGTH_LONG).show();
                                } catch (Exception ex) {
                                    ex.getLocalizedMessage();
                                    Toast.makeText(appContext, getString(R.string.error_something_problem), Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                                binding.changeButton.setVisibility(View.VISIBLE);
                                binding.progressBar.setVisibility(View.GONE);
                                // Reached when no response arrives at all, so only the generic
                                // message can be shown.
                                Toast.makeText(appContext, getString(R.string.error_something_problem), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        AppUtils.showNoInternetSnackbar(appContext, binding.getRoot());
                    }
                } else {
                    // Reached when any validation failed, after the individual field errors were
                    // set.
                    PasswordValidator.showValidationMessage(appContext);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, which is the only one this screen handles, closes
        // the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
