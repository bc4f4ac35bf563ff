/*
 * Abstract data-binding base for a price filter. It stores the minimum and maximum price fields, a
 * clear button and a LinearLayout given by a subclass, and forwards the binding component, root
 * view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PriceFilterBaseBinding extends ViewDataBinding {
    public final AppCompatButton filterClearPriceButton;
    public final EditText filterMaximumPrice;
    public final EditText filterMinimumPrice;
    /**
     * This field is separate from the root view that ViewDataBinding keeps; code with a parameter
     * also named root must write this.root to reach it.
     */
    public final LinearLayout root;

    public PriceFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatButton filterClearPriceButton,
                                  EditText filterMaximumPrice, EditText filterMinimumPrice,
                                  LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterClearPriceButton = filterClearPriceButton;
        this.filterMaximumPrice = filterMaximumPrice;
        this.filterMinimumPrice = filterMinimumPrice;
        this.root = root;
    }

}
