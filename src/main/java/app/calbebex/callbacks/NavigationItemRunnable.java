/*
 * Deferred task that asks the navigation activity to show the fragment for the selected menu
 * item's id when it runs.
 */
package app.calbebex.callbacks;

import android.view.MenuItem;

import com.ixdato.calbebex.ui.NavigationActivity;

public class NavigationItemRunnable implements Runnable {
    public final NavigationActivity activity;
    public final MenuItem item;
    public NavigationItemRunnable(NavigationActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }
    @Override
    public void run() {
        activity.showFragment(item.getItemId());
    }
}
