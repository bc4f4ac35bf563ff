/*
 * Holds the maintenance screen's views for the code that fills them in. Each field is final and
 * set once in the constructor, from the views a concrete binding subclass found in the inflated
 * layout. The first three constructor arguments go to ViewDataBinding, and the rest are stored in
 * the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the maintenance screen (activity_maintenance): icon, heading, description and the
 * action row with the link and retry buttons.
 */
public abstract class AbstractMaintenanceErrorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView headingTextView;

    /**
     * A button, not a TextView, despite its name.
     */
    @NonNull
    public final AppCompatButton linkTextView;

    @NonNull
    public final AppCompatButton retryButton;

    /**
     * The first three arguments go to ViewDataBinding; every other argument is stored in the field
     * of the same name.
     */
    public AbstractMaintenanceErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, LinearLayout detailsLayout, TextView descriptionTextView,
        ImageView iconImageView, TextView headingTextView, AppCompatButton linkTextView,
        AppCompatButton retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.detailsLayout = detailsLayout;
        this.descriptionTextView = descriptionTextView;
        this.iconImageView = iconImageView;
        this.headingTextView = headingTextView;
        this.linkTextView = linkTextView;
        this.retryButton = retryButton;
    }
}
