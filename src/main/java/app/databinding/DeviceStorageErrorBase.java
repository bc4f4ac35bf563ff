/*
 * Holds views of a device storage error layout for a binding subclass, and passes the binding
 * component, root view and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceStorageErrorBase extends ViewDataBinding {
    public DeviceStorageErrorBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatTextView deviceStorageErrorDescriptionTextView,
                                     AppCompatButton deviceStorageErrorExitTextButton,
                                     AppCompatImageView deviceStorageErrorImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The exit button and the image view become final public fields, so callers reach them
        // straight from the binding object once it is built.
        this.exitButton = deviceStorageErrorExitTextButton;
        this.errorImageView = deviceStorageErrorImageView;
    }

    public final AppCompatButton exitButton;
    public final AppCompatImageView errorImageView;
}
