package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;
  /**
   * Callers pass all five views in this order, but only the buttons container is stored on the
   * binding.
   */
  public ButtonsFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton primaryButton
        , EditText primaryInput
        , EditText secondaryInput
        , LinearLayout buttonsContainer
        , TextView label
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
  }
}
