/*
 * Restores the navigation drawer menu: it re-checks the item for the current navigation id and
 * re-enables the sync item with its normal title.
 */
package app.calbebex.callbacks;

import android.view.MenuItem;

import com.ixdato.calbebex.ui.NavigationActivity;

import in.calbebex.customer.R;

public class SyncMenuCheckRunnable implements Runnable {
    public final NavigationActivity activity;
    public SyncMenuCheckRunnable(NavigationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // findItem returns null if currentNavItemId is not in the menu, and setChecked would then
        // throw.
        activity.binding.navigationView.getMenu()
                .findItem(NavigationActivity.currentNavItemId)
                .setChecked(true);
        MenuItem syncItem = activity.binding.navigationView.getMenu().findItem(R.id.nav_sync_now);
        syncItem.setEnabled(true);
        syncItem.setTitle(R.string.string_menu_sync_now);
    }
}
