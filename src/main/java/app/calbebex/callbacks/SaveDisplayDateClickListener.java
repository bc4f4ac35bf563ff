/*
 * Dialog button handler that records which display date was last shown, then moves on to the
 * outstanding dialog.
 */
package app.calbebex.callbacks;

import android.content.DialogInterface;
import android.content.Context;

import com.ixdato.calbebex.ui.NavigationActivity;

public class SaveDisplayDateClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    /**
     * Stored as given under "last_display_date" in the "SETTING_PREF" preferences; it is not
     * parsed or checked here.
     */
    public final String lastDisplayDate;
    public SaveDisplayDateClickListener(NavigationActivity activity, String lastDisplayDate) {
        this.activity = activity;
        this.lastDisplayDate = lastDisplayDate;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit() writes synchronously, so the date is stored before the outstanding dialog
        // opens.
        activity.appContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE)
                .edit()
                .putString("last_display_date", lastDisplayDate)
                .commit();
        activity.showOutstandingDialog();
    }
}
