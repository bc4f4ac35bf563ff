package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds an outstanding row's texts and root layout, each set once in the constructor.
 */
public abstract class SubDispatchItemBaseBinding extends ViewDataBinding {

    public final TextView dateTitleText;
    public final TextView productNameText;
    public final TextView quantityText;
    public final LinearLayout rootLayout;
    public final TextView remarkText;

    /**
     * Subclasses pass views in this exact parameter order, starting with the product name and
     * ending with the barcode.
     */
    public SubDispatchItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView productNameText,
                                 TextView quantityTitle, TextView quantityText, TextView remarkText, TextView batchText,
                                 LinearLayout rootLayout, TextView dateTitleText, TextView barcodeText) {
        super(bindingComponent, root, localFieldCount);
        this.dateTitleText = dateTitleText;
        this.productNameText = productNameText;
        this.quantityText = quantityText;
        this.remarkText = remarkText;
        this.rootLayout = rootLayout;
    }
}
