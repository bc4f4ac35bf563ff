/*
 * Dialog button handler that ends the permissions screen and the screens below it.
 */
package permissions;

import android.content.DialogInterface;

import com.ixdato.calbebex.permission.PermissionsActivity;

/**
 * Quit button of the permission help dialog: closes the app, whose screens need the permissions.
 */
public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionRationaleListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Also finishes the screens beneath it in the same task that share its affinity, not just
        // this one.
        activity.finishAffinity();
    }
}
