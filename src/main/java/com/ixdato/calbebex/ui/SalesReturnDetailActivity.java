/*
 * Shows one sales return in two swipeable tabs, a detail page and an activity log, and picks its
 * data source from the "filter_status" extra. In filtered mode fetchSalesReturnDetail loads the
 * record from the server, and setupViewPager hands the whole object and its activity list to the
 * fragments. Otherwise onCreate reads the row from the local database through the content
 * provider. If a return known to the server has no product rows stored, syncSalesReturn downloads
 * it, bulk-inserts it and only then builds the tabs. The string fields and salesReturn are shared
 * state that must be filled before setupViewPager runs, and each network call pairs
 * showProgressDialog with dismissProgressDialog in its callbacks.
 */
package com.ixdato.calbebex.ui;

import app.util.DateUtils;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.alerts.AppUtils;
import api.ApiCallback;
import app.databinding.AbstractSalesReturnDetailBinding;
import app.salesreturn.ActivityLogFragment;
import app.salesreturn.SalesReturnDetailFragment;
import locale.LocaleContextWrapper;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;
import com.ixdato.calbebex.model.salesreturn.SalesReturnResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;

public class SalesReturnDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * rowId is the local "_id" and serverId the remote "id" from the intent. A serverId of 0 marks
     * a record that exists only locally, which turns off the server sync and the refresh menu.
     */
    public int rowId, serverId;
    /**
     * Detail values come from the local row or the server response, with null columns turned into
     * empty strings. setupViewPager copies them into the detail fragment's arguments.
     */
    public String date, serialNo, tnc, brandName, ownerName;
    public double currencyConversionRate;
    public String currencyDecimalCode;
    public Context context;
    public AbstractSalesReturnDetailBinding binding;
    public SalesReturn salesReturn;
    public ArrayList<Activity> activities;
    public AppCompatImageView refreshButton;
    public ProgressDialog progressDialog;
    /**
     * Chooses the mode: true loads from the server and passes whole objects, false reads the local
     * database.
     */
    public boolean filterStatus = false;
    /**
     * Set from the intent; when true, onCreate selects the activity-log tab.
     */
    public boolean isNotification;

    /**
     * Static so the network callbacks can reach the dialog through the outer instance. The null
     * check covers a call made before any dialog was shown, and only the most recently created
     * dialog is dismissed.
     */
    public static void dismissProgressDialog(SalesReturnDetailActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sales_return_detail);
        context = getApplicationContext();
        // toolbar as action bar, with the home button shown
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A limit of 2 keeps both pages alive, so swiping never recreates either fragment.
        binding.viewPager.setOffscreenPageLimit(2);
        // The offline layout's button goes through onClick to retry the call that matches the
        // current mode.
        binding.noInternetLayout.syncNowButton.setOnClickListener(this);

        // Without extras, every field keeps its default, so the local query uses "_id = 0".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterStatus = bundle.getBoolean("filter_status");
            rowId = bundle.getInt("_id");
            serverId = bundle.getInt("id");
            isNotification = bundle.getBoolean("is_notification", false);
            currencyDecimalCode = bundle.getString("currency_decimal_code");
            currencyConversionRate = bundle.getDouble("currency_conversation_rate");
        }

        // In filtered mode the tabs are built later in the fetch callback, so they do not exist
        // yet when onCreate ends.
        if (filterStatus)
            fetchSalesReturnDetail();
        else {

            // Filters by server id when one is known, else by local row id. For example, serverId
            // 57 gives "WHERE s.id = 57", and serverId 0 with rowId 12 gives "WHERE s._id = 12".
            // The LEFT JOIN keeps returns that have no matching brand, which then get a null
            // brand_name.
            String query = "SELECT s.*, b.name AS brand_name FROM sales_return s  LEFT JOIN brand b ON s.brand_id= b.id WHERE s." + (serverId != 0 ? "id = " + serverId : "_id = " + rowId);

            Uri.Builder uriBuilder = CALBEBEXContentProvider.RAW_QUERY_URI.buildUpon();
            uriBuilder.appendQueryParameter("query_string", query);

            // The provider runs the SQL passed in the "query_string" parameter, and only the first
            // row is read.
            Cursor cursor = getContentResolver().query(uriBuilder.build(), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                date = DateUtils.formatDate(cursor.getString(cursor.getColumnIndex("date")));
                serialNo = cursor.isNull(cursor.getColumnIndex("serial_no")) ? "" : cursor.getString(cursor.getColumnIndex("serial_no"));
                tnc = cursor.isNull(cursor.getColumnIndex("tnc")) ? "" : cursor.getString(cursor.getColumnIndex("tnc"));
                brandName = cursor.isNull(cursor.getColumnIndex("brand_name")) ? "" : cursor.getString(cursor.getColumnIndex("brand_name"));
                ownerName = cursor.isNull(cursor.getColumnIndex("owner_name")) ? "" : cursor.getString(cursor.getColumnIndex("owner_name"));

                // Only records known to the server can be re-synced, because the sync endpoint is
                // addressed by serverId.
                if (serverId != 0) {
                    Uri productUri = CALBEBEXContentProvider.tableRecordUri.buildUpon().appendQueryParameter("tables", "sales_return_product").build();
                    Cursor salesReturnProductCursor = context.getContentResolver().query(productUri, null, "sales_return_id=" + serverId, null, null);
                    // Zero stored product rows means the return's lines were never downloaded, so
                    // the tabs are built in syncSalesReturn's success callback instead of here. A
                    // null cursor falls to the else branch and shows the tabs from local data.
                    if (salesReturnProductCursor != null && salesReturnProductCursor.getCount() == 0) {
                        syncSalesReturn();
                        salesReturnProductCursor.close();
                    } else {
                        setupViewPager(binding.viewPager);
                        binding.tabLayout.setupWithViewPager(binding.viewPager);
                    }
                } else {
                    setupViewPager(binding.viewPager);
                    binding.tabLayout.setupWithViewPager(binding.viewPager);
                }

                cursor.close();
            } else {
                // When no row matches, an error is shown and the activity closes instead of
                // showing empty tabs.
                Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // opened from a notification: select the activity tab; when the record is fetched first
        // the tabs do not exist yet and it opens on the first tab
        if (isNotification && binding.tabLayout.getTabAt(1) != null)
            binding.tabLayout.getTabAt(1).select();
    }

    /**
     * Loads the record from the server by serverId for filtered mode. On success the response
     * becomes the shared salesReturn and activities and the tabs are built; on either failure
     * callback the error layout replaces the pager. When offline it shows the sync-now layout and
     * makes no call.
     */
    public final void fetchSalesReturnDetail() {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Resets to the pager view before the call, so a retry from the error or offline
            // layout clears them.
            binding.noInternetLayout.syncNowLayout.setVisibility(View.GONE);
            binding.errorLayout.rootLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);

            showProgressDialog();

            Call<SalesReturn> salesReturnCall = ApiClient.createService(context).getSalesReturnDetail(serverId);
            salesReturnCall.enqueue(new ApiCallback<SalesReturn>(context, salesReturnCall) {
                @Override
                public void onErrorResponse(Call<SalesReturn> call, Response<SalesReturn> response) {
                    Toast.makeText(context, R.string.error_something_problem, Toast.LENGTH_LONG).show();
                    binding.noInternetLayout.syncNowLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                    dismissProgressDialog(SalesReturnDetailActivity.this);
                }

                @Override
                public void onSuccess(SalesReturn object) {
                    // These must be assigned before setupViewPager, whose filtered branch
                    // serializes salesReturn and passes activities.
                    salesReturn = object;
                    activities = salesReturn.getActivity();

                    // The date is reformatted through DateUtils, the same way as the local column
                    // in onCreate.
                    date = DateUtils.formatDate(salesReturn.getDate());
                    serialNo = salesReturn.getSerialNo();
                    tnc = salesReturn.getTnc();
                    brandName = salesReturn.getBrandName();
                    ownerName = salesReturn.getOwnerName();

                    setupViewPager(binding.viewPager);
                    binding.tabLayout.setupWithViewPager(binding.viewPager);

                    dismissProgressDialog(SalesReturnDetailActivity.this);
                }

                @Override
                public void onFailure(Call<SalesReturn> call, Throwable t) {
                    t.getLocalizedMessage();
                    binding.noInternetLayout.syncNowLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);

                    Toast.makeText(context, R.string.error_something_problem, Toast.LENGTH_LONG).show();
                    dismissProgressDialog(SalesReturnDetailActivity.this);
                }
            });
        } else {
            // Offline, only the sync-now layout stays visible, and its button retries through
            // onClick.
            binding.viewPager.setVisibility(View.GONE);
            binding.errorLayout.rootLayout.setVisibility(View.GONE);
            binding.noInternetLayout.syncNowLayout.setVisibility(View.VISIBLE);

            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
    }

    /**
     * Creates a new two-page adapter on each call and sets it on the pager; the caller must then
     * link the tab layout with setupWithViewPager. Filtered mode serializes salesReturn to JSON
     * with Gson for the detail page and gives the activity log the in-memory activities. Local
     * mode passes the ids, the row's fields and the currency settings as arguments instead.
     */
    public final void setupViewPager(ViewPager viewPager) {
        SalesReturnPagerAdapter adapter = new SalesReturnPagerAdapter(getSupportFragmentManager());

        if (filterStatus) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("filter_status", true);
            bundle.putString("sales_return", new Gson().toJson(salesReturn));

            SalesReturnDetailFragment salesReturnDetailFragment = new SalesReturnDetailFragment();
            salesReturnDetailFragment.setArguments(bundle);

            adapter.fragments.add(salesReturnDetailFragment);
            adapter.titles.add("SALES RETURN");

            ActivityLogFragment activityLogFragment = ActivityLogFragment.newFilteredInstance(serverId, "sales_return", activities);
            adapter.fragments.add(activityLogFragment);
            adapter.titles.add("ACTIVITY");

            viewPager.setAdapter(adapter);
        } else {

            SalesReturnDetailFragment salesReturnDetailFragment = new SalesReturnDetailFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("filter_status", false);
            bundle.putInt("_id", rowId);
            bundle.putInt("id", serverId);
            bundle.putString("date", date);
            bundle.putString("serial_no", serialNo);
            bundle.putString("tnc", tnc);
            bundle.putString("brand_name", brandName);
            bundle.putString("owner_name", ownerName);
            // This key is spelled the same as the one read from the intent in onCreate, so the
            // rate passes through unchanged.
            bundle.putDouble("currency_conversation_rate", currencyConversionRate);
            bundle.putString("currency_decimal_code", currencyDecimalCode);

            salesReturnDetailFragment.setArguments(bundle);

            adapter.fragments.add(salesReturnDetailFragment);
            adapter.titles.add("SALES RETURN");

            // In local mode the log gets ids and the serial number rather than a preloaded
            // activity list.
            ActivityLogFragment activityLogFragment = ActivityLogFragment.newInstance(rowId, serverId, "sales_return", serialNo);
            adapter.fragments.add(activityLogFragment);
            adapter.titles.add("ACTIVITY");
            viewPager.setAdapter(adapter);

        }
    }

    /**
     * Re-downloads one return by serverId and stores it, with its products, attribute values and
     * activities, in the local database, then builds the tabs. onCreate calls it when no product
     * rows exist, and the refresh action and sync-now button call it too. When offline it shows
     * the sync-now layout instead.
     */
    public final void syncSalesReturn() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Starts the refresh icon spinning; this does nothing if the options menu has not yet
            // created the button.
            setRefreshAnimating(true);
            binding.noInternetLayout.syncNowLayout.setVisibility(View.GONE);
            binding.errorLayout.rootLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
            showProgressDialog();

            Call<SalesReturnResponse> salesReturnCall = ApiClient.createService(context).getReSyncSalesReturnById(serverId);
            salesReturnCall.enqueue(new ApiCallback<SalesReturnResponse>(this, salesReturnCall) {
                @Override
                public void onErrorResponse(Call<SalesReturnResponse> call, Response<SalesReturnResponse> response) {
                    dismissProgressDialog(SalesReturnDetailActivity.this);
                    setRefreshAnimating(false);
                    Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
                    binding.noInternetLayout.syncNowLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(SalesReturnResponse object) {
                    List<SalesReturn> salesReturnList = object.getSalesReturns();

                    // A null or empty list stores nothing, but the tabs below are still built from
                    // the data already read.
                    if (salesReturnList != null && salesReturnList.size() > 0) {
                        // Each model becomes one ContentValues, so 1 return with 3 products gives
                        // bulk inserts of 1 and 3 rows.
                        ContentValues[] values = new ContentValues[salesReturnList.size()];
                        for (int i = 0; i < salesReturnList.size(); i++) {
                            values[i] = salesReturnList.get(i).getContentValues();
                        }
                        // The return rows go in first. Products, attribute values and activities
                        // are stored only when at least one return came back.
                        getContentResolver().bulkInsert(CALBEBEXContentProvider.salesReturnUri, values);

                        List<SalesReturnProduct> salesReturnProductList = object.getSalesReturnProduct();

                        if (salesReturnProductList != null && salesReturnProductList.size() > 0) {
                            ContentValues[] productValues = new ContentValues[salesReturnProductList.size()];
                            for (int i = 0; i < salesReturnProductList.size(); i++) {
                                SalesReturnProduct salesReturnProduct = salesReturnProductList.get(i);
                                productValues[i] = salesReturnProductList.get(i).getContentValues();
                            }
                            getContentResolver().bulkInsert(CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI, productValues);
                        }

                        List<AttributeValue> attributeValueList = object.getAttributeValue();

                        if (attributeValueList != null && attributeValueList.size() > 0) {

                            ContentValues[] attributeValues = new ContentValues[attributeValueList.size()];
                            for (int i = 0; i < attributeValueList.size(); i++) {
                                attributeValues[i] = attributeValueList.get(i).getContentValues();
                            }
                            getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeValueUri, attributeValues);
                        }

                        List<Activity> activityList = object.getActivity();
                        int activitySize = activityList.size();
                        if (activitySize > 0) {

                            ContentValues[] activityValues = new ContentValues[activitySize];
                            for (int i = 0; i < activitySize; i++) {
                                activityValues[i] = activityList.get(i).getContentValues();
                            }
                            getContentResolver().bulkInsert(CALBEBEXContentProvider.activityUri, activityValues);
                        }
                    }

                    // The tabs are built after all inserts and replace any adapter set earlier,
                    // which is how the refresh action reloads the view.
                    setupViewPager(binding.viewPager);
                    binding.tabLayout.setupWithViewPager(binding.viewPager);

                    dismissProgressDialog(SalesReturnDetailActivity.this);
                    setRefreshAnimating(false);
                }

                @Override
                public void onFailure(Call<SalesReturnResponse> call, Throwable t) {
                    dismissProgressDialog(SalesReturnDetailActivity.this);
                    setRefreshAnimating(false);
                    t.getLocalizedMessage();

                    Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
                    binding.noInternetLayout.syncNowLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);

                }
            });
        } else {
            binding.viewPager.setVisibility(View.GONE);
            binding.errorLayout.rootLayout.setVisibility(View.GONE);
            binding.noInternetLayout.syncNowLayout.setVisibility(View.VISIBLE);

            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
    }

    /**
     * Creates a new non-cancelable dialog on each call and keeps only the latest in
     * progressDialog. Each show therefore needs one dismissProgressDialog from the callback that
     * ends its call.
     */
    public final void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.string_progress_title_getting_sales_return_data));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // This activity's resources and strings resolve through the context returned by
        // LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        // the sync button re-fetches filtered data; every other click re-syncs the local record
        if (v.getId() == R.id.sync_now_button && filterStatus)
            fetchSalesReturnDetail();
        else syncSalesReturn();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The refresh action appears only for local records known to the server, because
        // syncSalesReturn needs serverId.
        if (!filterStatus && serverId != 0) {

            getMenuInflater().inflate(R.menu.menu_sales_return_detail, menu);
            // The menu item uses a custom action view, so its clicks arrive at onClick rather than
            // onOptionsItemSelected. This view is also what setRefreshAnimating rotates.
            refreshButton = (AppCompatImageView) menu.findItem(R.id.menu_srd_refresh).getActionView();
            refreshButton.setOnClickListener(this);

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item that reaches this method, the home-as-up arrow included, closes the
        // activity.
        finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Spins or stops the refresh icon. refreshButton stays null until onCreateOptionsMenu inflates
     * the menu in local mode with a server id.
     */
    public final void setRefreshAnimating(boolean isAnimating) {
        if (refreshButton != null) {

            if (isAnimating) {
                // Posted through a Handler, so the animation starts on a later pass of the current
                // thread's message loop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshButton.startAnimation(AnimationUtils.loadAnimation(SalesReturnDetailActivity.this, R.anim.button_rotate));
                    }
                });
            } else {
                refreshButton.clearAnimation();
            }
        }
    }

    /**
     * Holds two parallel lists that setupViewPager fills before setAdapter. The fragment at index
     * i is shown under the title at index i, and the page count is the size of the fragment list.
     */
    public class SalesReturnPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SalesReturnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            return fragments.size();
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // page fragment
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
