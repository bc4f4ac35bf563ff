/*
 * Confirm button of the logout dialog: closes the dialog, logs the user out through AppUtils and
 * shows a success toast, using the context that SettingsFragment sets in onCreateView.
 */
package app.salesreturn;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.calbebex.customer.R;

import app.alerts.AppUtils;

public class LogoutConfirmListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public LogoutConfirmListener(SettingsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUtils.logoutUser(fragment.context, true);
        Toast.makeText(fragment.context, R.string.string_logout_success_message, Toast.LENGTH_SHORT).show();
    }
}
