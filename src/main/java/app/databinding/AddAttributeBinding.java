/*
 * Holds direct references to the views of a form with two text inputs, a label, a submit button
 * and an included toolbar binding, so callers reach them without findViewById. A subclass supplies
 * the views through the constructor, which first hands the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AddAttributeBinding extends ViewDataBinding {
    public final AppCompatButton submitButton;
    public final EditText inputOne;
    public final TextView inputLabel;
    public final EditText inputTwo;
    public final AppBarToolbarBaseBinding toolbar;
    /**
     * The argument order must match the casts the subclass passes, and each kept view goes into
     * the public final field of the same name.
     */
    public AddAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton submitButton,
            EditText inputOne, TextInputLayout inputOneLayout, TextView inputLabel, EditText inputTwo,
            TextInputLayout inputTwoLayout, AppBarToolbarBaseBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputOne = inputOne;
        this.inputLabel = inputLabel;
        this.inputTwo = inputTwo;
        this.toolbar = toolbar;
    }
}
