/*
 * Abstract data-binding base holding a button, two text views and a LinearLayout container
 * supplied by a subclass constructor, with the binding component, root view and local field count
 * forwarded to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBaseBinding extends ViewDataBinding {

    public final AppCompatButton primaryButton;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final LinearLayout container;

    /**
     * Each argument must already be cast to its declared type by the caller; this constructor does
     * no view lookup of its own.
     */
    public ButtonRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatButton primaryButton, ImageView icon,
                                TextView primaryText, TextView secondaryText, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
    }

}
