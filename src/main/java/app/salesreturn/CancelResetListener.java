/*
 * Dialog button listener that dismisses whichever dialog reports the click, leaving every stored
 * setting as it is.
 */
package app.salesreturn;

import android.content.DialogInterface;

/**
 * Cancel button of the reset dialog: closes it and keeps the local data.
 */
public class CancelResetListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public CancelResetListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
