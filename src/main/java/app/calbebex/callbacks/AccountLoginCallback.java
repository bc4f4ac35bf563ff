/*
 * Completes a login after the Bundle-returning account manager call it is passed to. The account
 * is added with the password and the intent's "userdata" bundle, and the auth token is stored
 * under authTokenType. The sync handling mirrors AccountLoginBooleanCallback. Matching flags
 * trigger a table sync only when the first-sync preference reads false and the network is up.
 * Differing flags clear settings and set that preference to true. Auto sync is enabled and
 * onLoginComplete runs on every path.
 */
package app.calbebex.callbacks;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.alerts.AppUtils;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import org.json.JSONArray;

import sync.SyncAdapter;
import sync.SyncManager;
import sync.TableNames;

public class AccountLoginCallback implements AccountManagerCallback<Bundle> {
    public final LoginActivity activity;
    public final Account account;
    public final String password;
    public final Intent intent;
    public final String authTokenType;
    public final String authToken;
    public final String syncFlag;
    /**
     * equalsIgnoreCase with a null expectedFlag returns false, which sends the login down the
     * reset branch; a null syncFlag would throw before any sync step.
     */
    public final String expectedFlag;
    public AccountLoginCallback(LoginActivity activity, Account account,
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
    public void run(AccountManagerFuture<Bundle> future) {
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
            boolean isFirstSyncRequired = SettingsPreferences.isFirstSyncDone(activity.context);
            if(!isFirstSyncRequired) {
                String[] tablesToSync = TableNames.TABLES;
                Context context = activity.context;
                // With no network nothing is queued here; auto sync is still enabled below, and
                // this callback does not request the tables again.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    JSONArray tables = SyncManager.getTableList(context, tablesToSync);
                    SyncAdapter.requestDataSync(context, tables.toString(),"all");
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
