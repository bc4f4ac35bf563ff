/*
 * Replaces two AccountManager methods for Robolectric. get always returns the application's
 * account service, whatever context it is passed, so every context sees the same accounts.
 * getAuthTokenByFeatures takes the first account of the type and hands it to getAuthToken.
 */
package com.ixdato.calbebex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Robolectric's account manager keeps the accounts per context and lacks getAuthTokenByFeatures.
 * On a device the system keeps one store for all of an app's contexts and answers
 * getAuthTokenByFeatures with the token of the first account of the type; so does this.
 */
@Implements(AccountManager.class)
public class AuthTokenShadow extends ShadowAccountManager {
    @Implementation
    protected static AccountManager get(Context context) {
        return (AccountManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        // features and addAccountOptions are ignored. With no account of the type, null goes to
        // getAuthToken and no add-account flow starts.
        Account[] accounts = getAccountsByType(accountType);
        Account account = accounts.length > 0 ? accounts[0] : null;
        return getAuthToken(account, authTokenType, getAuthTokenOptions, activity, callback, handler);
    }
}
