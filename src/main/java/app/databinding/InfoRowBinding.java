/*
 * Exposes the views of an information row as public final fields: several TextViews, an ImageView,
 * an ImageButton and an AppCompatTextView. A subclass sets them once through the constructor.
 * Views are taken strictly by position, so a subclass must pass them in the declared parameter
 * order. Swapping two TextView arguments would still compile and would bind the wrong view to a
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    public final ImageButton actionButton;

    public final TextView tertiaryText;

    public final ImageView iconView;

    public final AppCompatTextView badgeText;

    public final TextView leadingText;

    public final TextView trailingText;

    public final TextView valueText;

    public final TextView captionText;

    public final TextView footerText;

    /**
     * No argument is checked, so a null passed for a view leaves the matching field null. The base
     * constructor runs before any field is assigned.
     */
    public InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView primaryText, TextView secondaryText, ImageButton actionButton, TextView tertiaryText,
            ImageView iconView, LinearLayout contentLayout, AppCompatTextView badgeText, TextView leadingText,
            TextView centerText, TextView trailingText, TextView valueText, TextView captionText,
            TextView footerText, HorizontalScrollView scrollRowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.tertiaryText = tertiaryText;
        this.iconView = iconView;
        this.badgeText = badgeText;
        this.leadingText = leadingText;
        this.trailingText = trailingText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }
}
