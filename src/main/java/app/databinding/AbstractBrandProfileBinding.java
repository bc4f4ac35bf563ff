/*
 * Base type for a brand profile row binding that exposes four views as non-null final fields. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then copies
 * the supplied views into the fields. A subclass must therefore pass the views already looked up
 * from the inflated row.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBrandProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView brandNameView;
    
    @NonNull
    public final RelativeLayout brandLayout;
    
    @NonNull
    public final TextView productCountView;
    
    @NonNull
    public final AppCompatTextView letterView;
    
    public AbstractBrandProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView brandNameView, RelativeLayout brandLayout, TextView productCountView,
        RelativeLayout letterContainer, AppCompatTextView letterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandNameView = brandNameView;
        this.brandLayout = brandLayout;
        this.productCountView = productCountView;
        this.letterView = letterView;
    }
}
