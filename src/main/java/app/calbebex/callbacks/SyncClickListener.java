/*
 * Dialog button handler that starts a fresh sync screen when online, and otherwise shows a
 * no-internet snackbar over the drawer layout.
 */
package app.calbebex.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import app.alerts.AppUtils;

import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.SyncActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

public class SyncClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public SyncClickListener(NavigationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (NetworkUtils.isNetworkAvailable(activity.appContext)) {
            // NEW_TASK together with CLEAR_TASK clears the current task, so SyncActivity starts as
            // the only activity in it.
            activity.startActivity
                    (new Intent(activity.appContext, SyncActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }else {
            AppUtils.showNoInternetSnackbar(activity.appContext, activity.binding.drawerLayout);
        }
    }
}
