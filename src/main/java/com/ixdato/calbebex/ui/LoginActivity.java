package com.ixdato.calbebex.ui;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.alerts.AppUtils;
import app.calbebex.callbacks.ErrorDisplayFunction;
import app.calbebex.callbacks.LoginResponseCallback;
import app.calbebex.callbacks.MultiClickListener;
import app.databinding.LoginBinding;
import app.db.DbHelper;
import app.storage.StorageUtils;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.model.user.User;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import retrofit2.Call;

import validation.PasswordValidator;

/**
 * Sign-in screen. The email and password are checked here, sent to the server's login, and the
 * answer is handled by LoginResponseCallback, which stores the account and calls back finishLogin
 * or onLoginComplete. The first sync or the home screen follows.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Where the credentials of a user who chose "Remember me" are kept across a logout.
     */
    public static final String REMEMBER_PREF = "REMEMBER_PREF";

    public Context context;
    public AccountManager accountManager;
    public String authTokenType = CalbebexAccountAuthenticator.AUTH_TOKEN_TYPE;
    public LoginBinding binding;
    /**
     * Set when the login button is pressed and cleared by any failed check, so every field error
     * shows at once and only a valid form is sent.
     */
    public boolean requestInProgress;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        context = getApplicationContext();
        accountManager = AccountManager.get(context);

        SharedPreferences remembered = context.getSharedPreferences(REMEMBER_PREF, Context.MODE_PRIVATE);
        if (remembered.contains("email")) {
            binding.inputEditText.setText(remembered.getString("email", ""));
            binding.checkBox.setChecked(true);
        }

        binding.button.setOnClickListener(new MultiClickListener(this));
    }

    public void attemptLogin() {
        requestInProgress = true;
        String email = binding.inputEditText.getText().toString().trim();
        String password = binding.secondInputEditText.getText().toString().trim();

        PasswordValidator.clearErrors(new TextInputLayout[]{binding.inputLayout, binding.secondInputLayout});
        PasswordValidator.validateEmail(email, new ErrorDisplayFunction(this));
        if (TextUtils.isEmpty(password)) {
            PasswordValidator.showRequiredError(binding.secondInputLayout);
            requestInProgress = false;
        }
        if (!requestInProgress) {
            PasswordValidator.showValidationMessage(context);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
            return;
        }

        showProgress(true);
        // The app has no client id or secret of its own to send; Retrofit leaves null fields out.
        Call<User> call = ApiClient.createService(context, false).login(email, password, "password", null, null,
                Build.MODEL, StorageUtils.getAppVersion(context), String.valueOf(DbHelper.DATABASE_VERSION),
                UserPreferences.getPreferences(context).getString("gcm_id", null));
        call.enqueue(new LoginResponseCallback(this, email, "password", password));
    }

    public void showProgress(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.button.setEnabled(!show);
    }

    /**
     * After the first account on this device was added: the first sync runs next.
     */
    public void finishLogin() {
        onLoginComplete();
    }

    /**
     * Opens the first sync while one is pending, otherwise the home screen.
     */
    public void onLoginComplete() {
        showProgress(false);
        Intent intent = new Intent(this, SettingsPreferences.isFirstSyncDone(context)
                ? FirstSyncActivity.class : NavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
