/*
 * Abstract binding base for a product image tile. It exposes two AppCompatImageView fields,
 * imageView and remove, along with the ConstraintLayout root. ViewDataBinding's constructor runs
 * first, then those three fields are assigned. A public constant, defaultIndex, is fixed at 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProductImageItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final AppCompatImageView remove;
  @NonNull
  public final ConstraintLayout rootLayout;
  // the guidelines are accepted but not kept
  public ProductImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guidelineEnd
        , Guideline guidelineTop
        , AppCompatImageView imageView
        , AppCompatImageView remove
        , ConstraintLayout rootLayout
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.remove = remove;
    this.rootLayout = rootLayout;
  }
  public static final int defaultIndex = 0;
}
