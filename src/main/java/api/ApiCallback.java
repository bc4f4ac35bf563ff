/*
 * Sends each finished Retrofit call either to onSuccess or through the shared handling of error
 * status codes. Subclasses supply onSuccess and may override onErrorResponse. The call is kept so
 * that, after a 401, a clone can be sent again with this same callback object. The token refresh
 * runs on a new thread, and its result is posted back to the main looper, where the retry, the
 * error report or the logout takes place.
 */
package api;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.alerts.AppUtils;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the app's API calls. A successful answer goes to onSuccess. The answers every screen
 * treats alike are handled here: 503 (shutdown) and 505 (subscription expired) store the server's
 * notice and open the maintenance screen, 406 deactivates the device, and 401 gets a new access
 * token from the authenticator and sends the call once more, or logs out when there is none. Any
 * other error answer goes to onErrorResponse.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public final Context context;
    /**
     * Kept so a 401 retry can clone it; the call passed to onResponse is used only for error
     * reports.
     */
    public final Call<T> call;
    /**
     * A call is sent again only once after a 401.
     */
    public boolean retried;

    public ApiCallback(Context context, Call<T> call) {
        this.context = context;
        this.call = call;
    }

    public abstract void onSuccess(T result);

    public void onErrorResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
            return;
        }
        switch (response.code()) {
            case 503:
                // The same store call is used for 503 and 505; only the last argument differs
                // between them.
                AppUtils.saveForceUpdate(context, response.errorBody(), true);
                break;
            case 505:
                AppUtils.saveForceUpdate(context, response.errorBody(), false);
                break;
            case 406:
                AppUtils.deactivateDevice(context);
                break;
            case 401:
                Account account = CalbebexAccountAuthenticator.getCalbebexAccount(context);
                // A second 401 after a retry, or no stored account, goes straight to the error
                // path with no refresh.
                if (retried || account == null) {
                    onErrorResponse(call, response);
                    break;
                }
                // Set before the retry is sent, because the retry enqueues this same object; a 401
                // on the resent call then takes the error path above.
                retried = true;
                new Thread(() -> {
                    String token = CalbebexAccountAuthenticator.refreshAuthToken(context, account);
                    // Posting to the main looper keeps onErrorResponse, the logout and the enqueue
                    // on the main thread, as in a normal response.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (token == null) {
                            onErrorResponse(call, response);
                            AppUtils.logoutUser(context, true);
                        } else {
                            // A Retrofit Call can run only once, so a clone is sent; passing this
                            // keeps onSuccess and the retried flag for the second answer.
                            this.call.clone().enqueue(this);
                        }
                    });
                }).start();
                break;
            default:
                onErrorResponse(call, response);
                break;
        }
    }
}
