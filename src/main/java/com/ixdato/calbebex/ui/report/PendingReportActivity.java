/*
 * Shows the signed-in account's pending report as a paged, searchable list fetched from the
 * server. onCreate wires the RecyclerView, an endless-scroll listener and the sync button, then
 * loadPendingReports fetches the first page. Each response is appended to the shared orders list
 * that the adapter renders. The fields hasMore, searching and searchQuery are shared by the scroll
 * listener, the search callbacks and the request, so a search or a close clears orders before
 * requesting from 0 again. Request outcomes switch between the list, empty and error views, while
 * offline paths show the sync view with a retry button.
 */
package com.ixdato.calbebex.ui.report;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderSalesReportAdapter;
import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import api.ApiCallback;

import com.ixdato.calbebex.model.report.OrderSalesReport;
import com.ixdato.calbebex.model.report.ReportResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.databinding.ActivityPendingReportBinding;

import in.calbebex.customer.R;

import java.util.ArrayList;

import locale.LocaleContextWrapper;

import retrofit2.Call;
import retrofit2.Response;

import app.util.SettingsPreferences;
import app.util.UserPreferences;

public class PendingReportActivity extends AppCompatActivity {
    public ActivityPendingReportBinding binding;
    public Context context;
    /**
     * customerId comes from UserPreferences and pageSize from SettingsPreferences; pageSize is
     * both the scroll step and the size a page must reach for hasMore to stay true.
     */
    public int customerId, pageSize;
    /**
     * Sent with every request, scroll pages included, so later pages keep the submitted filter;
     * empty means unfiltered.
     */
    public String searchQuery = "";
    public ArrayList<OrderSalesReport> orders;
    public OrderSalesReportAdapter adapter;
    /**
     * hasMore is rewritten by every successful response and gates scroll loading; searching
     * becomes true only after an online submit with a usable query.
     */
    public boolean hasMore = false, searching = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Resources this activity resolves come from the context returned by
        // LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pending_report);
        context = getApplicationContext();
        pageSize = SettingsPreferences.getPageLimit(context);
        customerId = UserPreferences.getAccountId(context);

        binding.toolbar.toolbarTitle.setText(R.string.string_title_pending_report);

        binding.toolbar.toolbarTitle.setText(R.string.string_title_pending_report);
        setSupportActionBar(binding.toolbar.toolbar);
        // The toolbar's own title view carries the text, so the action bar title is hidden to keep
        // it from showing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        orders = new ArrayList<>();
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderSalesReportAdapter(context, orders);
        binding.recyclerView.setAdapter(adapter);
        // The listener calls onLoadMore as the user scrolls; page * pageSize is passed on, e.g.
        // page 2 with a pageSize of 20 sends 40. Nothing is fetched once hasMore is false, so a
        // short page stops paging.
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(pageSize, linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, int firstVisibleItemPosition, boolean scrolledDown) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (hasMore) {
                        loadPendingReports(page * pageSize);
                    }
                } else {
                    AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                }
            }
        };
        binding.recyclerView.addOnScrollListener(endlessScrollListener);

        binding.emptyView.label.setText(R.string.string_pending_report_empty_string);
        binding.emptyView.icon.setImageResource(R.drawable.ic_nav_report);

        // The first load starts from 0; offline, the progress bar is hidden and the sync view
        // offers a retry.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadPendingReports(0);
        } else {
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
            binding.progressBar.setVisibility(View.GONE);
            binding.syncNowView.syncNowLayout.setVisibility(View.VISIBLE);
        }
        // Retry clears the list so the reply replaces it rather than extending it, then reloads
        // from 0 with the current searchQuery.
        binding.syncNowView.syncNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                    orders.clear();
                    loadPendingReports(0);
                } else {
                    AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pending_report, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_pending_report_search);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        // The searchable info lets SearchView use the activity's search configuration; the query
        // itself is handled by the listener below.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to SearchView; nothing is fetched until a submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // searching is reset first, so it ends true only if the request below is sent; an
                // offline submit leaves it false but keeps searchQuery.
                searching = false;
                if (!TextUtils.isEmpty(s)) {
                    searchQuery = s;
                    // drop characters that are not allowed in a search query
                    searchQuery = searchQuery.replaceAll("[<>\"/;`%]", "");
                    // A query made only of stripped characters, such as "<%>", is empty here, so
                    // the toast shows, the field clears and nothing is fetched, with searchQuery
                    // left empty; "ab;c" would go on as "abc".
                    if (searchQuery.equals("")) {
                        Toast toast = Toast.makeText(context, "Special Characters not Allowed", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 50);
                        toast.show();
                        searchView.setQuery("", true);
                        return false;
                    }
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        searching = true;
                        // Clearing and notifying first empties the list on screen before the
                        // filtered page arrives, and 0 restarts paging.
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        loadPendingReports(0);
                    } else {
                        // Offline, the list is hidden and only the sync view shows; its retry
                        // later sends the kept searchQuery.
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.syncNowView.syncNowLayout.setVisibility(View.VISIBLE);
                        binding.errorView.rootLayout.setVisibility(View.GONE);
                        AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                    }
                }
                // Returning false lets SearchView carry on with its default submit handling.
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // A query kept from an offline submit counts as a submitted search too.
                boolean filtered = searching || !searchQuery.isEmpty();
                // searchQuery is cleared before the network check, so even after an offline close
                // the sync retry loads the unfiltered list.
                searchQuery = "";
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // An unfiltered list is left as it is, so closing without a submitted query
                    // makes no request.
                    if (filtered) {
                        searching = false;
                        searchQuery = "";
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        loadPendingReports(0);
                    }
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.syncNowView.syncNowLayout.setVisibility(View.VISIBLE);
                    binding.errorView.rootLayout.setVisibility(View.GONE);
                    AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                }
                // Returning false keeps SearchView's default close behaviour, which clears and
                // collapses the field.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow ends the activity; other items go to the default handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call appends the returned rows to orders, so callers that want a fresh list must clear
     * orders first, as the search, close and retry paths do. The request carries customerId,
     * searchQuery and the given value, and the progress bar stays up until one of the three
     * callbacks runs.
     */
    public final void loadPendingReports(int limit) {
        binding.progressBar.setVisibility(View.VISIBLE);
        Call call = ApiClient.createService(context).getPendingReport(customerId, searchQuery, limit);
        call.enqueue(new ApiCallback(context, call) {
            @Override
            public void onSuccess(Object responseObject) {
                ReportResponse response = (ReportResponse) responseObject;
                binding.progressBar.setVisibility(View.GONE);
                ArrayList<OrderSalesReport> statements = response.getReportResponse();
                // a full page means more rows may follow
                hasMore = statements.size() == pageSize;
                // With pageSize 20, a reply of 20 rows keeps paging on and one of 7 rows ends it;
                // rows are added after those already shown.
                if (statements.size() > 0) {
                    orders.addAll(statements);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                    binding.errorView.rootLayout.setVisibility(View.GONE);
                } else {
                    // An empty page after earlier rows leaves the list as it is; the empty view
                    // shows only when nothing has loaded at all.
                    if (orders.size() == 0) {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.emptyView.container.setVisibility(View.VISIBLE);
                        binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                        binding.errorView.rootLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(Call call, Response response) {
                binding.progressBar.setVisibility(View.GONE);
                // A failed later page keeps the rows already shown and only hides the progress
                // bar; the error view takes over only when the list is empty.
                if (orders.size() < 1) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.errorView.rootLayout.setVisibility(View.VISIBLE);
                    binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport failures get the same handling as error responses.
                binding.progressBar.setVisibility(View.GONE);
                if (orders.size() < 1) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
                    binding.errorView.rootLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
