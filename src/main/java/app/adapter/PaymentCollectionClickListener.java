/*
 * Opens PaymentCollectionDetailActivity for the tapped row, choosing the extras by the adapter's
 * filterByStatus. When that flag is set it needs a network connection and sends only the id.
 * Otherwise it also sends the whole record as JSON, the local id and the serial number.
 */
package app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.alerts.AppUtils;

import app.json.JsonMapper;

import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.ui.payment.PaymentCollectionDetailActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

public class PaymentCollectionClickListener implements View.OnClickListener {

    public final PaymentCollectionAdapter.PaymentViewHolder holder;

    public PaymentCollectionClickListener(PaymentCollectionAdapter.PaymentViewHolder paymentViewHolder) {
        this.holder = paymentViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The record is the tag that onBindViewHolder put on the row's root view.
        PaymentCollection data = (PaymentCollection) v.getTag();
        Intent intent = new Intent(holder.adapter.context, PaymentCollectionDetailActivity.class);
        intent.putExtra("filter_status", holder.adapter.filterByStatus);
        if (holder.adapter.filterByStatus) {
            if(!NetworkUtils.isNetworkAvailable(holder.adapter.context)) {
                AppUtils.showNoInternetSnackbar(holder.adapter.context, holder.binding.getRoot());
                return;
            }
            intent.putExtra("id", data.getId());
        } else {
            intent.putExtra("payment_collection", new JsonMapper().toJson(data));
            intent.putExtra("id", data.getId());
            intent.putExtra("_id", data.getmId());
            // An empty serial number is sent as "0".
            intent.putExtra("serial_no", !TextUtils.isEmpty(data.getSerialNo()) ? data.getSerialNo() : "0");
        }
        // NEW_TASK lets the adapter's context start the activity even when that context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.adapter.context.startActivity(intent);
    }
}
