/*
 * Handles a tap on an order row by opening its details through OrderListAdapter.openOrderDetails,
 * passing the tagged Order and the holder's current adapter position. When filterStatus is set, a
 * network connection is required first; without one, a no-internet snackbar is shown instead.
 */
package app.adapter;

import android.view.View;

import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.alerts.AppUtils;

public class OrderClickListener implements View.OnClickListener {
	public final OrderListAdapter.OrderViewHolder holder;

	public OrderClickListener(OrderListAdapter.OrderViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Order order = (Order) view.getTag();
		if (holder.adapter.filterStatus) {
			if (NetworkUtils.isNetworkAvailable(holder.adapter.context)) {
				OrderListAdapter.openOrderDetails(holder.adapter, order, holder.getAdapterPosition());
			} else {
				AppUtils.showNoInternetSnackbar(holder.adapter.context, view.getRootView());
			}
		} else {
			OrderListAdapter.openOrderDetails(holder.adapter, order, holder.getAdapterPosition());
		}
	}
}
