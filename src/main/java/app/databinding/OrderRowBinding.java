/*
 * Holds a row layout's views as public final fields: five AppCompatTextViews and the
 * RelativeLayout root. The constructor takes nine views in a fixed positional order that a
 * subclass must follow. Several adjacent parameters share the AppCompatTextView type, so swapping
 * two of them compiles without error, and the order is the only guard against binding the wrong
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderRowBinding extends ViewDataBinding {
    public final AppCompatTextView amountText;

    public final AppCompatTextView boxLayoutText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView noText;

    public final RelativeLayout rootLayout;

    public final AppCompatTextView statusText;

    public OrderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amountText, FrameLayout boxContainer, AppCompatTextView boxLayoutText,
      AppCompatTextView dateText, RelativeLayout lowerLayout, AppCompatTextView noText,
      RelativeLayout rootLayout, AppCompatTextView statusText, LinearLayout upperLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.boxLayoutText = boxLayoutText;
        this.dateText = dateText;
        this.noText = noText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }
}
