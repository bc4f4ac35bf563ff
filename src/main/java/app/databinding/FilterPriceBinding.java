package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the price filter form's button, price inputs and layout, each set once.
 */
public abstract class FilterPriceBinding extends ViewDataBinding {

    public final AppCompatButton filterClearPriceButton;
    public final EditText filterMaximumPrice;
    public final EditText filterMinimumPrice;
    public final LinearLayout filterPriceLayout;

    /**
     * The layout comes between the maximum and minimum price here, so callers must follow
     * parameter order, not field order.
     */
    public FilterPriceBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton filterClearPriceButton,
                              EditText filterMaximumPrice, LinearLayout filterPriceLayout, EditText filterMinimumPrice) {
        super(bindingComponent, root, localFieldCount);
        this.filterClearPriceButton = filterClearPriceButton;
        this.filterMaximumPrice = filterMaximumPrice;
        this.filterMinimumPrice = filterMinimumPrice;
        this.filterPriceLayout = filterPriceLayout;
    }
}
