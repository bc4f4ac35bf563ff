/*
 * Runnable that, when run, hides the first-sync layout and shows the network view on the activity
 * reached through the SyncTask it holds.
 */
package com.ixdato.calbebex.ui;

import android.view.View;

public class ProgressHideRunnable implements Runnable {

    public final FirstSyncActivity.SyncTask callback;

    @Override
    public void run() {
        callback.activity.binding.activityFirstSync.setVisibility(View.GONE);
        callback.activity.binding.networkView.setVisibility(View.VISIBLE);
    }

    public ProgressHideRunnable(FirstSyncActivity.SyncTask callback) {
        this.callback = callback;
    }
}
