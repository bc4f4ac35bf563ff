/*
 * Shows one order in three swipeable tabs (ORDER, DISPATCH, ACTIVITY) and lets the user refresh it
 * or reopen it for editing. In filter mode the order comes straight from the server through
 * fetchOrderDetail, and the fragments receive the response objects. Otherwise the header fields
 * are read from the local database, and reSyncOrder can pull the order from the server into the
 * content provider first. Both loading paths end in setupViewPager followed by
 * tabLayout.setupWithViewPager, and either may post a "resync_order:position:total" string on the
 * default EventBus. An "update_order" event sets flags that onResume turns into a reload.
 */
package com.ixdato.calbebex.ui;

import app.util.DateUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.local.SaveProduct;
import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.model.order.OrderDelivery;
import com.ixdato.calbebex.model.order.OrderDeliveryProduct;
import com.ixdato.calbebex.model.order.OrderList;
import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.model.order.OrderResponseForId;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.ui.product.ProductListActivity;
import com.ixdato.calbebex.utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.databinding.OrderDetailBinding;

import app.salesreturn.ActivityLogFragment;
import order.fragment.OrderDetailFragment;
import order.fragment.OrderDispatchFragment;
import app.util.OrderPreferences;
import locale.LocaleContextWrapper;
import api.ApiCallback;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.alerts.AppUtils;

import retrofit2.Call;
import retrofit2.Response;


public class OrderAllDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Data binding for the layout; every view change below goes through it, including the sync-now
     * and error layouts that replace the pager.
     */
    public OrderDetailBinding binding;
    public Context context;
    /**
     * Header values for the order. onCreate fills them from a local cursor, or fetchOrderDetail(1)
     * fills them from the server response; in non-filter mode they are passed to
     * OrderDetailFragment as arguments, and orderStatus decides whether the edit item shows.
     */
    public String orderDate, serialNo, tnc, brandName, ownerName, orderStatus;
    /**
     * Set only by fetchOrderDetail(1) and handed to the DISPATCH and ACTIVITY fragments in filter
     * mode.
     */
    public ArrayList<Activity> activities;
    public ArrayList<OrderDelivery> deliveries;
    /**
     * localId is the local row _ID and orderId the server id, both from the intent, where a
     * missing key reads as 0; orderId 0 makes onCreate look the order up by _ID and hides the edit
     * item. position is echoed back in the "resync_order" event.
     */
    public int localId, orderId, position;
    /**
     * True while the pager shows page 0; onPrepareOptionsMenu shows the edit item only then.
     */
    public boolean onFirstTab;
    public OrderResponseForId orderResponse;
    /**
     * Used only by reSyncOrder, so that the static dismissDialog helper can reach it;
     * fetchOrderDetail keeps its own local dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * canEditOrder and multiBrandEnabled come from the company settings row read in onCreate and
     * stay false if that row or its JSON is missing.
     */
    public boolean filterMode = false, canEditOrder, multiBrandEnabled;
    public boolean fromNotification;
    public EventBus eventBus;
    public AppCompatImageView refreshButton;
    /**
     * Set by an "update_order" event and cleared by the next onResume, which then reloads the
     * order once.
     */
    public boolean refreshPending;
    public String currencyDecimalCode;
    public double currencyConversationRate;
    /**
     * Set together with refreshPending; the next successful fetchOrderDetail(1) clears it and
     * posts the order total.
     */
    public boolean resyncRequested = false;

    /**
     * Static helper used from the reSyncOrder callbacks; progressDialog is null until reSyncOrder
     * has run once, so the check skips the dismiss in that case.
     */
    public static void dismissDialog(OrderAllDetailsActivity orderAllDetailsActivity) {
        ProgressDialog progressDialog = orderAllDetailsActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each call creates a fresh adapter with three pages in a fixed order, ORDER, DISPATCH,
     * ACTIVITY, so index 2 is the ACTIVITY tab that onCreate selects for notifications. It is
     * called again after every successful load, replacing the previous adapter and adding one more
     * page listener.
     */
    public final void setupViewPager(ViewPager viewPager) {
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        // Filter mode has no local rows to read, so the fragments get the server response,
        // deliveries and activities directly as fields or factory arguments instead of ids.
        if (filterMode) {
            OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
            orderDetailFragment.order = this.orderResponse;
            Bundle bundle = new Bundle();
            bundle.putBoolean("filter_status", true);
            orderDetailFragment.setArguments(bundle);
            orderPagerAdapter.fragments.add(orderDetailFragment);
            orderPagerAdapter.titles.add("ORDER");
            OrderDispatchFragment orderDispatchFragment = new OrderDispatchFragment();
            Bundle dispatchBundle = new Bundle();
            dispatchBundle.putBoolean("filter_status", true);
            orderDispatchFragment.setArguments(dispatchBundle);
            orderDispatchFragment.deliveries = this.deliveries;
            orderPagerAdapter.fragments.add(orderDispatchFragment);
            orderPagerAdapter.titles.add("DISPATCH");
            orderPagerAdapter.fragments.add(ActivityLogFragment.newFilteredInstance(this.orderId, "order", this.activities));
            orderPagerAdapter.titles.add("ACTIVITY");
        } else {
            // Non-filter mode passes only ids and header values through arguments, including the
            // currency rate and decimal code taken from the launching intent.
            Fragment orderDetailFragment = new OrderDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("filter_status", false);
            bundle.putInt(BaseColumns._ID, this.localId);
            bundle.putInt("id", this.orderId);
            bundle.putString("date", this.orderDate);
            bundle.putString("serial_no", this.serialNo);
            bundle.putString("tnc", this.tnc);
            bundle.putString("brand_name", this.brandName);
            bundle.putString("owner_name", this.ownerName);
            bundle.putDouble("currency_conversation_rate", this.currencyConversationRate);
            bundle.putString("currency_decimal_code", this.currencyDecimalCode);
            orderDetailFragment.setArguments(bundle);
            orderPagerAdapter.fragments.add(orderDetailFragment);
            orderPagerAdapter.titles.add("ORDER");
            Fragment orderDispatchFragment = new OrderDispatchFragment();
            Bundle dispatchBundle = new Bundle();
            dispatchBundle.putBoolean("filter_status", false);
            dispatchBundle.putInt("id", this.orderId);
            orderDispatchFragment.setArguments(dispatchBundle);
            orderPagerAdapter.fragments.add(orderDispatchFragment);
            orderPagerAdapter.titles.add("DISPATCH");
            orderPagerAdapter.fragments.add(ActivityLogFragment.newInstance(this.localId, this.orderId, "order", this.serialNo));
            orderPagerAdapter.titles.add("ACTIVITY");
        }
        viewPager.setAdapter(orderPagerAdapter);
        // Treats the first page as showing once the adapter is set; the listener below keeps the
        // flag in step as the user swipes.
        this.onFirstTab = true;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageSelected(int i) {
                // Page 0 is the ORDER tab; invalidating the menu makes onPrepareOptionsMenu
                // re-evaluate the edit item for the new page.
                OrderAllDetailsActivity.this.onFirstTab = i == 0;
                OrderAllDetailsActivity.this.invalidateOptionsMenu();
            }
        });
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_order_all_details);
        this.context = getApplicationContext();
        this.eventBus = EventBus.getDefault();
        // Registration lets onEvent receive strings posted on the default bus; onDestroy
        // unregisters to match.
        this.eventBus.register(this);
        setSupportActionBar(this.binding.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A limit of 3 with only three pages keeps every tab's fragment alive while swiping
        // between them.
        this.binding.viewPager.setOffscreenPageLimit(3);
        // The sync-now button shares onClick with the toolbar refresh view; onClick tells them
        // apart by view id.
        this.binding.syncNowLayout.syncNowButton.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.filterMode = extras.getBoolean("filter_status");
            this.localId = extras.getInt(BaseColumns._ID);
            this.orderId = extras.getInt("id");
            this.fromNotification = extras.getBoolean("is_notification", false);
            this.position = extras.getInt("position");
            this.currencyDecimalCode = extras.getString("currency_decimal_code");
            this.currencyConversationRate = extras.getDouble("currency_conversation_rate");
        }
        // Only the first settings row is read. multiBrandEnabled is true when enable_multi_brand
        // is 1, and canEditOrder is true only when customer_app_config holds can_edit_order equal
        // to 1; a JSON parse error leaves canEditOrder at its default of false.
        Cursor query = this.context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
        if (query != null) {
            if (query.moveToNext()) {
                this.multiBrandEnabled = query.getInt(query.getColumnIndex("enable_multi_brand")) == 1;
                try {
                    JSONObject jSONObject = new JSONObject(query.getString(query.getColumnIndex("customer_app_config")));
                    this.canEditOrder = jSONObject.has("can_edit_order") && jSONObject.getInt("can_edit_order") == 1;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            query.close();
        }
        // Filter mode reads nothing locally and asks the server for the display form of the order
        // (type 1); the tabs are built in that call's success callback.
        if (this.filterMode) {
            fetchOrderDetail(1);
        } else {
            // The WHERE column depends on which id is known: orderId 42 gives "... WHERE o.id =
            // 42", while orderId 0 with localId 7 gives "... WHERE o._id = 7". Both values are
            // ints, so they are appended to the SQL as they are.
            StringBuilder queryBuilder = new StringBuilder("SELECT o.*, b.name AS brand_name FROM ordertab o  LEFT JOIN brand b ON o.brand_id= b.id WHERE o.");
            int idValue = this.orderId;
            String idColumn = "id";
            if (idValue == 0) {
                idColumn = BaseColumns._ID;
                idValue = this.localId;
            }
            queryBuilder.append(idColumn);
            queryBuilder.append(" = ");
            queryBuilder.append(idValue);
            Uri.Builder buildUpon = CALBEBEXContentProvider.RAW_QUERY_URI.buildUpon();
            buildUpon.appendQueryParameter("query_string", queryBuilder.toString());
            Cursor cursor = getContentResolver().query(buildUpon.build(), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Null serial number, brand, owner and terms are turned into empty strings before
                // reaching the fragment arguments; date and order_status are taken as stored.
                this.orderDate = DateUtils.formatDate(cursor.getString(cursor.getColumnIndex("date")));
                this.serialNo = cursor.isNull(cursor.getColumnIndex("serial_no")) ? "" : cursor.getString(cursor.getColumnIndex("serial_no"));
                this.brandName = cursor.isNull(cursor.getColumnIndex("brand_name")) ? "" : cursor.getString(cursor.getColumnIndex("brand_name"));
                this.ownerName = cursor.isNull(cursor.getColumnIndex("owner_name")) ? "" : cursor.getString(cursor.getColumnIndex("owner_name"));
                this.tnc = !cursor.isNull(cursor.getColumnIndex("tnc")) ? cursor.getString(cursor.getColumnIndex("tnc")) : "";
                this.orderStatus = cursor.getString(cursor.getColumnIndex("order_status"));
                // Only an order with a server id can be resynced, so the product check runs just
                // when orderId is non-zero.
                if (this.orderId != 0) {
                    Uri.Builder productUriBuilder = CALBEBEXContentProvider.tableRecordUri.buildUpon();
                    productUriBuilder.appendQueryParameter("tables", "order_product");
                    Cursor productCursor = this.context.getContentResolver().query(productUriBuilder.build(), null, "order_id=" + this.orderId, null, null);
                    // No products stored locally yet: fetch the order from the server first
                    if (productCursor == null || productCursor.getCount() != 0) {
                        setupViewPager(this.binding.viewPager);
                        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
                    } else {
                        // reSyncOrder builds the tabs itself once its request succeeds.
                        reSyncOrder();
                        productCursor.close();
                    }
                } else {
                    setupViewPager(this.binding.viewPager);
                    this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
                }
                // Called after orderStatus is loaded, since the edit item's visibility depends on
                // it.
                invalidateOptionsMenu();
                cursor.close();
            } else {
                // No local row matches the id, so the screen closes after the toast.
                Toast.makeText(this.context, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if (this.fromNotification) {
            // An order opened from a notification lands on the third tab, ACTIVITY. The tabs do
            // not exist yet while the order is fetched first; it then opens on the first tab.
            TabLayout.Tab activityTab = this.binding.tabLayout.getTabAt(2);
            if (activityTab != null) {
                activityTab.select();
            }
        }
    }

    // orderType 1 shows the order's details; 0 loads its products into the cart for editing
    public final void fetchOrderDetail(final int orderType) {
        // Without a network, the pager and error views are hidden and the sync-now layout is
        // shown; in filter mode its button calls back into this method with type 1.
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
            this.binding.errorLayout.rootLayout.setVisibility(View.GONE);
            this.binding.viewPager.setVisibility(View.VISIBLE);
            // Local dialog that each of the three callbacks below dismisses when it finishes.
            final ProgressDialog loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Getting Order Detail");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // orderType is sent as the second request argument, and the same value picks the
            // branch in onSuccess.
            Call<OrderResponseForId> orderDetail = ApiClient.createService(this.context).getOrderDetail(this.orderId, orderType);
            orderDetail.enqueue(new ApiCallback<OrderResponseForId>(this, orderDetail) {
                @Override
                public void onErrorResponse(Call<OrderResponseForId> call, Response<OrderResponseForId> response) {
                    Toast.makeText(OrderAllDetailsActivity.this.context, R.string.error_something_problem, Toast.LENGTH_LONG).show();
                    OrderAllDetailsActivity.this.binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.viewPager.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(OrderResponseForId orderResponseForId) {
                    OrderAllDetailsActivity.this.orderResponse = orderResponseForId;
                    if (orderType == 1) {
                        // After an "update_order" event, the total is the sum of getAmountWithTax
                        // over every returned product: amounts 100.0 and 50.5 with position 3 post
                        // "resync_order:3:150.5".
                        if (OrderAllDetailsActivity.this.resyncRequested) {
                            OrderAllDetailsActivity.this.resyncRequested = false;
                            ArrayList<OrderProduct> orderProduct = orderResponseForId.getOrderProduct();
                            double totalAmount = 0.0;
                            for (int i = 0; i < orderProduct.size(); i++) {
                                totalAmount += orderProduct.get(i).getAmountWithTax();
                            }
                            EventBus.getDefault().post(new StringBuilder("resync_order:").append(OrderAllDetailsActivity.this.position).append(":").append(totalAmount).toString());
                        }
                        // Overwrites the header fields from the response and rebuilds the tabs, so
                        // a repeated fetch replaces what the pager showed.
                        OrderAllDetailsActivity.this.activities = orderResponseForId.getActivity();
                        OrderAllDetailsActivity.this.deliveries = orderResponseForId.getOrderDelivery();
                        OrderAllDetailsActivity.this.orderDate = DateUtils.formatDate(OrderAllDetailsActivity.this.orderResponse.getDate());
                        OrderAllDetailsActivity.this.serialNo = OrderAllDetailsActivity.this.orderResponse.getSerialNo();
                        OrderAllDetailsActivity.this.brandName = OrderAllDetailsActivity.this.orderResponse.getBrandName();
                        OrderAllDetailsActivity.this.ownerName = OrderAllDetailsActivity.this.orderResponse.getOwnerName();
                        OrderAllDetailsActivity.this.tnc = OrderAllDetailsActivity.this.orderResponse.getTnc();
                        OrderAllDetailsActivity.this.orderStatus = OrderAllDetailsActivity.this.orderResponse.getStatus();
                        OrderAllDetailsActivity.this.setupViewPager(OrderAllDetailsActivity.this.binding.viewPager);
                        OrderAllDetailsActivity.this.binding.tabLayout.setupWithViewPager(OrderAllDetailsActivity.this.binding.viewPager);
                        OrderAllDetailsActivity.this.invalidateOptionsMenu();
                    } else {
                        // Type 0 turns each order line into a cart entry keyed by product id; when
                        // two lines share a product id, the later one replaces the earlier one.
                        LongSparseArray<SaveProduct> longSparseArray = new LongSparseArray<>();
                        for (OrderProduct next : orderResponseForId.getOrderProduct()) {
                            SaveProduct saveProduct = new SaveProduct();
                            saveProduct.setId(next.getProductId());
                            saveProduct.setName(next.getName());
                            saveProduct.setQuantity(next.getQuantity());
                            // Null numeric fields become 0 in the cart entry.
                            saveProduct.setDisplayQuantity(next.getDisplayQuantity() != null ? next.getDisplayQuantity().doubleValue() : 0.0d);
                            // The stored discount leaves out the offer part: discount 15 with an
                            // offer discount of 5 stores 10, and the 5 is kept separately as the
                            // offer discount.
                            saveProduct.setDiscount(next.getDiscount() - next.getOfferDiscount());
                            saveProduct.setOfferDiscount(next.getOfferDiscount());
                            saveProduct.setRate(next.getRate());
                            saveProduct.setDisplayRate(next.getDisplayRate() != null ? next.getDisplayRate().doubleValue() : 0.0d);
                            saveProduct.setDisplayUnitName(next.getDisplayUnitName());
                            saveProduct.setRemark(next.getRemark());
                            saveProduct.setDisplayUnitId(next.getDisplayUnitId() != null ? next.getDisplayUnitId().intValue() : 0);
                            saveProduct.setUnitId(next.getUnitId() != null ? next.getUnitId().intValue() : 0);
                            saveProduct.setUrl(next.getImage());
                            saveProduct.setTax(next.getTax() != null ? next.getTax().doubleValue() : 0.0d);
                            // A conversion rate of 0 is stored as 1.
                            saveProduct.setConversationRate(next.getConversationRate() != 0.0d ? next.getConversationRate() : 1.0d);
                            saveProduct.setUnitDecimalPoint(next.getDecimalPoint());
                            saveProduct.setLedgerType(next.getLedgerType());
                            saveProduct.setDefaultDecimalPoint(next.getDecimalPoint());
                            longSparseArray.put(next.getProductId().intValue(), saveProduct);
                        }
                        // The saved cart is cleared before the order's products are written, so
                        // entries from an earlier cart do not mix with this order's.
                        OrderPreferences.clearOrder(OrderAllDetailsActivity.this.context);
                        OrderPreferences.saveProducts(OrderAllDetailsActivity.this.context, longSparseArray);
                        OrderPreferences.setOrderSaved(OrderAllDetailsActivity.this.context, true);
                        Gson gson = new Gson();
                        ArrayList<AttributeValue> attributeValue = orderResponseForId.getAttributeValue();
                        // Attribute values are stored as a JSON string under "edit_attribute" in
                        // the ORDER_PREF preferences.
                        OrderAllDetailsActivity.this.context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit().putString("edit_attribute", gson.toJson(attributeValue)).commit();
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("id", orderResponseForId.getId());
                            jSONObject.put("date", orderResponseForId.getDate());
                            // "order_data" holds only the order id and date; if building the JSON
                            // throws, it is not written, but the product list still opens.
                            SharedPreferences.Editor edit = OrderAllDetailsActivity.this.context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit();
                            edit.putString("order_data", jSONObject.toString()).commit();
                        } catch (JSONException unused) {
                        }
                        Intent intent = new Intent(OrderAllDetailsActivity.this.context, ProductListActivity.class);
                        // Needed because the activity is started from the application context, not
                        // from this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("order_to_name", orderResponseForId.getOwnerName());
                        // An owner of 0 is passed as an empty string rather than "0".
                        intent.putExtra("order_to_id", orderResponseForId.getOwner() == 0 ? "" : String.valueOf(orderResponseForId.getOwner()));
                        // Brand extras are added only when the company has multi-brand enabled.
                        if (OrderAllDetailsActivity.this.multiBrandEnabled) {
                            intent.putExtra("brand_id", orderResponseForId.getBrandId() != null ? String.valueOf(orderResponseForId.getBrandId()) : "");
                            intent.putExtra("brand_name", !TextUtils.isEmpty(orderResponseForId.getBrandName()) ? orderResponseForId.getBrandName() : "");
                        }
                        intent.putExtra("module", "ordertab");
                        intent.putExtra("is_new", false);
                        intent.putExtra("currency_conversation_rate", orderResponseForId.getCurrencyConversationRate());
                        OrderAllDetailsActivity.this.context.startActivity(intent);
                    }
                    loadingDialog.dismiss();
                }

                // Covers transport or parsing failures and shows the same error layout as
                // onErrorResponse.
                public void onFailure(Call<OrderResponseForId> call, Throwable th) {
                    th.getLocalizedMessage();
                    OrderAllDetailsActivity.this.binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.viewPager.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(OrderAllDetailsActivity.this.context, R.string.error_something_problem, Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // Same no-network handling as in reSyncOrder: the sync-now layout takes the pager's place.
        this.binding.viewPager.setVisibility(View.GONE);
        this.binding.errorLayout.rootLayout.setVisibility(View.GONE);
        this.binding.syncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
        AppUtils.showNoInternetSnackbar(this.context, this.binding.getRoot());
    }

    /**
     * Downloads the whole order by server id, writes it into the local tables through the content
     * provider, and then rebuilds the tabs. It is started from onCreate when no products are
     * stored locally, from onClick and from onResume.
     */
    public final void reSyncOrder() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            // Spins the refresh action view, if the menu already exists, until one of the
            // callbacks stops it.
            setRefreshAnimating(true);
            this.binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
            this.binding.errorLayout.rootLayout.setVisibility(View.GONE);
            this.binding.viewPager.setVisibility(View.VISIBLE);
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.string_order_detail_getting_order_detail));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            Call<OrderList> reSyncOrderById = ApiClient.createService(this.context).getReSyncOrderById(this.orderId);
            reSyncOrderById.enqueue(new ApiCallback<OrderList>(this, reSyncOrderById) {
                @Override
                public void onErrorResponse(Call<OrderList> call, Response<OrderList> response) {
                    OrderAllDetailsActivity.dismissDialog(OrderAllDetailsActivity.this);
                    OrderAllDetailsActivity.this.setRefreshAnimating(false);
                    Toast.makeText(OrderAllDetailsActivity.this.context, R.string.error_something_problem, Toast.LENGTH_LONG).show();
                    OrderAllDetailsActivity.this.binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.viewPager.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(OrderList orderList) {
                    List<Order> order = orderList.getOrder();
                    // All inserts are skipped when the server returns no order, but the tabs are
                    // still rebuilt below.
                    if (order.size() > 0) {
                        for (Order item : order) {
                            OrderAllDetailsActivity.this.getContentResolver().insert(CALBEBEXContentProvider.orderTabUri, item.getContentValues());
                        }
                        List<OrderProduct> orderProduct = orderList.getOrderProduct();
                        if (orderProduct.size() > 0) {
                            double totalAmount = 0.0d;
                            for (int i = 0; i < orderProduct.size(); i++) {
                                OrderProduct item = orderProduct.get(i);
                                // Only products with status 0 count towards the total: 80.0 at
                                // status 0 and 20.0 at status 1 post "resync_order:position:80.0".
                                // The event is posted only when the product list is not empty, and
                                // every product is inserted whatever its status.
                                if (item.getStatus().intValue() == 0) {
                                    totalAmount += item.getAmountWithTax();
                                }
                                OrderAllDetailsActivity.this.getContentResolver().insert(CALBEBEXContentProvider.orderProductUri, item.getContentValues());
                            }
                            EventBus.getDefault().post(new StringBuilder("resync_order:").append(OrderAllDetailsActivity.this.position).append(":").append(totalAmount).toString());
                        }
                        List<Activity> activity = orderList.getActivity();
                        if (activity.size() > 0) {
                            for (Activity item : activity) {
                                OrderAllDetailsActivity.this.getContentResolver().insert(CALBEBEXContentProvider.activityUri, item.getContentValues());
                            }
                        }
                        List<OrderDelivery> orderDelivery = orderList.getOrderDelivery();
                        if (orderDelivery.size() > 0) {
                            for (OrderDelivery item : orderDelivery) {
                                OrderAllDetailsActivity.this.getContentResolver().insert(CALBEBEXContentProvider.orderDeliveryUri, item.getContentValues());
                            }
                        }
                        List<OrderDeliveryProduct> orderDeliveryProduct = orderList.getOrderDeliveryProduct();
                        if (orderDeliveryProduct.size() > 0) {
                            for (OrderDeliveryProduct item : orderDeliveryProduct) {
                                OrderAllDetailsActivity.this.getContentResolver().insert(CALBEBEXContentProvider.orderDeliveryProductUri, item.getContentValues());
                            }
                        }
                        List<AttributeValue> attributeValue = orderList.getAttributeValue();
                        if (attributeValue.size() > 0) {
                            for (AttributeValue item : attributeValue) {
                                OrderAllDetailsActivity.this.getContentResolver().insert(CALBEBEXContentProvider.attributeValueUri, item.getContentValues());
                            }
                        }
                    }
                    // Runs whether or not anything was inserted, so the tabs always reflect what
                    // is stored locally after the request.
                    OrderAllDetailsActivity.this.setupViewPager(OrderAllDetailsActivity.this.binding.viewPager);
                    OrderAllDetailsActivity.this.binding.tabLayout.setupWithViewPager(OrderAllDetailsActivity.this.binding.viewPager);
                    OrderAllDetailsActivity.dismissDialog(OrderAllDetailsActivity.this);
                    OrderAllDetailsActivity.this.setRefreshAnimating(false);
                }

                public void onFailure(Call<OrderList> call, Throwable th) {
                    OrderAllDetailsActivity.dismissDialog(OrderAllDetailsActivity.this);
                    OrderAllDetailsActivity.this.setRefreshAnimating(false);
                    th.getLocalizedMessage();
                    Toast.makeText(OrderAllDetailsActivity.this.context, R.string.error_something_problem, Toast.LENGTH_LONG).show();
                    OrderAllDetailsActivity.this.binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.viewPager.setVisibility(View.GONE);
                    OrderAllDetailsActivity.this.binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        this.binding.viewPager.setVisibility(View.GONE);
        this.binding.errorLayout.rootLayout.setVisibility(View.GONE);
        this.binding.syncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
        AppUtils.showNoInternetSnackbar(this.context, this.binding.getRoot());
    }

    /**
     * Wraps the base context so resources resolve through LocaleContextWrapper before the activity
     * uses them.
     */
    public void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(context));
    }

    public void onClick(View view) {
        // The sync-now button in filter mode fetches from the server, since filter mode has no
        // local rows. Any other click, including the toolbar refresh view, resyncs;
        // onPrepareOptionsMenu hides the refresh item in filter mode.
        if (view.getId() != R.id.sync_now_button || !this.filterMode) {
            reSyncOrder();
        } else {
            fetchOrderDetail(1);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_detali_activity, menu);
        // The refresh item uses a custom action view, so its taps come to onClick rather than
        // onOptionsItemSelected. The view is stored so setRefreshAnimating can spin it, and it
        // stays null until the menu is created.
        this.refreshButton = (AppCompatImageView) menu.findItem(R.id.menu_order_detail_refresh).getActionView();
        this.refreshButton.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that onCreate registered with.
        this.eventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(String str) {
        // Every String posted on the bus arrives here, but only "update_order" is handled. The
        // reload waits for onResume, and resyncRequested makes the next fetchOrderDetail(1) also
        // post the new total.
        if (str.equals("update_order")) {
            resyncRequested = true;
            refreshPending = true;
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The edit item loads the order in type 0 and opens the product list. Every other item,
        // including the home-as-up arrow, closes the screen.
        if (menuItem.getItemId() == R.id.menu_order_detail_edit) {
            fetchOrderDetail(0);
        } else {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // The edit item needs all four conditions: a server id, the first tab, edit permission
        // from the company config, and the status "pending".
        menu.findItem(R.id.menu_order_detail_edit).setVisible(this.orderId != 0 && this.onFirstTab && this.canEditOrder && this.orderStatus.equals("pending"));
        menu.findItem(R.id.menu_order_detail_refresh).setVisible(!this.filterMode);
        return super.onPrepareOptionsMenu(menu);
    }

    public void onResume() {
        super.onResume();
        // Refreshes the menu on each return, so the edit item reflects any status or tab change.
        invalidateOptionsMenu();
        // Consumes the flag once, so a single "update_order" event triggers a single reload, from
        // the server in filter mode or through a local resync otherwise.
        if (this.refreshPending) {
            this.refreshPending = false;
            if (this.filterMode) {
                fetchOrderDetail(1);
            } else {
                reSyncOrder();
            }
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has set refreshButton.
     */
    public final void setRefreshAnimating(boolean z) {
        ImageView imageView = this.refreshButton;
        if (imageView != null) {
            if (z) {
                // The start is posted to the current thread's looper, so it runs after the current
                // message has finished instead of inside it.
                new Handler().post(new Runnable() {
                    public void run() {
                        OrderAllDetailsActivity orderAllDetailsActivity = OrderAllDetailsActivity.this;
                        orderAllDetailsActivity.refreshButton.startAnimation(AnimationUtils.loadAnimation(orderAllDetailsActivity, R.anim.button_rotate));
                    }
                });
            } else {
                imageView.clearAnimation();
            }
        }
    }

    /**
     * fragments and titles are parallel lists that setupViewPager fills in the same order, so
     * index i of one belongs to index i of the other. getItem returns the instances created up
     * front instead of building new ones.
     */
    public class OrderPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public OrderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }
    }
}
