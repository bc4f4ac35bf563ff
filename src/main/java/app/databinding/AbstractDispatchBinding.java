/*
 * Base binding for a dispatch detail screen: a toolbar and its title; order, invoice, transport
 * and delivery receipt texts; a product list with tax and total rows; and a terms section. The
 * constructor receives every view already cast and assigns each to a final public field once,
 * after the ViewDataBinding super call. DispatchBinding is the shown subclass that maps the views
 * by slot and calls it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDispatchBinding extends ViewDataBinding {
  public final LinearLayout attributeLayout;

  public final TextView code;

  public final TextView date;

  public final TextView deliveryReceiptNo;

  /**
   * Declared as plain View, unlike its neighbours, so the layout may use any widget class here
   * without a cast failing.
   */
  public final View deliveryReceiptNoDivider;

  public final TextView deliveryReceiptNoTitle;

  public final TextView invoiceDate;

  public final TextView invoiceNo;

  public final TextView orderNumber;

  public final TextView tncTextView;

  public final LinearLayout tncLayout;

  public final RecyclerView productContainer;

  public final TextView productNotAvailableTextView;

  public final LinearLayout productTaxLayout;

  public final LinearLayout productTotalUnitLayout;

  public final LinearLayout productLayout;

  public final Toolbar toolbar;

  public final TextView toolbarTitleTextView;

  public final TextView totalTextView;

  public final TextView transportNameTextView;

  /**
   * Parameters run in alphabetical order of their layout names, not screen order, and each is
   * copied into the field at the matching position. Most are TextView or LinearLayout, so swapping
   * two of them still compiles but wires the wrong view. Keep the subclass's argument list in step
   * with this one.
   */
  public AbstractDispatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dispatchAttributeLinearLayout, TextView dispatchCode, TextView dispatchDate,
      TextView dispatchDetailDeliveryReceiptNo, View dispatchDetailDeliveryReceiptNoDivider,
      TextView dispatchDetailDeliveryReceiptNoTitle, TextView dispatchDetailInvoiceDate,
      TextView dispatchDetailInvoiceNo, TextView dispatchDetailOrderNumber,
      TextView dispatchDetailTncTextview, LinearLayout dispatchDetailTncView,
      RecyclerView dispatchProductContainer, TextView dispatchProductNotAvailableTextview,
      LinearLayout dispatchProductTaxView, LinearLayout dispatchProductTotalUnitView,
      LinearLayout dispatchProductView, Toolbar dispatchToolbar,
      TextView dispatchToolbarTitleTextview, TextView dispatchTotal,
      TextView dispatchTransportName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeLayout = dispatchAttributeLinearLayout;
    this.code = dispatchCode;
    this.date = dispatchDate;
    this.deliveryReceiptNo = dispatchDetailDeliveryReceiptNo;
    this.deliveryReceiptNoDivider = dispatchDetailDeliveryReceiptNoDivider;
    this.deliveryReceiptNoTitle = dispatchDetailDeliveryReceiptNoTitle;
    this.invoiceDate = dispatchDetailInvoiceDate;
    this.invoiceNo = dispatchDetailInvoiceNo;
    this.orderNumber = dispatchDetailOrderNumber;
    this.tncTextView = dispatchDetailTncTextview;
    this.tncLayout = dispatchDetailTncView;
    this.productContainer = dispatchProductContainer;
    this.productNotAvailableTextView = dispatchProductNotAvailableTextview;
    this.productTaxLayout = dispatchProductTaxView;
    this.productTotalUnitLayout = dispatchProductTotalUnitView;
    this.productLayout = dispatchProductView;
    this.toolbar = dispatchToolbar;
    this.toolbarTitleTextView = dispatchToolbarTitleTextview;
    this.totalTextView = dispatchTotal;
    this.transportNameTextView = dispatchTransportName;
  }
}
