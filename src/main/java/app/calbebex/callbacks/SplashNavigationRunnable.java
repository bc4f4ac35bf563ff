/*
 * Decides where the splash screen goes next. Maintenance status is checked first; if the app is
 * shut down or expired, only the maintenance screen is opened. An account with a non-empty
 * "authtoken" user data value goes to FirstSyncActivity when the first-sync preference reads true.
 * Otherwise it goes to NavigationActivity, after starting a table sync if online. Anything else
 * goes to LoginActivity, and each path finishes the splash activity before starting the next one.
 */
package app.calbebex.callbacks;

import android.accounts.AccountManager;
import android.content.Intent;
import android.text.TextUtils;

import app.alerts.AppUtils;
import app.util.MaintenanceStatus;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.ui.FirstSyncActivity;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import sync.SyncManager;
import sync.TableNames;

public class SplashNavigationRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public SplashNavigationRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if(MaintenanceStatus.isShutdownOrExpired(activity.context)){
            AppUtils.openMaintenanceIfNeeded(activity);
            return;
        }
        AccountManager accountManager = AccountManager.get(activity);
        // A missing account and an empty or null token both fall through to the login screen at
        // the end.
        if(CalbebexAccountAuthenticator.getCalbebexAccount(activity.context) != null){
            String authToken = accountManager.getUserData(
                    CalbebexAccountAuthenticator.getCalbebexAccount(activity.context),
                    "authtoken"
            );
            if(!TextUtils.isEmpty(authToken)){
                boolean isFirstSyncRequired = SettingsPreferences.isFirstSyncDone(activity.context);
                if(!isFirstSyncRequired) {
                    if (NetworkUtils.isNetworkAvailable(activity.context)) {
                        // Runs only with a network; without one the user still reaches the
                        // navigation screen.
                        SyncManager.syncTables(
                                activity.context,
                                TableNames.TABLES,
                                "all",
                                true
                        );
                    }
                    activity.finish();
                    Intent intent = new Intent(activity, NavigationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }else {
                    activity.finish();
                    Intent intent = new Intent(activity, FirstSyncActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // Passing 0 for both animations suppresses the transition into the first sync
                    // screen.
                    activity.overridePendingTransition(0, 0);
                }
                return;
            }
        }
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
