/*
 * Exposes the product detail content views as final typed fields, so code can fill the name, code
 * and price texts and the detail rows. In declaration order, each row LinearLayout is followed by
 * its value TextView. A subclass resolves the views and passes them in the constructor's fixed
 * order. The constructor stores all eighteen after ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the product detail content (row_product_detail_prod_content): name, code and prices,
 * then the stock, brand, category, HSN, EAN-13 and item id rows, each shown or hidden as a whole.
 */
public abstract class ProductContentRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView productNameText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView finalPriceText;

    @NonNull
    public final TextView strikeText;

    @NonNull
    public final TextView discountText;

    /**
     * The only row followed by two texts, stockText and unitText; every other row is followed by
     * one.
     */
    @NonNull
    public final LinearLayout stockRow;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final LinearLayout brandRow;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final LinearLayout categoryRow;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final LinearLayout hsnRow;

    @NonNull
    public final TextView hsnText;

    @NonNull
    public final LinearLayout en13Row;

    @NonNull
    public final TextView en13Text;

    @NonNull
    public final LinearLayout zohoItemRow;

    @NonNull
    public final TextView zohoItemText;

    /**
     * Eighteen positional view arguments, mostly TextView, so a swapped pair still compiles;
     * subclasses must pass them in declaration order.
     */
    public ProductContentRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView productNameText, TextView codeText, TextView finalPriceText, TextView strikeText,
        TextView discountText, LinearLayout stockRow, TextView stockText, TextView unitText,
        LinearLayout brandRow, TextView brandText, LinearLayout categoryRow, TextView categoryText,
        LinearLayout hsnRow, TextView hsnText, LinearLayout en13Row, TextView en13Text,
        LinearLayout zohoItemRow, TextView zohoItemText) {
        // Java requires the super call first, so ViewDataBinding is set up before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.productNameText = productNameText;
        this.codeText = codeText;
        this.finalPriceText = finalPriceText;
        this.strikeText = strikeText;
        this.discountText = discountText;
        this.stockRow = stockRow;
        this.stockText = stockText;
        this.unitText = unitText;
        this.brandRow = brandRow;
        this.brandText = brandText;
        this.categoryRow = categoryRow;
        this.categoryText = categoryText;
        this.hsnRow = hsnRow;
        this.hsnText = hsnText;
        this.en13Row = en13Row;
        this.en13Text = en13Text;
        this.zohoItemRow = zohoItemRow;
        this.zohoItemText = zohoItemText;
    }
}
