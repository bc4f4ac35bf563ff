/*
 * Holds the settings screen's four option texts, for change password, contact us, logout and reset
 * app, plus its progress bar; the constructor stores what a subclass passes in, each field set
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final TextView changePasswordText;
    public final TextView contactUsText;
    public final TextView logoutText;
    public final ProgressBar progressBar;
    public final TextView resetAppText;

    /**
     * Four arguments are TextViews, so their order alone decides which option each field refers
     * to.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView changePasswordText, TextView contactUsText, TextView logoutText,
            ProgressBar progressBar, TextView resetAppText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordText = changePasswordText;
        this.contactUsText = contactUsText;
        this.logoutText = logoutText;
        this.progressBar = progressBar;
        this.resetAppText = resetAppText;
    }
}
