/*
 * Maps a layout id and an inflated root view to a data binding object, and maps a root view's tag
 * string back to a layout id. getDataBinder first looks up the layout id in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local number from 1 to 99. That number selects one switch
 * case, which checks the view's tag against one exact string and then builds one binding class
 * from app.databinding. InnerLayoutIdLookup.sKeys runs the other way, from tag string to layout
 * id, and backs getLayoutId. Both static tables are filled once, when their class is initialized,
 * and the methods shown only read them. collectDependencies returns one further mapper from the
 * androidx base adapters library.
 */
package com.ixdato.calbebex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityPastBinding;
import app.databinding.AddPaymentBindingImpl;
import app.databinding.AppBarListBindingImpl;
import app.databinding.AttachmentPickerBinding;
import app.databinding.AttributeLayoutBindingImpl;
import app.databinding.BrandListBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.CompanyInfoBindingImpl;
import app.databinding.ComplaintBindingImpl;
import app.databinding.ComplaintListBindingImpl;
import app.databinding.ActivityComplaintDetailBindingImpl;
import app.databinding.ConfirmOrderBindingImpl;
import app.databinding.ConfirmSalesReturnBinding;
import app.databinding.ActivityFilePickerBinding;
import app.databinding.DeviceErrorBinding;
import app.databinding.DeviceStorageErrorBinding;
import app.databinding.DispatchBinding;
import app.databinding.DrdDetailBinding;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.FilterBindingImpl;
import app.databinding.FirstSyncLayoutBindingImpl;
import app.databinding.FragmentComplaintDetailBinding;
import app.databinding.PaymentDetailBinding;
import app.databinding.ReportListBinding;
import app.databinding.SalesReturnBinding;
import app.databinding.SalesReturnDetailBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.FragmentTargetBindingImpl;
import app.databinding.BottomProgressBinding;
import app.databinding.ConversionRateBindingImpl;
import app.databinding.ProgressDialogBindingImpl;
import app.databinding.EmptyViewBindingImpl;
import app.databinding.FilterAmountBindingImpl;
import app.databinding.FilterDateBinding;
import app.databinding.PriceFilterBinding;
import app.databinding.ShareOptionsBinding;
import app.databinding.SomethingWentWrongBinding;
import app.databinding.SomethingWentWrongLayoutBindingImpl;
import app.databinding.SyncNowBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.MaintenanceErrorBinding;
import app.databinding.MediaBinding;
import app.databinding.MessageBindingImpl;
import app.databinding.NavigationDrawerBindingImpl;
import app.databinding.NewsFragmentBindingImpl;
import app.databinding.FragmentOrderDetailBinding;
import app.databinding.OrderDetailBindingImpl;
import app.databinding.OrderDispatchBindingImpl;
import app.databinding.OrderListBindingImpl;
import app.databinding.OrderReportBinding;
import app.databinding.OutstandingReportBindingImpl;
import app.databinding.PaymentCollectionDetailBinding;
import app.databinding.PaymentCollectionListBinding;
import app.databinding.PendingBillsBinding;
import app.databinding.ActivityPendingReportBindingImpl;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductItemBindingImpl;
import app.databinding.ProductImageItemBinding;
import app.databinding.ProductListBindingImpl;
import app.databinding.FileValidationDialogBindingImpl;
import app.databinding.FilePickerItemBindingImpl;
import app.databinding.RateDialogBinding;
import app.databinding.ReportGenerateBindingImpl;
import app.databinding.RowActivityLayoutBinding;
import app.databinding.BrandProfileBinding;
import app.databinding.ComplaintAttachmentBindingImpl;
import app.databinding.ComplaintRowBindingImpl;
import app.databinding.SubConfirmItemBinding;
import app.databinding.DeliveryReceiptProductRowBindingImpl;
import app.databinding.SubDispatchItemBinding;
import app.databinding.FileItemBinding;
import app.databinding.FilterItemBinding;
import app.databinding.FilterBinding;
import app.databinding.LogoutBinding;
import app.databinding.MediaItemBindingImpl;
import app.databinding.ChatMessageBindingImpl;
import app.databinding.RowNewsAttachmentLayoutBinding;
import app.databinding.NewsRowBinding;
import app.databinding.SubAttributeBindingImpl;
import app.databinding.OrderRowBindingImpl;
import app.databinding.OrderLogItemBinding;
import app.databinding.SubOrderProductBindingImpl;
import app.databinding.RowOrderReportBinding;
import app.databinding.OutstandingRowBindingImpl;
import app.databinding.PendingBillItemBinding;
import app.databinding.PaymentRowBinding;
import app.databinding.PendingBillBindingImpl;
import app.databinding.PendingReportBindingImpl;
import app.databinding.SubProductDetailDescBindingImpl;
import app.databinding.RowProductDetailProdContentBinding;
import app.databinding.SubProductBinding;
import app.databinding.ReportRowBindingImpl;
import app.databinding.SalesReturnRowBindingImpl;
import app.databinding.TargetRowBinding;
import app.databinding.SalesReportBinding;
import app.databinding.ActivitySalesReturnDetailBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.SyncActivityBindingImpl;
import app.databinding.ToolbarBindingImpl;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and an entry in
 * InnerLayoutIdLookup.sKeys. If the put is missing, getDataBinder returns null for that layout. If
 * the case is missing, the lookup succeeds but no label matches, so it also returns null. If the
 * sKeys entry is missing, getLayoutId returns 0 for that layout's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers. Each must be positive, because getDataBinder reads 0 as "not found",
   * which is what SparseIntArray.get returns for a missing key. Each must also differ from the
   * others, since all of them are case labels in one switch and Java rejects duplicate labels. The
   * values here run from 1 to 99 with no gaps, one per layout.
   */
  private static final int LAYOUT_ACTIVITYADDCOMPLAINT = 1;

  private static final int LAYOUT_ACTIVITYADDPAYMENTCOLLECTION = 2;

  private static final int LAYOUT_ACTIVITYBRANDLIST = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  /**
   * activity_complaint_detail gets this number, 5. fragment_complaint_detail gets 42. The two
   * layouts share a name stem but have separate entries everywhere and are bound by different
   * classes.
   */
  private static final int LAYOUT_ACTIVITYCOMPLAINTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 6;

  private static final int LAYOUT_ACTIVITYCONFIRMSALESRETURN = 7;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 8;

  private static final int LAYOUT_ACTIVITYDELIVERYRECEIPTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYDEVICEERROR = 10;

  private static final int LAYOUT_ACTIVITYDEVICESTORAGEERROR = 11;

  private static final int LAYOUT_ACTIVITYDISPATCHPRODUCTLIST = 12;

  private static final int LAYOUT_ACTIVITYFILEPICKER = 13;

  private static final int LAYOUT_ACTIVITYFIRSTSYNC = 14;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 17;

  private static final int LAYOUT_ACTIVITYMYFILTER = 18;

  private static final int LAYOUT_ACTIVITYNAVIGATION = 19;

  /**
   * activity_order_all_details gets this number, 20. fragment_order_detail gets 46. Neither layout
   * stands in for the other in any of the four tables.
   */
  private static final int LAYOUT_ACTIVITYORDERALLDETAILS = 20;

  private static final int LAYOUT_ACTIVITYORDERREPORT = 21;

  private static final int LAYOUT_ACTIVITYOUTSTANDINGREPORT = 22;

  private static final int LAYOUT_ACTIVITYPAYMENTCOLLECTIONDETAIL = 23;

  private static final int LAYOUT_ACTIVITYPENDINGBILLS = 24;

  private static final int LAYOUT_ACTIVITYPENDINGREPORT = 25;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 26;

  private static final int LAYOUT_ACTIVITYPRODUCTLIST = 27;

  private static final int LAYOUT_ACTIVITYREPORTGENERATE = 28;

  private static final int LAYOUT_ACTIVITYSALESREPORT = 29;

  private static final int LAYOUT_ACTIVITYSALESRETURNDETAIL = 30;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 31;

  private static final int LAYOUT_ACTIVITYSYNC = 32;

  private static final int LAYOUT_CELLIMAGE = 33;

  private static final int LAYOUT_CELLREMOVEABLEATTACHMENT = 34;

  private static final int LAYOUT_DIALOGFILEVALIDATION = 35;

  private static final int LAYOUT_DIALOGPICKERSELECTION = 36;

  private static final int LAYOUT_DIALOGRATESELECTOR = 37;

  /**
   * empty_layout gets this number, 38. layout_empty_view gets 59. They are two distinct layouts
   * with different tags and different binding classes.
   */
  private static final int LAYOUT_EMPTYLAYOUT = 38;

  private static final int LAYOUT_FRAGMENTACTIVITY = 39;

  private static final int LAYOUT_FRAGMENTATTRIBUTE = 40;

  private static final int LAYOUT_FRAGMENTCOMPLAINT = 41;

  private static final int LAYOUT_FRAGMENTCOMPLAINTDETAIL = 42;

  private static final int LAYOUT_FRAGMENTMEDIA = 43;

  private static final int LAYOUT_FRAGMENTMESSAGE = 44;

  private static final int LAYOUT_FRAGMENTNEWS = 45;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 46;

  private static final int LAYOUT_FRAGMENTORDERDISPATCH = 47;

  private static final int LAYOUT_FRAGMENTORDERLIST = 48;

  private static final int LAYOUT_FRAGMENTPAYMENTCOLLECTION = 49;

  private static final int LAYOUT_FRAGMENTPAYMENTCOLLECTIONDETAIL = 50;

  private static final int LAYOUT_FRAGMENTREPORTLIST = 51;

  private static final int LAYOUT_FRAGMENTSALESRETURN = 52;

  private static final int LAYOUT_FRAGMENTSALESRETURNDETAIL = 53;

  private static final int LAYOUT_FRAGMENTSETTING = 54;

  private static final int LAYOUT_FRAGMENTTARGET = 55;

  private static final int LAYOUT_LAYOUTBOTTOMPROGRESS = 56;

  private static final int LAYOUT_LAYOUTCURRENCYCONVERSATIONRATE = 57;

  private static final int LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG = 58;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 59;

  private static final int LAYOUT_LAYOUTFILTERAMOUNTVIEW = 60;

  private static final int LAYOUT_LAYOUTFILTERFROMTODATEVIEW = 61;

  private static final int LAYOUT_LAYOUTFILTERPRICEVIEW = 62;

  private static final int LAYOUT_LAYOUTSHARE = 63;

  /**
   * LAYOUT_LAYOUTSOMETHIGNWENTWRONG (64) and LAYOUT_LAYOUTSOMETHINGWENTWRONG (65) differ only by
   * two swapped letters, yet they stand for two distinct layouts: layout_somethign_went_wrong and
   * layout_something_went_wrong. Each has its own tag string and binding class. A change to one
   * layout needs its own constant, put, case and sKeys entry; the other's entries are not
   * involved.
   */
  private static final int LAYOUT_LAYOUTSOMETHIGNWENTWRONG = 64;

  private static final int LAYOUT_LAYOUTSOMETHINGWENTWRONG = 65;

  private static final int LAYOUT_LAYOUTSYNCNOWVIEW = 66;

  private static final int LAYOUT_PRODUCTDETAILIMAGEVIEW = 67;

  private static final int LAYOUT_ROWACTIVITYLAYOUT = 68;

  private static final int LAYOUT_ROWBRANDLISTLAYOUT = 69;

  private static final int LAYOUT_ROWCOMPLAINTATTACHMENTLAYOUT = 70;

  private static final int LAYOUT_ROWCOMPLAINTLISTLAYOUT = 71;

  private static final int LAYOUT_ROWCONFIRMPRODUCTLIST = 72;

  private static final int LAYOUT_ROWDELIVERYRECEIPTPODUCT = 73;

  private static final int LAYOUT_ROWDISPATCHFRAGMENT = 74;

  private static final int LAYOUT_ROWFILEDETAILS = 75;

  private static final int LAYOUT_ROWFILTERLEFTLAYOUT = 76;

  private static final int LAYOUT_ROWFILTERRIGHTLAYOUT = 77;

  private static final int LAYOUT_ROWLOGOUTDIALOGS = 78;

  private static final int LAYOUT_ROWMEDIALAYOUT = 79;

  private static final int LAYOUT_ROWMESSAGE = 80;

  private static final int LAYOUT_ROWNEWSATTACHMENTLAYOUT = 81;

  private static final int LAYOUT_ROWNEWSLAYOUT = 82;

  private static final int LAYOUT_ROWORDERATTRIBUTE = 83;

  private static final int LAYOUT_ROWORDERLISTLAYOUT = 84;

  private static final int LAYOUT_ROWORDERLOG = 85;

  private static final int LAYOUT_ROWORDERPRODUCTDETAIL = 86;

  private static final int LAYOUT_ROWORDERSALESREPORT = 87;

  private static final int LAYOUT_ROWOUTSTANDINGREPORTLAYOUT = 88;

  private static final int LAYOUT_ROWPAYMENTBILLDETAIL = 89;

  private static final int LAYOUT_ROWPAYMENTCOLLECTION = 90;

  private static final int LAYOUT_ROWPENDINGBILLS = 91;

  private static final int LAYOUT_ROWPENDINGREPORT = 92;

  private static final int LAYOUT_ROWPRODUCTDETAILDESCRIPTION = 93;

  private static final int LAYOUT_ROWPRODUCTDETAILPRODCONTENT = 94;

  private static final int LAYOUT_ROWPRODUCTLAYOUTLIST = 95;

  private static final int LAYOUT_ROWREPORTLISTVIEW = 96;

  private static final int LAYOUT_ROWSALESRETURN = 97;

  private static final int LAYOUT_ROWTARGET = 98;

  /**
   * This is the last and highest local number. The initial size of 99 given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to sKeys equals this count of layouts.
   */
  private static final int LAYOUT_TOOLBAR = 99;

  /**
   * Maps each layout id to its local number and is sized for the 99 puts in the static block
   * below. Looking up an id that was never put returns 0, and getDataBinder treats that as an
   * unknown layout. SparseIntArray keeps its keys sorted and finds them by binary search, so a
   * lookup among 99 keys takes at most seven comparisons.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // The static block runs once, when the class is initialized, before any of its methods can
    // run, so getDataBinder always sees the full table. Each put pairs an R.layout value with the
    // matching constant above. If two puts used the same layout id, the later one would replace
    // the earlier, because SparseIntArray.put overwrites an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_complaint, LAYOUT_ACTIVITYADDCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_payment_collection, LAYOUT_ACTIVITYADDPAYMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_list, LAYOUT_ACTIVITYBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_detail, LAYOUT_ACTIVITYCOMPLAINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_sales_return, LAYOUT_ACTIVITYCONFIRMSALESRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_receipt_detail, LAYOUT_ACTIVITYDELIVERYRECEIPTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_error, LAYOUT_ACTIVITYDEVICEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_storage_error, LAYOUT_ACTIVITYDEVICESTORAGEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dispatch_product_list, LAYOUT_ACTIVITYDISPATCHPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_picker, LAYOUT_ACTIVITYFILEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_sync, LAYOUT_ACTIVITYFIRSTSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_filter, LAYOUT_ACTIVITYMYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_all_details, LAYOUT_ACTIVITYORDERALLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_report, LAYOUT_ACTIVITYORDERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outstanding_report, LAYOUT_ACTIVITYOUTSTANDINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_collection_detail, LAYOUT_ACTIVITYPAYMENTCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pending_bills, LAYOUT_ACTIVITYPENDINGBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pending_report, LAYOUT_ACTIVITYPENDINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_list, LAYOUT_ACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_generate, LAYOUT_ACTIVITYREPORTGENERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sales_report, LAYOUT_ACTIVITYSALESREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sales_return_detail, LAYOUT_ACTIVITYSALESRETURNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync, LAYOUT_ACTIVITYSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_image, LAYOUT_CELLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_removeable_attachment, LAYOUT_CELLREMOVEABLEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_validation, LAYOUT_DIALOGFILEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_selection, LAYOUT_DIALOGPICKERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_selector, LAYOUT_DIALOGRATESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attribute, LAYOUT_FRAGMENTATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complaint, LAYOUT_FRAGMENTCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complaint_detail, LAYOUT_FRAGMENTCOMPLAINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_dispatch, LAYOUT_FRAGMENTORDERDISPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_collection, LAYOUT_FRAGMENTPAYMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_collection_detail, LAYOUT_FRAGMENTPAYMENTCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_list, LAYOUT_FRAGMENTREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales_return, LAYOUT_FRAGMENTSALESRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales_return_detail, LAYOUT_FRAGMENTSALESRETURNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target, LAYOUT_FRAGMENTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_progress, LAYOUT_LAYOUTBOTTOMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_currency_conversation_rate, LAYOUT_LAYOUTCURRENCYCONVERSATIONRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_progress_dialog, LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_amount_view, LAYOUT_LAYOUTFILTERAMOUNTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_from_to_date_view, LAYOUT_LAYOUTFILTERFROMTODATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_price_view, LAYOUT_LAYOUTFILTERPRICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share, LAYOUT_LAYOUTSHARE);
    // This key and the one on the next line are two different layout ids. They land on 64 and 65,
    // so each reaches its own switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_somethign_went_wrong, LAYOUT_LAYOUTSOMETHIGNWENTWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_something_went_wrong, LAYOUT_LAYOUTSOMETHINGWENTWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sync_now_view, LAYOUT_LAYOUTSYNCNOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_imageview, LAYOUT_PRODUCTDETAILIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_activity_layout, LAYOUT_ROWACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_brand_list_layout, LAYOUT_ROWBRANDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_complaint_attachment_layout, LAYOUT_ROWCOMPLAINTATTACHMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_complaint_list_layout, LAYOUT_ROWCOMPLAINTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_confirm_product_list, LAYOUT_ROWCONFIRMPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_delivery_receipt_poduct, LAYOUT_ROWDELIVERYRECEIPTPODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dispatch_fragment, LAYOUT_ROWDISPATCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_file_details, LAYOUT_ROWFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_left_layout, LAYOUT_ROWFILTERLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_right_layout, LAYOUT_ROWFILTERRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_logout_dialogs, LAYOUT_ROWLOGOUTDIALOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_media_layout, LAYOUT_ROWMEDIALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message, LAYOUT_ROWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_news_attachment_layout, LAYOUT_ROWNEWSATTACHMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_news_layout, LAYOUT_ROWNEWSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_attribute, LAYOUT_ROWORDERATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_list_layout, LAYOUT_ROWORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_log, LAYOUT_ROWORDERLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_product_detail, LAYOUT_ROWORDERPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_sales_report, LAYOUT_ROWORDERSALESREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_outstanding_report_layout, LAYOUT_ROWOUTSTANDINGREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_bill_detail, LAYOUT_ROWPAYMENTBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_collection, LAYOUT_ROWPAYMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pending_bills, LAYOUT_ROWPENDINGBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pending_report, LAYOUT_ROWPENDINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product_detail_description, LAYOUT_ROWPRODUCTDETAILDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product_detail_prod_content, LAYOUT_ROWPRODUCTDETAILPRODCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_product_layout_list, LAYOUT_ROWPRODUCTLAYOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_report_list_view, LAYOUT_ROWREPORTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sales_return, LAYOUT_ROWSALESRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_target, LAYOUT_ROWTARGET);
    // This is the last of the 99 puts. After it, INTERNAL_LAYOUT_ID_LOOKUP holds exactly one entry
    // per LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for a single root view. It maps layoutId to a local number; for 0 it
   * returns null without touching view. Otherwise it requires a non-null tag, picks the case, and
   * requires the tag to equal that case's exact string before constructing anything. An unknown
   * layout gives null, a null tag gives RuntimeException, a wrong tag gives
   * IllegalArgumentException, and a match gives a new binding object on every call. Example:
   * R.layout.toolbar maps to 99, the tag "layout/toolbar_0" matches, and a new ToolbarBindingImpl
   * wraps the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any layoutId that was not put in the static block yields 0 here, including a layout that has
    // no binding in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table get past this test; for 0 the method goes straight to return
    // null. The view is first dereferenced inside this branch. A null view with an unknown
    // layoutId therefore returns null, while a null view with a known layoutId throws
    // NullPointerException at getTag.
    if(localizedLayoutId > 0) {
      // The tag is read once and held in a final local, so every comparison below and every
      // exception message use the same object.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException. A tag that is present but does
      // not match gets an IllegalArgumentException instead. Code that catches only
      // IllegalArgumentException will not catch the missing-tag case.
      if(tag == null) {
        // This check comes before the switch, so an untagged view fails the same way for every
        // known layout, and no binding class is constructed.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its string literal against the tag with equals. A tag that is not a
      // String therefore never matches and reaches that case's throw. The binding class paired
      // with each layout is fixed here, and its name need not echo the layout name. Go by this
      // switch, not by the names.
      switch(localizedLayoutId) {
        // Every case has the same shape: an exact tag match returns a new binding built from
        // bindingComponent and view, and anything else throws with the received tag appended. For
        // example, a view tagged "layout/activity_add_complaint_1" that reaches this case throws
        // "The tag for activity_add_complaint is invalid. Received:
        // layout/activity_add_complaint_1". Each case either returns or throws, so control never
        // falls through into the next case.
        case  LAYOUT_ACTIVITYADDCOMPLAINT: {
          if ("layout/activity_add_complaint_0".equals(tag)) {
            // activity_add_complaint is bound by ComplaintBindingImpl. fragment_complaint (case
            // 41) uses ComplaintListBindingImpl, and row_complaint_list_layout (case 71) uses
            // ComplaintRowBindingImpl. These three similarly named classes belong to three
            // different layouts.
            return new ComplaintBindingImpl(bindingComponent, view);
          }
          // The message embeds the tag through string concatenation, which calls the tag's
          // toString. A non-String tag therefore appears as whatever its toString returns.
          throw new IllegalArgumentException("The tag for activity_add_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPAYMENTCOLLECTION: {
          if ("layout/activity_add_payment_collection_0".equals(tag)) {
            // activity_add_payment_collection is bound by AddPaymentBindingImpl. Other payment
            // layouts use PaymentCollectionDetailBinding (case 23), PaymentCollectionListBinding
            // (case 49), PaymentDetailBinding (case 50), PendingBillItemBinding (case 89) and
            // PaymentRowBinding (case 90).
            return new AddPaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_payment_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANDLIST: {
          if ("layout/activity_brand_list_0".equals(tag)) {
            // activity_brand_list uses BrandListBinding, and row_brand_list_layout (case 69) uses
            // BrandProfileBinding. Only the switch links a class to a layout, so check this
            // pairing here before editing either class.
            return new BrandListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTDETAIL: {
          if ("layout/activity_complaint_detail_0".equals(tag)) {
            // Bound by ActivityComplaintDetailBindingImpl. The similarly named
            // fragment_complaint_detail (case 42) is bound by FragmentComplaintDetailBinding, and
            // its tag string differs only in the layout name.
            return new ActivityComplaintDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMORDER: {
          if ("layout/activity_confirm_order_0".equals(tag)) {
            // activity_confirm_order uses ConfirmOrderBindingImpl. row_confirm_product_list (case
            // 72) uses SubConfirmItemBinding, a separate class with its own tag.
            return new ConfirmOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMSALESRETURN: {
          if ("layout/activity_confirm_sales_return_0".equals(tag)) {
            // activity_confirm_sales_return uses ConfirmSalesReturnBinding. The other sales return
            // layouts use ActivitySalesReturnDetailBindingImpl (30), SalesReturnBinding (52),
            // SalesReturnDetailBindingImpl (53) and SalesReturnRowBindingImpl (97).
            return new ConfirmSalesReturnBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_sales_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            // activity_contact_us is bound by CompanyInfoBindingImpl. No imported class carries
            // the layout's own name, so search for CompanyInfoBindingImpl when changing this
            // layout.
            return new CompanyInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERYRECEIPTDETAIL: {
          if ("layout/activity_delivery_receipt_detail_0".equals(tag)) {
            // activity_delivery_receipt_detail is bound by DrdDetailBinding.
            // row_delivery_receipt_poduct (case 73) uses DeliveryReceiptProductRowBindingImpl, and
            // its tag keeps the layout's spelling exactly.
            return new DrdDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_receipt_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEERROR: {
          if ("layout/activity_device_error_0".equals(tag)) {
            // activity_device_error and activity_device_storage_error (case 11) are separate
            // layouts with separate classes, DeviceErrorBinding and DeviceStorageErrorBinding. A
            // tag meant for one is rejected by the other.
            return new DeviceErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESTORAGEERROR: {
          if ("layout/activity_device_storage_error_0".equals(tag)) {
            return new DeviceStorageErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_storage_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPATCHPRODUCTLIST: {
          if ("layout/activity_dispatch_product_list_0".equals(tag)) {
            // activity_dispatch_product_list uses DispatchBinding. fragment_order_dispatch (case
            // 47) uses OrderDispatchBindingImpl, and row_dispatch_fragment (case 74) uses
            // SubDispatchItemBinding.
            return new DispatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dispatch_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEPICKER: {
          if ("layout/activity_file_picker_0".equals(tag)) {
            // activity_file_picker uses ActivityFilePickerBinding. cell_image (case 33) is bound
            // by FilePickerItemBindingImpl and row_file_details (case 75) by FileItemBinding, so
            // not every class with "file picker" in its name belongs to this layout.
            return new ActivityFilePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTSYNC: {
          if ("layout/activity_first_sync_0".equals(tag)) {
            // activity_first_sync uses FirstSyncLayoutBindingImpl. activity_sync (case 32) uses
            // SyncActivityBindingImpl, and layout_sync_now_view (case 66) uses SyncNowBindingImpl.
            // These are three distinct layouts and classes.
            return new FirstSyncLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPICKER: {
          if ("layout/activity_image_picker_0".equals(tag)) {
            // activity_image_picker is bound by AppBarListBindingImpl, a class whose name does not
            // mention images. Edits to this layout's bindings go through that class.
            return new AppBarListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTENANCE: {
          if ("layout/activity_maintenance_0".equals(tag)) {
            // activity_maintenance is bound by MaintenanceErrorBinding. The name of that class
            // differs from the layout name, so it cannot be found by searching for the layout name
            // alone.
            return new MaintenanceErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFILTER: {
          if ("layout/activity_my_filter_0".equals(tag)) {
            // activity_my_filter uses FilterBindingImpl. row_filter_right_layout (case 77) uses
            // FilterBinding and row_filter_left_layout (case 76) uses FilterItemBinding.
            // FilterBindingImpl and FilterBinding are two separate imported classes, each tied to
            // its own layout.
            return new FilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATION: {
          if ("layout/activity_navigation_0".equals(tag)) {
            // activity_navigation is bound by NavigationDrawerBindingImpl.
            return new NavigationDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERALLDETAILS: {
          if ("layout/activity_order_all_details_0".equals(tag)) {
            // activity_order_all_details is bound by OrderDetailBindingImpl. fragment_order_detail
            // (case 46) is bound by FragmentOrderDetailBinding, a different class despite the
            // similar name.
            return new OrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_all_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERREPORT: {
          if ("layout/activity_order_report_0".equals(tag)) {
            // activity_order_report uses OrderReportBinding. row_order_sales_report (case 87) uses
            // RowOrderReportBinding, and activity_sales_report (case 29) uses SalesReportBinding.
            return new OrderReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTANDINGREPORT: {
          if ("layout/activity_outstanding_report_0".equals(tag)) {
            // activity_outstanding_report uses OutstandingReportBindingImpl, and
            // row_outstanding_report_layout (case 88) uses OutstandingRowBindingImpl.
            return new OutstandingReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_outstanding_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTCOLLECTIONDETAIL: {
          if ("layout/activity_payment_collection_detail_0".equals(tag)) {
            return new PaymentCollectionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_collection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENDINGBILLS: {
          if ("layout/activity_pending_bills_0".equals(tag)) {
            // activity_pending_bills uses PendingBillsBinding. row_pending_bills (case 91) uses
            // PendingBillBindingImpl, and row_payment_bill_detail (case 89) uses
            // PendingBillItemBinding. Three near-identical class names map to three different
            // layouts.
            return new PendingBillsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pending_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENDINGREPORT: {
          if ("layout/activity_pending_report_0".equals(tag)) {
            // activity_pending_report uses ActivityPendingReportBindingImpl. row_pending_report
            // (case 92) uses PendingReportBindingImpl, the same name without the Activity prefix.
            return new ActivityPendingReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pending_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ProductDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTLIST: {
          if ("layout/activity_product_list_0".equals(tag)) {
            // activity_product_list uses ProductListBindingImpl, and row_product_layout_list (case
            // 95) uses SubProductBinding.
            return new ProductListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTGENERATE: {
          if ("layout/activity_report_generate_0".equals(tag)) {
            // activity_report_generate uses ReportGenerateBindingImpl. fragment_report_list (case
            // 51) uses ReportListBinding, and row_report_list_view (case 96) uses
            // ReportRowBindingImpl.
            return new ReportGenerateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_generate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESREPORT: {
          if ("layout/activity_sales_report_0".equals(tag)) {
            return new SalesReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESRETURNDETAIL: {
          if ("layout/activity_sales_return_detail_0".equals(tag)) {
            // activity_sales_return_detail uses ActivitySalesReturnDetailBindingImpl.
            // fragment_sales_return_detail (case 53) uses SalesReturnDetailBindingImpl, the same
            // name without the Activity prefix.
            return new ActivitySalesReturnDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales_return_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            // activity_splash_screen is bound by SplashBindingImpl.
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNC: {
          if ("layout/activity_sync_0".equals(tag)) {
            return new SyncActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLIMAGE: {
          if ("layout/cell_image_0".equals(tag)) {
            // cell_image is bound by FilePickerItemBindingImpl. product_detail_imageview (case 67)
            // uses ProductItemBindingImpl, a different class for a different image-related layout.
            return new FilePickerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLREMOVEABLEATTACHMENT: {
          if ("layout/cell_removeable_attachment_0".equals(tag)) {
            // cell_removeable_attachment is bound by ProductImageItemBinding. The class name
            // differs from the layout name, so this switch is where the pairing is recorded.
            return new ProductImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_removeable_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEVALIDATION: {
          if ("layout/dialog_file_validation_0".equals(tag)) {
            // dialog_file_validation uses FileValidationDialogBindingImpl.
            return new FileValidationDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKERSELECTION: {
          if ("layout/dialog_picker_selection_0".equals(tag)) {
            // dialog_picker_selection is bound by AttachmentPickerBinding.
            return new AttachmentPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATESELECTOR: {
          if ("layout/dialog_rate_selector_0".equals(tag)) {
            // dialog_rate_selector uses RateDialogBinding. layout_currency_conversation_rate (case
            // 57) uses ConversionRateBindingImpl, and each has its own tag.
            return new RateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLAYOUT: {
          if ("layout/empty_layout_0".equals(tag)) {
            // empty_layout uses EmptyLayoutBindingImpl, while layout_empty_view (case 59) uses
            // EmptyViewBindingImpl. The two are not interchangeable, because each checks its own
            // tag.
            return new EmptyLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVITY: {
          if ("layout/fragment_activity_0".equals(tag)) {
            // fragment_activity is bound by ActivityPastBinding. row_activity_layout (case 68)
            // uses RowActivityLayoutBinding.
            return new ActivityPastBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTRIBUTE: {
          if ("layout/fragment_attribute_0".equals(tag)) {
            // fragment_attribute uses AttributeLayoutBindingImpl, and row_order_attribute (case
            // 83) uses SubAttributeBindingImpl.
            return new AttributeLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLAINT: {
          if ("layout/fragment_complaint_0".equals(tag)) {
            return new ComplaintListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLAINTDETAIL: {
          if ("layout/fragment_complaint_detail_0".equals(tag)) {
            // fragment_complaint_detail is bound by FragmentComplaintDetailBinding.
            // activity_complaint_detail (case 5) uses ActivityComplaintDetailBindingImpl.
            return new FragmentComplaintDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complaint_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIA: {
          if ("layout/fragment_media_0".equals(tag)) {
            // fragment_media uses MediaBinding, and row_media_layout (case 79) uses
            // MediaItemBindingImpl.
            return new MediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          // This is the only case whose expected tag begins with "layout-v21/" instead of
          // "layout/", the Android resource folder qualifier for API level 21. A view tagged
          // "layout/fragment_message_0" would throw here. getLayoutId would also return 0 for that
          // tag, because sKeys holds only the layout-v21 spelling for this layout.
          if ("layout-v21/fragment_message_0".equals(tag)) {
            // fragment_message uses MessageBindingImpl, while row_message (case 80) uses
            // ChatMessageBindingImpl.
            return new MessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            // fragment_news uses NewsFragmentBindingImpl. row_news_layout (case 82) uses
            // NewsRowBinding, and row_news_attachment_layout (case 81) uses
            // RowNewsAttachmentLayoutBinding.
            return new NewsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAIL: {
          if ("layout/fragment_order_detail_0".equals(tag)) {
            // fragment_order_detail is bound by FragmentOrderDetailBinding, not by
            // OrderDetailBindingImpl, which belongs to activity_order_all_details (case 20).
            return new FragmentOrderDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDISPATCH: {
          if ("layout/fragment_order_dispatch_0".equals(tag)) {
            return new OrderDispatchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_dispatch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            // fragment_order_list uses OrderListBindingImpl, and row_order_list_layout (case 84)
            // uses OrderRowBindingImpl.
            return new OrderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTCOLLECTION: {
          if ("layout/fragment_payment_collection_0".equals(tag)) {
            // fragment_payment_collection is bound by PaymentCollectionListBinding.
            // row_payment_collection (case 90) uses PaymentRowBinding.
            return new PaymentCollectionListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTCOLLECTIONDETAIL: {
          if ("layout/fragment_payment_collection_detail_0".equals(tag)) {
            // fragment_payment_collection_detail uses PaymentDetailBinding, while
            // activity_payment_collection_detail (case 23) uses PaymentCollectionDetailBinding.
            // The two detail layouts differ only in their prefix.
            return new PaymentDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_collection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLIST: {
          if ("layout/fragment_report_list_0".equals(tag)) {
            return new ReportListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALESRETURN: {
          if ("layout/fragment_sales_return_0".equals(tag)) {
            // fragment_sales_return uses SalesReturnBinding, and row_sales_return (case 97) uses
            // SalesReturnRowBindingImpl.
            return new SalesReturnBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales_return is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALESRETURNDETAIL: {
          if ("layout/fragment_sales_return_detail_0".equals(tag)) {
            return new SalesReturnDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales_return_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            // fragment_setting is bound by SettingsBindingImpl.
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGET: {
          if ("layout/fragment_target_0".equals(tag)) {
            // fragment_target uses FragmentTargetBindingImpl, and row_target (case 98) uses
            // TargetRowBinding.
            return new FragmentTargetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMPROGRESS: {
          if ("layout/layout_bottom_progress_0".equals(tag)) {
            // layout_bottom_progress uses BottomProgressBinding, and layout_custom_progress_dialog
            // (case 58) uses ProgressDialogBindingImpl. These are two progress layouts with
            // separate tags.
            return new BottomProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCURRENCYCONVERSATIONRATE: {
          if ("layout/layout_currency_conversation_rate_0".equals(tag)) {
            return new ConversionRateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_currency_conversation_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG: {
          if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERAMOUNTVIEW: {
          if ("layout/layout_filter_amount_view_0".equals(tag)) {
            // The three filter view layouts use three unrelated class names:
            // FilterAmountBindingImpl here, FilterDateBinding for layout_filter_from_to_date_view
            // (case 61), and PriceFilterBinding for layout_filter_price_view (case 62).
            return new FilterAmountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_amount_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERFROMTODATEVIEW: {
          if ("layout/layout_filter_from_to_date_view_0".equals(tag)) {
            return new FilterDateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_from_to_date_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERPRICEVIEW: {
          if ("layout/layout_filter_price_view_0".equals(tag)) {
            return new PriceFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_price_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARE: {
          if ("layout/layout_share_0".equals(tag)) {
            // layout_share is bound by ShareOptionsBinding.
            return new ShareOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOMETHIGNWENTWRONG: {
          // Accepts only the exact spelling "somethign". A view tagged with the other spelling is
          // sent to this case only if the caller passed this layout's id, and then it throws.
          if ("layout/layout_somethign_went_wrong_0".equals(tag)) {
            return new SomethingWentWrongBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_somethign_went_wrong is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOMETHINGWENTWRONG: {
          if ("layout/layout_something_went_wrong_0".equals(tag)) {
            // layout_something_went_wrong uses SomethingWentWrongLayoutBindingImpl. case 64 uses
            // SomethingWentWrongBinding, so the two spellings also lead to two different classes.
            return new SomethingWentWrongLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_something_went_wrong is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYNCNOWVIEW: {
          if ("layout/layout_sync_now_view_0".equals(tag)) {
            return new SyncNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sync_now_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILIMAGEVIEW: {
          if ("layout/product_detail_imageview_0".equals(tag)) {
            // product_detail_imageview is bound by ProductItemBindingImpl.
            return new ProductItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWACTIVITYLAYOUT: {
          if ("layout/row_activity_layout_0".equals(tag)) {
            return new RowActivityLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBRANDLISTLAYOUT: {
          if ("layout/row_brand_list_layout_0".equals(tag)) {
            // row_brand_list_layout is bound by BrandProfileBinding, not by BrandListBinding,
            // which is tied to activity_brand_list (case 3).
            return new BrandProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_brand_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOMPLAINTATTACHMENTLAYOUT: {
          if ("layout/row_complaint_attachment_layout_0".equals(tag)) {
            // row_complaint_attachment_layout uses ComplaintAttachmentBindingImpl.
            return new ComplaintAttachmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_complaint_attachment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOMPLAINTLISTLAYOUT: {
          if ("layout/row_complaint_list_layout_0".equals(tag)) {
            return new ComplaintRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_complaint_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONFIRMPRODUCTLIST: {
          if ("layout/row_confirm_product_list_0".equals(tag)) {
            // row_confirm_product_list is bound by SubConfirmItemBinding.
            return new SubConfirmItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_confirm_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDELIVERYRECEIPTPODUCT: {
          if ("layout/row_delivery_receipt_poduct_0".equals(tag)) {
            // The tag literal keeps the layout's spelling "poduct", and so does the matching sKeys
            // key. All three spellings (layout name, literal and key) must stay identical for the
            // lookup and this check to agree.
            return new DeliveryReceiptProductRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_delivery_receipt_poduct is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISPATCHFRAGMENT: {
          if ("layout/row_dispatch_fragment_0".equals(tag)) {
            // row_dispatch_fragment is bound by SubDispatchItemBinding.
            return new SubDispatchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_dispatch_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILEDETAILS: {
          if ("layout/row_file_details_0".equals(tag)) {
            // row_file_details uses FileItemBinding.
            return new FileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_file_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTERLEFTLAYOUT: {
          if ("layout/row_filter_left_layout_0".equals(tag)) {
            // row_filter_left_layout uses FilterItemBinding. The right-hand row in the next case
            // uses FilterBinding.
            return new FilterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_left_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTERRIGHTLAYOUT: {
          if ("layout/row_filter_right_layout_0".equals(tag)) {
            return new FilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_right_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOGOUTDIALOGS: {
          if ("layout/row_logout_dialogs_0".equals(tag)) {
            // row_logout_dialogs is bound by LogoutBinding.
            return new LogoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_logout_dialogs is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMEDIALAYOUT: {
          if ("layout/row_media_layout_0".equals(tag)) {
            return new MediaItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_media_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMESSAGE: {
          if ("layout/row_message_0".equals(tag)) {
            // row_message is bound by ChatMessageBindingImpl. MessageBindingImpl belongs to
            // fragment_message (case 44).
            return new ChatMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNEWSATTACHMENTLAYOUT: {
          if ("layout/row_news_attachment_layout_0".equals(tag)) {
            // row_news_attachment_layout uses RowNewsAttachmentLayoutBinding. The complaint
            // attachment row (case 70) uses ComplaintAttachmentBindingImpl.
            return new RowNewsAttachmentLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_news_attachment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNEWSLAYOUT: {
          if ("layout/row_news_layout_0".equals(tag)) {
            return new NewsRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_news_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERATTRIBUTE: {
          if ("layout/row_order_attribute_0".equals(tag)) {
            // row_order_attribute is bound by SubAttributeBindingImpl.
            return new SubAttributeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_order_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERLISTLAYOUT: {
          if ("layout/row_order_list_layout_0".equals(tag)) {
            return new OrderRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_order_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERLOG: {
          if ("layout/row_order_log_0".equals(tag)) {
            // row_order_log uses OrderLogItemBinding.
            return new OrderLogItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_order_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERPRODUCTDETAIL: {
          if ("layout/row_order_product_detail_0".equals(tag)) {
            // row_order_product_detail uses SubOrderProductBindingImpl.
            return new SubOrderProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_order_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERSALESREPORT: {
          if ("layout/row_order_sales_report_0".equals(tag)) {
            // row_order_sales_report is bound by RowOrderReportBinding.
            return new RowOrderReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_order_sales_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWOUTSTANDINGREPORTLAYOUT: {
          if ("layout/row_outstanding_report_layout_0".equals(tag)) {
            return new OutstandingRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_outstanding_report_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTBILLDETAIL: {
          if ("layout/row_payment_bill_detail_0".equals(tag)) {
            // row_payment_bill_detail is bound by PendingBillItemBinding, even though the layout
            // name mentions payment and the class name mentions pending bills.
            return new PendingBillItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTCOLLECTION: {
          if ("layout/row_payment_collection_0".equals(tag)) {
            return new PaymentRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPENDINGBILLS: {
          if ("layout/row_pending_bills_0".equals(tag)) {
            // row_pending_bills uses PendingBillBindingImpl, not PendingBillsBinding, which
            // belongs to activity_pending_bills (case 24).
            return new PendingBillBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_pending_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPENDINGREPORT: {
          if ("layout/row_pending_report_0".equals(tag)) {
            return new PendingReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_pending_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTDETAILDESCRIPTION: {
          if ("layout/row_product_detail_description_0".equals(tag)) {
            // row_product_detail_description uses SubProductDetailDescBindingImpl, while
            // row_product_detail_prod_content (case 94) uses RowProductDetailProdContentBinding.
            return new SubProductDetailDescBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_product_detail_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTDETAILPRODCONTENT: {
          if ("layout/row_product_detail_prod_content_0".equals(tag)) {
            return new RowProductDetailProdContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_product_detail_prod_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTLAYOUTLIST: {
          if ("layout/row_product_layout_list_0".equals(tag)) {
            // row_product_layout_list is bound by SubProductBinding.
            return new SubProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_product_layout_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREPORTLISTVIEW: {
          if ("layout/row_report_list_view_0".equals(tag)) {
            // row_report_list_view uses ReportRowBindingImpl.
            return new ReportRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_report_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSALESRETURN: {
          if ("layout/row_sales_return_0".equals(tag)) {
            // row_sales_return uses SalesReturnRowBindingImpl.
            return new SalesReturnRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_sales_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTARGET: {
          if ("layout/row_target_0".equals(tag)) {
            // row_target uses TargetRowBinding.
            return new TargetRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_target is invalid. Received: " + tag);
        }
        // This is the last case and the highest local number, 99. After the switch, control
        // reaches return null only if localizedLayoutId matched no label.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when it maps to a number
    // that has no case, because every existing case returns or throws. A null result means this
    // mapper has no binding for layoutId.
    return null;
  }

  /**
   * Returns a new one-element list holding a new mapper from
   * androidx.databinding.library.baseAdapters. Both the list and the mapper are built afresh on
   * each call, so results from separate calls share no objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant that takes an array of root views. A null or empty array returns null immediately.
   * Otherwise, for a layoutId found in INTERNAL_LAYOUT_ID_LOOKUP, the first view must carry a tag
   * or a RuntimeException is thrown. Beyond that check no binding is built for any layout, so
   * every call that does not throw returns null. Example: two views for R.layout.toolbar with
   * views[0] tagged returns null; with views[0] untagged, it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
    // Both tests run before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException. A non-empty array whose first element is null still throws
    // NullPointerException below, but only for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as in the single-view method. An unknown layoutId skips the tag check and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Later elements are never read, so their tags, or whether they
      // are null, have no effect.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that did not throw above.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to a layout id, returning 0 for a null or unknown
   * tag. Example: "layout/row_target_0" gives R.layout.row_target, while "layout/ROW_TARGET_0" and
   * "layout/row_target_1" both give 0. The match is exact and case-sensitive, because HashMap.get
   * compares keys with String.equals.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 here, before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // The result is boxed, and null means the tag is not a key. Unboxing a null Integer directly
    // would throw NullPointerException, which the test on the next line prevents.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the same "not found" value that SparseIntArray.get gives in getDataBinder, so both
    // lookups report absence the same way.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The tag table lives in a nested class of its own. Java initializes a nested static class
   * separately, on first active use, so sKeys is filled when getLayoutId first reads it, not when
   * DataBinderMapperImpl is loaded.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the switch in getDataBinder compares against; values are
     * layout ids. Keep each key identical to its switch literal. If they differ, getLayoutId can
     * resolve a tag that getDataBinder then rejects with IllegalArgumentException, or the reverse.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Entries follow the same order as the constants, the static block and the switch. Reading
      // the four lists side by side shows a missing or extra layout.
      sKeys.put("layout/activity_add_complaint_0", R.layout.activity_add_complaint);
      sKeys.put("layout/activity_add_payment_collection_0", R.layout.activity_add_payment_collection);
      sKeys.put("layout/activity_brand_list_0", R.layout.activity_brand_list);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_complaint_detail_0", R.layout.activity_complaint_detail);
      sKeys.put("layout/activity_confirm_order_0", R.layout.activity_confirm_order);
      sKeys.put("layout/activity_confirm_sales_return_0", R.layout.activity_confirm_sales_return);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_delivery_receipt_detail_0", R.layout.activity_delivery_receipt_detail);
      sKeys.put("layout/activity_device_error_0", R.layout.activity_device_error);
      sKeys.put("layout/activity_device_storage_error_0", R.layout.activity_device_storage_error);
      sKeys.put("layout/activity_dispatch_product_list_0", R.layout.activity_dispatch_product_list);
      sKeys.put("layout/activity_file_picker_0", R.layout.activity_file_picker);
      sKeys.put("layout/activity_first_sync_0", R.layout.activity_first_sync);
      sKeys.put("layout/activity_image_picker_0", R.layout.activity_image_picker);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_maintenance_0", R.layout.activity_maintenance);
      sKeys.put("layout/activity_my_filter_0", R.layout.activity_my_filter);
      sKeys.put("layout/activity_navigation_0", R.layout.activity_navigation);
      sKeys.put("layout/activity_order_all_details_0", R.layout.activity_order_all_details);
      sKeys.put("layout/activity_order_report_0", R.layout.activity_order_report);
      sKeys.put("layout/activity_outstanding_report_0", R.layout.activity_outstanding_report);
      sKeys.put("layout/activity_payment_collection_detail_0", R.layout.activity_payment_collection_detail);
      sKeys.put("layout/activity_pending_bills_0", R.layout.activity_pending_bills);
      sKeys.put("layout/activity_pending_report_0", R.layout.activity_pending_report);
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_list_0", R.layout.activity_product_list);
      sKeys.put("layout/activity_report_generate_0", R.layout.activity_report_generate);
      sKeys.put("layout/activity_sales_report_0", R.layout.activity_sales_report);
      sKeys.put("layout/activity_sales_return_detail_0", R.layout.activity_sales_return_detail);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_sync_0", R.layout.activity_sync);
      sKeys.put("layout/cell_image_0", R.layout.cell_image);
      sKeys.put("layout/cell_removeable_attachment_0", R.layout.cell_removeable_attachment);
      sKeys.put("layout/dialog_file_validation_0", R.layout.dialog_file_validation);
      sKeys.put("layout/dialog_picker_selection_0", R.layout.dialog_picker_selection);
      sKeys.put("layout/dialog_rate_selector_0", R.layout.dialog_rate_selector);
      sKeys.put("layout/empty_layout_0", R.layout.empty_layout);
      sKeys.put("layout/fragment_activity_0", R.layout.fragment_activity);
      sKeys.put("layout/fragment_attribute_0", R.layout.fragment_attribute);
      sKeys.put("layout/fragment_complaint_0", R.layout.fragment_complaint);
      sKeys.put("layout/fragment_complaint_detail_0", R.layout.fragment_complaint_detail);
      sKeys.put("layout/fragment_media_0", R.layout.fragment_media);
      // The only key with the "layout-v21/" prefix. It matches the literal in the fragment_message
      // case, so getLayoutId and getDataBinder agree on that spelling.
      sKeys.put("layout-v21/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_order_dispatch_0", R.layout.fragment_order_dispatch);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_payment_collection_0", R.layout.fragment_payment_collection);
      sKeys.put("layout/fragment_payment_collection_detail_0", R.layout.fragment_payment_collection_detail);
      sKeys.put("layout/fragment_report_list_0", R.layout.fragment_report_list);
      sKeys.put("layout/fragment_sales_return_0", R.layout.fragment_sales_return);
      sKeys.put("layout/fragment_sales_return_detail_0", R.layout.fragment_sales_return_detail);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_target_0", R.layout.fragment_target);
      sKeys.put("layout/layout_bottom_progress_0", R.layout.layout_bottom_progress);
      sKeys.put("layout/layout_currency_conversation_rate_0", R.layout.layout_currency_conversation_rate);
      sKeys.put("layout/layout_custom_progress_dialog_0", R.layout.layout_custom_progress_dialog);
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_filter_amount_view_0", R.layout.layout_filter_amount_view);
      sKeys.put("layout/layout_filter_from_to_date_view_0", R.layout.layout_filter_from_to_date_view);
      sKeys.put("layout/layout_filter_price_view_0", R.layout.layout_filter_price_view);
      sKeys.put("layout/layout_share_0", R.layout.layout_share);
      // This key and the next differ only in the letters of somethign and something. They map to
      // two different layout ids, and neither stands in for the other.
      sKeys.put("layout/layout_somethign_went_wrong_0", R.layout.layout_somethign_went_wrong);
      sKeys.put("layout/layout_something_went_wrong_0", R.layout.layout_something_went_wrong);
      sKeys.put("layout/layout_sync_now_view_0", R.layout.layout_sync_now_view);
      sKeys.put("layout/product_detail_imageview_0", R.layout.product_detail_imageview);
      sKeys.put("layout/row_activity_layout_0", R.layout.row_activity_layout);
      sKeys.put("layout/row_brand_list_layout_0", R.layout.row_brand_list_layout);
      sKeys.put("layout/row_complaint_attachment_layout_0", R.layout.row_complaint_attachment_layout);
      sKeys.put("layout/row_complaint_list_layout_0", R.layout.row_complaint_list_layout);
      sKeys.put("layout/row_confirm_product_list_0", R.layout.row_confirm_product_list);
      // Keeps the "poduct" spelling used by the layout name and by the switch literal for this
      // layout.
      sKeys.put("layout/row_delivery_receipt_poduct_0", R.layout.row_delivery_receipt_poduct);
      sKeys.put("layout/row_dispatch_fragment_0", R.layout.row_dispatch_fragment);
      sKeys.put("layout/row_file_details_0", R.layout.row_file_details);
      sKeys.put("layout/row_filter_left_layout_0", R.layout.row_filter_left_layout);
      sKeys.put("layout/row_filter_right_layout_0", R.layout.row_filter_right_layout);
      sKeys.put("layout/row_logout_dialogs_0", R.layout.row_logout_dialogs);
      sKeys.put("layout/row_media_layout_0", R.layout.row_media_layout);
      sKeys.put("layout/row_message_0", R.layout.row_message);
      sKeys.put("layout/row_news_attachment_layout_0", R.layout.row_news_attachment_layout);
      sKeys.put("layout/row_news_layout_0", R.layout.row_news_layout);
      sKeys.put("layout/row_order_attribute_0", R.layout.row_order_attribute);
      sKeys.put("layout/row_order_list_layout_0", R.layout.row_order_list_layout);
      sKeys.put("layout/row_order_log_0", R.layout.row_order_log);
      sKeys.put("layout/row_order_product_detail_0", R.layout.row_order_product_detail);
      sKeys.put("layout/row_order_sales_report_0", R.layout.row_order_sales_report);
      sKeys.put("layout/row_outstanding_report_layout_0", R.layout.row_outstanding_report_layout);
      sKeys.put("layout/row_payment_bill_detail_0", R.layout.row_payment_bill_detail);
      sKeys.put("layout/row_payment_collection_0", R.layout.row_payment_collection);
      sKeys.put("layout/row_pending_bills_0", R.layout.row_pending_bills);
      sKeys.put("layout/row_pending_report_0", R.layout.row_pending_report);
      sKeys.put("layout/row_product_detail_description_0", R.layout.row_product_detail_description);
      sKeys.put("layout/row_product_detail_prod_content_0", R.layout.row_product_detail_prod_content);
      sKeys.put("layout/row_product_layout_list_0", R.layout.row_product_layout_list);
      sKeys.put("layout/row_report_list_view_0", R.layout.row_report_list_view);
      sKeys.put("layout/row_sales_return_0", R.layout.row_sales_return);
      sKeys.put("layout/row_target_0", R.layout.row_target);
      // This is the last of 99 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, so both
      // tables cover the same set of layouts.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
