/*
 * Runs the platform sync pass: onPerformSync reads two module keys and a flag from the extras,
 * then chains a server fetch and a local upload in the order the flag picks. Both steps go through
 * Retrofit's enqueue, so onPerformSync returns before any response arrives. The helper methods
 * reuse the context field that onPerformSync sets, and the fetch-first path posts "synced" on the
 * default EventBus when its fetch ends.
 */
package sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.model.reponse.InsertedServerResponse;
import com.ixdato.calbebex.model.reponse.TableResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import api.ApiCallback;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final int SYNC_FLAG = 0;
    /**
     * This field is null until onPerformSync runs. sendLocalData, fetchData and the callbacks read
     * it.
     */
    public Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * Registers a periodic sync every 60*60*24 = 86400 seconds (one day) and marks the account
     * syncable and auto-synced, looking the account up on each of the three calls.
     */
    public static void enableAutoSync(Context context) {
        ContentResolver.addPeriodicSync(CalbebexAccountAuthenticator.getCalbebexAccount(context), "com.ixdato.calbebex.provider", new Bundle(), 60 * 60 * 24);
        ContentResolver.setIsSyncable(CalbebexAccountAuthenticator.getCalbebexAccount(context), "com.ixdato.calbebex.provider", 1);
        ContentResolver.setSyncAutomatically(CalbebexAccountAuthenticator.getCalbebexAccount(context), "com.ixdato.calbebex.provider", true);
    }

    /**
     * The extras keys must match the ones onPerformSync reads. Expedited plus manual asks the
     * framework to run the sync now. With no account, the user is logged out and no sync is
     * requested.
     */
    public static void requestDataSync(Context context, String key_get, String key_send) {
        Bundle bundle = new Bundle();
        bundle.putString("key_get_new_data", key_get);
        bundle.putString("key_send_new_data", key_send);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);

        if (CalbebexAccountAuthenticator.getCalbebexAccount(context) != null) {
            ContentResolver.requestSync(CalbebexAccountAuthenticator.getCalbebexAccount(context), "com.ixdato.calbebex.provider", bundle);
        } else {
            CalbebexAccountAuthenticator.logout(context, true);
        }
    }


    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        context = getContext();
        final String get_key = extras.getString("key_get_new_data");
        final String send_key = extras.getString("key_send_new_data");
        // requestDataSync never sets this flag, so its requests default to false and take the
        // fetch-first branch.
        boolean local_first_key = extras.getBoolean("local_data_sync_first", false);

        if (local_first_key) {
            // Upload local changes first, then fetch server data
            RetrofitInterfaces interfaces = ApiClient.createService(context);
            if (send_key != null) {
                UnsyncedDataBuilder dataBuilder = new UnsyncedDataBuilder(context);
                JSONObject unsyncedObj = dataBuilder.getUnsyncedByModule(send_key);
                HashMap<String, RequestBody> partsMap = dataBuilder.buildAttachmentParts();
                // An empty unsynced object skips the upload but still fetches, so the pull happens
                // either way.
                if (unsyncedObj.length() > 0) {
                    Call<InsertedServerResponse> call;
                    // With attachments, the JSON travels as a text/plain multipart body beside the
                    // file parts. Without them, it is sent as a plain string.
                    if (partsMap.size() > 0) {
                        call = interfaces.sendDataWithAttachment(RequestBody.create(MediaType.parse("text/plain"), unsyncedObj.toString()), partsMap);
                    } else {
                        call = interfaces.sendData(unsyncedObj.toString());
                    }
                    // The fetch starts only inside onSuccess, after the server's ids are applied
                    // locally. An error response or failure ends the pass with no fetch and no
                    // "synced" event.
                    call.enqueue(new ApiCallback<InsertedServerResponse>(context, call) {
                        @Override
                        public void onSuccess(InsertedServerResponse insertedServerResponse) {
                            dataBuilder.applyServerResponse(insertedServerResponse);
                            fetchData(get_key);
                        }

                        @Override
                        public void onErrorResponse(Call<InsertedServerResponse> call, Response<InsertedServerResponse> response) {
                            Objects.toString(response.body());
                        }

                        @Override
                        public void onFailure(Call<InsertedServerResponse> call, Throwable throwable) {
                            throwable.getLocalizedMessage();
                        }
                    });
                } else {
                    fetchData(get_key);
                }
            } else {
                fetchData(get_key);
            }
        } else {
            // Fetch server data first, then upload local changes
            RetrofitInterfaces interfaces = ApiClient.createService(context);
            // With a get key, the pull runs first and the upload is chained from its success.
            if (get_key != null) {
                Call<TableResponse> call = interfaces.getData(get_key);
                call.enqueue(new ApiCallback<TableResponse>(context, call) {
                    @Override
                    public void onSuccess(TableResponse tableResponse) {
                        // The saved table is written before the upload, so the upload reads local
                        // rows after the server data has landed.
                        SyncManager.saveTableResponse(SyncAdapter.this.context, tableResponse, true);
                        if (send_key != null) {
                            sendLocalData(send_key);
                        }

                        // Posted as soon as the upload is enqueued, not when it finishes, since
                        // sendLocalData returns before its response.
                        EventBus.getDefault().post("synced");
                    }

                    @Override
                    public void onErrorResponse(Call<TableResponse> call, Response<TableResponse> response) {
                        Objects.toString(response.body());
                        // Error and failure also post "synced", so listeners hear once per fetch
                        // attempt whatever its outcome.
                        EventBus.getDefault().post("synced");
                    }

                    @Override
                    public void onFailure(Call<TableResponse> call, Throwable th) {
                        th.getLocalizedMessage();
                        EventBus.getDefault().post("synced");
                    }
                });
            } else if (send_key != null) {
                sendLocalData(send_key);
            }
        }

    }


    /**
     * Performs the same upload as the local-first branch but ends after applying the response. A
     * null key or empty unsynced object sends nothing.
     */
    public final void sendLocalData(String key) {
        RetrofitInterfaces interfaces = ApiClient.createService(context);
        if (key != null) {
            UnsyncedDataBuilder dataBuilder = new UnsyncedDataBuilder(context);
            JSONObject unsyncedObj = dataBuilder.getUnsyncedByModule(key);
            HashMap<String, RequestBody> partsMap = dataBuilder.buildAttachmentParts();
            if (unsyncedObj.length() > 0) {
                Call<InsertedServerResponse> call;
                if (partsMap.size() > 0) {
                    call = interfaces.sendDataWithAttachment(RequestBody.create(MediaType.parse("text/plain"), unsyncedObj.toString()), partsMap);
                } else {
                    call = interfaces.sendData(unsyncedObj.toString());
                }
                call.enqueue(new ApiCallback<InsertedServerResponse>(context, call) {
                    @Override
                    public void onSuccess(InsertedServerResponse insertedServerResponse) {
                        dataBuilder.applyServerResponse(insertedServerResponse);
                    }

                    @Override
                    public void onErrorResponse(Call<InsertedServerResponse> call, Response<InsertedServerResponse> response) {
                        Objects.toString(response.body());
                    }

                    @Override
                    public void onFailure(Call<InsertedServerResponse> call, Throwable throwable) {
                        throwable.getLocalizedMessage();
                    }
                });
            }
        }
    }

    /**
     * Pulls one module's table and saves it with the same true flag as the fetch-first path. A
     * null key does nothing, and failures only read the message and drop it.
     */
    public final void fetchData(String key) {
        RetrofitInterfaces interfaces = ApiClient.createService(context);
        if (key != null) {
            Call<TableResponse> call = interfaces.getData(key);
            call.enqueue(new ApiCallback<TableResponse>(context, call) {
                @Override
                public void onSuccess(TableResponse tableResponse) {
                    SyncManager.saveTableResponse(SyncAdapter.this.context, tableResponse, true);
                }

                @Override
                public void onErrorResponse(Call<TableResponse> call, Response<TableResponse> response) {
                    Objects.toString(response.body());
                }

                @Override
                public void onFailure(Call<TableResponse> call, Throwable th) {
                    th.getLocalizedMessage();
                }
            });
        }
    }


}
