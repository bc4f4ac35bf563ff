/*
 * Lists orders from a local content-provider table through a CursorLoader with id 2, and pulls
 * older order batches from the server into that table. In cache mode, onLoadFinished rebuilds the
 * shared orders list from every cached row. When fewer rows than a page exist,
 * fetchOrdersFromServer stores the response rows and calls reloadFromCache, which restarts the
 * loader. In filter or search mode (isFiltering, isSearching), fetchFilteredOrders appends server
 * pages straight to the list by pageOffset and never touches local tables. The scroll listener,
 * the content observer, the filter screen result and the search view all restart one of these two
 * paths.
 */
package app.salesreturn;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.order.FilterOrderResponse;
import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.model.order.OrderDelivery;
import com.ixdato.calbebex.model.order.OrderDeliveryProduct;
import com.ixdato.calbebex.model.order.OrderList;
import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.ixdato.calbebex.ui.BrandListActivity;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.product.ProductListActivity;
import com.ixdato.calbebex.ui.report.OutstandingReportActivity;
import com.ixdato.calbebex.utils.HPLinearLayoutManager;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.adapter.OrderListAdapter;
import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import app.alerts.ItemSpacingDecoration;
import app.alerts.MenuTintHelper;
import app.databinding.OrderListBinding;
import api.ApiCallback;

import filter.FilterPrefs;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import sync.SyncManager;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the loader callbacks itself, so the cursor for loader id 2 is delivered to
 * onLoadFinished.
 */
public class OrderListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * The same instance is passed to OrderListAdapter in onCreateView, so each add, remove or
     * clear here must be paired with a notify call on orderAdapter.
     */
    public ArrayList<Order> orders;
    public Context mContext;
    /**
     * Offset sent to the filtered endpoint only. The scroll listener sets it to page * pageSize,
     * and every restart of a filtered or searched list resets it to 0.
     */
    public int pageOffset = 0;
    /**
     * Paging markers for the order history call, read from the 'ordertab' row of the tables URI
     * before each request. If that row is missing, the values from the previous call stay in use,
     * which are null on the first call.
     */
    public String minId;
    public String minUtp;
    public static final int NO_OFFSET = 0;
    /**
     * Whether the server may still hold older orders. Persisted as "has_server_order" in
     * SETTING_PREF and turned false once a history response returns fewer orders than pageSize.
     */
    public boolean fetchFromServer = true;
    /**
     * Keeps the scroll listener from starting a second history request while one is in flight. It
     * is set in fetchOrdersFromServer and cleared by onLoadFinished and by the error and failure
     * callbacks.
     */
    public boolean isLoading = false;
    /**
     * Page limit from SettingsPreferences, loaded in onCreateView. Both the cache row count and
     * the server batch size are compared against it.
     */
    public int pageSize = 0;
    public OrderListAdapter orderAdapter;
    public OrderListBinding binding;
    /**
     * Created in onResume and unregistered in onPause, so the list reacts to table changes only
     * while the fragment is resumed.
     */
    public OrderChangeObserver contentObserver = null;
    /**
     * Choose between the two list sources. Either flag routes paging and refreshes to
     * fetchFilteredOrders; with both false, the list comes from the local cache.
     */
    public boolean isSearching = false, isFiltering = false;
    /**
     * Query parameters for fetchFilteredOrders. filterStatus and filterAttributes hold JSON array
     * text built in onActivityResult, or "" when unused.
     */
    public String searchQuery, filterFromDate, filterToDate, filterAttributes, filterStatus, filterCustomerId;
    /**
     * A value of 0 means no bound; fetchFilteredOrders sends it as an empty string.
     */
    public double filterMinAmount, filterMaxAmount;
    public EventBus eventBus;
    public HPLinearLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;
    /**
     * Read from company settings each time the add button is tapped, and picks the activity that
     * opens.
     */
    public boolean isMultiBrand;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ignores id and args and queries the whole order table with no projection, selection or
        // sort, so rows arrive in whatever order the provider returns.
        Uri customUri = CALBEBEXContentProvider.orderTabUri.buildUpon().build();
        return new CursorLoader(mContext, customUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Runs for the initial loader and for every reloadFromCache restart. It replaces the list
        // contents with all cached rows, then decides whether the server must be asked for more.
        Cursor cursor = data;

        hideLoadingViews();

        int size = cursor.getCount();
        // Read before the list is cleared and passed to scrollTo after notifyDataSetChanged.
        int scrollPosition = binding.orderListRecyclerView.computeVerticalScrollOffset();

        // Cleared and refilled from every cursor row, so each load replaces the whole list instead
        // of appending.
        orders.clear();

        while(cursor.moveToNext()){

            Order order = new Order();
            order.setId(cursor.getInt(cursor.getColumnIndex("id")));
            order.setMid(cursor.getInt(cursor.getColumnIndex("_id")));
            // A null serial_no becomes "0", and these other nullable text columns become "", so
            // the Order never holds null for them.
            order.setSerialNo(cursor.isNull(cursor.getColumnIndex("serial_no")) ? "0" : cursor.getString(cursor.getColumnIndex("serial_no")));
            order.setDate(cursor.isNull(cursor.getColumnIndex("date")) ? "" : cursor.getString(cursor.getColumnIndex("date")));
            order.setOrderStatus(cursor.isNull(cursor.getColumnIndex("order_status")) ? "" : cursor.getString(cursor.getColumnIndex("order_status")));
            order.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
            order.setOrderDeliveryCount(cursor.getInt(cursor.getColumnIndex("order_delivery_count")));
            order.setTnc(cursor.isNull(cursor.getColumnIndex("tnc")) ? "" : cursor.getString(cursor.getColumnIndex("tnc")));
            order.setBrandName(cursor.isNull(cursor.getColumnIndex("brand_name")) ? "" : cursor.getString(cursor.getColumnIndex("brand_name")));
            order.setOwnerName(cursor.isNull(cursor.getColumnIndex("owner_name")) ? "" : cursor.getString(cursor.getColumnIndex("owner_name")));

            // for order amount
            order.setCurrencyId(cursor.getString(cursor.getColumnIndex("currency_id")));
            order.setCurrencyConversationRate(cursor.getDouble(cursor.getColumnIndex("currency_conversation_rate")));
            order.setCurrencyDecimalCode(cursor.getString(cursor.getColumnIndex("currency_decimal_code")));

            orders.add(order);
        }

        // Tells the adapter whether a filter or search mode is active when this cache result is
        // shown.
        orderAdapter.filterStatus = isFiltering || isSearching;
        orderAdapter.notifyDataSetChanged();
        binding.orderListRecyclerView.scrollTo(0, scrollPosition);
        isLoading = false;

        // A cache holding less than a full page asks the server for more. For example, with
        // pageSize 20 and 12 cached rows, a history request starts while fetchFromServer is true.
        // Once the server is exhausted, an empty cache shows the empty view instead. A full page
        // starts no request here; further batches come from the scroll listener.
        if(size < pageSize){

            if(fetchFromServer){

                fetchOrdersFromServer();
            }
            else{

                if(orders.size() == 0){

                    binding.layoutEmptyView.container.setVisibility(View.VISIBLE);
                    binding.layoutEmptyView.icon.setImageResource(R.drawable.order_empty_logo);
                    binding.layoutEmptyView.label.setText(R.string.string_order_not_found);
                }
            }
        }

        // The loader is destroyed after each delivery, which releases its cursor and stops its own
        // change tracking. Later table changes reach the list only through OrderChangeObserver and
        // reloadFromCache, which must use restartLoader to create it again.
        LoaderManager.getInstance(this).destroyLoader(2);
    }

    /**
     * Asks the server for the next batch of order history from the stored markers. On success, it
     * writes orders and their related rows into local tables, saves the new markers, and reloads
     * the list from cache.
     */
    public final void fetchOrdersFromServer(){

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            isLoading = true;

            // The tables row named 'ordertab' stores the min_id and min_utp markers that position
            // the history request.
            Cursor cursor = mContext.getContentResolver().query(CALBEBEXContentProvider.tablesUri, new String[]{"min_id", "min_utp"}, "name='ordertab'", null, null);

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                // A null min_id is sent as ""; min_utp is passed through as stored.
                minId = cursor.isNull(cursor.getColumnIndex("min_id")) ? "" : cursor.getString(cursor.getColumnIndex("min_id"));
                minUtp = cursor.getString(cursor.getColumnIndex("min_utp"));
                cursor.close();
            }

            // While the swipe spinner is showing, no second progress indicator is added.
            if(!binding.orderListSwipeRefreshLayout.isRefreshing()){

                showListOrPlaceholder();
            }

            RetrofitInterfaces apiService = ApiClient.createService(mContext);
            Call<OrderList> call = apiService.getOrderHistory(minId, minUtp);

            // The anonymous ApiCallback routes the result to onSuccess, onErrorResponse or
            // onFailure.
            call.enqueue(new ApiCallback<OrderList>(getActivity(),call) {
                @Override
                public void onErrorResponse(Call<OrderList> call, Response<OrderList> response) {

                    // Clearing isLoading lets the scroll listener try again. The layout switches
                    // to the sync-now view only when no orders are listed; otherwise the visible
                    // rows stay.
                    isLoading = false;

                    if (orders.size() < 1) {

                        binding.layoutEmptyView.container.setVisibility(View.INVISIBLE);
                        binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.INVISIBLE);
                        binding.orderListSyncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
                        binding.orderListRecyclerView.setVisibility(View.GONE);
                    }

                    hideLoadingViews();
                }

                @Override
                public void onSuccess(OrderList orderList) {

                    List<Order> orderData = orderList.getOrder();
                    int totalResults = orderData.size();



                    // Rows are stored only when at least one order came back. The related lists
                    // for products, activities, deliveries, delivery products and attribute values
                    // are read and inserted only inside this branch, each with one bulkInsert per
                    // table.
                    if (totalResults > 0) {

                        // Each array is sized exactly to its list and filled from each element's
                        // getContentValues, so bulkInsert gets no empty slot.
                        ContentValues cv[] = new ContentValues[totalResults];

                        for (int i = 0; i < cv.length; i++) {

                            cv[i] = orderData.get(i).getContentValues();
                        }

                        mContext.getContentResolver().bulkInsert(CALBEBEXContentProvider.orderTabUri, cv);

                        List<OrderProduct> orderProduct = orderList.getOrderProduct();
                        int orderProductTotal = orderProduct.size();

                            if (orderProductTotal > 0) {

                                ContentValues cvOrderProduct[] = new ContentValues[orderProductTotal];

                                for (int i = 0; i < cvOrderProduct.length; i++) {

                                    cvOrderProduct[i] = orderProduct.get(i).getContentValues();
                                }

                                mContext.getContentResolver().bulkInsert(CALBEBEXContentProvider.orderProductUri, cvOrderProduct);
                            }

                            List<Activity> activity = orderList.getActivity();
                            int activityTotal = activity.size();

                            if (activityTotal > 0){

                                ContentValues cvActivity[] = new ContentValues[activityTotal];

                                for (int i = 0; i < cvActivity.length; i++){

                                    cvActivity[i] = activity.get(i).getContentValues();
                                }

                                mContext.getContentResolver().bulkInsert(CALBEBEXContentProvider.activityUri, cvActivity);
                            }

                            List<OrderDelivery> orderDelivery = orderList.getOrderDelivery();
                            int orderDeliveryTotal = orderDelivery.size();
                            if (orderDeliveryTotal > 0){
                                ContentValues cvOrderDelivery[] = new ContentValues[orderDeliveryTotal];

                                for (int i = 0; i < cvOrderDelivery.length; i++){

                                    cvOrderDelivery[i] = orderDelivery.get(i).getContentValues();
                                }

                                mContext.getContentResolver().bulkInsert(CALBEBEXContentProvider.orderDeliveryUri, cvOrderDelivery);
                            }

                            List<OrderDeliveryProduct> orderDeliveryProducts = orderList.getOrderDeliveryProduct();
                            int orderDeliveryProductTotal = orderDeliveryProducts.size();
                            if (orderDeliveryProductTotal > 0){
                                ContentValues cvOrderDeliveryProducts[] = new ContentValues[orderDeliveryProductTotal];

                                for (int i = 0; i < orderDeliveryProductTotal; i++){

                                    cvOrderDeliveryProducts[i] = orderDeliveryProducts.get(i).getContentValues();
                                }

                                mContext.getContentResolver().bulkInsert(CALBEBEXContentProvider.orderDeliveryProductUri, cvOrderDeliveryProducts);
                            }

                            List<AttributeValue> attributeValues = orderList.getAttributeValue();
                            int attributeValuesTotal = attributeValues.size();
                            if (attributeValuesTotal > 0){
                                ContentValues cvAttributeValues[] = new ContentValues[attributeValuesTotal];

                                for (int i = 0; i < attributeValuesTotal; i++){

                                    cvAttributeValues[i] = attributeValues.get(i).getContentValues();
                                }

                                mContext.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeValueUri, cvAttributeValues);
                            }
                    }

                    // The markers returned by the server are saved even when it sent no orders, so
                    // the next request continues from the position the server reports.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("min_id", orderList.getMinId());
                    contentValues.put("min_utp", orderList.getMinUtp());

                    mContext.getContentResolver().update(CALBEBEXContentProvider.tablesUri, contentValues, "name=?", new String[]{"ordertab"});

                    // A short batch means the server has no older orders. For example, with
                    // pageSize 20 and 7 returned, fetchFromServer becomes false and is committed
                    // to preferences, so later openings skip the request. Zero returned also lands
                    // here.
                    if (totalResults < pageSize) {

                        fetchFromServer = false;
                        mContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("has_server_order", fetchFromServer).commit();
                    }

                    // The list is never built from the response here. It is rebuilt by re-reading
                    // the whole local table after the inserts above. A screen left before the
                    // answer came keeps the rows for its next opening.
                    if (isAdded()) {
                        reloadFromCache();
                    }
                }

                @Override
                public void onFailure(Call<OrderList> call, Throwable t) {

                    // A transport failure only clears the loading state and progress views; the
                    // layout is otherwise left as it was.
                    String s = t.getLocalizedMessage();
                    isLoading = false;
                    hideLoadingViews();
                }
            });
        }
        else {

            // When orders are already listed, only a snackbar reports the lost connection. With an
            // empty list, the error layout is shown and tapping it retries.
            if (orderAdapter.getItemCount() > 0) {

                AppUtils.showNoInternetSnackbar(mContext, binding.orderListRootLayout);
            }
            else {

                binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.orderListSomethingWentWrongLayout.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fetchOrdersFromServer();
                    }
                });
            }
        }
    }

    /**
     * Requests one page of server-side search and filter results and appends it to the list. It
     * writes nothing to local tables, so these results vanish when the mode is left.
     */
    public final void fetchFilteredOrders() {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            if(!binding.orderListSwipeRefreshLayout.isRefreshing()){

                showListOrPlaceholder();
            }

            RetrofitInterfaces apiService = ApiClient.createService(mContext);
            // Zero amount bounds become "" and the offset is sent as text. For example, min 0 and
            // max 500.0 are sent as "" and "500.0", with pageOffset 40 sent as "40".
            Call<FilterOrderResponse> call = apiService.getFilteredOrder(searchQuery, filterFromDate, filterToDate, filterMinAmount == 0 ? "" : String.valueOf(filterMinAmount), filterMaxAmount == 0 ? "" : String.valueOf(filterMaxAmount), filterStatus, filterAttributes, filterCustomerId, String.valueOf(pageOffset));

            call.enqueue(new ApiCallback<FilterOrderResponse>(mContext, call) {
                @Override
                public void onErrorResponse(Call<FilterOrderResponse> call, Response<FilterOrderResponse> response) {

                    // With rows already listed, an error response keeps them and only hides the
                    // progress views.
                    hideLoadingViews();

                    if (orders.size() < 1) {

                        binding.layoutEmptyView.container.setVisibility(View.GONE);
                        binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
                        binding.orderListSyncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
                        binding.orderListRecyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(FilterOrderResponse orderList) {

                    ArrayList<Order> orderData = orderList.getOrderList();
                    int totalResult = orderData.size();
                    int lastItem;

                    if (totalResult > 0) {

                        // Rows are appended at the end. For example, with 20 shown and 15
                        // returned, notifyItemRangeInserted(20, 15) animates only the new rows.
                        lastItem = orders.size();
                        orders.addAll(orderData);

                        orderAdapter.filterStatus = isFiltering || isSearching;
                        orderAdapter.notifyItemRangeInserted(lastItem, totalResult);

                        // The item decorations are invalidated so their offsets are recomputed now
                        // that the row count changed.
                        binding.orderListRecyclerView.invalidateItemDecorations();
                        binding.orderListRecyclerView.setVisibility(View.VISIBLE);
                        binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
                        binding.layoutEmptyView.container.setVisibility(View.GONE);
                    }
                    else if (orders.size() == 0) {

                        binding.orderListRecyclerView.setVisibility(View.GONE);
                        binding.layoutEmptyView.container.setVisibility(View.VISIBLE);
                        binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
                        binding.layoutEmptyView.icon.setImageResource(R.drawable.ic_file_empty_logo);
                        binding.layoutEmptyView.label.setText(R.string.string_order_could_not_find);
                    }

                    hideLoadingViews();
                    binding.orderListSyncNowLayout.syncNowLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<FilterOrderResponse> call, Throwable t) {

                    // Unlike onErrorResponse, a failure switches to the sync-now layout even when
                    // rows are already listed.
                    binding.layoutEmptyView.container.setVisibility(View.GONE);
                    binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
                    binding.orderListSyncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
                    binding.orderListRecyclerView.setVisibility(View.GONE);

                    hideLoadingViews();

                    String s = t.getLocalizedMessage();
                }
            });
        }
        else {

            if (orderAdapter.getItemCount() > 0) {

                scrollListener.previousTotalItemCount = 0;
                AppUtils.showNoInternetSnackbar(mContext, binding.orderListRootLayout);
            }
            else {

                binding.layoutEmptyView.container.setVisibility(View.INVISIBLE);
                binding.orderListRecyclerView.setVisibility(View.GONE);
                binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.orderListSomethingWentWrongLayout.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The retry checks the network again, showing the snackbar if still
                        // offline rather than rebuilding this error layout.
                        if (NetworkUtils.isNetworkAvailable(mContext))
                            fetchFilteredOrders();
                        else
                            AppUtils.showNoInternetSnackbar(mContext, binding.orderListRootLayout);
                    }
                });
            }
        }
    }

    /**
     * Hides both the full-screen and the bottom progress indicators. It is called on every
     * completion path and in onDestroy.
     */
    public final void hideLoadingViews() {

        binding.orderListProgressBar.setVisibility(View.GONE);
        binding.layoutBottomProgress.getRoot().setVisibility(View.GONE);
    }

    /**
     * When orders are already shown, the bottom progress row is made visible instead of the full-screen
     * progress bar. hideLoadingViews hides both.
     */
    public final void showListOrPlaceholder() {

        if (orders.size() > 0) {

            binding.layoutBottomProgress.getRoot().setVisibility(View.VISIBLE);
        }
        else {

            binding.orderListProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1001){

            if(resultCode == android.app.Activity.RESULT_OK){

                // Reset before rebuilding, so values from an earlier filter do not carry into this
                // one.
                filterAttributes = "";
                filterStatus = "";
                filterCustomerId = "";

                filterFromDate = FilterPrefs.getFromDate(mContext);
                filterToDate = FilterPrefs.getToDate(mContext);

                String minAmount = FilterPrefs.getMinPrice(mContext);
                String maxAmount = FilterPrefs.getMaxPrice(mContext);

                filterMinAmount = Double.parseDouble(minAmount);
                filterMaxAmount = Double.parseDouble(maxAmount);

                // Any amount bound or date makes this a filter. A non-empty attribute array also
                // forces it true further down.
                boolean hasFilter = filterMinAmount > 0 || filterMaxAmount > 0 || !TextUtils.isEmpty(filterFromDate) || !TextUtils.isEmpty(filterToDate);

                JSONArray attrArray = FilterPrefs.getAttributes(mContext);
                JSONArray resultArray = new JSONArray();

                if(attrArray.length() > 0){

                    for (int i = 0; i < attrArray.length(); i++) {

                        try{

                            JSONObject obj = attrArray.getJSONObject(i);
                            // Entries marked -2 carry status choices. Their item_id array holds
                            // indexes into R.array.order_status, and the labels at those indexes
                            // are collected. For example, item_id [0, 2] produces a JSON array of
                            // the first and third labels.
                            if(obj.getInt("data_id") == -2){

                                // status
                                JSONArray statusArray = new JSONArray();
                                JSONArray statusIds = obj.getJSONArray("item_id");
                                String[] orderStatus = getResources().getStringArray(R.array.order_status);

                                for (int index = 0; index < statusIds.length(); index++){

                                    statusArray.put(orderStatus[statusIds.getInt(index)]);
                                }

                                filterStatus = statusArray.toString();
                            }
                            else if(obj.getInt("data_id") == -7){

                                // customer
                                filterCustomerId = obj.get("item_id").toString();
                            }
                            else{
                                // attribute
                                JSONObject object = new JSONObject();
                                // Every other entry becomes an {attribute_id, attribute_option_id}
                                // object in resultArray.
                                object.put("attribute_id", obj.get("data_id"));
                                object.put("attribute_option_id", obj.get("item_id"));
                                resultArray.put(object);
                            }
                        }
                        catch (JSONException e){

                            // A malformed entry is skipped and the loop continues with the next
                            // one.
                            String s = e.getLocalizedMessage();
                        }
                    }

                    filterAttributes = resultArray.length() > 0 ? resultArray.toString() : "";
                    // Any stored attribute entry turns filter mode on, even if none of the entries
                    // produced an attribute pair.
                    hasFilter = true;
                }

                if(hasFilter){

                    pageOffset = 0;
                    isFiltering = true;
                    // The removal range count is taken from orders.size(), so this notify call
                    // must come before the clear below.
                    orderAdapter.notifyItemRangeRemoved(0, orders.size());

                    orders.clear();

                    fetchFilteredOrders();
                }
                else{

                    isFiltering = false;

                    // Without a filter, the list is rebuilt only when FilterPrefs reports a
                    // change. A search still in progress is fetched again; otherwise the cache is
                    // reloaded.
                    if(FilterPrefs.isFilterChanged(mContext)){

                        pageOffset = 0;
                        orderAdapter.notifyItemRangeRemoved(0, orders.size());

                        orders.clear();

                        if(!isSearching)
                            reloadFromCache();
                        else
                            fetchFilteredOrders();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup order matters: pageSize, the server flag, the adapter and the listeners are all
        // ready before initLoader at the end. The loader's first result therefore finds a bound
        // adapter.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, container, false);

        mContext = getActivity();
        
        pageSize = SettingsPreferences.getPageLimit(mContext);

        // Filters are cleared on each creation and again in onDestroy, so a saved filter never
        // carries into a new screen.
        FilterPrefs.clearFilters(mContext);

        // A missing key defaults to true, so the first opening ever asks the server for orders.
        if(mContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("has_server_order"))

            fetchFromServer = mContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_order", true);

        else

            fetchFromServer = true;

        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy; String events arrive in onEvent.
        eventBus.register(this);

        updateOutstandingAmount();

        layoutManager = new HPLinearLayoutManager(mContext);
        orders = new ArrayList<Order>();
        orderAdapter = new OrderListAdapter(mContext, orders);

        binding.orderListRecyclerView.setLayoutManager(layoutManager);
        binding.orderListRecyclerView.setHasFixedSize(true);
        binding.orderListRecyclerView.setAdapter(orderAdapter);
        binding.orderListRecyclerView.addItemDecoration(new ItemSpacingDecoration());

        binding.orderListAddNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first company settings row is read, at tap time. With no row,
                // isMultiBrand keeps its previous value, which is false at first.
                Cursor cursor = mContext.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
                if (cursor != null && cursor.moveToNext()){

                    isMultiBrand = cursor.getInt(cursor.getColumnIndex("enable_multi_brand")) == 1;
                }
                if (cursor != null) {

                    cursor.close();
                }
                Intent intent = new Intent(mContext, isMultiBrand ? BrandListActivity.class : ProductListActivity.class);
                intent.putExtra("module", "ordertab");
                startActivity(intent);
            }
        });

        binding.orderListOutstandingAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, OutstandingReportActivity.class));
            }
        });

        scrollListener = new EndlessScrollListener(SettingsPreferences.getPageLimit(mContext), layoutManager) {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // hide the add button while settling, show it again once idle
                if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_DRAGGING) {

                    // The button moves down by its height plus its bottom margin, which takes it
                    // fully past its resting edge.
                    binding.orderListAddNewButton.animate().translationY(binding.orderListAddNewButton.getHeight() + ((CoordinatorLayout.LayoutParams) binding.orderListAddNewButton.getLayoutParams()).bottomMargin).setInterpolator(new LinearInterpolator()).start();
                }
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    binding.orderListAddNewButton.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, int lastVisibleItemPosition, boolean isDragging) {

                if (isFiltering || isSearching) {

                    if(!isDragging){

                        pageOffset = page * pageSize;
                        fetchFilteredOrders();
                    }
                }
                else if (fetchFromServer) {

                    if (!isLoading) {

                        fetchOrdersFromServer();
                    }
                }
            }
        };
        binding.orderListRecyclerView.addOnScrollListener(scrollListener);

        binding.orderListSwipeRefreshLayout.setColorSchemeResources(R.color.order_in_process, R.color.order_pending, R.color.order_close, R.color.order_cancel);
        binding.orderListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                if (NetworkUtils.isNetworkAvailable(mContext)) {

                    // The refresh hands these tables to SyncManager and does not reload the list
                    // itself.
                    SyncManager.syncTables(mContext, new String[]{"ordertab", "order_product", "order_log", "order_delivery", "order_delivery_product", "attribute", "attribute_option", "attribute_value", "activity"});
                }
                else {

                    AppUtils.showNoInternetSnackbar(mContext, binding.getRoot());
                }

                // The spinner is stopped right away, whether or not the sync has finished or the
                // network was available.
                binding.orderListSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Loader id 2 is the same id that reloadFromCache restarts and that onLoadFinished and
        // onDestroy destroy.
        LoaderManager.getInstance(this).initLoader(2, Bundle.EMPTY, this);
        return binding.getRoot();
    }

    @Subscribe
    public void onEvent(String event) {

        if(event.equals("profile_update")){

            updateOutstandingAmount();
        }
        else if(event.startsWith("resync_order:")){

            // format: resync_order:<position>:<amount>
            String[] split = event.split(":");

            // Events that do not split into exactly three parts are ignored. For example,
            // "resync_order:3:1250.5" gives index 3 and amount 1250.5.
            if(split.length == 3){

                int orderIndex = Integer.parseInt(split[1]);
                double orderAmount = Double.parseDouble(split[2]);

                // The index is checked against the adapter's list size before the row is read.
                if(orderAdapter.orders.size() > orderIndex){

                    Order order = orderAdapter.orders.get(orderIndex);
                    // Removing and re-adding at the same index keeps the order's position, and
                    // notifyItemChanged redraws only that row.
                    orders.remove(orderIndex);
                    order.setAmount(orderAmount);
                    orders.add(orderIndex, order);
                    orderAdapter.notifyItemChanged(orderIndex);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Shows progress, hides the empty, error and sync views, and restarts loader 2. onLoadFinished
     * then re-reads the table. A restart is needed because onLoadFinished destroys the loader
     * after each delivery.
     */
    public final void reloadFromCache() {

        showListOrPlaceholder();

        binding.layoutEmptyView.container.setVisibility(View.GONE);
        binding.orderListSomethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
        binding.orderListSyncNowLayout.syncNowLayout.setVisibility(View.GONE);
        binding.orderListRecyclerView.setVisibility(View.VISIBLE);

        LoaderManager.getInstance(this).restartLoader(2, Bundle.EMPTY, this);
    }

    public final void updateOutstandingAmount() {

        double outstandingAmount = UserPreferences.getOutstandingAmount(mContext);

        // The banner and its divider appear only for a positive amount. The format string takes
        // the currency code, passed through Html.fromHtml so markup or entities in it are
        // rendered, followed by the amount.
        if(outstandingAmount > 0){

            binding.orderListOutstandingAmount.setText(String.format(getString(R.string.string_order_list_outstanding_amount), Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(mContext)), outstandingAmount));

            binding.orderListOutstandingAmount.setVisibility(View.VISIBLE);
            binding.orderListOutstandingAmountDivider.setVisibility(View.VISIBLE);
        }
        else{

            binding.orderListOutstandingAmount.setVisibility(View.GONE);
            binding.orderListOutstandingAmountDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_order_list_fragment, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) mContext.getSystemService(Context.SEARCH_SERVICE);
        final MenuItem searchMenu = menu.findItem(R.id.menu_all_order_search);
        final SearchView searchView = (SearchView) searchMenu.getActionView();
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        searchView.setQueryHint(getString(R.string.string_search_order_no));

        searchView.setQuery("", true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {

                searchQuery = "";

                if (isFiltering) {

                    pageOffset = 0;
                    orderAdapter.notifyItemRangeRemoved(0, orders.size());

                    orders.clear();

                    fetchFilteredOrders();
                } else if (isSearching) {

                    pageOffset = 0;
                    orderAdapter.notifyItemRangeRemoved(0, orders.size());

                    orders.clear();

                    reloadFromCache();
                }

                isSearching = false;

                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                if (TextUtils.isEmpty(query)) {

                    isSearching = false;

                    Toast toast = Toast.makeText(mContext, R.string.string_order_list_nothing_to_search, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 50);
                    toast.show();

                    return true;
                }
                else if (query.length() > 10) {
                    return true;
                }
                else {

                    // These characters are removed. A query that ends up empty gets the
                    // invalid-number toast instead of a search.
                    String finalQuery = query.replaceAll("[<>\"/;`%]", "");

                    if (!finalQuery.equals("")) {

                        // A new search starts from offset 0 with an emptied list and fetches the
                        // first page.
                        isSearching = true;
                        searchQuery = finalQuery;
                        pageOffset = 0;

                        orderAdapter.notifyItemRangeRemoved(0, orders.size());

                        orders.clear();

                        fetchFilteredOrders();
                        return true;
                    }
                    else {

                        Toast toast = Toast.makeText(mContext, R.string.string_order_list_invalid_order_number, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 50);
                        toast.show();

                        return true;
                    }
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Text longer than 10 characters is cut to its first 10. Passing false means the
                // shortened text is not submitted; for example, a 12-character entry keeps its
                // first 10.
                if (newText.length() > 10) {

                    searchView.setQuery(newText.substring(0, 10), false);
                }

                return false;
            }
        });

        // Tints the menu icons with the accent color.
        MenuTintHelper.tintMenu(getActivity(), menu, ContextCompat.getColor(getActivity(), R.color.colorAccent));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // Releases what onCreateView set up: the loader, the saved filters and the EventBus
        // registration.
        super.onDestroy();

        hideLoadingViews();
        LoaderManager.getInstance(this).destroyLoader(2);
        FilterPrefs.clearFilters(mContext);

        if(eventBus != null){

            eventBus.unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens FilterActivity for orders with request code 1001, which onActivityResult matches.
        if(item.getItemId() == R.id.menu_all_order_filter){

            Intent filterIntent = new Intent(mContext, FilterActivity.class);
            filterIntent.putExtra("filter_type", "order");
            startActivityForResult(filterIntent, 1001);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (contentObserver != null) {

            // The observer is null only before the first onResume, which is why this check is
            // needed.
            mContext.getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new observer is created on each resume. notifyForDescendants true also reports changes
        // to URIs below the order table URI.
        contentObserver = new OrderChangeObserver(new Handler());
        mContext.getContentResolver().registerContentObserver(CALBEBEXContentProvider.orderTabUri, true, contentObserver);
    }

    /**
     * Reacts to order table changes by restarting whichever list source is active. Its Handler is
     * created in onResume, so onChange runs on that looper and can update views.
     */
    public class OrderChangeObserver extends ContentObserver {

        public OrderChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form forwards to the two-argument one, so both callback paths share
            // the same logic.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {

            // In cache mode the list is left as it is; onLoadFinished clears, refills and
            // notifies it in one step when the cursor arrives. In filter or search mode the
            // filtered pages are fetched again from offset 0.
            if (!isFiltering && !isSearching) {

                pageOffset = 0;

                reloadFromCache();
            }
            else {

                pageOffset = 0;
                // In filter or search mode, the adapter is kept in filter display, the current
                // rows are removed with a notify before the clear, and page 0 is fetched again.
                orderAdapter.filterStatus = true;
                orderAdapter.notifyItemRangeRemoved(0, orders.size());
                orders.clear();

                fetchFilteredOrders();
            }
        }
    }
}
