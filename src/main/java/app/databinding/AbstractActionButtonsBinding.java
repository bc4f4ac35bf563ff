/*
 * Base binding for a layout with a primary button, a secondary button and the RelativeLayout
 * around them. Subclasses pass every view in, and these three are kept as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractActionButtonsBinding extends ViewDataBinding {
  public final RelativeLayout actionLayout;

  public final Button primaryButton;

  public final Button secondaryButton;

  /**
   * The ViewDataBinding constructor runs first, as super() must, and then the three fields are
   * assigned.
   */
  public AbstractActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, RelativeLayout actionLayout, TextView actionTextView,
      Button primaryButton, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
