/*
 * Holds the two text views of a name and value row, stored from the constructor arguments in that
 * order, so the first TextView passed becomes the name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SubProductDetailDescBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView valueText;

    public SubProductDetailDescBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView nameText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }
}
