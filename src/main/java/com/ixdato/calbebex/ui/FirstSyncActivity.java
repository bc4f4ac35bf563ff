/*
 * Runs the initial data download for a signed-in account. onCreate wipes the local database, asks
 * for a push token and wires the retry button. After a permission result, verifyAuthToken gets an
 * account auth token and either starts SyncTask or opens NavigationActivity. SyncTask builds the
 * list of tables to request on stage 1 and queues a Retrofit call handled by FirstSyncCallback.
 * gcmId, syncStage, syncRequestPayload and isNewUser are shared between these steps.
 */
package com.ixdato.calbebex.ui;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.FirstSyncLayoutBinding;

import app.alerts.AppUtils;
import app.calbebex.callbacks.MultiClickListener;
import app.db.DbHelper;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixdato.calbebex.model.firstsync.FirstSync;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.util.ArrayList;

import permissions.PermissionChecker;

import listener.FcmTokenListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FirstSyncActivity extends BaseActivity {

    /**
     * Compared against the result code in onActivityResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    public Context context;
    public FirstSyncLayoutBinding binding;
    public RetrofitInterfaces apiService;
    public String gcmId;

    public PermissionChecker permissionHelper;
    /**
     * The JSON list of table requests last sent; stages other than 1 send it again unchanged.
     */
    public JSONArray syncRequestPayload;

    /**
     * Starts at 1, and only stage 1 builds a new table list.
     */
    public int syncStage = 1;
    /**
     * True when user preferences have no "account" key; such users also get the profile table.
     */
    public boolean isNewUser;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 moves on to token checking; any other code opens the permission
        // screen again for all PERMISSIONS.
        if (resultCode == PERMISSION_REQUEST_CODE) {
            verifyAuthToken();
        } else {
            PermissionsActivity.startForPermissions(FirstSyncActivity.this, 0, PermissionChecker.PERMISSIONS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first_sync);
        context = getApplicationContext();

        // The local database is emptied each time this screen is created, before any sync starts.
        DbHelper.resetDatabase(context);

        permissionHelper = new PermissionChecker(FirstSyncActivity.this);

        apiService = ApiClient.createService(context);

        isNewUser = !UserPreferences.getPreferences(context).contains("account");

        registerPushToken();

        binding.networkSyncNow.setOnClickListener(new MultiClickListener(this));
    }

    /**
     * Asks AccountManager for a token for the app's account type. The callback runs on the main
     * thread because no handler is given, so it can touch views directly. Any exception from
     * getResult closes the screen and sets the first-sync flag to true.
     */
    public final void verifyAuthToken() {
        final AccountManager accountManager = AccountManager.get(FirstSyncActivity.this);

        accountManager.getAuthTokenByFeatures("com.calbebex.customer", "Full access", null, this, null, null, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    Bundle bundle = future.getResult();
                    String authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);

                    if (authToken != null) {
                        // When the flag reads true, the progress views are shown and a download
                        // starts. When it reads false, this screen is replaced by
                        // NavigationActivity without an animation.
                        if (SettingsPreferences.isFirstSyncDone(context)) {
                            binding.firstSyncProgressBar.setVisibility(View.VISIBLE);
                            binding.firstSyncTextView.setVisibility(View.VISIBLE);

                            new SyncTask().execute();
                        } else {
                            FirstSyncActivity.this.finish();

                            final Intent intent = new Intent(FirstSyncActivity.this, NavigationActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        Toast.makeText(context, R.string.string_error_clear_data, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    finish();
                    SettingsPreferences.setFirstSyncDone(context, true);
                }
            }
        }, null);
    }

    /**
     * With no network, the sync layout is hidden in favour of the network view and a snackbar.
     * Otherwise the token is fetched asynchronously and FcmTokenListener handles the result.
     */
    public final void registerPushToken() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));
        } else {
            binding.activityFirstSync.setVisibility(View.GONE);
            binding.networkView.setVisibility(View.VISIBLE);

            AppUtils.showNoInternetSnackbar(context, binding.activityFirstSync);
        }
    }

    public class SyncTask extends AsyncTask<Void, Void, Void> {
        public final FirstSyncActivity activity = FirstSyncActivity.this;

        @Override
        public Void doInBackground(Void... params) {
            // The network is checked again here because the task may run well after onCreate.
            if (NetworkUtils.isNetworkAvailable(context)) {
                JSONArray requestPayload = syncRequestPayload;

                try {
                    if (syncStage == 1) {
                        final SharedPreferences sharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);

                        // May be null when no token was stored; it is then passed to the API call
                        // as null.
                        gcmId = sharedPreferences.getString("gcm_id", null);

                        // Tables requested from the server on the first sync
                        ArrayList<String> syncTables = new ArrayList<>();

                        if (isNewUser) {
                            syncTables.add("profile");
                        }

                        syncTables.add("product_category");
                        syncTables.add("product_unit");
                        syncTables.add("product");
                        syncTables.add("product_image");
                        syncTables.add("product_description");
                        syncTables.add("attribute");
                        syncTables.add("attribute_option");
                        syncTables.add("attribute_value");
                        syncTables.add("company");
                        syncTables.add("company_settings");
                        syncTables.add("user");
                        syncTables.add("transport");
                        syncTables.add("activity_type");
                        syncTables.add("payment_type");
                        syncTables.add("product_to_unit");
                        syncTables.add("brand");
                        syncTables.add("account_brand");
                        syncTables.add("media");
                        syncTables.add("complaint_type");
                        syncTables.add("complaint_feedback_type");
                        syncTables.add("area");
                        syncTables.add("currency");

                        JSONObject object = new JSONObject();

                        try {
                            syncRequestPayload = new JSONArray();

                            // A new JSONObject is made after each put because the array keeps the
                            // object reference. Reusing one object would fill every entry with the
                            // last table. Each table is requested with an empty last_id.
                            for (String syncTable : syncTables) {
                                object.put("name", syncTable);
                                object.put("last_id", "");
                                syncRequestPayload.put(object);

                                object = new JSONObject();
                            }
                        } catch (JSONException e) {
                            e.getLocalizedMessage();
                        }
                    } else {
                        syncRequestPayload = requestPayload;
                    }

                    syncRequestPayload.toString();

                    // enqueue returns at once, so doInBackground ends as soon as the request is
                    // queued; the callback gets the activity and the call.
                    Call<FirstSync> syncCall = apiService.firstSync(syncRequestPayload.toString(), gcmId);
                    syncCall.enqueue(new FirstSyncCallback(FirstSyncActivity.this, FirstSyncActivity.this, syncCall));
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    // On any failure the database is wiped, the flag is set to true, and the
                    // network view is shown, on the main thread.
                    SettingsPreferences.setFirstSyncDone(context, true);
                    DbHelper.resetDatabase(context);
                    SettingsPreferences.setFirstSyncDone(context, true);

                    runOnUiThread(new ProgressHideRunnable(this));
                }
            } else {
                // With no network, the task resets the database and sets the flag, then hides the
                // sync layout on the main thread, because views cannot be changed from this
                // background thread.
                DbHelper.resetDatabase(context);

                SettingsPreferences.setFirstSyncDone(context, true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.activityFirstSync.setVisibility(View.GONE);
                    }
                });
            }

            return null;
        }
    }
}
