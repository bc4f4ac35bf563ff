/*
 * Base binding for a layout that wraps an included toolbar in a FrameLayout. Its one field is the
 * included AppBarToolbarBaseBinding, not the container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarIncludeBinding extends ViewDataBinding {
  public final AppBarToolbarBaseBinding toolbarInclude;

  public AbstractToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout toolbarContainer, AppBarToolbarBaseBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
  }
}
