/*
 * Dialog button handler that opens the system's per-app details page, where the user can grant
 * permissions by hand.
 */
package permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixdato.calbebex.permission.PermissionsActivity;

/**
 * Settings button of the permission help dialog: opens the app's system settings. The permissions
 * are checked again when the screen comes back.
 */
public class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionSettingsListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A "package" URI carrying this app's package name opens this app's own page rather than a
        // list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The permissions screen is not finished, so it is still there when the user returns.
        activity.startActivity(intent);
    }
}
