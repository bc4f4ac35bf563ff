/*
 * Dialog button listener that writes the first-sync setting and then restarts the app's task at
 * FirstSyncActivity, using the fragment's context.
 */
package app.salesreturn;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.SettingsPreferences;

import com.ixdato.calbebex.ui.FirstSyncActivity;

/**
 * Reset button of the reset dialog: marks a first sync as pending and opens the first-sync
 * screen, which deletes the local data and fetches everything again.
 */
public class ResetAppListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public ResetAppListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsPreferences.setFirstSyncDone(fragment.context, true);
        Intent intent = new Intent(fragment.context, FirstSyncActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity already in the task, so Back cannot
        // return to settings; NEW_TASK also allows the start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.context.startActivity(intent);
    }
}
