/*
 * View click listener that dismisses the AlertDialog it was built with and does nothing else.
 */
package app.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel button of the logout dialog: closes it and stays signed in.
 */
public class CancelLogoutListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public CancelLogoutListener(SettingsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No preference or session state is touched, so the user stays signed in.
        dialog.dismiss();
    }
}
