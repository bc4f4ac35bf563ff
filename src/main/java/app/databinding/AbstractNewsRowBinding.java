/*
 * Base type for a news row binding that keeps two LinearLayouts and three TextViews as final
 * fields. The constructor forwards the binding plumbing to ViewDataBinding and then assigns each
 * field from its matching argument.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNewsRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout titleLayout;
    
    @NonNull
    public final LinearLayout attachmentInnerLayout;
    
    @NonNull
    public final TextView descriptionView;
    
    @NonNull
    public final TextView timeAgoView;
    
    @NonNull
    public final TextView attachmentView;
    
    /**
     * The three TextView parameters are interchangeable to the compiler. A subclass decides which
     * view each field holds purely by argument order.
     */
    public AbstractNewsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout titleLayout, LinearLayout attachmentInnerLayout,
        HorizontalScrollView attachmentScrollView, TextView descriptionView,
        TextView timeAgoView, TextView attachmentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.attachmentInnerLayout = attachmentInnerLayout;
        this.descriptionView = descriptionView;
        this.timeAgoView = timeAgoView;
        this.attachmentView = attachmentView;
    }
}
