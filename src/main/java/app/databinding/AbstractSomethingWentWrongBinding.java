/*
 * Base binding for an error panel with a header, a description and a centre view inside a
 * RelativeLayout root. Of the four views passed to the constructor, only the root is kept as a
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSomethingWentWrongBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public AbstractSomethingWentWrongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View somethingWentWrongCenterLayout, TextView somethingWentWrongMessageDescription,
      TextView somethingWentWrongMessageHeader, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
