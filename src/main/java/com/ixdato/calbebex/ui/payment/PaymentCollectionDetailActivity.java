/*
 * Shows one payment collection in a two-tab pager, a detail page and an activity log, and lets the
 * user share it as a plain-text report. onCreate reads the launch extras and picks a mode: in
 * filtered mode loadDetail fetches the record from the server and builds the pager from the
 * result, otherwise the pager is built from local ids after the serial number is read from the
 * content provider. The fields collection, serialNo, detailFragment, collectionId and rowId are
 * shared between those load paths, the menu visibility check and the report builder. The share
 * action needs the pager to exist first, because the report reads attribute values held by the
 * detail fragment.
 */
package com.ixdato.calbebex.ui.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.databinding.TabbedPagerBaseBinding;

import report.ReportShareTask;

import app.salesreturn.ActivityLogFragment;
import app.salesreturn.PaymentDetailFragment;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import api.ApiCallback;

import permissions.PermissionChecker;

import app.util.UserPreferences;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.alerts.AppUtils;

import retrofit2.Call;
import retrofit2.Response;

import app.json.JsonMapper;

public class PaymentCollectionDetailActivity extends AppCompatActivity {

    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_ID = 0;

    public TabbedPagerBaseBinding binding;

    /**
     * Holds the application context, not the activity, so it serves toasts, resources and the
     * content resolver but not dialogs; showProgress passes the activity to the dialog instead.
     */
    public Context context;

    public ProgressDialog progressDialog;

    /**
     * Server id of the collection from the "id" extra; 0 means the record has no server id, which
     * hides the share item and switches the report query to rowId.
     */
    public int collectionId;

    /**
     * Local provider _id from the "_id" extra; it is set only in the non-filtered path and stays 0
     * in filtered mode.
     */
    public int rowId;

    public PaymentCollection collection;

    /**
     * Starts empty so the report prints "Not Synced" until a serial number is read locally or
     * returned by the API.
     */
    public String serialNo = "";

    /**
     * Created by setupViewPager; until then it is null and onPrepareOptionsMenu keeps the share
     * item hidden.
     */
    public PaymentDetailFragment detailFragment;

    /**
     * True when the "filter_status" extra asks for a server fetch instead of local data; it also
     * decides which fragment arguments setupViewPager builds and whether buildReport re-reads the
     * database.
     */
    public boolean filtered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_collection_detail);
        context = getApplicationContext();

        setSupportActionBar(binding.paymentCollectionDetailToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Starts as an empty model so report code never sees null before a server result or
        // database read replaces it.
        collection = new PaymentCollection();

        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is loaded and the screen keeps its layout defaults.
        if (bundle != null) {
            filtered = bundle.getBoolean("filter_status", false);
            collectionId = bundle.getInt("id");
            // Filtered mode builds the pager only after the network call succeeds, so until then
            // detailFragment stays null.
            if(filtered) {
                loadDetail();
            } else {
                // Clears both error views before the local path shows the pager directly.
                showLoadError(false);
                showNoNetwork(false);
                binding.paymentCollectionDetailViewPager.setVisibility(View.VISIBLE);

                rowId = bundle.getInt("_id");

                Uri.Builder uriBuilder = CALBEBEXContentProvider.tableRecordUri.buildUpon();
                uriBuilder.appendQueryParameter("tables", "payment_collection");
                // Reads only serial_no for the row whose server id matches; if no row matches,
                // serialNo keeps its empty default.
                Cursor cursor = context.getContentResolver().query(uriBuilder.build(), new String[]{
                        "serial_no"
                }, "id=" + collectionId, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // A NULL column becomes an empty string so the report heading falls back to
                    // "Not Synced".
                    serialNo = cursor.isNull(cursor.getColumnIndex("serial_no")) ? "" : cursor.getString(cursor.getColumnIndex("serial_no"));
                    cursor.close();
                }
                // Local mode passes no model; the detail fragment gets the ids and reads the
                // record itself.
                setupViewPager(binding.paymentCollectionDetailViewPager, null);
            }
        }
    }

    /**
     * Without a network it shows the retry view instead of calling the API, and the retry button
     * calls this method again.
     */
    public final void loadDetail() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            showProgress(true);
            Call<PaymentCollection> paymentCollectionCall = ApiClient.createService(context).getPaymentCollectionDetail(String.valueOf(collectionId));
            paymentCollectionCall.enqueue(new ApiCallback<PaymentCollection>(this, (Call) paymentCollectionCall) {
                @Override
                public void onSuccess(PaymentCollection data) {
                    // The server model replaces the placeholder and becomes the data the report
                    // uses, since buildReport skips the database read in filtered mode.
                    collection = data;
                    serialNo = data.getSerialNo();
                    showLoadError(false);
                    showNoNetwork(false);
                    binding.paymentCollectionDetailViewPager.setVisibility(View.VISIBLE);
                    // The fetched model is serialised into the detail fragment's arguments here,
                    // so the pager must be built after collection is set.
                    setupViewPager(binding.paymentCollectionDetailViewPager, collection);
                    // Rebuilds the menu now that detailFragment exists, which can make the share
                    // item visible.
                    invalidateOptionsMenu();
                    showProgress(false);
                }

                @Override
                public void onFailure(Call<PaymentCollection> call, Throwable t) {
                    // A thrown failure and a non-success HTTP response are handled the same way:
                    // error view, dialog dismissed and a generic toast.
                    showLoadError(true);
                    showProgress(false);
                    Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onErrorResponse(Call<PaymentCollection> call, Response<PaymentCollection> response) {
                    showLoadError(true);
                    showProgress(false);
                    Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
                }
            });

        } else {
            showNoNetwork(true);
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
    }

    /**
     * Puts the detail page at index 0 and the activity log at index 1; onPrepareOptionsMenu relies
     * on that order when it checks for the detail tab.
     */
    public final void setupViewPager(ViewPager viewPager, PaymentCollection data) {
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager());
        ActivityLogFragment activityLogFragment;

        // In filtered mode data must be the fetched model, because it is serialised for the detail
        // page and its done-activity list is handed to the log page.
        if(filtered) {
            detailFragment = new PaymentDetailFragment();
            Bundle detailBundle = new Bundle();
            detailBundle.putBoolean("isFiltered", true);
            detailBundle.putString("payment_collection", new JsonMapper().toJson(data));
            detailFragment.setArguments(detailBundle);
            adapter.addFragment(detailFragment, "DETAIL");
            activityLogFragment = ActivityLogFragment.newFilteredInstance(collectionId, "payment_collection", data.getDoneActivity());
        } else {
            detailFragment = new PaymentDetailFragment();
            Bundle detailBundle = new Bundle();
            // Local mode passes only the two ids, so the detail fragment has to load the record
            // itself.
            detailBundle.putBoolean("isFiltered", false);
            detailBundle.putInt("_id", rowId);
            detailBundle.putInt("id", collectionId);
            detailFragment.setArguments(detailBundle);
            adapter.addFragment(detailFragment, "DETAIL");
            activityLogFragment = ActivityLogFragment.newInstance(rowId, collectionId, "payment_collection", serialNo);
        }

        // Adds to both lists in the same order addFragment uses, keeping each title at the same
        // index as its fragment.
        adapter.fragments.add(activityLogFragment);
        adapter.titles.add("ACTIVITY");
        viewPager.setAdapter(adapter);
        // Tabs take their labels from getPageTitle, so they read DETAIL and ACTIVITY.
        binding.paymentCollectionDetailTab.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The share item is only shown on the detail page
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Shows or hides the load-problem view; showing it also hides the pager and the retry view so
     * only one state is visible at a time.
     */
    public final void showLoadError(boolean isError) {
        if (isError) {
            binding.paymentCollectionDetailViewPager.setVisibility(View.GONE);
            binding.syncNowView.getRoot().setVisibility(View.GONE);
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            binding.emptyView.icon.setImageResource(R.drawable.ic_nav_payment_collection);
            binding.emptyView.label.setText(R.string.string_payment_collection_detail_data_load_problem);
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the retry view with a try-again button wired to loadDetail, hiding the pager and the
     * load-error view; false only hides the retry view.
     */
    public final void showNoNetwork(boolean isNoNetwork) {
        if (isNoNetwork) {
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.paymentCollectionDetailViewPager.setVisibility(View.GONE);
            binding.syncNowView.getRoot().setVisibility(View.VISIBLE);
            binding.syncNowView.syncNowTextView.setText(R.string.string_payment_collection_detail_no_network);
            binding.syncNowView.syncNowButton.setText(R.string.string_payment_collection_detail_try_again);
            binding.syncNowView.syncNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadDetail();
                }
            });
        } else {
            binding.syncNowView.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is created once and reused; it cannot be cancelled by the user, so every path
     * that shows it must also dismiss it.
     */
    public final void showProgress(boolean show) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.string_message_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (show) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so the activity's resources use the locale chosen by
        // LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_collection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share first checks the listed permissions; if any are missing it opens the permission
        // screen and does not build a report on that tap.
        if (item.getItemId() == R.id.menu_share) {
            PermissionChecker permissionChecker = new PermissionChecker(context);
            if (permissionChecker.lacksPermissions(PermissionChecker.PERMISSIONS)) {
                PermissionsActivity.startForPermissions(this, 0, PermissionChecker.PERMISSIONS);
            } else {
                // The anonymous task's buildReport returns the report text; collectionId and the
                // account id are passed to the task with it.
                new ReportShareTask(this, "PaymentCollection - #", "payment_collection", collectionId, true, UserPreferences.getAccountId(context), 0) {
                    @NotNull
                    @Override
                    public String buildReport() {

                        // In local mode the record is read again from the provider so the report
                        // uses current stored values, not the copy loaded when the screen opened.
                        if (!filtered) {
                            // Build collection object
                            collection = new PaymentCollection();
                            Uri.Builder builder = CALBEBEXContentProvider.paymentCollectionUri.buildUpon();
                            // Looks up by server id when one exists, otherwise by local row id;
                            // for example collectionId 0 and rowId 7 give base_id 7 and
                            // base_column _id.
                            builder.appendQueryParameter("base_id", String.valueOf(collectionId == 0 ? rowId : collectionId));
                            builder.appendQueryParameter("base_column", collectionId != 0 ? "id" : "_id");
                            Cursor collectionCursor = getContentResolver().query(builder.build(), null, null, null, null);
                            if (collectionCursor != null && collectionCursor.moveToFirst()) {
                                collection.setmId(collectionCursor.getInt(collectionCursor.getColumnIndex("_id")));
                                collection.setId(collectionCursor.isNull(collectionCursor.getColumnIndex("id")) ? 0 : collectionCursor.getInt(collectionCursor.getColumnIndex("id")));
                                // A NULL serial becomes "0" on the model, but the heading uses the
                                // serialNo field, so this value does not reach the report.
                                collection.setSerialNo(collectionCursor.isNull(collectionCursor.getColumnIndex("serial_no")) ? "0" : collectionCursor.getString(collectionCursor.getColumnIndex("serial_no")));
                                collection.setPaymentTypeName(collectionCursor.getString(collectionCursor.getColumnIndex("payment_type_name")));
                                collection.setDescription(collectionCursor.getString(collectionCursor.getColumnIndex("description")));
                                collection.setAmount(collectionCursor.getDouble(collectionCursor.getColumnIndex("amount")));
                                collection.setCurrencyId(collectionCursor.getString(collectionCursor.getColumnIndex("currency_id")));
                                collection.setCurrencyConversationRate(collectionCursor.getDouble(collectionCursor.getColumnIndex("currency_conversation_rate")));
                                collection.setCurrencyDecimalCode(collectionCursor.getString(collectionCursor.getColumnIndex("currency_decimal_code")));
                                collection.setDate(collectionCursor.getString(collectionCursor.getColumnIndex("date")));
                                collection.setTnc(collectionCursor.isNull(collectionCursor.getColumnIndex("tnc")) ? "" : collectionCursor.getString(collectionCursor.getColumnIndex("tnc")));
                                collection.setStatus(collectionCursor.getInt(collectionCursor.getColumnIndex("status")));
                                collection.setAccountId(collectionCursor.getInt(collectionCursor.getColumnIndex("account_id")));
                                collection.setAccountmId(collectionCursor.getInt(collectionCursor.getColumnIndex("_account_id")));
                                collection.setOwnerName(collectionCursor.isNull(collectionCursor.getColumnIndex("owner_name")) ? "" : collectionCursor.getString(collectionCursor.getColumnIndex("owner_name")));
                                // NULL bill_detail stays null, which the TextUtils.isEmpty check
                                // below treats as no bill section.
                                collection.setBillDetail(collectionCursor.isNull(collectionCursor.getColumnIndex("bill_detail")) ? null : collectionCursor.getString(collectionCursor.getColumnIndex("bill_detail")));
                                collectionCursor.close();
                            }
                        }

                        // The heading number comes from the serialNo field read in onCreate or set
                        // from the API result, not from the rebuilt collection. An empty value
                        // prints "Not Synced".
                        String id = !TextUtils.isEmpty(serialNo)? "#" + serialNo : "Not Synced";
                        String date = collection.getDate();
                        String customerName = UserPreferences.getName(context);
                        double amount = collection.getAmount();
                        String paymentType = collection.getPaymentTypeName();
                        int status = collection.getStatus();
                        String statusText = "";
                        // Custom attribute answers come from the detail fragment, so the report
                        // has them only if that fragment has already loaded them; null or empty
                        // skips the section.
                        ArrayList<AttributeValue> attributeValues = detailFragment.attributeValues;
                        String tnc = collection.getTnc();
                        String currency = collection.getCurrencyDecimalCode();
                        String description = collection.getDescription();
                        String billDetail = collection.getBillDetail();
                        double currencyRate = collection.getCurrencyConversationRate();
                        String reportAmount = "0";
                        // The "0" pattern with exactly two fraction digits and HALF_EVEN rounding
                        // turns 7 into "7.00" and 10.125 into "10.12".
                        DecimalFormat df = new DecimalFormat(reportAmount);
                        df.setRoundingMode(RoundingMode.HALF_EVEN);
                        df.setMinimumFractionDigits(2);
                        df.setMaximumFractionDigits(2);

                        // Any status other than 0, 1 or 2 leaves the status line blank.
                        switch (status) {
                            case 0:
                                statusText = "Pending";
                                break;
                            case 1:
                                statusText = "Confirmed";
                                break;
                            case 2:
                                statusText = "Cancelled";
                                break;
                        }

                        StringBuilder report = new StringBuilder();
                        report.append("===============\n");
                        report.append("PAYMENT COLLECTION DETAILS\n");
                        report.append("===============\n\n");
                        report.append("Payment Collection No.: ").append(id).append("\n");
                        report.append("Customer Name: ").append(customerName).append("\n");
                        report.append("Date: ").append(DateUtils.formatDate(date)).append("\n");
                        // The currency code is parsed as HTML so entity-coded symbols print as
                        // characters.
                        report.append("Amount: ").append(String.format(context.getString(R.string.string_rounded_amount_with_currency), Html.fromHtml(currency), df.format(amount))).append("\n");
                        report.append("Payment Type: ").append(paymentType).append("\n");
                        report.append("Payment Status: ").append(statusText).append("\n");

                        if (!TextUtils.isEmpty(description)){
                            report.append("Description : ");
                            report.append(description);
                            report.append("\n");
                        }
                        if (!TextUtils.isEmpty(billDetail)) {
                            try {
                                report.append("\n");
                                report.append("*BILL DETAIL*");
                                report.append("\n");
                                // A malformed bill_detail string stops report building with an
                                // unchecked exception instead of skipping the section.
                                JSONArray billDetailArray = new JSONArray(billDetail);
                                for (int i = 0; i < billDetailArray.length(); i++) {
                                    JSONObject bill = billDetailArray.getJSONObject(i);
                                    String billNo = String.format(context.getResources().getString(R.string.string_format_for_order_id), bill.getString("bill_no"));
                                    // Bill amounts are divided by the conversion rate before
                                    // formatting; for example a pending_amount of "500" with rate
                                    // 2 prints as 250.00, while the main amount above is printed
                                    // without division.
                                    String pendingAmount = String.format(context.getString(R.string.string_rounded_amount_with_currency), Html.fromHtml(currency), df.format(Double.parseDouble(bill.getString("pending_amount")) / currencyRate));
                                    String amountStr = String.format(context.getString(R.string.string_rounded_amount_with_currency), Html.fromHtml(currency), df.format(Double.parseDouble(bill.getString("amount")) / currencyRate));
                                    report.append("\n");
                                    report.append("Bill No : ");
                                    report.append(billNo);
                                    report.append("\n");
                                    report.append("Pending Amount : ");
                                    report.append(pendingAmount);
                                    report.append("\n");
                                    report.append("Amount : ");
                                    report.append(amountStr);
                                    report.append("\n");
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        // A section heading is printed each time the section differs from the
                        // previous attribute's, so grouping follows list order: sections A, A, B
                        // print headings A and B, but A, B, A print A twice.
                        if (attributeValues != null && attributeValues.size() > 0) {
                            String sectionName = "";
                            for (AttributeValue attribute : attributeValues) {
                                if (!attribute.getSection().equals(sectionName)) {
                                    sectionName = attribute.getSection();
                                    if (!TextUtils.isEmpty(sectionName)) {
                                        report.append("\n*").append(sectionName.toUpperCase()).append("*\n\n");
                                    }
                                }
                                // The answer is the first non-empty of value, foreign value,
                                // option and formatted date, and an empty string if all are empty.
                                String answer = !TextUtils.isEmpty(attribute.getValue()) ? attribute.getValue() : !TextUtils.isEmpty(attribute.getForeignValue()) ? attribute.getForeignValue() : !TextUtils.isEmpty(attribute.getAttributeOption()) ? attribute.getAttributeOption() : !TextUtils.isEmpty(attribute.getDateValue()) ? DateUtils.formatDate(attribute.getDateValue()) : "";
                                report.append(attribute.getName()).append(": ").append(answer).append("\n");
                            }
                        }

                        if (!TextUtils.isEmpty(tnc)) {
                            // Terms are stored as HTML and converted to display text before they
                            // are appended.
                            report.append("\n\nTerms & Conditions:\n").append(Html.fromHtml(tnc));
                        }

                        return report.toString();
                    }
                }.execute();
            }
        } else {
            // Every other item, including the up arrow enabled in onCreate, closes the screen.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // Share is offered only while the DETAIL tab (index 0) is current, the detail page exists
        // and a server id is present.
        shareItem.setVisible(binding.paymentCollectionDetailViewPager.getCurrentItem() == 0 && collectionId != 0 && detailFragment != null);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Serves fragments and tab titles from two parallel lists that must grow together, so each
     * title sits at its fragment's index.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public final List<String> titles = new ArrayList<>();

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the fragment count; a title list shorter than it would fail in
            // getPageTitle.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Adds a page and its title at the same index so the two lists stay aligned.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
