/*
 * Shows payment collections in a paged list fed from two sources: the local content provider
 * through a cursor loader, and the server, whose pages are written into the provider and then
 * reloaded. Without search or filter, onLoadFinished asks fetchFromServer for another page
 * whenever fewer local rows than a page exist, and each successful page calls reloadFromDatabase.
 * The two keep alternating until the server returns a short page. With a search query or a filter
 * from FilterActivity, rows come straight from fetchFiltered instead, appended by offset and never
 * written to the database. Shared fields such as collections, offset, loading and the search and
 * filter flags tie these paths together, and a content observer and an EventBus event restart the
 * matching path from the top.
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
import android.text.InputType;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.adapter.PaymentCollectionAdapter;

import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import app.alerts.ItemSpacingDecoration;
import app.alerts.MenuTintHelper;

import app.databinding.RefreshableListBaseBinding;

import app.db.CursorUtils;

import app.util.SettingsPreferences;

import api.ApiCallback;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.model.payment.PaymentCollectionResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.payment.AddPaymentCollectionActivity;
import com.ixdato.calbebex.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import filter.FilterPrefs;

import in.calbebex.customer.R;

import sync.SyncManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own loader callback for loader id 3, which onCreateView starts, reloadFromDatabase
 * restarts, and onLoadFinished and onDestroy destroy.
 */
public class PaymentCollectionFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    //Variables
    public static final int DEFAULT_INDEX = 0;
    /**
     * Default EventBus, registered in onCreateView and unregistered in onDestroy; it delivers the
     * string events handled by onEvent.
     */
    public EventBus eventBus;
    public RefreshableListBaseBinding binding;
    public Context context;
    /**
     * Backing list shared with the adapter: onLoadFinished rebuilds it from the cursor,
     * fetchFiltered appends server pages to it, and each reset path clears it after telling the
     * adapter the rows were removed.
     */
    public ArrayList<PaymentCollection> collections;
    public PaymentCollectionAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Created anew in each onResume and unregistered in onPause, so provider changes trigger
     * reloads only while the screen is resumed.
     */
    public PaymentCollectionObserver contentObserver;
    public EndlessScrollListener scrollListener;

    /**
     * True while a fetchFromServer request is running; onLoadMore skips server paging while it is
     * set, and the error and failure callbacks and onLoadFinished clear it.
     */
    public boolean loading;
    /**
     * Row offset sent to the filter endpoint; set back to 0 by every new search, filter or refresh
     * and set to pageSize times the page number by onLoadMore.
     */
    public int offset = 0;
    /**
     * Together with minId, the paging position for the history endpoint, read from the
     * payment_collection row of the tables provider before each request and replaced there by the
     * values each response returns.
     */
    public String minUtp;
    public String minId;
    /**
     * Page size from SettingsPreferences; a page shorter than this marks the end of server history
     * or of filtered results.
     */
    public int pageSize;
    /**
     * Whether the server may still hold more payments; loaded from settings, then cleared and
     * persisted once a history page comes back short.
     */
    public boolean hasServerPayments = true;
    /**
     * Set from each filtered response and true only when that response filled a whole page, so
     * onLoadMore stops asking for filtered pages after a short one.
     */
    public boolean hasMorePages = true;

    /**
     * While this or filterActive is set, rows come from fetchFiltered and not from the database.
     */
    public boolean searchActive;
    public boolean filterActive;
    //Data to be used as Filter
    public String searchQuery;
    public String filterFromDate;
    public String filterToDate;
    /**
     * A bound of 0 means no bound and is sent to the server as an empty string.
     */
    public double filterMinAmount;
    public double filterMaxAmount;
    /**
     * Bracketed comma lists such as "[3,7]", built in onActivityResult from FilterPrefs entries;
     * empty when none is chosen.
     */
    public String filterOptionIds;
    public String filterItemIds;
    /**
     * One object per attribute entry in FilterPrefs, holding attribute_id and attribute_option_id,
     * sent to the server as its JSON text.
     */
    public JSONArray attributeFilters;

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Queries every payment collection row with no selection or sort order, so the count seen
        // in onLoadFinished is the whole local total.
        return new CursorLoader(context, CALBEBEXContentProvider.paymentCollectionUri, null, null, null,
                null);
    }

    /**
     * Copies all cursor rows into collections and, when fewer rows than a page are stored, pulls
     * the next server page; this keeps local loading and server fetching alternating.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        hideLoadingIndicators();
        final int rowCount = cursor.getCount();
        // Read before the list is cleared so the view returns to the same first visible row after
        // the rebuild.
        int index = layoutManager.findFirstVisibleItemPosition();
        collections.clear();

        while (cursor.moveToNext()) {
            PaymentCollection collection = new PaymentCollection();

            collection.setmId(cursor.getInt(cursor.getColumnIndex("_id")));
            // Server id, serial number and bill detail can be null in the table; they map to 0, an
            // empty string and null.
            collection.setId(cursor.isNull(cursor.getColumnIndex("id")) ? 0
                    : cursor.getInt(cursor.getColumnIndex("id")));
            collection.setSerialNo(cursor.isNull(cursor.getColumnIndex("serial_no")) ? ""
                    : cursor.getString(cursor.getColumnIndex("serial_no")));

            collection.setPaymentTypeName(cursor.getString(cursor.getColumnIndex("payment_type_name")));
            collection.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            collection.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
            collection.setDate(cursor.getString(cursor.getColumnIndex("date")));
            collection.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            collection.setAccountId(cursor.getInt(cursor.getColumnIndex("account_id")));
            collection.setAccountmId(cursor.getInt(cursor.getColumnIndex("_account_id")));
            collection.setBillDetail(cursor.isNull(cursor.getColumnIndex("bill_detail")) ? null : cursor.getString(cursor.getColumnIndex("bill_detail")));
            collection.setCurrencyDecimalCode(CursorUtils.getStringOrEmpty(cursor, "currency_decimal_code"));

            collections.add(collection);
        }

        // Tells the adapter whether rows come from search or filter; on this database path it is
        // normally false.
        adapter.filterByStatus = filterActive || searchActive;
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(index);
        loading = false;
        // Example: with pageSize 20 and 15 local rows the next server page is requested if
        // hasServerPayments is still true; with 40 rows nothing is fetched here and onLoadMore
        // handles later pages. Once the server is exhausted, an empty table shows the not-found
        // view.
        if (rowCount < pageSize) {

            if (hasServerPayments) {

                fetchFromServer();

            } else {

                if (collections.size() == 0) {
                    binding.emptyView.container.setVisibility(View.VISIBLE);
                    binding.emptyView.label.setText(getString(R.string.string_payment_collection_not_found));

                    binding.emptyView.icon.setImageResource(R.drawable.ic_nav_payment_collection);
                }
            }
        }
        // Drops loader 3 once its rows are copied, so the next load happens only when
        // reloadFromDatabase restarts it.
        LoaderManager.getInstance(this).destroyLoader(3);
    }

    /**
     * Requests the next history page after the stored min_id and min_utp, writes the page's
     * collections, attribute values and activities into the provider, stores the new paging
     * position, then reloads from the database.
     */
    public final void fetchFromServer() {

        // Offline with rows already listed, only a snackbar appears; with an empty list the
        // sync-now panel appears and its button runs this method again once the network is back.
        if (!NetworkUtils.isNetworkAvailable(context)) {

            if (adapter.getItemCount() > 0) {
                AppUtils.showNoInternetSnackbar(context, binding.getRoot());

            } else {

                binding.syncNowView.syncNowLayout.setVisibility(View.VISIBLE);

                binding.syncNowView.syncNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            fetchFromServer();
                        } else {
                            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                        }
                    }
                });
            }
            return;
        }

        // loading is set before the request goes out so onLoadMore does not start a second one
        // meanwhile.
        showLoadingIndicators();
        loading = true;

        // Reads the saved paging position; a null min_id becomes an empty string, and when no row
        // exists the previous minId and minUtp are sent again.
        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.tablesUri,
                new String[]{"min_id", "min_utp", "utp"}, "name='payment_collection'",
                null, null);

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            minId = cursor.isNull(cursor.getColumnIndex("min_id")) ? ""
                    : cursor.getString(cursor.getColumnIndex("min_id"));

            minUtp = cursor.getString(cursor.getColumnIndex("min_utp"));
            cursor.close();
        }

        RetrofitInterfaces service = ApiClient.createService(context);
        Call call = service.getPaymentCollectionHistory(minId, minUtp);
        // The callback gets the activity and the call; its three overrides handle a parsed page,
        // an error response and a transport failure.
        call.enqueue(new ApiCallback<PaymentCollectionResponse>(getActivity(), call) {

            @Override
            public void onErrorResponse(Call<PaymentCollectionResponse> call, Response<PaymentCollectionResponse> response) {
                loading = false;
                // The error panel replaces the list only when nothing is listed; otherwise the
                // current rows stay visible.
                if (collections.size() == 0) {

                    binding.listRecyclerView.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                    binding.somethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
                }

                hideLoadingIndicators();
            }

            @Override
            public void onSuccess(PaymentCollectionResponse response) {
                List<PaymentCollection> list = response.getPaymentCollectionList();
                int count = list.size();
                // Each non-empty list is converted to ContentValues and written with one
                // bulkInsert for its URI; an empty list skips the write.
                if (count > 0) {
                    ContentValues[] collectionContentValues = new ContentValues[count];
                    for (int i = 0; i < count; i++) {
                        collectionContentValues[i] = list.get(i).getContentValues();
                    }
                    context.getContentResolver().bulkInsert(CALBEBEXContentProvider.paymentCollectionUri, collectionContentValues);
                }
                ArrayList<AttributeValue> attList = response.getAttributeValue();
                int attCount = attList.size();
                if (attCount > 0) {
                    ContentValues[] attributeValues = new ContentValues[attCount];
                    for (int i = 0; i < attCount; i++) {
                        attributeValues[i] = attList.get(i).getContentValues();
                    }
                    context.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeValueUri, attributeValues);
                }
                List<Activity> activities = response.getActivity();
                int activityCount = activities.size();
                if (activityCount > 0) {
                    ContentValues[] activityValues = new ContentValues[activityCount];
                    for (int j = 0; j < activityCount; j++) {
                        activityValues[j] = activities.get(j).getContentValues();
                    }
                    context.getContentResolver().bulkInsert(CALBEBEXContentProvider.activityUri, activityValues);
                }

                // Saves the response's min_id and min_utp on the payment_collection row so the
                // next call continues after this page.
                ContentValues tableInfoValues = new ContentValues();
                tableInfoValues.put("min_id", response.getMinId());
                tableInfoValues.put("min_utp", response.getMinUtp());
                context.getContentResolver().update(CALBEBEXContentProvider.tablesUri, tableInfoValues,
                        "name = ?", new String[]{"payment_collection"});

                // Example: pageSize 20 and 12 returned rows mark the last page; the flag is also
                // saved as has_server_payment in SETTING_PREF with commit, which writes
                // synchronously before the reload below.
                if (count < pageSize) {
                    hasServerPayments = false;

                    context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE)
                            .edit().putBoolean("has_server_payment", false)
                            .commit();
                }

                // The reload re-enters the loader callback above, which decides whether to fetch
                // yet another page. A screen left before the answer came keeps the rows for its
                // next opening.
                if (isAdded()) {
                    reloadFromDatabase();
                }
            }


            @Override
            public void onFailure(Call<PaymentCollectionResponse> call, Throwable t) {
                // A transport failure only clears the loading state and indicators; no error panel
                // is shown.
                loading = false;

                hideLoadingIndicators();
            }
        });
    }

    /**
     * Sends the current search text, filter values and offset to the filter endpoint and appends
     * the returned page to collections without writing it to the database.
     */
    public final void fetchFiltered() {

        if (!NetworkUtils.isNetworkAvailable(context)) {

            // Offline on a later page, the scroll listener's page counter is reset and a snackbar
            // shown; on the first page the list is replaced by the sync-now panel, whose button
            // retries this method.
            if (offset > 0) {

                scrollListener.currentPage = 0;
                AppUtils.showNoInternetSnackbar(context, binding.orderListParentLayout);
            } else {
                binding.listRecyclerView.setVisibility(View.GONE);
                binding.emptyView.container.setVisibility(View.GONE);
                binding.syncNowView.syncNowLayout.setVisibility(View.VISIBLE);

                binding.syncNowView.syncNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            fetchFiltered();
                        } else {
                            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                        }
                    }
                });
            }
            return;
        }

        showLoadingIndicators();
        RetrofitInterfaces service = ApiClient.createService(context);

        String searchQueryToUse = this.searchQuery;
        String filterItemIds = this.filterItemIds;
        // Zero bounds go out as empty strings, so 0.0 means unbounded, while 250.5 is sent as
        // "250.5".
        String filterMinAmount = this.filterMinAmount == 0 ? "" : String.valueOf(this.filterMinAmount);
        String filterMaxAmount = this.filterMaxAmount == 0 ? "" : String.valueOf(this.filterMaxAmount);

        // attributeFilters is sent as its JSON text and offset as a decimal string.
        Call call = service.getPaymentCollectionFilter(searchQueryToUse, filterItemIds, filterFromDate, filterToDate, filterMinAmount, filterMaxAmount, this.filterOptionIds, attributeFilters.toString(), String.valueOf(offset));
        call.enqueue(new ApiCallback<PaymentCollectionResponse>(getActivity(), call) {
            @Override
            public void onErrorResponse(Call<PaymentCollectionResponse> call, Response<PaymentCollectionResponse> response) {
                if (collections.size() == 0) {
                    binding.listRecyclerView.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                    binding.somethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
                }
                hideLoadingIndicators();
            }

            @Override
            public void onSuccess(PaymentCollectionResponse response) {
                hideLoadingIndicators();
                binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
                List<PaymentCollection> collectionList = response.getPaymentCollectionList();

                int count = collectionList.size();
                // Example: pageSize 20 with 20 returned rows keeps paging on; 12 rows turn it off.
                hasMorePages = count == pageSize;
                if (count > 0) {
                    // Only the new range is announced: with 20 rows listed and 8 returned,
                    // positions 20 to 27 are inserted.
                    int initalPos = collections.size();
                    collections.addAll(response.getPaymentCollectionList());

                    adapter.filterByStatus = filterActive || searchActive;
                    adapter.notifyItemRangeInserted(initalPos, count);
                    binding.listRecyclerView.invalidateItemDecorations();

                    binding.listRecyclerView.setVisibility(View.VISIBLE);

                    binding.emptyView.container.setVisibility(View.GONE);
                } else {
                    // An empty later page leaves the listed rows and panels as they are; the
                    // no-match view appears only when nothing is listed.
                    if (collections.size() != 0) {
                        return;
                    }

                    binding.listRecyclerView.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.VISIBLE);
                    binding.emptyView.label.setText(R.string.string_expense_filter_no_data_found);

                    binding.emptyView.icon.setImageResource(R.drawable.ic_filter_not_match);
                }
                binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentCollectionResponse> call, Throwable t) {
                hideLoadingIndicators();
            }
        });
    }

    /**
     * Hides both the full-screen and the bottom progress bars, whichever showLoadingIndicators
     * displayed.
     */
    public final void hideLoadingIndicators() {
        binding.orderListProgressBar.setVisibility(View.GONE);
        binding.bottomProgress.getRoot().setVisibility(View.GONE);
    }

    /**
     * Uses the bottom progress bar when rows are already listed, so they stay visible while
     * paging, and the full progress bar when the list is empty.
     */
    public final void showLoadingIndicators() {

        ArrayList<PaymentCollection> paymentCollectionList = this.collections;
        if (paymentCollectionList.size() > 0) { // show bottom progressbar

            binding.bottomProgress.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.orderListProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the result of FilterActivity, started with request code 1006 in
     * onOptionsItemSelected; other request codes and results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1006:

                if (resultCode != android.app.Activity.RESULT_OK) {
                    return;
                }
                // Every filter value is rebuilt from FilterPrefs on each result, so choices
                // removed in the filter screen are dropped here too.
                filterOptionIds = "";
                filterItemIds = "";
                attributeFilters = new JSONArray();
                // The price strings from FilterPrefs are parsed straight to numbers; a value above
                // zero counts as a filter.
                filterMinAmount = Double.parseDouble(FilterPrefs.getMinPrice(context));
                filterMaxAmount = Double.parseDouble(FilterPrefs.getMaxPrice(context));
                filterFromDate = FilterPrefs.getFromDate(context);
                filterToDate = FilterPrefs.getToDate(context);
                boolean isFilterSelected = filterMinAmount > 0 || filterMaxAmount > 0
                        || !TextUtils.isEmpty(filterFromDate) || !TextUtils.isEmpty(filterToDate);
                // Entries with data_id -3 fill filterItemIds, those with -4 fill filterOptionIds,
                // and all others become attribute filters; any entry at all makes the filter
                // active.
                JSONArray filterArray = FilterPrefs.getAttributes(context);

                if (filterArray.length() > 0) {
                    isFilterSelected = true;

                    try {
                        for (int i = 0; i < filterArray.length(); i++) {
                            JSONObject object = filterArray.getJSONObject(i);

                            if (object.get("data_id").equals(-3)) {

                                Gson jsonMapper = new Gson();
                                ArrayList<Integer> items = jsonMapper.fromJson(
                                        object.getJSONArray("item_id").toString(),
                                        new TypeToken<ArrayList<Integer>>() {
                                        }.getType());
                                // The parsed ids are joined with commas and bracketed, so a list
                                // of 3 and 7 becomes "[3,7]".
                                String filterItems = TextUtils.join(",", items);
                                filterItemIds = "[" + filterItems + "]";
                            } else if (object.get("data_id").equals(-4)) {

                                Gson jsonMapper = new Gson();
                                ArrayList<Integer> items = jsonMapper.fromJson(
                                        object.getJSONArray("item_id").toString(),
                                        new TypeToken<ArrayList<Integer>>() {
                                        }.getType());
                                String filterItems = TextUtils.join(",", items);
                                filterOptionIds = "[" + filterItems + "]";
                            } else {
                                try {

                                    JSONObject attribute = new JSONObject();
                                    attribute.put("attribute_id", object.get("data_id"));
                                    attribute.put("attribute_option_id", object.getJSONArray("item_id"));
                                    attributeFilters.put(attribute);
                                } catch (JSONException e) {

                                    e.getLocalizedMessage();
                                }
                            }
                        }
                    } catch (JSONException e) {

                        // A malformed entry ends the loop; values from entries already read are
                        // kept.
                        e.getLocalizedMessage();
                    }
                }
                // The list is reset and refetched only when FilterPrefs reports the filter as
                // changed.
                if (isFilterSelected) {
                    filterActive = true;
                    if (FilterPrefs.isFilterChanged(context)) {
                        // A changed filter clears the list and offset before the first filtered
                        // page is requested, so old rows never mix with new results.
                        offset = 0;
                        adapter.filterByStatus = filterActive || searchActive;
                        int positionStart = collections.size();
                        adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                        collections.clear();
                        fetchFiltered();
                    }
                } else {
                    filterActive = false;
                    if (FilterPrefs.isFilterChanged(context)) {

                        offset = 0;
                        adapter.filterByStatus = filterActive || searchActive;
                        int positionStart = collections.size();
                        adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                        collections.clear();
                        // With no filter left, an active search still needs the server; otherwise
                        // the database list is shown again.
                        if (searchActive) {
                            fetchFiltered();
                        } else {
                            reloadFromDatabase();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.bind(inflater.inflate(R.layout.fragment_payment_collection,
                container, false));

        // FilterPrefs is cleared when the view is created, so the screen always opens unfiltered.
        context = getActivity();
        FilterPrefs.clearFilters(context);

        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // pageSize and hasServerPayments must be set before the first load below, because
        // onLoadFinished and fetchFromServer compare page lengths against pageSize.
        pageSize = SettingsPreferences.getPageLimit(context);
        hasServerPayments = SettingsPreferences.hasServerPayment(context);

        binding.listAddNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddPaymentCollectionActivity.class);
                startActivity(intent);
            }
        });

        collections = new ArrayList<>();
        attributeFilters = new JSONArray();
        // The adapter holds this same list instance, which other methods only clear and refill; it
        // is never reassigned after this point.
        adapter = new PaymentCollectionAdapter(context, collections);
        layoutManager = new LinearLayoutManager(context);
        binding.listRecyclerView.setHasFixedSize(true);
        binding.listRecyclerView.setLayoutManager(layoutManager);
        binding.listRecyclerView.setAdapter(adapter);

        binding.listRecyclerView.addItemDecoration(new ItemSpacingDecoration());

        // The listener gets the page limit from settings, the same value stored in pageSize.
        scrollListener = new EndlessScrollListener(SettingsPreferences.getPageLimit(context), layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, int firstVisiblePosition,
                                   boolean isEnd) {

                // Search and filter paging goes by offset: pageSize 20 and page 2 give offset 40,
                // and no request is made once a short page has arrived.
                if (filterActive || searchActive) {

                    offset = pageSize * page;
                    if (hasMorePages) {
                        fetchFiltered();
                    }
                } else if (hasServerPayments && !loading) {
                    fetchFromServer();
                }
            }

            // Hides the add button while the list settles and brings it back when scrolling stops
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE:

                        binding.listAddNewButton.animate().translationY(0)
                                .setInterpolator(new LinearInterpolator()).start();

                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:

                        // Moves the button down by its height plus its bottom margin so it clears
                        // its resting place; dragging leaves it where it is.
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout
                                .LayoutParams) binding.listAddNewButton.getLayoutParams();

                        int fabBottomMargin = layoutParams.bottomMargin;

                        binding.listAddNewButton.animate().translationY(binding.listAddNewButton
                                .getHeight() + fabBottomMargin).setInterpolator(new LinearInterpolator()).start();
                        break;
                }
            }
        };

        binding.listRecyclerView.addOnScrollListener(scrollListener);
        binding.listSwipeRefreshLayout.setColorSchemeResources(R.color.order_in_process,R.color.order_pending,
                R.color.order_close,R.color.order_cancel);
        // Starts a sync of the payment collection, activity and attribute value tables and stops
        // the refresh spinner at once, without waiting for the sync.
        binding.listSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    SyncManager.syncTables(context, new String[]{"payment_collection", "activity", "attribute_value"});

                } else {
                    AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                }
                binding.listSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // With network and the resync setting on, the first page comes from the server and
        // fetchFromServer then reloads the database; otherwise local rows load first through
        // loader 3, and onLoadFinished may still fetch from the server.
        boolean netAvailable = NetworkUtils.isNetworkAvailable(context);

        boolean shouldFetchFromServer = SettingsPreferences.shouldResyncPaymentHistory(context);
        if (netAvailable && shouldFetchFromServer) {

            fetchFromServer();
        } else {
            showLoadingIndicators();
            LoaderManager.getInstance(this).initLoader(3,
                    Bundle.EMPTY, this);
        }

        return binding.getRoot();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Hides the empty, sync-now and error panels and restarts loader 3, whose onLoadFinished
     * rebuilds the list; restartLoader creates the loader again after onLoadFinished destroyed it.
     */
    public final void reloadFromDatabase() {
        showLoadingIndicators();

        binding.listRecyclerView.setVisibility(View.VISIBLE);

        binding.emptyView.container.setVisibility(View.GONE);
        binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
        binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
        LoaderManager.getInstance(this).restartLoader(3,
                Bundle.EMPTY, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Required so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_payment_collection_list_fragment, menu);

        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.menu_all_payment_search);
        SearchView searchView = (SearchView) item.getActionView();
        // The search view takes its searchable configuration from the hosting activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setQueryHint(getString(R.string.string_search_payment_no));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {

                // Only stores the text; the request happens on submit, which checks this stored
                // value.
                PaymentCollectionFragment.this.searchQuery = s;
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                if (TextUtils.isEmpty(searchQuery)) {
                    searchActive = false;
                    Toast toast = Toast.makeText(context, R.string.string_order_list_nothing_to_search, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 50);
                    toast.show();
                } else {
                    // A query made only of the characters < > " / ; ` % is rejected: "%;" leaves
                    // nothing and shows the invalid-number toast, while "12/A" is sent as typed.
                    String regex = "[<>\"/;`%]";
                    if (!query.replaceAll(regex, "").equals("")) {

                        offset = 0;
                        adapter.filterByStatus = filterActive || searchActive;
                        int positionStart = collections.size();
                        adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                        collections.clear();

                        searchActive = true;
                        fetchFiltered();

                    } else {
                        Toast toast = Toast.makeText(context, R.string.string_payment_list_invalid_payment_collection_no, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 50);
                        toast.show();
                    }
                }

                // Returning true marks the submit as handled.
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {

                // With a filter active, filtered rows are fetched again without the search text;
                // an active search alone returns to the database list; otherwise nothing reloads.
                searchQuery = "";
                if (filterActive) {
                    offset = 0;
                    adapter.filterByStatus = true;
                    int positionStart = collections.size();
                    adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                    collections.clear();
                    fetchFiltered();
                } else if (searchActive) {
                    adapter.filterByStatus = filterActive || searchActive;
                    int positionStart = collections.size();
                    adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                    collections.clear();
                    offset = 0;
                    reloadFromDatabase();
                }
                searchActive = false;
                return false;
            }
        });

        MenuTintHelper.tintMenu(getActivity(), menu, ContextCompat.getColor(getActivity(), R.color.colorAccent));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingIndicators();
        LoaderManager.getInstance(this).destroyLoader(3);
        FilterPrefs.clearFilters(context);
        eventBus.unregister(this);
    }


    /**
     * On the payment_collection_added event the current path restarts from offset 0, refetching
     * for search or filter and reloading the database otherwise; other strings are ignored.
     */
    @Subscribe
    public void onEvent(String value) {

        if (value.equals("payment_collection_added")) {
            offset = 0;
            if (searchActive || filterActive) {
                adapter.filterByStatus = true;
                int positionStart = collections.size();
                adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                collections.clear();
                fetchFiltered();
            } else {
                reloadFromDatabase();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_payment_filter:

                Intent filterIntent = new Intent(context, FilterActivity.class);
                filterIntent.putExtra("filter_type", "payment_collection");
                // The chosen filter comes back through onActivityResult under request code 1006.
                startActivityForResult(filterIntent, 1006);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        contentObserver = new PaymentCollectionObserver(new Handler());

        context.getContentResolver().registerContentObserver(
                CALBEBEXContentProvider.paymentCollectionUri, true, contentObserver);
    }

    /**
     * Reacts to any change under the payment collection URI, descendants included, while the
     * fragment is resumed.
     */
    public class PaymentCollectionObserver extends ContentObserver {

        public PaymentCollectionObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form delegates so both callbacks run the same logic.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            Objects.toString(uri);

            if (searchActive || filterActive) {
                offset = 0;
                adapter.filterByStatus = true;
                int positionStart = collections.size();
                adapter.notifyItemRangeRemoved(DEFAULT_INDEX, positionStart);
                collections.clear();
                fetchFiltered();
            } else {
                // Outside search and filter, the server is asked again only when online and the
                // resync setting allows it, with hasServerPayments reread from settings first;
                // otherwise the local table is reloaded.
                if (NetworkUtils.isNetworkAvailable(context)
                        && SettingsPreferences.shouldResyncPaymentHistory(context)) {
                    offset = 0;
                    hasServerPayments = SettingsPreferences.hasServerPayment(context);
                    fetchFromServer();
                } else {

                    offset = 0;
                    reloadFromDatabase();
                }
            }
        }
    }
}
