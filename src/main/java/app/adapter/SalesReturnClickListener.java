/*
 * Opens the sales return detail screen for the clicked row at its current adapter position. When
 * the adapter's filterStatus is set, it first needs a network; without one it shows a no-internet
 * snackbar and opens nothing.
 */
package app.adapter;

import android.view.View;

import app.alerts.AppUtils;

import com.ixdato.calbebex.utils.NetworkUtils;

public class SalesReturnClickListener implements View.OnClickListener {
  public final SalesReturnAdapter.SalesReturnViewHolder holder;

  @Override
  public void onClick(View v) {
    SalesReturnAdapter viewAdapter = holder.adapter;
    SalesReturnAdapter.SalesReturnViewHolder viewHolder = holder;
    if (viewAdapter.filterStatus) {
      if (!NetworkUtils.isNetworkAvailable(viewAdapter.context)) {
        AppUtils.showNoInternetSnackbar(holder.adapter.context, holder.binding.getRoot());
        return;
      }
      viewHolder = holder;
      viewAdapter = viewHolder.adapter;
    }
    // The position is taken at click time, so the detail screen gets the row's current item even
    // if the list changed after binding.
    SalesReturnAdapter.startDetailActivity(viewAdapter, viewHolder.getAdapterPosition());
  }

  public SalesReturnClickListener(SalesReturnAdapter.SalesReturnViewHolder holder) {
    this.holder = holder;
  }
}
