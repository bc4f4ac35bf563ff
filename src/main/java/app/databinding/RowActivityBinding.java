/*
 * Base for the activity row binding, holding its two text views as final fields that a generated
 * subclass fills from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of an activity log row (row_activity_layout): the activity text and its done-by detail.
 */
public abstract class RowActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityText;

    @NonNull
    public final TextView detailText;

    /**
     * The local field count and binding component go straight to ViewDataBinding, and the two
     * views are stored as given and never replaced.
     */
    public RowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView activityText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityText = activityText;
        this.detailText = detailText;
    }
}
