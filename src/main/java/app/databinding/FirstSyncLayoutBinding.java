/*
 * Exposes the views of a first-sync screen: a RelativeLayout, a progress bar with its text, and a
 * network panel with its sync button. FirstSyncLayoutBindingImpl supplies them positionally.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FirstSyncLayoutBinding extends ViewDataBinding {
    public final RelativeLayout activityFirstSync;
    public final ProgressBar firstSyncProgressBar;
    public final TextView firstSyncTextView;
    public final Button networkSyncNow;
    public final LinearLayout networkView;
    /**
     * The argument order must match FirstSyncLayoutBindingImpl's casts, which pass slots 1, 2, 3,
     * 5, 6 and 4 in that order.
     */
    public FirstSyncLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout activityFirstSync,
            ProgressBar firstSyncProgressBar, TextView firstSyncTextView, TextView networkError, Button networkSyncNow,
            LinearLayout networkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityFirstSync = activityFirstSync;
        this.firstSyncProgressBar = firstSyncProgressBar;
        this.firstSyncTextView = firstSyncTextView;
        this.networkSyncNow = networkSyncNow;
        this.networkView = networkView;
    }
}
