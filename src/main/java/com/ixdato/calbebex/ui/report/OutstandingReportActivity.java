/*
 * Shows the current account's outstanding bills and advances, reloaded whenever an overdue-days
 * filter is picked from the options menu, and can share them as a plain-text report.
 * loadOutstandingReport clears the shared outstandingList, requests the filtered list, and a
 * counter makes callbacks of superseded requests return without touching the screen. After each
 * successful load the menu is rebuilt, so the share item appears only when rows exist and the
 * checked filter item matches overdueFilter. Sharing first checks permissions and otherwise runs a
 * ReportShareTask whose buildReport formats the rows held in the list at that moment.
 */
package com.ixdato.calbebex.ui.report;

import app.util.DateUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OutstandingAdapter;
import api.ApiCallback;
import app.databinding.OutstandingReportBinding;
import app.calbebex.callbacks.MultiClickListener;
import locale.LocaleContextWrapper;
import permissions.PermissionChecker;
import app.util.SettingsPreferences;
import app.util.UserPreferences;
import report.ReportShareTask;

import com.ixdato.calbebex.model.outstanding.Outstanding;
import com.ixdato.calbebex.model.outstanding.OutstandingResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import in.calbebex.customer.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class OutstandingReportActivity extends AppCompatActivity {

  public OutstandingReportBinding binding;
  public Context context;
  public ArrayList<Outstanding> outstandingList;
  /**
   * Stored outstanding amount from preferences, shown in place of the empty layout when the
   * unfiltered list comes back empty.
   */
  public double pendingTotal;
  public OutstandingAdapter adapter;
  /**
   * overdueFilter is 0 for all rows or one of 15, 30, 45, 60, 90 or 120 days; it is sent to the
   * server and passed to the share task.
   */
  public int overdueFilter, customerId;
  /**
   * lastUpdated holds the stored outstanding date already reformatted, for the header of the
   * shared report.
   */
  public String lastUpdated = "", customerName;
  /**
   * Incremented for every request sent so that only the newest request's callbacks update the
   * screen.
   */
  private int loadRequestId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_outstanding_report);
    context = getApplicationContext();

    customerId = UserPreferences.getAccountId(context);
    customerName = UserPreferences.getName(context);
    pendingTotal = UserPreferences.getOutstandingAmount(context);
    // Converts the stored 24-hour timestamp to day-month-year with a 12-hour clock and AM/PM
    // marker.
    lastUpdated =
        DateUtils.convertDate(UserPreferences.getOutstandingDate(context), "yyyy-MM-dd HH:mm:ss",
            "dd-MM-yyyy hh:mm a");
    outstandingList = new ArrayList<>();

    binding.outstandingReportToolbar.toolbarTitle.setText(R.string.string_title_outstanding_report);
    setSupportActionBar(binding.outstandingReportToolbar.toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The action bar title is left blank because the visible title comes from the toolbarTitle
    // view set above.
    getSupportActionBar().setTitle("");

    binding.outstandingReportRecyclerView.setHasFixedSize(true);
    binding.outstandingReportRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new OutstandingAdapter(outstandingList, context);
    binding.outstandingReportRecyclerView.setAdapter(adapter);

    binding.outstandingReportEmpty.label.setText(R.string.string_report_no_record);
    binding.outstandingReportEmpty.icon.setImageResource(R.drawable.ic_nav_report);

    // Runs straight away; loadOutstandingReport itself handles the offline case by showing the
    // sync-now layout.
    loadOutstandingReport();
    binding.outstandingReportLoading.syncNowButton.setOnClickListener(new MultiClickListener(this));
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_outstanding_report_activity, menu);
    // Share is offered only when rows are loaded; invalidateOptionsMenu after each successful load
    // re-runs this check.
    menu.findItem(R.id.menu_outstanding_report_share)
        .setVisible(outstandingList.size() > 0);
    // Maps the current filter back to its menu item so the checked item survives menu rebuilds;
    // any value not listed leaves the all item checked.
    int filter = overdueFilter;
    int id = R.id.menu_outstanding_report_all;
    if (filter == 15) {
      id = R.id.menu_outstanding_report_15;
    } else if (filter == 30) {
      id = R.id.menu_outstanding_report_30;
    } else if (filter == 45) {
      id = R.id.menu_outstanding_report_45;
    } else if (filter == 60) {
      id = R.id.menu_outstanding_report_60;
    } else if (filter == 90) {
      id = R.id.menu_outstanding_report_90;
    } else if (filter == 120) {
      id = R.id.menu_outstanding_report_120;
    }

    menu.findItem(id).setChecked(true);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each filter item only sets overdueFilter here and falls through to the check-and-reload at
    // the end; share, home and other items return early and never reload.
    if (item.getItemId() == R.id.menu_outstanding_report_all) {
      this.overdueFilter = 0;
    } else if (item.getItemId() == R.id.menu_outstanding_report_15) {
      this.overdueFilter = 15;
    } else if (item.getItemId() == R.id.menu_outstanding_report_30) {
      this.overdueFilter = 30;
    } else if (item.getItemId() == R.id.menu_outstanding_report_45) {
      this.overdueFilter = 45;
    } else if (item.getItemId() == R.id.menu_outstanding_report_60) {
      this.overdueFilter = 60;
    } else if (item.getItemId() == R.id.menu_outstanding_report_90) {
      this.overdueFilter = 90;
    } else if (item.getItemId() == R.id.menu_outstanding_report_120) {
      this.overdueFilter = 120;
    } else if (item.getItemId() == R.id.menu_outstanding_report_share) {
      PermissionChecker permissionChecker = new PermissionChecker(context);
      // When permissions are missing, PermissionsActivity is started with request code 0 and no
      // report is shared on this selection.
      if (permissionChecker.lacksPermissions(PermissionChecker.PERMISSIONS))
        PermissionsActivity.startForPermissions(OutstandingReportActivity.this, 0,
            PermissionChecker.PERMISSIONS);
      else {
        final ReportShareTask shareTask =
            new ReportShareTask(this, customerName + " Outstanding Report - #", "outstanding", customerId, true,
                customerId, 0) {
              @Override
              @NotNull
              public String buildReport() {
                // The report is built from the activity's fields when the task calls buildReport,
                // so it reflects the list loaded at that time.
                ArrayList<Outstanding> outstandingList = OutstandingReportActivity.this.outstandingList;
                String lastUpdated = OutstandingReportActivity.this.lastUpdated;
                String currencyCode =
                    SettingsPreferences.getCurrencyDecimalCode(context);

                StringBuilder report = new StringBuilder();
                String customerName = OutstandingReportActivity.this.customerName;
                report.append("===============\nOUTSTANDING REPORT DETAILS\n===============\n\n");

                report.append("Customer Name: ").append(customerName);

                if (!TextUtils.isEmpty(lastUpdated)) {
                  report.append("\nReport Date: ").append(lastUpdated);
                }

                for (int i = 0; i < outstandingList.size(); i++) {
                  Outstanding outstanding = outstandingList.get(i);

                  // Company rows print only the company name and total; every other row prints
                  // either an advance or a bill block followed by its pending amount.
                  if (outstanding.getIsCompany() == 1) {
                    report.append("\n\nCompany Name: ").append(outstanding.getCompanyName()).append(
                        "\n");
                    report.append("Total Amount: ").append(String.format(context.getString(
                        R.string.string_rounded_amount_with_currency), Html.fromHtml(currencyCode),
                        outstanding.getTotal()));
                  } else {
                    // a negative bill amount is an advance
                    if (!TextUtils.isEmpty(outstanding.getBillAmount())
                        && Double.parseDouble(
                        outstanding.getBillAmount()) < 0) {
                      report.append("\n\nAdvance No. ").append(outstanding.getBillNo()).append(
                          "\n");

                      report.append("Overdue Days: ")
                          .append(TextUtils.isEmpty(outstanding.getDueDate()) ? "--" :
                              DateUtils.getOverdueDays(outstanding.getDueDate()))
                          .append(" (")
                          .append(DateUtils.formatDate(outstanding.getDueDate()))
                          .append(")")
                          .append("\n");

                      report.append("Advance Date: ").append(
                          TextUtils.isEmpty(outstanding.getBillDate()) ? ""
                              : DateUtils.formatDate(outstanding.getBillDate())).append("\n");
                      report.append("Advance Amount: ").append(String.format(
                          context.getString(
                              R.string.string_amount_with_currency),
                          Html.fromHtml(currencyCode),
                          Double.parseDouble(
                              outstanding.getBillAmount()))).append("\n");
                    } else {

                      report.append("\n\nBill No. ").append(outstanding.getBillNo()).append(
                          "\n");

                      report.append("Overdue Days: ")
                          .append(TextUtils.isEmpty(outstanding.getDueDate()) ? "--" :
                              DateUtils.getOverdueDays(outstanding.getDueDate()))
                          .append(" (")
                          .append(DateUtils.formatDate(outstanding.getDueDate()))
                          .append(")")
                          .append("\n");

                      report.append("Bill Date: ").append(
                          TextUtils.isEmpty(outstanding.getBillDate()) ? ""
                              : DateUtils.formatDate(outstanding.getBillDate())).append("\n");
                      report.append("Bill Amount: ").append(String.format(
                          context.getString(
                              R.string.string_amount_with_currency),
                          Html.fromHtml(currencyCode),
                          TextUtils.isEmpty(outstanding.getBillAmount())
                              ? 0
                              : Double.parseDouble(outstanding.getBillAmount()))).append("\n");
                    }
                    // Appended for both advances and bills; an empty pending amount prints as 0.
                    report.append("Pending Amount: ").append(String.format(
                        context.getString(R.string.string_amount_with_currency),
                        Html.fromHtml(currencyCode),
                        TextUtils.isEmpty(outstanding.getPendingAmount())
                            ? 0 : Double.parseDouble(outstanding.getPendingAmount())));
                  }
                }
                return report.toString();
              }
            };
        // The task receives the filter active when share was chosen.
        shareTask.filterDays = overdueFilter;
        shareTask.execute();
      }
      return super.onOptionsItemSelected(item);
    } else if (item.getItemId() == android.R.id.home) {
      finish();
      return super.onOptionsItemSelected(item);
    } else {
      return super.onOptionsItemSelected(item);
    }

    // Reached only by the filter items, which are checked and then trigger a fresh load with the
    // new overdueFilter.
    item.setChecked(true);
    loadOutstandingReport();

    return super.onOptionsItemSelected(item);
  }

  public final void loadOutstandingReport() {
    if (NetworkUtils.isNetworkAvailable(context)) {
      // Every result layout is hidden and the list emptied before the request, so old rows never
      // show under a new filter while it loads.
      binding.outstandingReportProgressbar.setVisibility(View.VISIBLE);
      binding.outstandingReportRecyclerView.setVisibility(View.GONE);
      binding.outstandingReportEmpty.container.setVisibility(View.GONE);
      binding.outstandingReportSomethingWentWrong.rootLayout.setVisibility(View.GONE);
      binding.outstandingReportLoading.syncNowLayout.setVisibility(View.GONE);
      binding.outstandingReportDueAmount.setVisibility(View.GONE);
      outstandingList.clear();
      adapter.notifyDataSetChanged();

      // If a 30-day filter is chosen and then a 60-day one before the first answer arrives, the
      // requests get ids 1 and 2; when id 1 answers, loadRequestId is already 2, so it is dropped.
      final int requestId = ++loadRequestId;
      Call<OutstandingResponse> call =
          ApiClient.createService(context).getOutstandingReport(overdueFilter);
      call.enqueue(new ApiCallback(context, call) {
        @Override
        public void onSuccess(Object o) {
          if (requestId != loadRequestId) {
            return;
          }
          OutstandingResponse response = (OutstandingResponse) o;
          binding.outstandingReportProgressbar.setVisibility(View.GONE);
          // The updated-on label comes from the stored outstanding date in preferences, not from
          // the response.
          if (!TextUtils.isEmpty(UserPreferences.getOutstandingDate(context))) {
            binding.outstandingReportUpdatedOn.setVisibility(View.VISIBLE);
            binding.outstandingReportUpdatedOn.setText("Updated On : ".concat(
                DateUtils.convertDate(UserPreferences.getOutstandingDate(context),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd-MM-yyyy hh:mm a")));
          } else
            binding.outstandingReportUpdatedOn.setVisibility(View.GONE);

          ArrayList<Outstanding> outstandingList = response.getOutstandingList();
          // Cleared again so the list holds only this response's rows.
          OutstandingReportActivity.this.outstandingList.clear();
          if (outstandingList.size() > 0) {
            OutstandingReportActivity.this.outstandingList.addAll(outstandingList);
            adapter.notifyDataSetChanged();

            binding.outstandingReportRecyclerView.setVisibility(View.VISIBLE);
            binding.outstandingReportEmpty.container.setVisibility(View.GONE);
            binding.outstandingReportSomethingWentWrong.rootLayout.setVisibility(View.GONE);
            binding.outstandingReportLoading.syncNowLayout.setVisibility(View.GONE);
          } else {
            //No need to show no order error. Show last total amount
            if (overdueFilter == 0 && pendingTotal != 0) {
              binding.outstandingReportDueAmount.setVisibility(View.VISIBLE);
              binding.outstandingReportDueAmount.setText(String.format(getString(R.string.string_amount_with_currency_outstanding_report),
                  Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)), pendingTotal));

            } else {
              binding.outstandingReportRecyclerView.setVisibility(View.GONE);
              binding.outstandingReportEmpty.container.setVisibility(View.VISIBLE);
              binding.outstandingReportSomethingWentWrong.rootLayout.setVisibility(View.GONE);
              binding.outstandingReportLoading.syncNowLayout.setVisibility(View.GONE);
            }
          }
          // Rebuilds the menu so the share item's visibility follows the new list.
          invalidateOptionsMenu();
        }

        @Override
        public void onErrorResponse(Call call, Response response) {
          if (requestId != loadRequestId) {
            return;
          }
          // Error responses show the error layout in place of every other state; the due-amount
          // view stays hidden from the reset at the start of the load.
          binding.outstandingReportProgressbar.setVisibility(View.GONE);
          binding.outstandingReportRecyclerView.setVisibility(View.GONE);
          binding.outstandingReportEmpty.container.setVisibility(View.GONE);
          binding.outstandingReportSomethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
          binding.outstandingReportLoading.syncNowLayout.setVisibility(View.GONE);
          binding.outstandingReportUpdatedOn.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
          if (requestId != loadRequestId) {
            return;
          }
          // Network failures are handled the same way as error responses.
          binding.outstandingReportProgressbar.setVisibility(View.GONE);
          binding.outstandingReportRecyclerView.setVisibility(View.GONE);
          binding.outstandingReportEmpty.container.setVisibility(View.GONE);
          binding.outstandingReportSomethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
          binding.outstandingReportLoading.syncNowLayout.setVisibility(View.GONE);
          binding.outstandingReportUpdatedOn.setVisibility(View.GONE);
        }
      });
    } else {
      // Offline, the list is not cleared here, so previously loaded rows stay in outstandingList
      // even though the list view is hidden.
      binding.outstandingReportProgressbar.setVisibility(View.GONE);
      binding.outstandingReportRecyclerView.setVisibility(View.GONE);
      binding.outstandingReportEmpty.container.setVisibility(View.GONE);
      binding.outstandingReportSomethingWentWrong.rootLayout.setVisibility(View.GONE);
      binding.outstandingReportLoading.syncNowLayout.setVisibility(View.VISIBLE);
      binding.outstandingReportUpdatedOn.setVisibility(View.GONE);
      binding.outstandingReportDueAmount.setVisibility(View.GONE);
    }
  }
}
