/*
 * Dialog button handler that opens this app's store listing, using the app's package name as the
 * listing id.
 */
package app.calbebex.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixdato.calbebex.ui.NavigationActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public RateAppClickListener(NavigationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The market: URI needs a store app to handle it; without one, startActivity throws
            // ActivityNotFoundException, which is caught below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        }
    }
}
