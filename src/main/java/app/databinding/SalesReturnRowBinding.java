/*
 * Holds a row layout's views as public final fields: four AppCompatTextViews and the
 * RelativeLayout root. A subclass passes seven views by position. Several parameters share the
 * AppCompatTextView type, so a swapped argument compiles yet binds the wrong view to a field, and
 * callers must follow the declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnRowBinding extends ViewDataBinding {
    public final AppCompatTextView amountText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView noText;

    public final RelativeLayout rootLayout;

    public final AppCompatTextView statusText;

    public SalesReturnRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amountText, AppCompatTextView dateText, RelativeLayout lowerLayout,
      AppCompatTextView noText, RelativeLayout rootLayout, AppCompatTextView statusText,
      LinearLayout upperLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.dateText = dateText;
        this.noText = noText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }
}
