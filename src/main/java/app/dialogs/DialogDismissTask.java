/*
 * Holds the activity and dialog until run is called, then dismisses the dialog only when both
 * checks pass.
 */
package app.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Dismisses the progress dialog of a save that ran in the background, once its result is shown.
 * It is posted with runOnUiThread; a dialog whose activity is already destroyed is left alone.
 */
public class DialogDismissTask implements Runnable {

    public final Activity activity;
    public final ProgressDialog progressDialog;

    public DialogDismissTask(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Dismissing after the activity is destroyed can throw because its window is gone, and the
        // isShowing check avoids a second dismiss.
        if (!activity.isDestroyed() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
