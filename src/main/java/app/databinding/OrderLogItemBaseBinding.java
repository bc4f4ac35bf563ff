/*
 * Keeps only the log row's root LinearLayout. The date, icon and name views pass through the
 * constructor and are dropped, so nothing in this class exposes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderLogItemBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    /**
     * Arguments are positional. dateText and nameText share a type, so their order is not checked
     * at compile time.
     */
    public OrderLogItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView iconView, TextView nameText, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
