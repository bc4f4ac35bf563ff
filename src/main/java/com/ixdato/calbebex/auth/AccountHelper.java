package com.ixdato.calbebex.auth;

import android.accounts.Account;
import android.content.Context;

/**
 * The signed-in account, as the start screen looks it up.
 */
public class AccountHelper {

    /**
     * The app's account, or null when nobody is signed in.
     */
    public static Account getAccount(Context context) {
        return CalbebexAccountAuthenticator.getCalbebexAccount(context);
    }
}
