/*
 * Keeps a filter row's counter text, menu name text and root RelativeLayout as final fields. They
 * are set once in the constructor, after ViewDataBinding is set up with the component, root and
 * local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FilterItemBase extends ViewDataBinding {
    // views
    public final AppCompatTextView filterCounterText;
    public final AppCompatTextView filterLeftMenuNameText;
    public final RelativeLayout rootLayout;
    public FilterItemBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView filterCounterText, AppCompatTextView filterLeftMenuText, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterCounterText = filterCounterText;
        // The parameter filterLeftMenuText is stored under the field name filterLeftMenuNameText.
        this.filterLeftMenuNameText = filterLeftMenuText;
        this.rootLayout = rootLayout;
    }
}
