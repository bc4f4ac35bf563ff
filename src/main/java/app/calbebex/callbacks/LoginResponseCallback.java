/*
 * Handles the login HTTP result on the login screen. On success it saves profile, file tenant,
 * software and version details to preferences, then packs the email, password, token and profile
 * fields into an Intent. It then either hands off to an account-removal callback, when an account
 * of this type exists, or adds the account and finishes login. Error statuses hide progress and
 * choose a toast, a force-update record or the device error screen. Network failures show a
 * generic toast.
 */
package app.calbebex.callbacks;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;
import android.content.Context;

import app.alerts.AppUtils;

import com.google.gson.Gson;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.model.user.User;
import com.ixdato.calbebex.ui.DeviceErrorActivity;
import com.ixdato.calbebex.ui.LoginActivity;

import in.calbebex.customer.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sync.SyncAdapter;

import app.util.SettingsPreferences;
import app.util.UserPreferences;

public class LoginResponseCallback implements Callback<User> {

    public final LoginActivity activity;
    public final String email;
    public final String password;

    public LoginResponseCallback(LoginActivity activity, String email, String passwordType, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    /**
     * runOnUiThread makes the toast and the progress change happen on the main thread, whichever
     * thread delivers the failure.
     */
    @Override
    public void onFailure(Call<User> call, Throwable t) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.context, R.string.error_something_problem, Toast.LENGTH_SHORT).show();
                activity.showProgress(false);
            }
        });
    }

    @Override
    public void onResponse(Call<User> call, Response<User> r) {
        Bundle data;

        int statusCode = r.code();

        if (r.isSuccessful()) {
            data = new Bundle();

            User user = r.body();

            // Preferences are written before the account work, so they stay saved even if an
            // account step below throws a SecurityException.
            UserPreferences.setAccount(activity.context, new Gson().toJson(user.getProfile()));
            // A trailing slash is appended, so a tenant value of abc is stored as abc/ under
            // file_tenant.
            String tenantUrl = user.getFileTenant() + "/";
            SharedPreferences.Editor editor = activity.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
            editor.putString("file_tenant", tenantUrl);
            editor.commit();
            UserPreferences.setSoftware(activity.context, user.getSoftware());
            SettingsPreferences.setLatestVersion(activity.context, user.getAppVersion());
            SettingsPreferences.setVersionDescription(activity.context, user.getVersionDescription());

            // Any exception while the bundle is filled is caught, so the account steps still run
            // with whatever keys were added before it.
            try {
                data.putString(AccountManager.KEY_ACCOUNT_NAME, email);
                data.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.calbebex.customer");
                data.putString(AccountManager.KEY_AUTHTOKEN, user.getAccessToken());
                data.putString("USER_PASS", password);

                // Profile fields are stored as strings, e.g. a numeric user id 42 becomes "42".
                // remember_me records the login screen checkbox as "true" or "false".
                Bundle userData = new Bundle();

                userData.putString(AccountManager.KEY_AUTHTOKEN, user.getAccessToken());
                userData.putString("user_id", String.valueOf(user.getProfile().getUserId()));
                userData.putString("global_user_id", String.valueOf(user.getProfile().getGlobalUserId()));
                userData.putString("name", user.getProfile().getName());
                userData.putString("email", user.getProfile().getEmail());
                userData.putString("refresh_token", user.getRefreshToken());
                userData.putString("token_type", user.getTokenType());
                userData.putString("remember_me", String.valueOf(activity.binding.checkBox.isChecked()));
                data.putBundle(AccountManager.KEY_USERDATA, userData);

            } catch (Exception e) {
                e.getLocalizedMessage();
            }

            // The bundle travels through an Intent and the account fields are read back from its
            // extras, so the keys used here must match the putString keys above.
            Intent intent = new Intent();
            intent.putExtras(data);

            String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            String accountPassword = intent.getStringExtra("USER_PASS");

            Account account = new Account(accountName, intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
            String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
            String authTokenType = activity.authTokenType;
            AccountManager manager = AccountManager.get(activity.context);

            try {
                // An existing account of this type is removed first
                Account[] calbebexAccounts = manager.getAccountsByType(intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
                // Only the first account of this type is removed. The old global user id comes
                // from the stored account data and the new one from this response.
                if (calbebexAccounts.length > 0) {
                    String afterUserId = intent.getBundleExtra(AccountManager.KEY_USERDATA).getString("global_user_id");
                    String beforeUserId = CalbebexAccountAuthenticator.getUserData(activity.context, "global_user_id");

                    // API levels above 22 use the removeAccount overload that takes an Activity,
                    // and lower levels the boolean-result overload. Both callbacks get the same
                    // account, password, intent, token and both user ids.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) { //5.1
                        activity.accountManager.removeAccount(calbebexAccounts[0], activity, new AccountLoginCallback(activity, account, accountPassword, intent, authTokenType, authToken, beforeUserId, afterUserId), null);
                    } else {
                        activity.accountManager.removeAccount(calbebexAccounts[0], new AccountLoginBooleanCallback(activity, account, accountPassword, intent, authTokenType, authToken, beforeUserId, afterUserId), null);
                    }
                } else {
                    // With no existing account, the account is added with its password and user
                    // data before setAuthToken attaches the token for the screen's token type.
                    activity.accountManager.addAccountExplicitly(account, accountPassword, intent.getBundleExtra(AccountManager.KEY_USERDATA));

                    activity.accountManager.setAuthToken(account, authTokenType, authToken);

                    // Settings are cleared, first sync is marked done and auto sync is enabled,
                    // all before finishLogin is called.
                    AppUtils.clearSettings(activity.context);
                    SettingsPreferences.setFirstSyncDone(activity.context, true);
                    SyncAdapter.enableAutoSync(activity.context);
                    activity.finishLogin();
                }
            } catch (SecurityException e) {
                Toast.makeText(activity.context, activity.getString(R.string.string_help_text), Toast.LENGTH_SHORT).show();
            }

        }
        //Returned Error
        else {
            // Progress is hidden for every non-success status, including codes that match no case
            // below.
            activity.showProgress(false);

            ResponseBody errorBody = r.errorBody();
            switch (statusCode) {
                case 401:
                case 403:

                    try {
                        // The body is parsed as a User only to read its error description.
                        // Concatenating with an empty string shows a missing description as the
                        // text null.
                        User errorUser = new Gson().fromJson(errorBody.string(), User.class);
                        Toast.makeText(activity, "" + errorUser.getErrorDescription(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(activity.context, activity.getString(R.string.error_something_problem), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 402:

                    try {
                        User errorUser = new Gson().fromJson(errorBody.string(), User.class);
                        Toast.makeText(activity, "" + errorUser.getErrorDescription(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(activity.context, activity.getString(R.string.error_something_problem), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 503:
                    // 503 and 505 both pass the error body to saveForceUpdate and differ only in
                    // the flag: true for 503, false for 505.
                    AppUtils.saveForceUpdate(activity, r.errorBody(), true);
                    break;
                case 505:
                    AppUtils.saveForceUpdate(activity, r.errorBody(), false);
                    break;
                case 406:
                    try {
                        User errorUser = new Gson().fromJson(errorBody.string(), User.class);
                        // Any 406 error other than gcm_not_found opens the device error screen
                        // with the error code and description. gcm_not_found only shows a toast.
                        if (!errorUser.getError().equals("gcm_not_found")) {
                            activity.startActivity(new Intent(activity.context, DeviceErrorActivity.class).putExtra("error", errorUser.getError()).putExtra("errorDescription", errorUser.getErrorDescription()));
                        } else {
                            Toast.makeText(activity.context, "" + errorUser.getErrorDescription(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Toast.makeText(activity.context, activity.getString(R.string.error_something_problem), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 422: // Unprocessable entity

                    Toast.makeText(activity, R.string.error_validation_error, Toast.LENGTH_LONG).show();

                    break;
                default:
                    break;
            }
        }
    }
}
