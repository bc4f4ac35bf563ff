/*
 * Base type for the bottom progress binding; its constructor passes the binding component, root
 * view and local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBottomProgressBinding extends ViewDataBinding {
    public AbstractBottomProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar bottomProgressBarSmall, TextView bottomProgressBarSmallText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
