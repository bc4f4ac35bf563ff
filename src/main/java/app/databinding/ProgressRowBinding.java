/*
 * Holds a row's views as public final fields: three AppCompatTextViews and a CircularProgressBar
 * from the app's utils package. A subclass sets them once through the constructor. The constructor
 * passes the component, root and observed-field count to ViewDataBinding before assigning the
 * fields in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CircularProgressBar;

public abstract class ProgressRowBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;

    public final CircularProgressBar progressBar;

    public final AppCompatTextView percentText;

    public final AppCompatTextView messageText;

    public ProgressRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, AppCompatTextView titleText, CircularProgressBar progressBar,
      AppCompatTextView percentText, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.messageText = messageText;
    }
}
