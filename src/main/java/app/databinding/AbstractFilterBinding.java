/*
 * Base binding for a filter row: a LinearLayout root holding a CheckBox, both stored as final
 * fields after the ViewDataBinding super call.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFilterBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final CheckBox filterRightCheckBox;

  public AbstractFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, CheckBox filterRightCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.filterRightCheckBox = filterRightCheckBox;
  }
}
