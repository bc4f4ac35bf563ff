/*
 * Opens DispatchProductListActivity for the delivery tagged on the clicked row and copies its
 * identifiers, dates, invoice and currency fields into intent extras. The whole delivery is also
 * sent as JSON, but only when the adapter's filterStatus is true.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdato.calbebex.model.order.OrderDelivery;
import com.ixdato.calbebex.ui.DispatchProductListActivity;

import app.json.JsonMapper;

public class DispatchClickListener implements View.OnClickListener {
    public final DispatchAdapter.DispatchViewHolder holder;
    public DispatchClickListener(DispatchAdapter.DispatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Relies on DispatchViewHolder.bindView having tagged the root layout with an
        // OrderDelivery; a tag of any other type fails this cast.
        OrderDelivery delivery = (OrderDelivery) view.getTag();
        Intent intent = new Intent(holder.adapter.context, DispatchProductListActivity.class);
        intent.putExtra("filter_status", holder.adapter.filterStatus);
        intent.putExtra("dispatch_id", delivery.getId());
        intent.putExtra("order_id", delivery.getOrderId());
        intent.putExtra("serial_no", delivery.getSerialNo());
        intent.putExtra("code", delivery.getCode());
        intent.putExtra("date", delivery.getDate());
        intent.putExtra("transport_name", delivery.getTransportName());
        intent.putExtra("invoice_no", delivery.getInvoiceNo());
        intent.putExtra("invoice_date", delivery.getInvoiceDate());
        intent.putExtra("tnc", delivery.getTnc());
        intent.putExtra("currency_decimal_code", delivery.getCurrencyDecimalCode());
        intent.putExtra("delivery_receipt_id", delivery.getDeliveryReceiptId());
        if(holder.adapter.filterStatus) {
            String deliveryJson = new JsonMapper().toJson(delivery);
            intent.putExtra("order_delivery", deliveryJson);
        }
        // Needed because the adapter's context may not be an Activity, and starting an activity
        // from a non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.adapter.context.startActivity(intent);
    }
}
