/*
 * Shows a paged list of sales returns that comes either from the local sales-return table or
 * straight from the server. In the normal view a CursorLoader reads the whole local table, and
 * when that yields less than a page, older returns are fetched from the history endpoint,
 * bulk-inserted with their products, attribute values and activities, and the table is read again.
 * Searching and filtering skip the local table and append pages from the filter endpoint into the
 * same list. The flags filtered, searching and loading, together with offset and hasServerData,
 * decide which path scrolling, search close, filter results and table-change notifications take.
 * onCreateView sets context, binding and pageSize, so it must run before everything else, and the
 * content observer only lives between onResume and onPause.
 */
package app.salesreturn;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.content.ContextCompat;

import app.adapter.SalesReturnAdapter;
import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import app.alerts.ItemSpacingDecoration;
import app.alerts.MenuTintHelper;
import api.ApiCallback;
import app.databinding.AbstractPendingReportLayoutBinding;
import filter.FilterPrefs;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;
import com.ixdato.calbebex.model.salesreturn.SalesReturnResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.ixdato.calbebex.ui.BrandListActivity;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.product.ProductListActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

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

import sync.SyncManager;

/**
 * Runs one list in two modes. Unfiltered mode mirrors the local table. Filtered or search mode
 * holds only server pages fetched by offset. Every path that switches mode empties salesReturns
 * and notifies the adapter before it loads again.
 */
public class SalesReturnFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public Context context;
    public AbstractPendingReportLayoutBinding binding;
    public SalesReturnAdapter adapter;
    public EventBus eventBus;
    /**
     * Stays true until a history response is shorter than pageSize. It is then saved as false
     * under "has_server_sales_return", so later screens skip the server fetch.
     */
    public boolean hasServerData = true;

    /**
     * The adapter gets this same instance, so it is changed in place and followed by adapter
     * notifications, never reassigned.
     */
    public ArrayList<SalesReturn> salesReturns;
    /**
     * filtered is set from the filter screen's result and searching by a submitted search. loading
     * blocks a second history request from the scroll listener while one is in flight.
     */
    public boolean filtered, searching, loading;
    /**
     * offset is sent to the filter endpoint only. It goes back to INITIAL_OFFSET each time the
     * list is cleared for a new query.
     */
    public int pageSize, offset = INITIAL_OFFSET;
    /**
     * Assigned in the static block at the end of the class.
     */
    public static final int INITIAL_OFFSET;
    /**
     * Query values for the filter endpoint. The filter fields are reset to "" on each filter
     * result, so an empty value means that condition is not applied.
     */
    public String searchNo, fromDate, toDate, statusFilter,attributeFilter,customerId;

    /**
     * Paging position for the history endpoint. It is read from the tables row named sales_return
     * before each request and written back from each response.
     */
    public String minUtp, minId;
    /**
     * A zero bound counts as unset and is sent to the server as an empty string.
     */
    public double minAmount, maxAmount;
    public EndlessScrollListener scrollListener;
    public SalesReturnObserver observer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before anything below, because every view access goes through it.
        binding = androidx.databinding.DataBindingUtil.bind(inflater.inflate(R.layout.fragment_sales_return,container,false));
        context = getActivity();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // A page shorter than this value is taken to mean the server has no older returns.
        pageSize = SettingsPreferences.getPageLimit(context);
        // Starting with cleared filters keeps the stored filter state in step with filtered being
        // false on a new screen.
        FilterPrefs.clearFilters(context); // clearing preference on fragment creation.
        // When the key is absent the default is true, so a first run tries the server.
        hasServerData = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("has_server_sales_return") ? context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_sales_return", true) : true;
        salesReturns = new ArrayList<>();
        adapter = new SalesReturnAdapter(context,salesReturns);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new ItemSpacingDecoration()); //to add space between recyclerview items
        // Opens the brand list when the first company-settings row has enable_multi_brand equal to
        // 1, otherwise the product list, tagging either with module "sales_return". With no
        // settings row, multiBrand stays false.
        binding.fab.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        boolean multiBrand = false;
                        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
                        if(cursor != null && cursor.moveToNext()){
                            multiBrand = cursor.getInt(cursor.getColumnIndex("enable_multi_brand")) == 1;
                        }
                        startActivity(new Intent(context, multiBrand ? BrandListActivity.class : ProductListActivity.class).putExtra("module", "sales_return"));
                    }
                }
        );

        // Asks for more rows as the list nears its end. Which source is used depends on whether a
        // search or filter is active.
        scrollListener = new EndlessScrollListener(SettingsPreferences.getPageLimit(context),layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, int pageScrollSize, boolean isScrollingDown) {
                // In unfiltered mode the loader already holds every local row, so more rows can
                // only come from older server history. hasServerData stops this after the last
                // page, and loading prevents overlapping requests.
                if (!searching && !filtered) {
                    if (hasServerData && !loading) {
                        loadFromServer();
                    }
                } else {
                    // The filtered offset comes from the page number. For example, pageSize 20 and
                    // page 2 give offset 40. This happens only when the listener passes
                    // isScrollingDown as false.
                    if (!isScrollingDown) {
                        offset = pageSize * page;
                        loadFilteredFromServer();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // While the list settles, the FAB slides down by its height plus its bottom margin
                // so it clears the screen. For example, 56 + 16 gives a translation of 72. It
                // slides back when the list is idle and stays put while the user drags.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:

                        binding.fab.animate()
                                .translationY(0)
                                .setInterpolator(new LinearInterpolator())
                                .start();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    default:

                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
                        int fabBottomMargin = params.bottomMargin;
                        binding.fab.animate()
                                .translationY(binding.fab.getHeight()+fabBottomMargin)
                                .setInterpolator(new LinearInterpolator()).start();
                        break;
                }
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        binding.swipeRefresh.setColorSchemeResources(R.color.order_in_process, R.color.order_pending, R.color.order_close, R.color.order_cancel);
        // Syncs the four tables when online and stops the spinner at once. Any list update then
        // comes through the content observer registered on the sales-return URI, not through this
        // listener.
        binding.swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        if(NetworkUtils.isNetworkAvailable(context)) {
                            // Syncing these four tables together matches the four tables that
                            // loadFromServer writes.
                            SyncManager.syncTables(context,new String[]{"sales_return", "sales_return_product", "attribute_value", "activity"});
                        }else {
                            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                        }
                        binding.swipeRefresh.setRefreshing(false);
                    }
                }
        );

        // Loader id 4 must match the id used by restartLoader in loadFromLocal and by
        // destroyLoader in onLoadFinished and onDestroy.
        LoaderManager.getInstance(this).initLoader(4, Bundle.EMPTY,this);
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment never receives onCreateOptionsMenu, so search and filter
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_sales_return, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_sales_return_search);
        final SearchView searchView = (SearchView) searchItem.getActionView(); //search view from action item
        // Takes the searchable configuration from the host activity's component.
        searchView.setSearchableInfo(((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(getActivity().getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.string_search_sales_return_no));
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {

                        // The live text is kept here on every change, and submit tests this field.
                        // A blank box therefore shows the nothing-to-search toast.
                        searchNo = query;
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String newText) {

                        if(TextUtils.isEmpty(searchNo)){
                            searching = false;
                            Toast toast = Toast.makeText(context, R.string.string_order_list_nothing_to_search, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP,0,50);
                            toast.show();
                        }else {
                            // Strips the listed characters and doubles single quotes. For example,
                            // "O'Neil;" becomes "O''Neil". Input made only of stripped characters,
                            // such as "%%", ends up empty and shows the invalid-number toast.
                            String sanitizedInput = newText.replaceAll("[<>\"/;`%]","");
                            sanitizedInput = sanitizedInput.replace("'","''");
                            if(!sanitizedInput.equals("")){
                                offset = INITIAL_OFFSET;
                                // This runs before searching becomes true, so it reflects the
                                // earlier state. The filtered request's success handler sets
                                // filterStatus again afterwards.
                                adapter.filterStatus = filtered || searching; //setting status true only if the filter is applied
                                int count = salesReturns.size();
                                // The count is taken and removal is notified before clearing, so
                                // the adapter is told about the rows it actually had.
                                adapter.notifyItemRangeRemoved(0,count);
                                salesReturns.clear();
                                searching = true;
                                loadFilteredFromServer();
                            }else {
                                Toast toast = Toast.makeText(context, R.string.string_sales_return_invalid_sales_return_no, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP,0,50);
                                toast.show();
                            }
                        }
                        return true;
                    }
                }
        );
        searchView.setOnCloseListener(
                new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        // With a filter active, the filtered query reruns without the search text.
                        // With only a search active, the local list comes back. With neither, the
                        // list is left as it is.
                        searchNo = "";
                        if (filtered){
                            offset = INITIAL_OFFSET;
                            int count = salesReturns.size();
                            adapter.notifyItemRangeRemoved(0, count);
                            salesReturns.clear();
                            loadFilteredFromServer();
                        }else{
                            if(searching) {
                                int count = salesReturns.size();
                                adapter.notifyItemRangeRemoved(0, count);
                                salesReturns.clear();
                                offset = 0;
                                loadFromLocal();
                            }
                        }
                        searching = false;
                        adapter.filterStatus = filtered;
                        return false;
                    }
                }
        );

        MenuTintHelper.tintMenu(getActivity(),menu, ContextCompat.getColor(getActivity(), R.color.colorAccent));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_sales_return_filter) {

            // Request code 1007 must match the check in onActivityResult.
            startActivityForResult(new Intent(context, FilterActivity.class).putExtra("filter_type", "sales_return"),1007);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rebuilds every filter field from the stored selection and only acts on RESULT_OK. The
        // stored min and max prices must be numeric strings, because parseDouble throws otherwise.
        if(requestCode == 1007 && resultCode == android.app.Activity.RESULT_OK){
            int pos = 0;
            statusFilter ="";
            attributeFilter="";
            customerId="";
            fromDate = FilterPrefs.getFromDate(context);
            toDate = FilterPrefs.getToDate(context);
            minAmount = Double.parseDouble(FilterPrefs.getMinPrice(context));
            maxAmount = Double.parseDouble(FilterPrefs.getMaxPrice(context));
            boolean filterStatus = false;
            // Any nonzero amount or non-empty date counts as an active filter.
            if(minAmount > 0 || maxAmount > 0 || !TextUtils.isEmpty(fromDate) || !TextUtils.isEmpty(toDate)){ //check whether user added amount and date filters
                filterStatus = true;
            }

            // Each selected entry carries a data_id and an item_id. Its data_id decides which
            // request field it fills.
            JSONArray selectedFilterItems = FilterPrefs.getAttributes(context); // has user selected filter with ID
            JSONArray attArray = new JSONArray();
            if(selectedFilterItems.length()>0) { //user selected some filter values
                filterStatus = true;
                for (int i = 0; i <= selectedFilterItems.length(); i++) { //loop all selected filter values
                    try {
                        JSONObject obj = selectedFilterItems.getJSONObject(i);
                        // For data_id -8, item_id is an array of indexes into the
                        // sales_return_status string array. For example, [0,2] becomes a JSON
                        // array of the first and third status strings.
                        if(obj.getInt("data_id") == -8){
                            JSONArray statusArray = new JSONArray();
                            JSONArray statusJsonArray = obj.getJSONArray("item_id");
                            String[] status = getResources().getStringArray(R.array.sales_return_status);
                            for(int j=0;j<statusJsonArray.length();j++) {
                                int statusID = statusJsonArray.getInt(j);
                               statusArray.put(status[statusID]);
                            }
                            statusFilter = statusArray.toString();
                        } else if(obj.getInt("data_id") == -7){
                            // For data_id -7, the item_id value is copied as text into customerId.
                            customerId = obj.get("item_id").toString();
                        }else {
                            // Every other entry becomes an attribute_id and attribute_option_id
                            // pair in attArray.
                            JSONObject attobj = new JSONObject();
                            attobj.put("attribute_id",obj.get("data_id"));
                            attobj.put("attribute_option_id",obj.get("item_id"));
                            attArray.put(attobj);
                        }
                    } catch (JSONException e) {
                        // An entry that fails to parse is skipped, and the loop goes on with the
                        // next index.
                        e.getLocalizedMessage();
                    }
                }
                // Sent as "" when no attribute pairs were collected, for example when only status
                // and customer were chosen.
                attributeFilter = attArray.length()>0 ? attArray.toString() :"";
            }

            //handles filter cases
            if(filterStatus){//clear the previous filters and any existing searched results
                // An active filter always restarts paging from zero on an empty list.
                offset = INITIAL_OFFSET;
                filtered = true;
                adapter.filterStatus = filtered;
                int count = salesReturns.size();
                adapter.notifyItemRangeRemoved(pos, count); //notifyItemRangeRemoved()
                salesReturns.clear();

            }else { //handles reset filter action
                filtered = false;
                // Reset path: with no changed filter there is nothing to undo, so return without
                // reloading. While a search is active, fall through and rerun the search without
                // the filters.
                if(FilterPrefs.isFilterChanged(context)){

                    offset = INITIAL_OFFSET;
                    // Setting filtered to false above means this marks the list as filtered only
                    // while a search is still running.
                    adapter.filterStatus = filtered || searching; //setting status true only if the filter is applied
                    int count = salesReturns.size();
                    adapter.notifyItemRangeRemoved(pos, count); //notifyItemRangeRemoved()
                    salesReturns.clear(); //clear previous filter values
                    if (!searching) {//when not searching, reload the local list
                        loadFromLocal();
                        return;
                    }
                } else{return;}
            }
            // Reached for an active filter, and for a reset while a search is still running.
            loadFilteredFromServer();
        }
    }

    /*get local data*/
    public final void loadFromLocal(){

        showLoading();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyView.container.setVisibility(View.GONE);
        binding.syncNow.syncNowLayout.setVisibility(View.GONE);
        binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
        LoaderManager.getInstance(this).restartLoader(4,Bundle.EMPTY,this);
    }

    /*get data from server*/
    public final void loadFromServer(){

        if(NetworkUtils.isNetworkAvailable(context)){

            showLoading();
            loading = true;
            // When no tables row exists, minId and minUtp keep their earlier values, which are
            // null before the first read.
            Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.tablesUri,new String[]{"min_id","min_utp","utp"},"name='sales_return'",null,null);
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A null min_id is sent as "".
                minId = cursor.isNull(cursor.getColumnIndex("min_id")) ? "" : cursor.getString(cursor.getColumnIndex("min_id"));
                minUtp = cursor.getString(cursor.getColumnIndex("min_utp"));
                cursor.close();
            }

            RetrofitInterfaces apiService = ApiClient.createService(context);
            Call<SalesReturnResponse> call = apiService.getSalesReturnHistory(minId,minUtp);
            call.enqueue(new ApiCallback(getActivity(), call) {

                @Override
                public void onErrorResponse(Call call, Response response) {

                    // The failure panel replaces the list only when nothing is shown. Rows already
                    // on screen stay.
                    loading = false;
                    if(salesReturns.size() == 0){
                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.syncNow.syncNowLayout.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.somethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
                    }
                    hideLoading();
                }

                @Override
                public void onSuccess(Object resultObject) {

                    // Child rows (products, attribute values, activities) are inserted only when
                    // the page holds at least one sales return. Each list is bulk-inserted into
                    // its own table.
                    SalesReturnResponse responseObject = (SalesReturnResponse) resultObject;

                    List<SalesReturn> returnList = responseObject.getSalesReturns();
                    int size = returnList.size();
                    if(size > 0){

                        ContentValues[] contentValues = new ContentValues[size];
                        for(int i=0;i<contentValues.length;i++){

                            SalesReturn salesReturn = returnList.get(i);
                            contentValues[i] = salesReturn.getContentValues();
                        }
                        context.getContentResolver().bulkInsert(CALBEBEXContentProvider.salesReturnUri,contentValues);

                        List<SalesReturnProduct> salesReturnProductList = responseObject.getSalesReturnProduct();
                        int salesReturnProductListSize = salesReturnProductList.size();
                        if(salesReturnProductListSize > 0){

                            ContentValues[] cvSalesReturnProduct = new ContentValues[salesReturnProductListSize];
                            for(int i=0;i<cvSalesReturnProduct.length;i++){

                                SalesReturnProduct salesReturnProduct = salesReturnProductList.get(i);
                                cvSalesReturnProduct[i] = salesReturnProduct.getContentValues();
                            }
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI,cvSalesReturnProduct);
                        }
                        List<AttributeValue> attributeValueList = responseObject.getAttributeValue();
                        int attributeValueSize = attributeValueList.size();

                        if(attributeValueSize > 0){

                            ContentValues[] cvAttributeValueList = new ContentValues[attributeValueSize];

                            for(int i=0; i < attributeValueSize; i++){

                                AttributeValue attributeValue = attributeValueList.get(i);
                                cvAttributeValueList[i] = attributeValue.getContentValues();
                            }
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeValueUri,cvAttributeValueList);
                        }
                        List<Activity> activityList = responseObject.getActivity();
                        int activitySize = activityList.size();
                        if(activitySize > 0){
                            ContentValues[] cvActivityList = new ContentValues[activitySize];
                            for(int i=0;i<cvActivityList.length;i++){

                                com.ixdato.calbebex.model.activity.Activity activity = activityList.get(i);
                                cvActivityList[i] = activity.getContentValues();
                            }
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.activityUri,cvActivityList);
                        }
                    }

                    // The paging position is saved even for an empty page, so the next request
                    // starts where the server left off.
                    ContentValues cvMin = new ContentValues();
                    cvMin.put("min_id",responseObject.getMinId());
                    cvMin.put("min_utp",responseObject.getMinUtp());
                    context.getContentResolver().update(CALBEBEXContentProvider.tablesUri,cvMin,"name=?",new String[]{"sales_return"});

                    // A short page ends history paging. For example, with pageSize 20 and 7 rows
                    // returned, the flag becomes false and is committed for later screens.
                    if(size < pageSize){

                        hasServerData = false;
                        SharedPreferences pref = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("has_server_sales_return",false);
                        editor.commit();
                    }
                    // A screen left before the answer came keeps the rows for its next opening.
                    if (isAdded()) {
                        // The reload goes through onLoadFinished. If the table is still short of a
                        // page and hasServerData is still true, that method calls loadFromServer
                        // again.
                        loadFromLocal();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    // Clearing loading lets the next scroll retry. The list is left unchanged.
                    t.getLocalizedMessage();
                    loading = false;
                    hideLoading();
                }
            });
        } else {// no network connection

            if (adapter.getItemCount() > 0) {
                AppUtils.showNoInternetSnackbar(context, binding.getRoot());
            } else {
                binding.syncNow.syncNowLayout.setVisibility(View.VISIBLE);
                binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
                binding.emptyView.container.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);

                // The retry listener is attached only while the list is empty. Pressing it calls
                // this method again if a network is present.
                binding.syncNow.syncNowButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    loadFromServer();
                                    return;
                                }
                                AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                            }
                        }
                );
            }
        }
    }

    /*get filtered data from server*/
    public final void loadFilteredFromServer(){

        if(NetworkUtils.isNetworkAvailable(context)){
            showLoading();

            RetrofitInterfaces apiService = ApiClient.createService(context);
            // Zero amounts go out as empty strings. For example, min 0 and max 500 send "" and
            // "500.0".
            Call<SalesReturnResponse> call = apiService.getSalesReturnFilter(
                    searchNo,
                    fromDate,
                    toDate,
                    minAmount == 0 ? "" : String.valueOf(minAmount),
                    maxAmount == 0 ? "" : String.valueOf(maxAmount),
                    statusFilter,
                    attributeFilter,
                    customerId,
                    String.valueOf(offset)
            );

            call.enqueue(new ApiCallback(getActivity(), call) {

                @Override
                public void onErrorResponse(Call call, Response response) {

                    if(salesReturns.size() == 0) {
                        binding.somethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.syncNow.syncNowLayout.setVisibility(View.GONE);
                        binding.emptyView.container.setVisibility(View.GONE);
                    }
                    hideLoading();
                }

                @Override
                public void onSuccess(Object resultObject) {

                    SalesReturnResponse responseObject = (SalesReturnResponse) resultObject;
                    hideLoading();
                    binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
                    // New rows are appended after the existing ones. With 20 rows shown and 20
                    // returned, items 20 to 39 are inserted. Item decorations are then invalidated
                    // so spacing is recomputed for the new rows.
                    int size = responseObject.getSalesReturns().size();
                    if(size > 0) {
                        int itemCount = salesReturns.size();
                        salesReturns.addAll(responseObject.getSalesReturns());
                        adapter.filterStatus = filtered || searching;
                        adapter.notifyItemRangeInserted(itemCount, size);
                        binding.recyclerView.invalidateItemDecorations();
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.syncNow.syncNowLayout.setVisibility(View.GONE);
                        binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
                    }else {
                        // An empty page on an empty list shows the no-match view. An empty page
                        // after earlier pages just leaves the list as it is.
                        if(salesReturns.size() == 0) {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
                            binding.syncNow.syncNowLayout.setVisibility(View.GONE);
                            binding.emptyView.container.setVisibility(View.VISIBLE);
                            binding.emptyView.label.setText(R.string.string_order_could_not_find);
                            binding.emptyView.icon.setImageResource(R.drawable.ic_filter_not_match);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Unlike the error-response path, a failure hides the list even when rows are
                    // already shown.
                    binding.somethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.syncNow.syncNowLayout.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    hideLoading();
                }
            });
        }else {// no network connection
            // A later page fails quietly with a snackbar and resets the listener's
            // previousTotalItemCount to 0. Only a first page shows the sync-now panel.
            if (offset > 0) { //more pages to load but no network
                scrollListener.previousTotalItemCount = 0;
                AppUtils.showNoInternetSnackbar(context, binding.rootLayout);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.container.setVisibility(View.GONE);
                binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
                binding.syncNow.syncNowLayout.setVisibility(View.VISIBLE);

                binding.syncNow.syncNowButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    loadFilteredFromServer();
                                } else {
                                    AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        // Reads the whole sales-return table with no selection and the provider's default order.
        Uri.Builder builder = CALBEBEXContentProvider.salesReturnUri.buildUpon();
        String selection = null;
        String [] selectionArgs = null;

        return new CursorLoader(context, builder.build(),null, selection,selectionArgs,null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // Rebuilds salesReturns from the cursor and keeps the first visible position so the view
        // returns there after notifyDataSetChanged.
        hideLoading();
        int size = cursor.getCount();
        int firstItemPosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        salesReturns.clear();
        while (cursor.moveToNext()){

            SalesReturn salesReturn = new SalesReturn();
            salesReturn.setMid(cursor.getInt(cursor.getColumnIndex("_id")));
            // Null id becomes 0, null serial_no becomes "0", and null tnc, brand and owner names
            // become "".
            salesReturn.setId(cursor.isNull(cursor.getColumnIndex("id")) ? 0 : cursor.getInt(cursor.getColumnIndex("id")));
            salesReturn.setSerialNo(cursor.isNull(cursor.getColumnIndex("serial_no")) ? "0" : cursor.getString(cursor.getColumnIndex("serial_no")));
            salesReturn.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
            salesReturn.setDate(cursor.getString(cursor.getColumnIndex("date")));
            salesReturn.setSalesReturnStatus(cursor.getString(cursor.getColumnIndex("sales_return_status")));
            salesReturn.setAccountId(cursor.getInt(cursor.getColumnIndex("account_id")));
            salesReturn.setTnc(cursor.isNull(cursor.getColumnIndex("tnc")) ? "" : cursor.getString(cursor.getColumnIndex("tnc")));
            salesReturn.setBrandName(cursor.isNull(cursor.getColumnIndex("brand_name")) ? "" : cursor.getString(cursor.getColumnIndex("brand_name")));
            salesReturn.setOwnerName(cursor.isNull(cursor.getColumnIndex("owner_name")) ? "" : cursor.getString(cursor.getColumnIndex("owner_name")));
            salesReturn.setCurrencyId(cursor.getString(cursor.getColumnIndex("currency_id")));
            salesReturn.setCurrencyConversationRate(cursor.getDouble(cursor.getColumnIndex("currency_conversation_rate")));
            salesReturn.setCurrencyDecimalCode(cursor.getString(cursor.getColumnIndex("currency_decimal_code")));
            salesReturns.add(salesReturn);
        }
        adapter.notifyDataSetChanged(); //notify data set changed
        binding.recyclerView.getLayoutManager().scrollToPosition(firstItemPosition); //to return to same position after data set changed
        loading = false;
        // The cycle continues until a page is full or the server runs out. For example, with
        // pageSize 20 and 5 local rows, a server page of 20 makes 25 rows, which ends it. A page
        // of 3 instead clears hasServerData and leaves 8 rows.
        if(size < pageSize){

            if(hasServerData) {//fetch older sales returns from the server
                loadFromServer();
            }else if(salesReturns.size() == 0){

                // The empty view appears only when the server has nothing left and the table gave
                // no rows.
                binding.emptyView.container.setVisibility(View.VISIBLE); // show not found layout
                binding.emptyView.label.setText(R.string.string_sales_return_no_sales_return_found);
                binding.emptyView.icon.setImageResource(R.drawable.ic_nav_sales_return);
            }
        }
        // The loader is destroyed after each delivery, so it does not deliver again on its own.
        // The next read comes from restartLoader in loadFromLocal.
        LoaderManager.getInstance(this).destroyLoader(4);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * When rows are shown, the small bottom indicator is used so the list stays visible. Otherwise
     * the central progress bar is shown.
     */
    public final void showLoading(){

        if(salesReturns.size() > 0){
            binding.bottomProgress.getRoot().setVisibility(View.VISIBLE);
        }else {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading(){

        binding.progressBar.setVisibility(View.GONE);
        binding.bottomProgress.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new observer is made on every resume, with descendants included. onPause unregisters
        // it, so table changes made while paused do not trigger a reload.
        observer = new SalesReturnObserver(new Handler());
        context.getContentResolver().registerContentObserver(CALBEBEXContentProvider.salesReturnUri, true, observer);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(observer != null)
            context.getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the filters again so the next screen starts unfiltered, matching what
        // onCreateView expects.
        hideLoading();
        LoaderManager.getInstance(this).destroyLoader(4);
        if(eventBus != null) {
            eventBus.unregister(this);
        }
        FilterPrefs.clearFilters(context);
    }

    @Subscribe
    public void onEvent(String event){
    }

    /**
     * Reacts to changes under the sales-return URI while the fragment is resumed. This includes
     * the bulk inserts made by loadFromServer and any sync writes.
     */
    public class SalesReturnObserver extends ContentObserver{

        public SalesReturnObserver(Handler handler){
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Sends the older callback to the two-argument version, so both reach one handler.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {

            // Unfiltered lists reload from the local table; onLoadFinished rebuilds and notifies
            // the list in one step, so it is not cleared here. Filtered or searched lists are cleared
            // and requested again from the server from offset 0, since local rows would not match
            // the filter.
            if(!filtered && !searching){
                offset = INITIAL_OFFSET;
                loadFromLocal();
            }else {
                offset = INITIAL_OFFSET;
                adapter.filterStatus = true; //setting status true only if the filter is applied
                int count = salesReturns.size();
                adapter.notifyItemRangeRemoved(0,count);
                salesReturns.clear();
                loadFilteredFromServer();
            }

        }
    }

    static {
        // Pages start at offset zero, and every reset path sets offset back to this value.
        INITIAL_OFFSET = 0;
    }
}
