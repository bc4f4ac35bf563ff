/*
 * Handles each response of the paged table sync shown on the sync screen. Every successful page is
 * saved. A true flag with tables asks for the next page through a new instance of this callback
 * and moves the circular bar up by 10. When paging stops, a pending price group change resets the
 * product sync columns and requests products again. Otherwise the bar runs to 100, the foreground
 * sync flag is cleared and "synced" is posted on the EventBus. Failures and error responses both
 * switch the screen to its error state with retry and exit buttons.
 */
package app.calbebex.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import api.ApiCallback;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.google.gson.Gson;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.reponse.TableResponse;
import com.ixdato.calbebex.ui.SyncActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import sync.SyncManager;

public class SyncApiCallback extends ApiCallback {
    public final SyncActivity activity;
    public SyncApiCallback(SyncActivity activity, Context context, Call call) {
        super(context, call);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object object) {
        TableResponse response = (TableResponse) object;
        // The page is saved before its flag is read, so even the page that ends paging is stored.
        SyncManager.saveTableResponse(activity.context, response, false);
        // Boolean.TRUE.equals treats a null flag as false, so a missing flag or an empty table
        // list ends paging.
        if (Boolean.TRUE.equals(response.getFlag()) && response.getNTables().size() > 0) {
            // Adds 10 per page, so 60 becomes 70, but the bar holds at 90 and only the completion
            // step takes it to 100.
            if (activity.binding.centerProgress.getProgress() != 90) {
                SyncActivity.animateProgress(
                        activity,
                        activity.binding.centerProgress,
                        activity.binding.centerProgress.getProgress() + 10
                );
            }
            // The returned table entries are serialized back to JSON with the type token and sent
            // as the next request's body.
            String tableJson = new Gson().toJson(
                    response.getNTables(),
                    new NTableListTypeToken(this).getType()
            );
            // The next page comes back to this screen, so the bar goes on to 100.
            Call<TableResponse> call = activity.retrofitInterfaces.getData(tableJson);
            call.enqueue(new SyncApiCallback(activity, activity.context, call));
        } else {
            // Read from "USER_PREF" only once paging has ended.
            boolean isPriceGroupChanged = activity.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .getBoolean("is_price_group_changed", false);
            if (isPriceGroupChanged) {
                if (activity.binding.centerProgress.getProgress() != 90) {
                    SyncActivity.animateProgress(
                            activity,
                            activity.binding.centerProgress,
                            activity.binding.centerProgress.getProgress() + 10
                    );
                }
                // Price group changed: reset the product sync state and fetch all products again.
                ContentValues productValues = new ContentValues();
                productValues.putNull("last_id");
                productValues.putNull("utp");
                productValues.putNull("min_id");
                productValues.putNull("min_utp");
                activity.context
                        .getContentResolver()
                        .update(
                                CALBEBEXContentProvider.tablesUri,
                                productValues,
                                "name = 'product'",
                                null
                        );
                // Cleared before the request, so the next empty response finishes the sync instead
                // of coming back here. With no network the flag stays set and the error state is
                // shown.
                if(NetworkUtils.isNetworkAvailable(activity.context)) {
                    UserPreferences.setPriceGroupChanged(activity.context, false);
                    // The body holds only a product entry with empty last_id and utp, in line with
                    // the columns just nulled, so only products are requested.
                    JSONArray tables = new JSONArray();
                    try {
                        JSONObject tablesObject = new JSONObject();
                        tablesObject.put("name", "product");
                        tablesObject.put("last_id", "");
                        tablesObject.put("utp", "");
                        tables.put(tablesObject);
                        Call<TableResponse> call = activity.retrofitInterfaces.getData(tables.toString());
                        call.enqueue(new SyncApiCallback(activity, activity.context, call));
                    } catch (JSONException e) {
                        e.getLocalizedMessage();
                    }
                } else {
                    // Without a network the same error screen as a failed call is shown, with this
                    // message as errorMessage; onFailure does not read the null call.
                    onFailure(null, new IOException(activity.getString(R.string.error_something_problem)));
                }
            } else {
                SettingsPreferences.setForegroundSyncRunning(activity.context, false);
                // Animates from the current value to 100; SyncProgressListener shows the success
                // state when the bar reaches 100.
                activity.binding.centerProgress.animateProgress(
                        activity.binding.centerProgress.getProgress(),
                        100,
                        new SyncProgressListener(this)
                );
                // Posts the string "synced" so EventBus subscribers can react to the finished
                // sync.
                EventBus.getDefault().post("synced");
            }
        }
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        activity.binding.finishButton.setVisibility(View.GONE);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.valueText.setVisibility(View.GONE);
        activity.binding.statusText.setText(R.string.string_sync_sync_error);
        activity.binding.statusText
                .setTextColor(
                        ContextCompat.getColor(activity.context, R.color.color_calbebex_red)
                );
        activity.binding.statusText.setVisibility(View.VISIBLE);
        activity.errorMessage = t.getLocalizedMessage();
        activity.binding.valueType.setVisibility(View.VISIBLE);
        activity.binding.retryButton.setVisibility(View.VISIBLE);
        activity.binding.exitButton.setVisibility(View.VISIBLE);
        SettingsPreferences.setForegroundSyncRunning(activity.context, false);
    }
    @Override
    public void onErrorResponse(Call call, Response response) {
        activity.binding.finishButton.setVisibility(View.GONE);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.valueText.setVisibility(View.GONE);
        activity.binding.statusText.setText(R.string.string_sync_sync_error);
        activity.binding.statusText
                .setTextColor(
                        ContextCompat.getColor(activity.context, R.color.color_calbebex_red)
                );
        activity.binding.statusText.setVisibility(View.VISIBLE);
        try {
            // Reading the body can throw IOException; the generic error string is used instead.
            activity.errorMessage = response.errorBody().string();
        } catch (IOException e) {
            activity.errorMessage = activity.getString(R.string.error_something_problem);
            e.printStackTrace();
        }
        activity.binding.valueType.setVisibility(View.VISIBLE);
        activity.binding.retryButton.setVisibility(View.VISIBLE);
        activity.binding.exitButton.setVisibility(View.VISIBLE);
        SettingsPreferences.setForegroundSyncRunning(activity.context, false);
    }
}
