/*
 * Keeps one LinearLayout of the layout as a public final field for callers;
 * AttributeLayoutBindingImpl supplies it from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AttributeLayoutBinding extends ViewDataBinding {
    public final LinearLayout attributeParentLayout;
    public AttributeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout attributeParentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attributeParentLayout = attributeParentLayout;
    }
}
