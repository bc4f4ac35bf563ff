/*
 * Holds three views of a layout (an ImageView, a TextView and a LinearLayout container) as public
 * final fields. A subclass fills them once through the constructor, which first passes the binding
 * component, root and observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
    public final ImageView icon;

    public final LinearLayout container;

    public final TextView label;

    public EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
