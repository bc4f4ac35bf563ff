/*
 * Permission checks built on ContextCompat.checkSelfPermission; PERMISSIONS is the fixed set
 * FcmTokenListener checks before the first sync, and lacksPermissions reports whether any
 * permission in a list is still denied.
 */
package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells which runtime permissions the app still lacks.
 */
public class PermissionChecker {

    /**
     * Asked for before the first sync: the phone state gives the device id every request carries,
     * the camera takes attachment photos.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };

    public final Context context;

    public PermissionChecker(Context context) {
        // The application context is kept, so a checker made from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission; an empty list lacks nothing and returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
