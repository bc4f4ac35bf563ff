/*
 * Abstract binding for an empty-state container: a subclass hands in a LinearLayout, an ImageView
 * and a TextView, and the constructor forwards the component, root and local field count to
 * ViewDataBinding before keeping the container in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a container layout. Only the LinearLayout passed in is kept as a field.
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {
    // views
    public final LinearLayout containerLayout;
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            LinearLayout containerLayout, ImageView backButton,
                            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }
}
