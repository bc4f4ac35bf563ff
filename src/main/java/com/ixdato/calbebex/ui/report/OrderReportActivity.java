/*
 * Shows the current account's order sales between two dates taken from the launching intent,
 * loaded from the server one page at a time into the shared orders list that the adapter displays.
 * onCreate sets up the list, a scroll listener that asks for the next page only while the last
 * response was a full page, and a sync-now retry button. The sort menu items, search submit and
 * search close each clear the list and call loadOrders from 0 with the current sortBy and
 * searchQuery. Each response is appended to orders, and the callbacks switch between the list,
 * empty, error and sync-now layouts, showing empty or error states only when nothing has been
 * loaded yet.
 */
package com.ixdato.calbebex.ui.report;

import app.util.DateUtils;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SalesReportAdapter;
import api.ApiCallback;
import app.databinding.OrderReportBaseBinding;
import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import locale.LocaleContextWrapper;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.ixdato.calbebex.model.report.OrderSalesReport;
import com.ixdato.calbebex.model.report.ReportResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import in.calbebex.customer.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OrderReportActivity extends AppCompatActivity {

  public OrderReportBaseBinding binding;
  public Context context;
  /**
   * pageSize comes from settings and serves both as the scroll listener's page length and as the
   * full-page test that sets hasMore.
   */
  public int customerId, pageSize;
  /**
   * searchQuery starts empty so the first load is unfiltered; fromDate and toDate are set once in
   * onCreate and reused by every request.
   */
  public String fromDate, toDate, searchQuery = "", sortBy;
  /**
   * hasMore is rewritten by each successful response and gates the scroll listener; searching
   * records that an online search submit reloaded the list.
   */
  public boolean hasMore = false, searching = false;
  public ArrayList<OrderSalesReport> orders;
  public SalesReportAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_order_report);
    // The application context is what the preferences, network checks, adapter and API client
    // receive throughout this class.
    context = getApplicationContext();
    pageSize = SettingsPreferences.getPageLimit(context);

    Bundle bundle = getIntent().getExtras();
    // Without extras the activity finishes at once, so none of the list, listener or retry setup
    // below runs.
    if (bundle != null) {

      // The account id comes from stored preferences, not from the intent; only the two dates are
      // read from the extras.
      customerId = UserPreferences.getAccountId(context);
      fromDate = DateUtils.toFromDate(bundle.getString("report_from_date"));
      toDate = DateUtils.toToDate(bundle.getString("report_to_date"));
      // Starts on the same sort that the quantity menu item selects.
      sortBy = "quantity";

      binding.toolbarLayout.toolbarTitle.setText(R.string.string_title_order_report);
      setSupportActionBar(binding.toolbarLayout.toolbar);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      orders = new ArrayList<>();
      binding.orderReportRecyclerView.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      binding.orderReportRecyclerView.setLayoutManager(layoutManager);
      adapter = new SalesReportAdapter(context, orders);
      binding.orderReportRecyclerView.setAdapter(adapter);
      // The listener calls onLoadMore as the user scrolls near the end; whether a request is
      // actually sent is decided here, not in the listener.
      EndlessScrollListener listener = new EndlessScrollListener(pageSize, layoutManager) {
        @Override
        public void onLoadMore(int pageNumber, int totalItemsCount, int returnedItems, boolean loading) {
          if (NetworkUtils.isNetworkAvailable(context)) {
            // Once a response returned fewer rows than pageSize, further scrolling sends nothing
            // until a reset reloads from 0.
            if (hasMore) {
              // The value sent is the listener's page number times pageSize, so with a page size
              // of 20 page 2 sends 40.
              loadOrders(pageNumber * pageSize);
            }
          } else
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
      };
      binding.orderReportRecyclerView.addOnScrollListener(listener);

      binding.emptyLayout.label.setText(R.string.string_order_report_empty_string);
      binding.emptyLayout.icon.setImageResource(R.drawable.ic_nav_report);

      // The first load needs a connection; offline, the progress bar is hidden and the sync-now
      // layout offers a retry instead.
      if (NetworkUtils.isNetworkAvailable(context)) {
        loadOrders(0);
      } else {
        AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        binding.orderReportProgressbar.setVisibility(View.GONE);
        binding.syncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
      }

      binding.syncNowLayout.syncNowButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (NetworkUtils.isNetworkAvailable(context)) {
            binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
            // Cleared first because loadOrders appends, so a retry would otherwise stack a second
            // copy of any rows.
            orders.clear();
            loadOrders(0);
          } else
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
      });

    } else {
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    } else if (item.getItemId() == R.id.menu_order_report_sort_by_quantity) {
      // Offline, the current sort and loaded rows stay as they are and nothing is requested.
      if (!NetworkUtils.isNetworkAvailable(context)) {
        AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        return super.onOptionsItemSelected(item);
      }
      sortBy = "quantity";
      // The list is cleared because every response is appended, and the views are hidden so only
      // the progress bar shows until a callback picks a layout.
      orders.clear();
      loadOrders(0);
      binding.orderReportRecyclerView.setVisibility(View.GONE);
      binding.emptyLayout.container.setVisibility(View.GONE);
      binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
      binding.somethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
      binding.orderReportTotalAmountView.setVisibility(View.GONE);
    } else if (item.getItemId() == R.id.menu_order_report_sort_by_amount) {
      if (!NetworkUtils.isNetworkAvailable(context)) {
        AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        return super.onOptionsItemSelected(item);
      }
      sortBy = "amount";
      orders.clear();
      loadOrders(0);
      binding.orderReportRecyclerView.setVisibility(View.GONE);
      binding.emptyLayout.container.setVisibility(View.GONE);
      binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
      binding.somethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
      binding.orderReportTotalAmountView.setVisibility(View.GONE);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // Every resource lookup of this activity goes through the context returned by
    // LocaleContextWrapper.wrap.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_order_report, menu);
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    final SearchView searchView = (SearchView) menu.findItem(R.id.menu_order_report_search)
        .getActionView();
    // Lets the expanded search field use the whole toolbar width instead of the default cap.
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    searchView.setInputType(InputType.TYPE_CLASS_TEXT);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String newText) {
        // searchQuery is only replaced on submit, so a later sort change or next page ignores
        // text that was typed but not submitted.
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Reset on every submit, so it is true afterwards only when an online search actually
        // reloaded the list.
        searching = false;
        if (!TextUtils.isEmpty(query)) {
          searchQuery = query;
          // Strips the characters < > " / ; ` and %, so "a%b" becomes "ab" while "<>" becomes
          // empty and is rejected just below.
          searchQuery = searchQuery.replaceAll("[<>\"/;`%]", "");
          if (searchQuery.equals("")) {
            Toast toast =
                Toast.makeText(context, "Special Characters not Allowed", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 50);
            toast.show();
            // Empties the search field after a query made only of stripped characters; searchQuery
            // is already empty at this point.
            searchView.setQuery("", true);
            return false;
          }
          // Online, the list is cleared and the adapter notified before the load so the old rows
          // vanish while the filtered first page is fetched.
          if (NetworkUtils.isNetworkAvailable(context)) {
            searching = true;
            orders.clear();
            adapter.notifyDataSetChanged();
            loadOrders(0);
          } else {
            // Offline, the new searchQuery is kept, so the sync-now retry later loads with this
            // filter.
            binding.orderReportRecyclerView.setVisibility(View.GONE);
            binding.emptyLayout.container.setVisibility(View.GONE);
            binding.syncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
            binding.orderReportTotalAmountView.setVisibility(View.GONE);
            binding.somethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
          }
        }
        return false;
      }

    });
    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        // A query kept from an offline submit counts as a submitted search too.
        boolean filtered = searching || !searchQuery.isEmpty();
        // Cleared before the network check, so even offline the next load, such as a retry, is
        // unfiltered.
        searchQuery = "";
        if (NetworkUtils.isNetworkAvailable(context)) {
          // Reloads only when a filter was in effect; closing the search without ever submitting
          // leaves the list untouched.
          if (filtered) {
            searching = false;
            searchQuery = "";
            orders.clear();
            adapter.notifyDataSetChanged();
            loadOrders(0);
          }
        } else {
          binding.orderReportRecyclerView.setVisibility(View.GONE);
          binding.emptyLayout.container.setVisibility(View.GONE);
          binding.syncNowLayout.syncNowLayout.setVisibility(View.VISIBLE);
          binding.orderReportTotalAmountView.setVisibility(View.GONE);
          binding.somethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
        }
        return false;
      }
    });
    return true;
  }

  public final void loadOrders(int pageNumber) {
    // The request reads sortBy, searchQuery, the dates and the customer id at the moment of the
    // call, so callers set those fields first.
    binding.orderReportProgressbar.setVisibility(View.VISIBLE);
    Call<ReportResponse> call =
        ApiClient.createService(context).getOrderReport(fromDate, toDate, customerId, sortBy,
            searchQuery, pageNumber);
    call.enqueue(new ApiCallback(context, call) {
      @Override
      public void onSuccess(Object o) {
        ReportResponse response = (ReportResponse) o;
        binding.orderReportProgressbar.setVisibility(View.GONE);
        ArrayList<OrderSalesReport> orderSalesReports = response.getReportResponse();
        // a full page means more records may follow
        hasMore = orderSalesReports.size() == pageSize;
        if (orderSalesReports.size() > 0) {
          // Appends rather than replaces, which is why every caller starting from 0 clears orders
          // first.
          orders.addAll(orderSalesReports);
          adapter.notifyDataSetChanged();
          binding.orderReportRecyclerView.setVisibility(View.VISIBLE);
          binding.emptyLayout.container.setVisibility(View.GONE);
          binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
          binding.orderReportTotalAmountView.setVisibility(View.VISIBLE);
          binding.somethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
          // The total is parsed with Double.parseDouble, which throws on a non-numeric value, and
          // the stored currency code is passed through Html.fromHtml before formatting.
          binding.orderReportTotalAmountTextView.setText(String.format(getString(R.string.string_format_amount_with_currency_sign),
              Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)),
              Double.parseDouble(response.getTotal())));
        } else {
          // An empty later page keeps the rows already shown; the empty layout appears only when
          // nothing has been loaded at all.
          if (orders.size() < 1) {
            binding.orderReportRecyclerView.setVisibility(View.GONE);
            binding.emptyLayout.container.setVisibility(View.VISIBLE);
            binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
            binding.somethingWentWrongLayout.rootLayout.setVisibility(View.GONE);
            binding.orderReportTotalAmountView.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onErrorResponse(Call call, Response response) {
        binding.orderReportProgressbar.setVisibility(View.GONE);
        // A failed request after earlier pages leaves those rows visible and only hides the
        // progress bar.
        if (orders.size() < 1) {
          binding.orderReportRecyclerView.setVisibility(View.GONE);
          binding.emptyLayout.container.setVisibility(View.GONE);
          binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
          binding.somethingWentWrongLayout.rootLayout.setVisibility(View.VISIBLE);
          binding.orderReportTotalAmountView.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFailure(Call call, Throwable t) {
        // Network failures are handled the same way as error responses.
        binding.orderReportProgressbar.setVisibility(View.GONE);

        if (orders.size() < 1) {
          binding.orderReportRecyclerView.setVisibility(View.GONE);
          binding.emptyLayout.container.setVisibility(View.GONE);
          binding.syncNowLayout.syncNowLayout.setVisibility(View.GONE);
          binding.somethingWentWrongLayout.rootLayout.setVisibility(View.VISIBLE);
          binding.orderReportTotalAmountView.setVisibility(View.GONE);
        }
      }
    });
  }

}
