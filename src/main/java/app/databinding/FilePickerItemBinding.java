/*
 * Holds a layout's check box, image and FrameLayout container as public final fields. A subclass
 * sets them once through the constructor, which first hands the component, root and observed-field
 * count to ViewDataBinding. The SmoothCheckBox type comes from the app's file picker views
 * package.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

public abstract class FilePickerItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final SmoothCheckBox checkBox;

    public final FrameLayout container;

    public final ImageView icon;

    public FilePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmoothCheckBox checkBox, FrameLayout container, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.icon = icon;
    }
}
