/*
 * Runs a two-phase foreground sync and shows its progress. startSync uploads unsynced data of all
 * modules, as a JSON string or as a multipart body when attachments exist, hands the server's
 * answer back to the same UnsyncedDataBuilder, fills the right progress bar and then calls
 * requestTableData. That method reads each table's name, last_id and utp from the content provider
 * and posts them as a JSON array, and SyncApiCallback handles the reply. The
 * foreground-sync-running preference is set when an upload starts and cleared on each error path,
 * on no network in phase two, and in onDestroy. The retry button resets the screen and reruns
 * startSync.
 */
package com.ixdato.calbebex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import app.alerts.AppUtils;
import app.databinding.ProgressStatusBinding;
import app.calbebex.callbacks.ProgressBarListener;
import app.calbebex.callbacks.SyncApiCallback;
import app.util.SettingsPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.reponse.InsertedServerResponse;
import com.ixdato.calbebex.model.reponse.TableResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.ixdato.calbebex.utils.CircularProgressBar;
import com.ixdato.calbebex.utils.NetworkUtils;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import api.ApiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import sync.UnsyncedDataBuilder;

public class SyncActivity extends AppCompatActivity {

    /**
     * Bound to the activity_sync layout in onCreate; both the network callbacks and the retry
     * listener change visibility through it.
     */
    public ProgressStatusBinding binding;
    public RetrofitInterfaces retrofitInterfaces;
    /**
     * Application context, used for preferences, network checks, the API client and the second
     * content query.
     */
    public Context context;

    /**
     * Holds the last failure text: the server's error body, a generic string if reading that body
     * fails, or the throwable's message. viewErrorLog renders it as HTML, and retry resets it to
     * empty.
     */
    public String errorMessage = "";
    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before super receives it, so the activity's resources come
        // from the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    public void closeSyncActivity(View view) {
        finish();
    }
    @Override
    public void onBackPressed() {
        /*this is empty to restrict user to go back*/
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sync);
        context = getApplicationContext();
        retrofitInterfaces = ApiClient.createService(context);
        // Retry puts the screen back into its in-progress state: the error text and buttons are
        // hidden, the spinner is shown, and both circular bars are reset to 0 and "0%" before
        // startSync runs again.
        binding.retryButton.setOnClickListener(v -> {
            errorMessage = "";
            binding.valueType.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.GONE);

            binding.progressBar.setVisibility(View.VISIBLE);
            binding.valueText.setVisibility(View.VISIBLE);
            binding.retryButton.setVisibility(View.GONE);
            binding.exitButton.setVisibility(View.GONE);
            binding.finishButton.setVisibility(View.GONE);
            binding.rightProgress.setProgress(0);
            binding.rightProgress.setTitle("0%");
            binding.centerProgress.setProgress(0);
            binding.centerProgress.setTitle("0%");
            startSync();
        });
        startSync();
    }
    public final void startSync() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The flag is set only when a network is present, so the no-network branch below has
            // nothing to clear.
            SettingsPreferences.setForegroundSyncRunning(context, true);
            UnsyncedDataBuilder data = new UnsyncedDataBuilder(context);
            JSONObject jsonObject = data.getUnsyncedByModule("all");
            HashMap<String, RequestBody> map = data.buildAttachmentParts();
            // An empty JSON object means there is nothing to upload, so the else branch jumps
            // straight to phase two.
            if (jsonObject.length() > 0) {
                Call call;
                // With attachments, the JSON travels as a text/plain part next to the attachment
                // parts; without them, it is sent as a plain string.
                if (map.size() > 0) {
                    RequestBody outletDataBody = RequestBody.create(MediaType.parse("text/plain"),
                            jsonObject.toString());
                    call = retrofitInterfaces.sendDataWithAttachment(outletDataBody, map);
                } else
                    call = retrofitInterfaces.sendData(jsonObject.toString());
                call.enqueue(new ApiCallback(context, call) {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast relies on ApiCallback delivering an InsertedServerResponse.
                        // Phase two starts only after the response has been applied.
                        data.applyServerResponse((InsertedServerResponse) result);
                        animateProgress(SyncActivity.this, binding.rightProgress, 100);
                        requestTableData();
                    }

                    @Override
                    public void onErrorResponse(Call call, Response response) {
                        // Error state: the spinner and value text are hidden, a red status is
                        // shown, and retry, exit and the error-log view become available.
                        binding.finishButton.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.valueText.setVisibility(View.GONE);
                        binding.statusText.setText(getString(R.string.string_sync_sync_error));
                        binding.statusText.setTextColor(ContextCompat.getColor(context,
                                R.color.color_calbebex_red));
                        binding.statusText.setVisibility(View.VISIBLE);
                        try {
                            // The raw error body becomes the HTML later shown by viewErrorLog.
                            errorMessage = response.errorBody().string();
                        } catch (IOException e) {
                            errorMessage = getString(R.string.error_something_problem);
                            e.printStackTrace();
                        }
                        binding.valueType.setVisibility(View.VISIBLE);
                        binding.retryButton.setVisibility(View.VISIBLE);
                        binding.exitButton.setVisibility(View.VISIBLE);
                        SettingsPreferences.setForegroundSyncRunning(context, false);

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        binding.finishButton.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.valueText.setVisibility(View.GONE);
                        binding.statusText.setText(getString(R.string.string_sync_sync_error));
                        binding.statusText.setTextColor(ContextCompat.getColor(context,
                                R.color.color_calbebex_red));
                        // A transport failure has no response body, so the throwable's own message
                        // is kept instead.
                        errorMessage = t.getLocalizedMessage();
                        binding.valueType.setVisibility(View.VISIBLE);
                        binding.retryButton.setVisibility(View.VISIBLE);
                        binding.exitButton.setVisibility(View.VISIBLE);
                        binding.statusText.setVisibility(View.VISIBLE);
                        SettingsPreferences.setForegroundSyncRunning(context, false);
                    }
                });
            } else {
                // Even with nothing uploaded, the right bar is driven to full, just as after a
                // successful upload.
                animateProgress(SyncActivity.this, binding.rightProgress, 100);
                requestTableData();
            }
        } else {
            // No network: only retry and exit are offered, and valueType stays hidden because
            // there is no error text to view.
            binding.finishButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.GONE);
            binding.valueType.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.VISIBLE);
            binding.exitButton.setVisibility(View.VISIBLE);
            binding.statusText.setText(getString(R.string.error_no_internet_connection));
            binding.statusText.setTextColor(ContextCompat.getColor(context,
                    R.color.color_calbebex_red));
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
        }
    }

    /**
     * Animates from the bar's current value to the target, for example from 0 to 100 on the first
     * pass. ProgressBarListener gets both the activity and the bar.
     */
    public static void animateProgress(SyncActivity syncActivity,
                                       CircularProgressBar circularProgressBar,
                                       int progress) {
        circularProgressBar.animateProgress(circularProgressBar.getProgress(),
                progress, new ProgressBarListener(syncActivity, circularProgressBar));
    }

    public void openSplashScreen(View view) {
        startActivity(new Intent(SyncActivity.this, SplashScreenActivity.class));
        finish();
    }
    /**
     * Shows errorMessage as HTML in a WebView inside a dialog that only its Close button can
     * dismiss.
     */
    public void viewErrorLog(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        WebView wv;
        wv = new WebView(this);
        wv.loadData(errorMessage, "text/html", "UTF-8");
        alertDialog.setView(wv);
        AlertDialog dialog = alertDialog.create();
        // Not cancelable, so neither back nor an outside touch closes it.
        dialog.setCancelable(false);
        /*Set width and height of dialog*/
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        DialogInterface.OnClickListener listener = (dialog1, which) -> dialog1.dismiss();
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Close", listener);
        dialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared however the activity ends, even in the middle of a sync.
        SettingsPreferences.setForegroundSyncRunning(context, false);
    }
    /**
     * Runs two queries on tablesUri. The first collects every table name; the second fetches full
     * rows for those names, which become the request body for getData.
     */
    public final void requestTableData() {
        String WHERE_CLAUSE = null;
        List<String> dataTableList;
        dataTableList = new ArrayList<>();
        String PROJECTION_NAME[] = {"name"};
        Uri TABLE_META_DATA_CONTENT_URI = CALBEBEXContentProvider.tablesUri;
        Cursor cursor = getContentResolver().query(TABLE_META_DATA_CONTENT_URI,
                PROJECTION_NAME, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                dataTableList.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
        }
        String type[] = dataTableList.toArray(new String[0]);
        JSONArray tableDataArrayList = new JSONArray();
        if (type != null) {
            StringBuilder selection = new StringBuilder();
            // For names "a" and "b" this builds "name='a' OR name='b' OR ", and cutting the last
            // three characters leaves "name='a' OR name='b' " with a trailing space.
            for (String s : type) {
                selection.append("name").append("=").append("'").append(s)
                        .append("'").append(" OR ");
            }
            if (selection.length() > 0) {
                WHERE_CLAUSE = selection.substring(0, selection.length() - 3);
            } else {
                // An empty string is used when the first query returned no names.
                WHERE_CLAUSE = "";
            }
        }
        Uri uri = CALBEBEXContentProvider.tablesUri;
        Cursor cursor1 = context.getContentResolver()
                .query(uri, null, WHERE_CLAUSE, null, null);
        String response;
        /*Collect name, last_id and utp of each table into a JSON array*/
        try {
            if (cursor1 != null) {
                while (cursor1.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", cursor1.getString(
                            cursor1.getColumnIndex("name")));
                    jsonObject.put("last_id", cursor1.getInt(
                            cursor1.getColumnIndex("last_id")));
                    StringBuilder utp = new StringBuilder();
                    // A null utp becomes an empty string, so every object carries all three keys.
                    utp.append(cursor1.isNull(cursor1
                            .getColumnIndex("utp")) ? "" : cursor1.getString(cursor1
                            .getColumnIndex("utp")));
                    jsonObject.put("utp", utp.toString());
                    tableDataArrayList.put(jsonObject);
                }
            } else
                tableDataArrayList = new JSONArray();
        } catch (JSONException e) {
            e.getLocalizedMessage();
        } finally {
            if (cursor1 != null)
                cursor1.close();
        }
        // For example, [{"name":"a","last_id":5,"utp":""}] becomes the single string argument to
        // getData.
        response = tableDataArrayList.toString();
        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<TableResponse> callTableData;
            callTableData = retrofitInterfaces.getData(response);
            // The reply is handed to SyncApiCallback, which receives this activity so it can
            // update the screen.
            callTableData.enqueue(new SyncApiCallback(this, context, callTableData));
        } else {
            // No network in phase two: the same error layout as in startSync, and the flag set
            // there is cleared here.
            binding.finishButton.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.VISIBLE);
            binding.exitButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.GONE);
            binding.valueType.setVisibility(View.GONE);
            binding.statusText.setText(getString(R.string.error_no_internet_connection));
            binding.statusText.setTextColor(ContextCompat.getColor(context,
                    R.color.color_calbebex_red));
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
            SettingsPreferences.setForegroundSyncRunning(context, false);
        }
    }
}
