package com.ixdato.calbebex.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import base.BaseActivity;

import in.calbebex.customer.R;

import permissions.PermissionChecker;
import permissions.PermissionRationaleListener;
import permissions.PermissionSettingsListener;

/**
 * This class requests permissions and shows a help Dialog if permissions are not granted.
 * @see PermissionSettingsListener for the settings button of the Dialog
 * @see PermissionRationaleListener for the quit button of the Dialog
 */

public class PermissionsActivity extends BaseActivity {

    /** Request code for permissions */
    public static final int REQUEST_CODE = 0;

    public PermissionChecker permissionChecker;
    /**
     * True means the next onResume checks permissions again. onResume turns false back to true
     * without checking, so one resume is skipped, namely the one that follows the system prompt
     * while the help dialog is open.
     */
    public boolean checkPending;

    /**
     * Starts this activity to request the given permissions;
     * the result is delivered to onActivityResult() of the source activity.
     * @param activity instance of source activity which calls this method.
     * @param requestCode to identify permission request in onActivityResult of source activity.
     * @param permissions permission names to request.
     */

    public static void startForPermissions(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // This key has to match the one read in onCreate and onResume.
        intent.putExtra("com.ixdato.koopsv3.EXTRA_PERMISSIONS", permissions);
        // The caller's requestCode is separate from REQUEST_CODE, which is used only for the
        // system permission request.
        activity.startActivityForResult(intent, requestCode, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code fall through to the help dialog.
        if (requestCode == REQUEST_CODE) {
            boolean isPermissionGranted = true;
            // An empty grantResults array counts as granted, because the loop never sees a denial.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    isPermissionGranted = false;
                    break;
                }
            }
            if (isPermissionGranted) {
                checkPending = true;
                // The caller receives RESULT_CANCELED here, as it does from the nothing-missing
                // path in onResume.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
        }
        // This stops the resume after the system prompt from requesting again on top of the help
        // dialog.
        checkPending = false;

        /*
         * this Dialog is shown if the user denied a permission
         * and offers to open the settings or to quit
         */

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.string_help);
        builder.setMessage(R.string.string_help_text);
        builder.setPositiveButton(R.string.string_settings, new PermissionSettingsListener(this));
        builder.setNegativeButton(R.string.string_quit, new PermissionRationaleListener(this));
        builder.show();
    }

    /**
     * Checks the permissions again when the activity comes back,
     * requests the missing ones or finishes the activity.
     **/

    @Override
    public void onResume() {
        super.onResume();
        if (checkPending) {
            String[] permissions = getIntent().getStringArrayExtra("com.ixdato.koopsv3.EXTRA_PERMISSIONS");
            if (permissionChecker.lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else {
            checkPending = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launches without the permissions extra fail here, so onResume can rely on it.
        if (getIntent() == null || !getIntent().hasExtra("com.ixdato.koopsv3.EXTRA_PERMISSIONS")) {
            throw new RuntimeException("This Activity needs to be launched using the static " +
                    "startActivityForResult() method.");
        }

        permissionChecker = new PermissionChecker(this);
        checkPending = true;
    }
}
