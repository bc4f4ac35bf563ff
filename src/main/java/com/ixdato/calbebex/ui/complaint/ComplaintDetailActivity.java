/*
 * Shows one complaint in two tabs, a detail fragment and an activity log, with the data coming
 * from the server or the local provider depending on the filter_status extra. When the extra is
 * true, loadComplaintDetail fetches the complaint through ApiClient behind a non-cancellable
 * progress dialog and builds the pager only on success. Errors and the offline case hide the pager
 * and show an error layout or a sync-now layout whose button retries. Otherwise the serial number
 * is read from the local complaint table and the pager is built at once. setupViewPager passes
 * either the serialized response or the ids to the fragments.
 */
package com.ixdato.calbebex.ui.complaint;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.ApiCallback;

import com.google.gson.Gson;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.complaint.ComplaintResponseForId;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.databinding.ActivityComplaintDetailBinding;

import app.salesreturn.ActivityLogFragment;
import app.salesreturn.ComplaintDetailFragment;

import app.alerts.AppUtils;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.List;

import locale.LocaleContextWrapper;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Server-side complaint id from the "id" extra. It stays 0 when no extras are present.
     */
    public int complaintId;

    /**
     * Local row id from the "_id" extra. It is used only in local mode.
     */
    public int complaintRowId;

    public ActivityComplaintDetailBinding binding;

    /**
     * Chooses the remote or local data path. It is read once from the extras.
     */
    public boolean filterStatus;

    /**
     * Stays empty when no row matches or the column is null.
     */
    public String serialNo = "";

    public ProgressDialog progressDialog;

    public Context context;
    /**
     * Set only in remote mode, on success. setupViewPager reads it only in that mode, after it has
     * been assigned.
     */
    public ComplaintResponseForId complaintResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint_detail);

        context = getApplicationContext();
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With exactly two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);

        binding.syncNowBinding.syncNowButton.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            filterStatus = bundle.getBoolean("filter_status");
            complaintRowId = bundle.getInt("_id");
            complaintId = bundle.getInt("id");
        }

        if (filterStatus) {
            // load details from api
            loadComplaintDetail();
        } else {

            Uri.Builder builder = CALBEBEXContentProvider.tableRecordUri.buildUpon();
            builder.appendQueryParameter("tables", "complaint");

            // The selection is built by concatenating the int id. If no row matches, serialNo
            // keeps its empty default.
            Cursor cursor = context.getContentResolver().query(
                    builder.build(),
                    new String[]{"serial_no"},
                    "id=" + complaintId, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    serialNo = cursor.isNull(cursor.getColumnIndex("serial_no")) ? "" :
                            cursor.getString(cursor.getColumnIndex("serial_no"));
                }
                cursor.close();
            }

            setupViewPager(binding.viewPager);
            binding.tabLayout.setupWithViewPager(binding.viewPager);

        }

    }

    /**
     * Remote-mode loader. It only hides the error and sync layouts when the network is available,
     * and the pager is filled later in onSuccess.
     */
    public final void loadComplaintDetail() {
        if (NetworkUtils.isNetworkAvailable(context)) {

            binding.syncNowBinding.syncNowLayout.setVisibility(View.GONE);
            binding.somethingWentWrongBinding.rootLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);

            progressDialog = new ProgressDialog(ComplaintDetailActivity.this);
            progressDialog.setMessage(getString(R.string.string_complaint_detail_getting_complaint_detail));
            progressDialog.setCancelable(false);
            progressDialog.show();

            Call<ComplaintResponseForId> complaintDetail =
                    ApiClient.createService(context).getComplaintDetail(complaintId);
            // Both server error responses and transport failures end the same way: dismiss the
            // dialog, show a toast, and show the error layout.
            complaintDetail.enqueue(new ApiCallback(context, complaintDetail) {
                @Override
                public void onErrorResponse(Call call, Response response) {
                    dismissProgress(ComplaintDetailActivity.this);

                    Toast.makeText(ComplaintDetailActivity.this.context, R.string.error_something_went_wrong,
                            Toast.LENGTH_LONG).show();

                    binding.syncNowBinding.syncNowLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.somethingWentWrongBinding.rootLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object result) {
                    // Only now is the response available, so the pager is built here rather than
                    // in onCreate.
                    complaintResponse = (ComplaintResponseForId) result;

                    serialNo = complaintResponse.getSerialNo();
                    setupViewPager(binding.viewPager);
                    binding.tabLayout.setupWithViewPager(binding.viewPager);

                    dismissProgress(ComplaintDetailActivity.this);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    dismissProgress(ComplaintDetailActivity.this);

                    t.getLocalizedMessage();

                    Toast.makeText(ComplaintDetailActivity.this.context, R.string.error_something_went_wrong,
                            Toast.LENGTH_LONG).show();

                    binding.syncNowBinding.syncNowLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.somethingWentWrongBinding.rootLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline: the sync-now layout is shown. Its button leads back here through onClick.
            binding.viewPager.setVisibility(View.GONE);
            binding.syncNowBinding.syncNowLayout.setVisibility(View.VISIBLE);
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
    }

    /**
     * The null check covers the offline path, where no dialog was created.
     */
    public static void dismissProgress(ComplaintDetailActivity activity) {
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }

    /**
     * Builds a new adapter on each call with the detail page first and the activity page second.
     * The titles are added in the same order as the fragments.
     */
    public final void setupViewPager(final ViewPager viewPager) {
        ComplaintPagerAdapter adapter = new ComplaintPagerAdapter(getSupportFragmentManager());

        Fragment detailFragment = new ComplaintDetailFragment();
        Bundle arguments = new Bundle();
        Fragment activityLogFragment;

        if (filterStatus) {
            arguments.putBoolean("filter_status", true);
            // The response is serialized to JSON so the fragment can receive it through its
            // arguments Bundle.
            arguments.putString("complaint", new Gson().toJson(complaintResponse));
            detailFragment.setArguments(arguments);
            activityLogFragment = ActivityLogFragment
                    .newFilteredInstance(complaintId, "complaint",
                            complaintResponse.getDoneActivity());
        } else {
            arguments.putBoolean("filter_status", false);
            arguments.putInt("id", complaintId);
            arguments.putInt("_id", complaintRowId);
            detailFragment.setArguments(arguments);
            activityLogFragment = ActivityLogFragment
                    .newInstance(complaintRowId, complaintId, "complaint", serialNo);
        }

        adapter.fragments.add(detailFragment);
        adapter.fragmentTitles.add("COMPLAINT");
        adapter.fragments.add(activityLogFragment);
        adapter.fragmentTitles.add("ACTIVITY");
        viewPager.setAdapter(adapter);
        // The options menu is rebuilt after the pager is set, and again on every scroll-state
        // change below.
        invalidateOptionsMenu();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.sync_now_button) {
            // Retries only in remote mode. The sync-now layout is made visible only by
            // loadComplaintDetail, which runs only in that mode.
            if (filterStatus)
                loadComplaintDetail();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including home, closes the screen.
        finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fixed two-page adapter filled once in setupViewPager. It reads the fragment at a position,
     * the count and the title from the parallel lists.
     */
    public class ComplaintPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> fragmentTitles = new ArrayList<>();

        public ComplaintPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions beyond the two added pages throw from the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must be added in the same order and number as fragments, or this index goes
            // out of step or out of range.
            return fragmentTitles.get(position);
        }
    }
}
