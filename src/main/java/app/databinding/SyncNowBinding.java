/*
 * Exposes the button, root LinearLayout and text view of a sync-now panel, which OrderListBinding
 * holds as an included binding. Each view is stored once in its public final field after
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class SyncNowBinding extends ViewDataBinding {
    public final AppCompatButton syncNowButton;
    public final LinearLayout syncNowLayout;
    public final TextView syncNowTextView;
    public SyncNowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton syncNowButton,
            LinearLayout syncNowLayout, TextView syncNowTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.syncNowButton = syncNowButton;
        this.syncNowLayout = syncNowLayout;
        this.syncNowTextView = syncNowTextView;
    }
}
