package com.ixdato.calbebex.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.alerts.AppUtils;
import app.db.DbHelper;
import app.storage.StorageUtils;

import com.ixdato.calbebex.model.user.User;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.ui.LoginActivity;

import java.io.IOException;

import retrofit2.Response;

/**
 * The authenticator of the app's accounts (type com.calbebex.customer, one per device) and the
 * static helpers that read the signed-in account. An access token of type "Full access" that the
 * system no longer holds is renewed with the refresh token kept in the account's user data; when
 * that fails the user has to sign in again.
 */
public class CalbebexAccountAuthenticator extends AbstractAccountAuthenticator {

    public static final String ACCOUNT_TYPE = "com.calbebex.customer";
    public static final String AUTH_TOKEN_TYPE = "Full access";

    public final Context context;

    public CalbebexAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The app's account, or null when nobody is signed in.
     */
    public static Account getCalbebexAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * A value the account keeps (email, global_user_id, remember_me, ...), or null without an
     * account.
     */
    public static String getUserData(Context context, String key) {
        Account account = getCalbebexAccount(context);
        return account == null ? null : AccountManager.get(context).getUserData(account, key);
    }

    /**
     * The Authorization header of the requests, e.g. "Bearer 3f2a...", or "" when nobody is
     * signed in.
     */
    public static String getAuthorizationHeader(Context context) {
        String token = getUserData(context, AccountManager.KEY_AUTHTOKEN);
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return getUserData(context, "token_type") + " " + token;
    }

    /**
     * Signs out on this device: removes the account and clears the local database and the user's
     * preferences. The maintenance state stays, so a shutdown or an expired subscription still
     * blocks the app. With remember_me set, the sign-in screen gets the email again next time; no
     * file keeps the password. The sign-in screen opens unless the device is logged out for the
     * maintenance screen (isDeactivateDevice false).
     */
    public static void logout(Context context, boolean isDeactivateDevice) {
        Account account = getCalbebexAccount(context);
        if (account != null) {
            AccountManager accountManager = AccountManager.get(context);
            if ("true".equals(accountManager.getUserData(account, "remember_me"))) {
                context.getSharedPreferences(LoginActivity.REMEMBER_PREF, Context.MODE_PRIVATE).edit()
                        .putString("email", account.name)
                        .commit();
            } else {
                context.getSharedPreferences(LoginActivity.REMEMBER_PREF, Context.MODE_PRIVATE).edit().clear().commit();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(account);
            } else {
                accountManager.removeAccount(account, null, null);
            }
        }
        for (String preferences : new String[]{"USER_PREF", "ORDER_PREF", "TARGET_PREF", "FILTER_PREF", "rate_conversion_pref"}) {
            context.getSharedPreferences(preferences, Context.MODE_PRIVATE).edit().clear().commit();
        }
        AppUtils.clearSettings(context);
        DbHelper.resetDatabase(context);
        if (isDeactivateDevice) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Asks the server for a new access token with the account's refresh token. Returns the token,
     * or null when the server refuses or cannot be reached. Runs the request on the caller's
     * thread.
     */
    public static String refreshAuthToken(Context context, Account account) {
        AccountManager accountManager = AccountManager.get(context);
        try {
            Response<User> response = ApiClient.createService(context, false).loginWithRefreshToken(
                    accountManager.getUserData(account, "refresh_token"),
                    accountManager.getUserData(account, "user_id"),
                    account.name, "refresh_token", null, null, Build.MODEL,
                    StorageUtils.getAppVersion(context), String.valueOf(DbHelper.DATABASE_VERSION)).execute();
            User user = response.body();
            if (!response.isSuccessful() || user == null || TextUtils.isEmpty(user.getAccessToken())) {
                return null;
            }
            accountManager.setUserData(account, AccountManager.KEY_AUTHTOKEN, user.getAccessToken());
            accountManager.setUserData(account, "refresh_token", user.getRefreshToken());
            accountManager.setUserData(account, "token_type", user.getTokenType());
            accountManager.setAuthToken(account, AUTH_TOKEN_TYPE, user.getAccessToken());
            return user.getAccessToken();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        String token = AccountManager.get(context).peekAuthToken(account, authTokenType);
        if (TextUtils.isEmpty(token)) {
            token = refreshAuthToken(context, account);
        }
        Bundle result = new Bundle();
        if (!TextUtils.isEmpty(token)) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
        } else {
            result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, LoginActivity.class));
        }
        return result;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, LoginActivity.class));
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return AUTH_TOKEN_TYPE;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }
}
