/*
 * Exposes the views of a sales return detail screen: the return number and date, brand and owner
 * rows, a currency conversion panel, an attribute container, a product list with tax and total
 * unit rows, a total amount, a product-not-available message and a terms panel.
 * SalesReturnDetailBindingImpl hands all seventeen views to the constructor. The constructor
 * stores each one in the public final field of the same name after ViewDataBinding receives the
 * component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SalesReturnDetailBinding extends ViewDataBinding {
    /**
     * This is the view with id sales_return_detail_currency_conversation_rate, which is slot 8 in
     * the subclass.
     */
    public final TextView currencyConversionRateText;
    public final LinearLayout salesReturnDetailCurrencyLayout;
    public final LinearLayout srdAttributeLinearLayout;
    public final TextView srdBrand;
    public final LinearLayout srdBrandLayout;
    public final TextView srdDetailTncTextview;
    public final LinearLayout srdOwnerLayout;
    public final TextView srdOwnerName;
    public final RecyclerView srdProductContainer;
    public final LinearLayout srdProductTaxView;
    public final LinearLayout srdProductTotalUnitView;
    public final LinearLayout srdProductView;
    public final TextView srdSalesReturnDate;
    public final TextView srdSalesReturnNumber;
    public final LinearLayout srdTncView;
    public final TextView srdTotalAmount;
    /**
     * It is declared last but passed first to the constructor; the order of field declarations
     * does not matter, but the order of arguments does.
     */
    public final TextView productNotAvailableText;
    /**
     * Many neighbouring arguments share the TextView or LinearLayout type, so a swapped pair would
     * still compile and put views in the wrong fields.
     */
    public SalesReturnDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView productNotAvailableText, TextView currencyConversionRateText,
            LinearLayout salesReturnDetailCurrencyLayout, LinearLayout srdAttributeLinearLayout,
            TextView srdBrand, LinearLayout srdBrandLayout, TextView srdDetailTncTextview,
            LinearLayout srdOwnerLayout, TextView srdOwnerName, RecyclerView srdProductContainer,
            LinearLayout srdProductTaxView, LinearLayout srdProductTotalUnitView, LinearLayout srdProductView,
            TextView srdSalesReturnDate, TextView srdSalesReturnNumber, LinearLayout srdTncView, TextView srdTotalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productNotAvailableText = productNotAvailableText;
        this.currencyConversionRateText = currencyConversionRateText;
        this.salesReturnDetailCurrencyLayout = salesReturnDetailCurrencyLayout;
        this.srdAttributeLinearLayout = srdAttributeLinearLayout;
        this.srdBrand = srdBrand;
        this.srdBrandLayout = srdBrandLayout;
        this.srdDetailTncTextview = srdDetailTncTextview;
        this.srdOwnerLayout = srdOwnerLayout;
        this.srdOwnerName = srdOwnerName;
        this.srdProductContainer = srdProductContainer;
        this.srdProductTaxView = srdProductTaxView;
        this.srdProductTotalUnitView = srdProductTotalUnitView;
        this.srdProductView = srdProductView;
        this.srdSalesReturnDate = srdSalesReturnDate;
        this.srdSalesReturnNumber = srdSalesReturnNumber;
        this.srdTncView = srdTncView;
        this.srdTotalAmount = srdTotalAmount;
    }
}
