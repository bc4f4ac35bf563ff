/*
 * Shows the complaint list from one of two sources chosen by the searching and filtering flags.
 * When neither is set, rows come from the local complaint table through a CursorLoader, and
 * syncComplaintHistory pulls older complaints from the server into that table page by page, using
 * a min_id/min_utp position kept in the tables row named complaint. When a search or filter is
 * active, loadComplaints asks the server directly and appends each page to the shared complaints
 * list that the adapter displays. A content observer (registered between onResume and onPause), an
 * EventBus event and the search and filter menus reset pageOffset and rebuild the list.
 * onCreateView must run first, because it sets context, binding, complaints and adapter, which
 * every other method uses.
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
import android.util.SparseArray;
import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.content.ContextCompat;

import app.adapter.ComplaintAdapter;
import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import app.alerts.ItemSpacingDecoration;
import app.alerts.MenuTintHelper;
import app.databinding.ComplaintListBinding;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.complaint.Complaint;
import com.ixdato.calbebex.model.complaint.ComplaintAttachment;
import com.ixdato.calbebex.model.complaint.ComplaintResponse;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.local.filter.FilterState;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import filter.FilterPrefs;
import sync.SyncManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the callbacks for a single CursorLoader with id 6 that reads the complaint URI; the raw
 * LoaderCallbacks type is why onLoadFinished casts its data to Cursor.
 */
public class ComplaintListFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    /**
     * ZERO is the starting value of pageOffset and the start index passed to
     * notifyItemRangeRemoved whenever the list is emptied.
     */
    public static final int ZERO = 0;

    /**
     * Set from getActivity() in onCreateView; listeners, callbacks and helpers all read it, so
     * none of them may run before the view is created.
     */
    public Context context;
    //Number of entries per page
    public int pageSize;
    /**
     * Offset sent as the last parameter of the server search/filter request; reset to zero
     * whenever the list is rebuilt, and set from the page number in onLoadMore.
     */
    public int pageOffset = ZERO;

    //for pagination
    public EndlessScrollListener scrollListener;

    public ComplaintAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * each change is followed by an adapter notify call rather than replacing the list.
     */
    public ArrayList<Complaint> complaints;
    public ComplaintListBinding binding;
    /**
     * Updated on every keystroke by onQueryTextChange and sent unchanged by loadComplaints; it
     * stays null until text is typed.
     */
    public String searchQuery;
    /**
     * filterDate and sortField hold the from and to dates read from FilterPrefs in
     * onActivityResult; both go to the filter request.
     */
    public String filterDate;
    /**
     * attributeFilter, typeFilter, categoryFilter and statusFilter hold JSON-array strings built
     * in onActivityResult; each is reset to an empty string before filters are re-read and stays
     * null until the filter screen first returns OK.
     */
    public String attributeFilter;
    public String typeFilter;
    public String categoryFilter;
    public String statusFilter;
    public String sortField;
    //state variable
    public boolean searching;
    /**
     * searching and filtering choose the source: while either is true, pages come from the server
     * through loadComplaints; when both are false, the list comes from the local table through the
     * loader.
     */
    public boolean filtering;
    /**
     * True while a history request is in flight; onLoadMore checks it so scrolling cannot start a
     * second sync, and onLoadFinished and the sync error callbacks set it back to false.
     */
    public boolean loadingHistory;
    /**
     * Whether the server may still hold older complaints; seeded from a saved setting in
     * onCreateView and cleared once a history batch is shorter than pageSize.
     */
    public boolean hasMore = true;
    /**
     * minId and minUtp are read from the complaint row of the tables URI and sent with the history
     * request; the server's reply overwrites that row, so the next request continues where this
     * one ended.
     */
    public String minId;
    public String minUtp;
    /**
     * Replaced in every onResume and unregistered in onPause, so complaint changes reload the list
     * only while the screen is in the foreground.
     */
    public ComplaintChangeObserver complaintObserver;

    /**
     * Default bus, registered in onCreateView and unregistered in onDestroy; it delivers the
     * string events handled by onEvent.
     */
    public EventBus eventBus;

    public ComplaintListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the list, the scroll and refresh listeners and the add button. It then picks the
     * first load: a full history resync when the network is up and the resync setting asks for
     * one, otherwise the local loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_complaint, container, false);
        context = getActivity();

        eventBus = EventBus.getDefault();
        // Registering here, before any data is loaded, lets a complaint_added event that arrives
        // during the first load already reach onEvent.
        eventBus.register(this);

        pageSize = SettingsPreferences.getPageLimit(context);
        // filters stored in preferences from an earlier screen are discarded
        FilterPrefs.clearFilters(context);
        hasMore = SettingsPreferences.hasServerComplaint(context);
        binding.addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddComplaintActivity.class);
                startActivity(intent);
            }
        });
        // The list and adapter are created before any showProgress call, because showProgress
        // reads complaints.size().
        complaints = new ArrayList<>();
        adapter = new ComplaintAdapter(context, complaints);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new ItemSpacingDecoration());

        // Receives the same page limit as pageSize; onLoadMore is where both paging paths continue
        // as the user scrolls.
        scrollListener = new EndlessScrollListener(SettingsPreferences.getPageLimit(context), linearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // show the add button when idle, hide it while the list settles
                switch (scrollState) {
                    // Idle: the add button slides back to its resting position.
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        binding.addFab.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
                        break;
                    }

                    // Dragging leaves the button where it is.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;

                    // Settling and any other state move the button down by its height plus its
                    // bottom margin, e.g. a 56px button with a 16px margin moves 72px and is
                    // pushed fully past the bottom edge.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default: {
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.addFab.getLayoutParams();
                        int fabMargin = params.bottomMargin;
                        binding.addFab.animate().translationY(binding.addFab.getHeight() + fabMargin).setInterpolator(new LinearInterpolator()).start();
                        break;
                    }
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, int visibleItemCount, boolean isScrollingDown) {
                // when you need remote data on local search - call API

                if (searching || filtering) {
                    // In search or filter mode the next page comes from the server, with offset =
                    // pageSize * page; e.g. pageSize 20 and page 2 give offset 40, and
                    // loadComplaints appends the results. This happens only when isScrollingDown
                    // is false, and the method returns either way without a history sync.
                    if (!isScrollingDown) {
                        pageOffset = pageSize * page;
                        loadComplaints();
                    }
                    return;
                }
                // Outside search and filter mode, more rows come from a history sync, which writes
                // to the local table and then reloads the loader. hasMore stops this once the
                // server is exhausted, and loadingHistory prevents overlapping requests.
                if (hasMore && !loadingHistory) {
                    syncComplaintHistory(false);
                }
            }

        };

        binding.recyclerView.addOnScrollListener(scrollListener);

        binding.swipeRefresh.setColorSchemeResources(R.color.order_in_process,
                R.color.order_pending,
                R.color.order_close,
                R.color.order_cancel);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh complete list
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Asks the sync manager to sync the four complaint-related tables; this
                    // listener does not rebuild the list itself.
                    SyncManager.syncTables(context, new String[]{"complaint", "complaint_attachment", "attribute_value", "activity"});
                } else {
                    AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                }

                // The refresh spinner is stopped at once whatever the outcome; the fragment's own
                // progress views show any loading that follows.
                binding.swipeRefresh.setRefreshing(false);
            }
        });

        NetworkUtils.isNetworkAvailable(context);
        SettingsPreferences.shouldResyncComplaintHistory(context);

        // The first load: a resync replaces the local complaints with the newest server batch, and
        // its success path then reloads through the loader. Without a resync the cached rows are
        // shown directly.
        if (NetworkUtils.isNetworkAvailable(context) && SettingsPreferences.shouldResyncComplaintHistory(context)) {
            syncComplaintHistory(true);
        } else {
            showProgress();
            // Id 6 is the only loader id this fragment uses; onLoadFinished destroys it after each
            // delivery, and reloadCursor restarts it.
            LoaderManager.getInstance(this).initLoader(6, Bundle.EMPTY, this);
        }
        return binding.getRoot();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order is given, so the columns and row order are
        // whatever the provider returns for the complaint URI.
        Uri.Builder builder = CALBEBEXContentProvider.complaintUri.buildUpon();
        return new CursorLoader(context, builder.build(),
                null,
                null,
                null,
                null);
    }

    /**
     * Rebuilds complaints from the cursor, keeping only the fields the list needs, and then
     * decides whether the local rows are too few so more history must be fetched.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {

        Cursor cursor = (Cursor) data;

        // hide progress here
        hideProgress();
        int count = cursor.getCount();
        // The vertical scroll offset is saved before the list is replaced and passed to scrollTo
        // afterwards, so the view stays near where the user was.
        int position = binding.recyclerView.computeVerticalScrollOffset();
        complaints.clear();
        while (cursor.moveToNext()) {
            Complaint complaint = new Complaint();
            complaint.setMid(cursor.getInt(cursor.getColumnIndex("_id")));
            // A null server id becomes 0, a null serial number "0" and a null date "--";
            // complaint_status and account_id are read without a null check.
            complaint.setId(cursor.isNull(cursor.getColumnIndex("id")) ? 0 : cursor.getInt(cursor.getColumnIndex("id")));
            complaint.setSerialNo(cursor.isNull(cursor.getColumnIndex("serial_no")) ? "0" : cursor.getString(cursor.getColumnIndex("serial_no")));
            complaint.setComplaintStatus(cursor.getString(cursor.getColumnIndex("complaint_status")));
            complaint.setAccountId(cursor.getInt(cursor.getColumnIndex("account_id")));
            complaint.setDate(cursor.isNull(cursor.getColumnIndex("date")) ? "--" : cursor.getString(cursor.getColumnIndex("date")));

            complaints.add(complaint);
        }
        // Tells the adapter whether the rows come from a search or filter; in this local path both
        // flags are normally false.
        adapter.filterByStatus = filtering || searching;
        // notify data set changed
        adapter.notifyDataSetChanged();

        binding.recyclerView.scrollTo(0, position);
        // if fewer rows than a page are cached locally, sync more from the server
        loadingHistory = false;
        // count is the total number of local rows. E.g. pageSize 20 and 12 cached rows: a history
        // sync starts if hasMore is true; if hasMore is false and no rows exist, the empty view is
        // shown. With 20 or more rows nothing is fetched here, and onLoadMore takes over.
        if (count < pageSize) {
            if (hasMore) {
                syncComplaintHistory(false);
            } else {
                // nothing cached and nothing left on the server: show no complaint found
                if (complaints.size() == 0) {
                    binding.emptyView.container.setVisibility(View.VISIBLE);
                    binding.emptyView.label.setText(R.string.string_complaint_list_no_complaint_found);
                    binding.emptyView.icon.setImageResource(R.drawable.ic_nav_complaint);
                }
            }
        }
        // Because the loader is destroyed after each delivery, later table changes are not pushed
        // by it; the observer, onEvent and the search close listener call reloadCursor to restart
        // it.
        LoaderManager.getInstance(this).destroyLoader(6);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * After FilterActivity returns OK, rebuilds every filter parameter from FilterPrefs and either
     * returns to the unfiltered list or starts a filtered server query.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1008 matches the request code used when FilterActivity is started.
        if (requestCode == 1008 && resultCode == android.app.Activity.RESULT_OK) {

            // run query and show result
            attributeFilter = "";
            typeFilter = "";
            statusFilter = "";
            categoryFilter = "";
            // The from-date goes to filterDate and the to-date to sortField; the equals calls
            // below need both getters to return non-null strings.
            filterDate = FilterPrefs.getFromDate(context);
            sortField = FilterPrefs.getToDate(context);
            SparseArray<FilterState> filterStates = FilterPrefs.getFilterStates(context);

            // With no dates and no filter states, filter mode ends; if FilterPrefs reports no
            // change, the list already shown is kept untouched.
            if (filterDate.equals("") && sortField.equals("") && filterStates.size() <= 0) {
                filtering = false;
                if (!FilterPrefs.isFilterChanged(context))
                    return;
                // load unfiltered data
                pageOffset = ZERO;
                adapter.filterByStatus = filtering || searching;
                int count = complaints.size();
                // The removal is announced with the old size before clearing, so the adapter drops
                // every row currently shown.
                adapter.notifyItemRangeRemoved(ZERO, count);
                complaints.clear();
                // With no search active, the local table is the source again; with a search still
                // active, the search is rerun on the server without filters.
                if (!searching) {
                    // get all data from local
                    reloadCursor();
                    return;
                }
                // a search is still active, so query the server
                loadComplaints();
                return;
            }
            // run request for filters
            pageOffset = ZERO;
            // Computed while filtering still holds its previous value; the success callback in
            // loadComplaints sets filterByStatus again once filtering is true.
            adapter.filterByStatus = filtering || searching;
            int count = complaints.size();
            adapter.notifyItemRangeRemoved(ZERO, count);
            complaints.clear();

            filtering = true;
            JSONArray jsonArray = new JSONArray();

            // Each key is an attribute id. The negative ids -9, -10 and -11 fill statusFilter,
            // typeFilter and categoryFilter; every other key adds one object to attributeFilter.
            for (int i = 0; i < filterStates.size(); i++) {

                int attributeID = filterStates.keyAt(i);
                FilterState filterState = filterStates.get(filterStates.keyAt(i));
                // complaint status
                if (attributeID == -9) {
                    SparseIntArray filterMenuArray = filterState.getRightMenuList();
                    String[] complaintStatus = context.getResources().getStringArray(R.array.complaint_status);
                    if (filterMenuArray.size() > 0) {

                        JSONArray enumArray = new JSONArray();
                        for (int j = 0; j < filterMenuArray.size(); j++) {
                            // Each selected value is an index into the complaint_status string
                            // array; the lowercased names at those indexes are collected into a
                            // JSON array string.
                            enumArray.put(complaintStatus[filterMenuArray.get(filterMenuArray.keyAt(j))].toLowerCase());
                        }
                        statusFilter = enumArray.toString();
                    }
                    continue;
                }

                // complaint type
                if (attributeID == -10) {
                    SparseIntArray filterMenuArray = filterState.getRightMenuList();
                    if (filterMenuArray.size() > 0) {

                        List<Integer> valueArray = new ArrayList<>();
                        for (int j = 0; j < filterMenuArray.size(); j++) {
                            valueArray.add(filterMenuArray.get(filterMenuArray.keyAt(j)));
                        }

                        // Selected values 3 and 7, for example, give "[3,7]".
                        typeFilter = "[" + TextUtils.join(",", valueArray) + "]";
                    }
                    continue;
                }

                // complaint category
                if (attributeID == -11) {
                    SparseIntArray filterMenuArray = filterState.getRightMenuList();
                    if (filterMenuArray.size() > 0) {

                        List<Integer> valueArray = new ArrayList<>();
                        for (int j = 0; j < filterMenuArray.size(); j++) {
                            valueArray.add(filterMenuArray.get(filterMenuArray.keyAt(j)));
                        }
                        // Built in the same "[a,b]" form as typeFilter.
                        categoryFilter = "[" + TextUtils.join(",", valueArray) + "]";
                    }
                    continue;
                }

                // E.g. attribute 12 with options 4 and 5 appends
                // {"attribute_id":12,"attribute_option_id":[4,5]}; attributeFilter is rewritten
                // after each append, so it always holds the whole array built so far.
                JSONObject jsonAttr = null;
                try {
                    jsonAttr = new JSONObject();
                    SparseIntArray menuArray = filterState.getRightMenuList();
                    int menuSize = menuArray.size();
                    JSONArray jsonMenu = new JSONArray();
                    for (int m = 0; m < menuSize; m++) {
                        jsonMenu.put(menuArray.get(menuArray.keyAt(m)));
                    }
                    jsonAttr.put("attribute_id", attributeID);
                    jsonAttr.put("attribute_option_id", jsonMenu);
                    jsonArray.put(jsonAttr);

                    attributeFilter = jsonArray.toString();
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }

            }

            // One server request carries every filter together with the current search text;
            // pageOffset was reset to zero above.
            loadComplaints();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // if below statement is missing - onCreateOptionsMenu() wont be called
        setHasOptionsMenu(true);

    }

    /**
     * Inflates the search and filter menu and wires the search view, whose submit and close
     * listeners switch the list into and out of search mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_complaint_list, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_complaint_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.string_search_complaint));
        // Listen to search view query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // Only records the text; returning false leaves the default handling to the
                // SearchView.
                searchQuery = s;
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                // Tests searchQuery, the last text seen by onQueryTextChange, not s. An empty
                // query turns search mode off but does not reload; the current list stays on
                // screen.
                if (TextUtils.isEmpty(searchQuery)) {
                    // show complaint with no filter
                    searching = false;

                    Toast toast = Toast.makeText(context, R.string.string_order_list_nothing_to_search, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 50);
                    toast.show();
                    return true;
                }
                // Removes the characters < > " / ; ` % and doubles single quotes; if nothing is
                // left, the query is rejected with the invalid-number toast below.
                String newText = s.replaceAll("[<>\"/;`%]", "");
                newText = newText.replace("'", "''");

                if (!newText.equals("")) {

                    pageOffset = ZERO;
                    // Computed while searching still holds its previous value; the success
                    // callback in loadComplaints sets filterByStatus again after searching becomes
                    // true.
                    adapter.filterByStatus = filtering || searching;

                    int count = complaints.size();
                    adapter.notifyItemRangeRemoved(ZERO, count);
                    complaints.clear();
                    // Set before loadComplaints, so onLoadMore keeps paging from the server
                    // instead of syncing history.
                    searching = true;
                    loadComplaints();
                    return true;
                }
                Toast toast = Toast.makeText(context, R.string.string_complaint_list_invalid_complaint_no, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                return true;

            }
        });
        // On close, an active filter is re-queried on the server with the now empty query, while a
        // plain search returns to the local list through the loader. searching is cleared last,
        // and returning false keeps the view's default close behaviour.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchQuery = "";
                if (filtering) {
                    pageOffset = ZERO;
                    adapter.filterByStatus = filtering || searching;

                    int count = complaints.size();
                    adapter.notifyItemRangeRemoved(ZERO, count);
                    complaints.clear();
                    loadComplaints();
                } else if (searching) {
                    adapter.filterByStatus = filtering || searching;

                    int count = complaints.size();
                    adapter.notifyItemRangeRemoved(ZERO, count);
                    complaints.clear();
                    pageOffset = ZERO;
                    reloadCursor();
                }
                searching = false;
                return false;
            }
        });

        // Tints the menu icons with the accent color after the items exist.
        MenuTintHelper.tintMenu(getActivity(), menu, ContextCompat.getColor(getActivity(), R.color.colorAccent));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter screen is started with request code 1008 and filter_type "complaint";
        // onActivityResult reads its result.
        if (item.getItemId() == R.id.menu_complaint_filter) {
            Intent intent = new Intent(context, FilterActivity.class);
            intent.putExtra("filter_type", "complaint");
            startActivityForResult(intent, 1008);
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(String message) {
        // Posted as a plain string over EventBus when a complaint is created. The local list, or
        // the searched or filtered list from the server, is reloaded from offset zero.
        if (message.equals("complaint_added")) {
            pageOffset = ZERO;

            if (searching || filtering) {
                // Set to true directly because this branch runs only when a search or filter is
                // active.
                adapter.filterByStatus = true;
                int count = complaints.size();
                adapter.notifyItemRangeRemoved(ZERO, count);
                complaints.clear();
                loadComplaints();
            } else
                reloadCursor();
        }
    }

    /**
     * Runs the server search/filter request with the current parameters and appends the returned
     * page to complaints. It never clears the list, so callers clear it and reset pageOffset
     * before asking for the first page. Without a network it shows a snackbar or the sync-now
     * panel instead.
     */
    public final void loadComplaints() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // show progress
            showProgress();

            // add the paramters
            Call<ComplaintResponse> complaintResponseCall = ApiClient.createService(context).getComplaintFilter(searchQuery, filterDate, sortField, statusFilter, typeFilter,
                    categoryFilter, attributeFilter, String.valueOf(pageOffset));

            complaintResponseCall.enqueue(new ApiCallback<ComplaintResponse>(context,
                    complaintResponseCall) {
                @Override
                public void onSuccess(ComplaintResponse orderFilterResponse) {
                    hideProgress();
                    binding.errorView.rootLayout.setVisibility(View.GONE);

                    // getComplaint() is used without a null check, so a successful response must
                    // carry a list.
                    int count = orderFilterResponse.getComplaint().size();
                    if (count > 0) {
                        int size = complaints.size();
                        complaints.addAll(orderFilterResponse.getComplaint());
                        adapter.filterByStatus = filtering || searching;
                        // New rows are announced after the old ones; e.g. with 20 rows held and 20
                        // returned, positions 20 to 39 are inserted.
                        adapter.notifyItemRangeInserted(size, count);

                        binding.recyclerView.invalidateItemDecorations();
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                        binding.errorView.rootLayout.setVisibility(View.GONE);

                    } else {
                        // nothing matched the search or filter
                        if (complaints.size() == 0) {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.errorView.rootLayout.setVisibility(View.GONE);
                            binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                            binding.emptyView.container.setVisibility(View.VISIBLE);
                            binding.emptyView.label.setText(R.string.string_expense_filter_no_data_found);
                            binding.emptyView.icon.setImageResource(R.drawable.ic_filter_not_match);
                        }

                    }

                }

                @Override
                public void onErrorResponse(Call<ComplaintResponse> call, Response<ComplaintResponse> response) {
                    // The error view replaces the list only when nothing is shown; with rows
                    // present, an error page just stops the progress.
                    if (complaints.size() == 0) {
                        binding.errorView.rootLayout.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                        binding.emptyView.container.setVisibility(View.GONE);
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<ComplaintResponse> call, Throwable t) {
                    // A transport failure only hides the progress; the list and other views keep
                    // their current state.
                    hideProgress();
                }
            });
        } else {

            // device has no network
            if (pageOffset > 0) {
                // reset the scroll listener so the page can be requested again
                scrollListener.previousTotalItemCount = ZERO;
                // A later page while offline only shows a snackbar; clearing
                // previousTotalItemCount lets the scroll listener request the same page again on
                // the next scroll.
                AppUtils.showNoInternetSnackbar(context, binding.coordinatorLayout);
            } else {

                // first request and no network connectivity
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.container.setVisibility(View.GONE);
                binding.errorView.rootLayout.setVisibility(View.GONE);
                // The first page while offline shows the sync-now panel; its button retries
                // loadComplaints with the same parameters once the network is back.
                binding.syncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
                binding.syncNowLayout.syncNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            loadComplaints();
                        } else {
                            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                        }
                    }
                });

            }
        }
    }

    /**
     * Switches the screen back to the list view and re-reads the local table; onLoadFinished then
     * replaces complaints.
     */
    public final void reloadCursor() {
        showProgress();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyView.container.setVisibility(View.GONE);
        binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
        binding.errorView.rootLayout.setVisibility(View.GONE);
        // restartLoader is used because initLoader would reuse a loader that already exists with
        // its old data instead of querying again.
        LoaderManager.getInstance(this).restartLoader(6, Bundle.EMPTY, this);
    }

    /**
     * Fetches the next batch of older complaints from the server into the local tables and then
     * reloads the loader. With resync true, the stored position is ignored and the local
     * complaints are replaced. Without a network nothing happens, not even the progress.
     */
    public final void syncComplaintHistory(final boolean resync) {

        // check connectivity
        if (NetworkUtils.isNetworkAvailable(context)) {
            showProgress();
            loadingHistory = true;
            // get min_id and min utp

            Cursor cursor = getActivity().getContentResolver().query(CALBEBEXContentProvider.tablesUri, new String[]{"min_id", "min_utp", "utp"}, "name='complaint'", null, null);
            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                minId = cursor.isNull(cursor.getColumnIndex("min_id")) ? "" : cursor.getString(cursor.getColumnIndex("min_id"));
                minUtp = cursor.getString(cursor.getColumnIndex("min_utp"));
                // A resync sends empty strings instead of the stored position.
                if (resync) {
                    minId = "";
                    minUtp = "";

                }

                cursor.close();
            }

            Call<ComplaintResponse> complaintResponseCall = ApiClient.createService(context).getComplaintHistory(minId, minUtp);
            complaintResponseCall.enqueue(new ApiCallback<ComplaintResponse>(context, complaintResponseCall) {
                @Override
                public void onSuccess(ComplaintResponse complaintResponse) {
                    // populate in local db

                    if (resync) {
                        // On resync the flag is cleared first, then the complaint attribute values
                        // and every complaint row are deleted, so the table holds only the batch
                        // inserted next.
                        SharedPreferences settingPreference = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);
                        settingPreference.edit().putBoolean("resync_complaint_history", false).commit();

                        // clear local complaints before a full resync
                        context.getContentResolver().delete(CALBEBEXContentProvider.attributeValueUri, "attribute_id IN (SELECT id FROM attribute WHERE module = ?)", new String[]{"complaint"});
                        context.getContentResolver().delete(CALBEBEXContentProvider.complaintUri, null, null);
                    }

                    // This local list shadows the field complaints; the displayed list is not
                    // touched here and is rebuilt later by reloadCursor.
                    List<Complaint> complaints = complaintResponse.getComplaint();
                    int complaintSize = complaints.size();
                    if (complaintSize > 0) {
                        ContentValues[] contentValues = new ContentValues[complaintSize];
                        for (int i = 0; i < complaintSize; i++) {
                            contentValues[i] = complaints.get(i).getContentValues();
                        }
                        context.getContentResolver().bulkInsert(CALBEBEXContentProvider.complaintUri, contentValues);

                        // sync complaint attachment
                        List<ComplaintAttachment> complaintAttachments = complaintResponse.getComplaintAttachment();
                        // Attachments are null-checked, while attribute values and activities
                        // below are used directly.
                        if (complaintAttachments != null) {
                            int attachmentSize = complaintAttachments.size();
                            if (attachmentSize > 0) {
                                ContentValues[] localValues = new ContentValues[attachmentSize];
                                for (int j = 0; j < attachmentSize; j++) {
                                    localValues[j] = complaintAttachments.get(j).getContentValues();
                                }
                                // bulk insert
                                context.getContentResolver().bulkInsert(CALBEBEXContentProvider.complaintAttachmentUri, localValues);
                            }
                        }

                        // insert attribute value
                        List<AttributeValue> attributeValues = complaintResponse.getAttributeValue();
                        int attributeSize = attributeValues.size();
                        if (attributeSize > 0) {
                            ContentValues[] localValues = new ContentValues[attributeSize];
                            for (int k = 0; k < attributeSize; k++) {
                                localValues[k] = attributeValues.get(k).getContentValues();
                            }

                            // bulk insert
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeValueUri, localValues);
                        }

                        // insert activity for complaint
                        List<Activity> activities = complaintResponse.getActivity();
                        int activitySize = activities.size();
                        if (activitySize > 0) {
                            ContentValues[] localValues = new ContentValues[activitySize];
                            for (int l = 0; l < activitySize; l++) {
                                localValues[l] = activities.get(l).getContentValues();
                            }

                            // bulk insert
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.activityUri, localValues);
                        }
                    }

                    // The new position is stored even for an empty batch, so the next request
                    // starts from what the server returned.
                    ContentValues values = new ContentValues();
                    values.put("min_id", complaintResponse.getMinId());
                    values.put("min_utp", complaintResponse.getMinUtp());
                    context.getContentResolver().update(CALBEBEXContentProvider.tablesUri, values, "name=?", new String[]{"complaint"});

                    // E.g. pageSize 20 and 15 complaints returned: hasMore becomes false and is
                    // saved, so onLoadFinished and onLoadMore stop asking, and the next
                    // onCreateView reads the same value.
                    if (complaintSize < pageSize) {
                        // the server has no more complaints to send
                        hasMore = false;
                        context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit()
                                .putBoolean("has_server_complaint", false).commit();
                    }

                    // A screen left before the answer came keeps the rows for its next opening.
                    if (isAdded()) {
                        reloadCursor();
                    }

                }

                @Override
                public void onFailure(Call<ComplaintResponse> call, Throwable t) {
                    // Only clears the in-flight flag and progress, so a later scroll or short
                    // local page can try the sync again.
                    loadingHistory = false;
                    hideProgress();
                }

                @Override
                public void onErrorResponse(Call<ComplaintResponse> call, Response<ComplaintResponse> response) {
                    loadingHistory = false;

                    // This is the displayed field list; the error view replaces it only when it is
                    // empty.
                    if (complaints.size() == 0) {
                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.errorView.rootLayout.setVisibility(View.VISIBLE);
                    }
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void onResume() {
        // register content observer for changes here
        super.onResume();

        // A new observer is registered on each resume, with notifyForDescendants true, so changes
        // to URIs below the complaint URI also trigger it; the Handler is created on the main
        // thread, so onChange runs there.
        complaintObserver = new ComplaintChangeObserver(new Handler());
        getActivity().getContentResolver().registerContentObserver(CALBEBEXContentProvider.complaintUri, true, complaintObserver);
    }

    @Override
    public void onPause() {
        // Unregistering here means changes made while the screen is paused do not trigger reloads.
        super.onPause();
        // unregister content observer
        if (complaintObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(complaintObserver);
        }
    }

    // show - hide progress
    public final void hideProgress() {
        // Hides both indicators, because either one may have been shown by showProgress.
        binding.loadingProgress.setVisibility(View.GONE);
        binding.bottomProgress.getRoot().setVisibility(View.GONE);
    }

    /**
     * A small bottom bar appears when rows are already listed, a full-screen spinner when the list
     * is empty.
     */
    public final void showProgress() {
        // if complaints are present
        if (complaints.size() > 0) {
            binding.bottomProgress.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes loader 6, clears the saved filters so the next opening starts unfiltered, and
     * unregisters from EventBus to match the register call in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        LoaderManager.getInstance(this).destroyLoader(6);
        FilterPrefs.clearFilters(context);
        eventBus.unregister(this);
    }


    /**
     * Reloads the list whenever the complaint URI changes while the screen is resumed; the active
     * search or filter chooses between a server query and a local reload.
     */
    public class ComplaintChangeObserver extends ContentObserver {

        public ComplaintChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(final boolean selfChange, final Uri uri) {
            // A search or filter is re-run from offset zero on the server, so locally changed rows
            // appear only as the server reports them.
            if (searching || filtering) {
                // reload the searched or filtered list from the server
                pageOffset = ZERO;
                adapter.filterByStatus = filtering || searching;

                int count = complaints.size();
                adapter.notifyItemRangeRemoved(ZERO, count);
                complaints.clear();
                loadComplaints();
            } else {
                // Outside search and filter mode, a pending resync replaces the local data, and
                // hasMore is re-read from settings first; otherwise the local table is simply
                // reloaded.
                if (NetworkUtils.isNetworkAvailable(context) && SettingsPreferences.shouldResyncComplaintHistory(context)) {
                    pageOffset = ZERO;
                    hasMore = SettingsPreferences.hasServerComplaint(context);
                    syncComplaintHistory(true);
                } else {
                    pageOffset = ZERO;
                    reloadCursor();
                }
            }
        }

        @Override
        public void onChange(final boolean selfChange) {
            // Delegates with a null URI; the two-argument onChange does not use the URI.
            onChange(selfChange, null);
        }
    }
}
