/*
 * Base for an order report row binding, storing the product image and the name, discount, quantity
 * and unit texts as final fields that are set once from the views a subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds an order report row. The image comes first in the parameter order, ahead of the name,
 * rate, discount, quantity and unit texts.
 */
public abstract class RowOrderReportBaseBinding extends ViewDataBinding {

    public final TextView discountText;
    public final ImageView productImage;
    public final TextView productNameText;
    public final TextView quantityText;
    public final TextView unitText;

    /**
     * ViewDataBinding gets only the component, root and local field count; every view is taken in
     * the parameter order shown.
     */
    public RowOrderReportBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView productImage, TextView productNameText, TextView crossRateMrpText,
                                  TextView discountText, TextView quantityText, TextView unitText) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.productNameText = productNameText;
        this.discountText = discountText;
        this.quantityText = quantityText;
        this.unitText = unitText;
    }
}
