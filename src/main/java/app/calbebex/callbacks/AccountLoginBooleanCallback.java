/*
 * Finishes a login once the account manager call it is handed to returns. It registers the account
 * with the password and the "userdata" bundle from the intent, then stores the auth token under
 * authTokenType. After that it picks a sync path by comparing two flags. Matching flags send a
 * table sync request, but only if the first-sync preference reads false and a network is present.
 * Differing flags clear settings and set that preference to true. Both paths then turn on auto
 * sync and call the activity's onLoginComplete.
 */
package app.calbebex.callbacks;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;

import app.alerts.AppUtils;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import org.json.JSONArray;

import sync.SyncAdapter;
import sync.SyncManager;
import sync.TableNames;

public class AccountLoginBooleanCallback implements AccountManagerCallback<Boolean> {
    public final LoginActivity activity;
    public final Account account;
    public final String password;
    public final Intent intent;
    public final String authTokenType;
    public final String authToken;
    /**
     * Compared case-insensitively, so "Y" and "y" count as the same; syncFlag must be non-null,
     * while a null expectedFlag takes the reset path.
     */
    public final String syncFlag;
    public final String expectedFlag;
    public AccountLoginBooleanCallback(LoginActivity activity, Account account,
                                String password, Intent intent,
                                String authTokenType, String authToken,
                                String syncFlag, String expectedFlag) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.intent = intent;
        this.authTokenType = authTokenType;
        this.authToken = authToken;
        this.syncFlag = syncFlag;
        this.expectedFlag = expectedFlag;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        activity.accountManager.addAccountExplicitly(
                account,
                password,
                intent.getBundleExtra("userdata")
        );
        activity.accountManager.setAuthToken(
                account,
                authTokenType,
                authToken
        );
        // Same flag: keep local data and sync tables if no first sync is pending;
        // otherwise reset settings and require a first sync.
        if(syncFlag.equalsIgnoreCase(expectedFlag)){
            // The value comes straight from isFirstSyncDone; SplashNavigationRunnable sends a true
            // value to FirstSyncActivity, so a false value here allows an ordinary table sync.
            boolean isFirstSyncRequired = SettingsPreferences.isFirstSyncDone(activity.context);
            if(!isFirstSyncRequired) {
                String[] tablesToSync = TableNames.TABLES;
                Context context = activity.context;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    JSONArray tables = SyncManager.getTableList(context, tablesToSync);
                    SyncAdapter.requestDataSync(context, tables.toString(), "all");
                }
            }
        }else {
            AppUtils.clearSettings(activity.context);
            SettingsPreferences.setFirstSyncDone(activity.context, true);
        }
        SyncAdapter.enableAutoSync(activity.context);
        activity.onLoginComplete();
    }
}
