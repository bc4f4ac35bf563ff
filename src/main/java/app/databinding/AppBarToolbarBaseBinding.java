/*
 * Abstract data-binding holder that exposes an app bar layout, its toolbar and a title text view
 * as final fields. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores the three views it was given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView toolbarTitle;
  public AppBarToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , Toolbar toolbar
        , TextView toolbarTitle
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
