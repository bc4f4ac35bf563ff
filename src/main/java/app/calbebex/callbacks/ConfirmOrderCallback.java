package app.calbebex.callbacks;

import android.content.Context;
import android.widget.Toast;

import api.ApiCallback;

import com.ixdato.calbebex.model.GeneralResponse;
import com.ixdato.calbebex.ui.ConfirmOrderActivity;

import in.calbebex.customer.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import app.util.OrderPreferences;

public class ConfirmOrderCallback extends ApiCallback {

    public final ConfirmOrderActivity activity;

    public ConfirmOrderCallback(ConfirmOrderActivity activity, Context context, Call call) {
        super(context, call);
        this.activity = activity;
    }

    /**
     * Re-enables ordering and rebuilds the menu from mShowPlaceBtn so the user can retry after a
     * network failure.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        activity.mShowPlaceBtn = true;
        activity.invalidateOptionsMenu();
        ConfirmOrderActivity.dismissProgress(activity);
        Toast.makeText(activity.mContext, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
    }

    /**
     * A non-success response gets the same recovery as onFailure.
     */
    @Override
    public void onErrorResponse(Call call, Response r) {
        activity.mShowPlaceBtn = true;
        activity.invalidateOptionsMenu();
        ConfirmOrderActivity.dismissProgress(activity);
        Toast.makeText(activity.mContext, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        GeneralResponse response = (GeneralResponse) result;

        // On success, the stored order is cleared and "update_order" is posted before the screen
        // finishes. mShowPlaceBtn is left as is because the activity closes.
        OrderPreferences.clearOrder(activity.mContext);
        Toast.makeText(activity.mContext, response.getSuccessDescription(), Toast.LENGTH_LONG).show();
        ConfirmOrderActivity.dismissProgress(activity);
        EventBus.getDefault().post("update_order");
        activity.finish();
    }
}
