/*
 * Handles the result of the push-token request and then moves the first-sync screen on. A received
 * token is saved first. If any of PermissionChecker.PERMISSIONS is still denied, the permissions
 * screen opens with the screen's request code; otherwise the screen goes straight to checking the
 * account token.
 */
package listener;

import androidx.annotation.NonNull;

import app.util.UserPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.ixdato.calbebex.ui.FirstSyncActivity;

import permissions.PermissionChecker;

/**
 * Receives the push token on the first-sync screen: stores it as USER_PREF "gcm_id", which the
 * first sync sends, then asks for the missing permissions, or checks the account token when none
 * is missing.
 */
public class FcmTokenListener implements OnCompleteListener<String> {
    public final FirstSyncActivity activity;

    public FcmTokenListener(FirstSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        // A failed or empty token result stores nothing, but the flow below still continues.
        if (task.isSuccessful() && task.getResult() != null) {
            UserPreferences.setGcmId(activity.context, task.getResult());
        }
        if (activity.permissionHelper.lacksPermissions(PermissionChecker.PERMISSIONS)) {
            PermissionsActivity.startForPermissions(activity, FirstSyncActivity.PERMISSION_REQUEST_CODE,
                    PermissionChecker.PERMISSIONS);
        } else {
            activity.verifyAuthToken();
        }
    }
}
