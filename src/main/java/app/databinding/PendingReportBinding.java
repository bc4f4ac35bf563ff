/*
 * Exposes the text views of a pending dispatch report row (order name, order quantity, dispatched
 * quantity and difference) and its image view. PendingReportBindingImpl passes twelve views in
 * argument order, and five of them are kept as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class PendingReportBinding extends ViewDataBinding {
    public final TextView differenceText;
    public final TextView dispatchOrderName;
    public final TextView orderQuantityText;
    public final AppCompatImageView pendingReportImageView;
    public final TextView quantityDispatchText;
    /**
     * For example, the fifth argument, orderQuantityText, receives slot 6 from the subclass.
     */
    public PendingReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView differenceText,
            TextView differenceTitle, LinearLayout differenceView, TextView dispatchOrderName,
            TextView orderQuantityText, TextView orderQuantityTitle, LinearLayout orderQuantityView,
            AppCompatImageView pendingReportImageView, LinearLayout pendingReportLayout,
            TextView quantityDispatchText, TextView quantityDispatchTitle, LinearLayout quantityDispatchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.differenceText = differenceText;
        this.dispatchOrderName = dispatchOrderName;
        this.orderQuantityText = orderQuantityText;
        this.pendingReportImageView = pendingReportImageView;
        this.quantityDispatchText = quantityDispatchText;
    }
}
