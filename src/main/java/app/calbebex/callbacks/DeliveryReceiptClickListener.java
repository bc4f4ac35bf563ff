/*
 * Retries loading one delivery receipt from its detail screen. The activity and id are fixed at
 * construction. Each click checks connectivity with the activity as Context, then calls
 * loadReceipt with that id or shows the no-internet snackbar, so clicks while offline only repeat
 * the message.
 */
package app.calbebex.callbacks;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.alerts.AppUtils;

import com.ixdato.calbebex.ui.DeliveryReceiptDetailActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

/**
 * Retry click for one receipt. It reloads when connected and otherwise shows the no-internet
 * message on binding.getRoot().
 */
public final class DeliveryReceiptClickListener implements View.OnClickListener {

    public final DeliveryReceiptDetailActivity activity;
    public final long receiptId;

    public DeliveryReceiptClickListener(
      DeliveryReceiptDetailActivity activity,
      long receiptId
    ) {
        this.activity = activity;
        this.receiptId = receiptId;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadReceipt(receiptId);
        } else {
            ViewDataBinding binding = activity.binding;
            AppUtils.showNoInternetSnackbar(activity, binding.getRoot());
        }
    }
}
