/*
 * Shows orders as RecyclerView rows with a serial label, date, bracketed status, delivery count
 * badge and an amount in the order's currency. onBindViewHolder fills each row from the Order at
 * its position and colours the status and badge by order status. It also attaches an
 * OrderClickListener built from the holder. openOrderDetails is a static helper that packs one
 * order's fields into extras and starts OrderAllDetailsActivity, passing along the adapter's
 * filterStatus flag.
 */
package app.adapter;

import app.util.DateUtils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.ui.OrderAllDetailsActivity;

import app.databinding.OrderRowBinding;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter {

    public final ArrayList<Order> orders;
    public final Context context;
    public boolean filterStatus;
    public DecimalFormat amountFormat;

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final OrderRowBinding binding;
        public final OrderListAdapter adapter = OrderListAdapter.this;

        public OrderViewHolder(OrderRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public OrderListAdapter(Context context, ArrayList<Order> orders) {
        this.orders = orders;
        this.context = context;
        // Pattern "0" adds no grouping, and fixing both fraction limits at 2 always prints two
        // decimals, so 1234.5 gives "1234.50". HALF_EVEN rounds ties to the even digit, so 0.125
        // gives "0.12" and 0.375 gives "0.38".
        amountFormat = new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        OrderViewHolder holder = (OrderViewHolder) holder_;
        Order item = orders.get(position);
        int i = OrderViewHolder.viewType;

        // Orders with an id below 1 count as not synced and show a fixed message instead of a
        // numbered label, whatever their serial number holds.
        boolean isSerialNoZero = item.getId() < 1;
        String serialNo = isSerialNoZero ? "0" : String.valueOf(item.getSerialNo());
        String date = item.getDate();
        String status = item.getOrderStatus();
        holder.binding.noText.setText(isSerialNoZero ? context.getString(R.string.string_order_not_synced) : String.format(context.getString(R.string.string_format_for_order_id), serialNo));
        holder.binding.dateText.setText(DateUtils.formatDate(date));
        // Status must not be null, since it is upper-cased here and compared below.
        holder.binding.statusText.setText(String.format(context.getString(R.string.string_format_with_brackets), status.toUpperCase()));
        // A null delivery count counts as 0, and 0 leaves the badge text empty rather than showing
        // "0".
        int box = item.getOrderDeliveryCount() != null ? item.getOrderDeliveryCount() : 0;
        String str = box > 0 ? String.valueOf(box) : "";
        holder.binding.boxLayoutText.setText(str);
        // Matching ignores case. Any other status sets no colour, so a recycled row keeps the
        // colours it last had.
        if (status.equalsIgnoreCase("open")) {
            holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_in_process));
            holder.binding.boxLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.order_in_process));
        } else if (status.equalsIgnoreCase("pending")) {
            holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_pending));
            holder.binding.boxLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.order_pending));
        } else if (status.equalsIgnoreCase("closed")) {
            holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_close));
            holder.binding.boxLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.order_close));
        } else if (status.equalsIgnoreCase("cancelled")) {
            holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_cancel));
            holder.binding.boxLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.order_cancel));
        }
        // The stored amount is divided by the order's conversion rate before formatting; for
        // example 150 at rate 2 shows as 75.00. Html.fromHtml turns the stored currency code from
        // HTML into the displayed text.
        double amount = item.getAmount() / item.getCurrencyConversationRate();
        holder.binding.amountText.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(item.getCurrencyDecimalCode()), amountFormat.format(amount)));
        holder.binding.rootLayout.setTag(item);
        holder.binding.rootLayout.setOnClickListener(new OrderClickListener(holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is ignored, so every row uses the same layout.
        return new OrderViewHolder(BindingInflater.inflateBinding(parent, R.layout.row_order_list_layout, parent, false));
    }

    /**
     * Missing values get defaults before being sent: an id of 0 or less becomes 0, an empty serial
     * number becomes "0" and an empty tnc becomes "". The date is sent already formatted. NEW_TASK
     * lets the adapter's context start the screen even when it is not an Activity.
     */
    public static void openOrderDetails(OrderListAdapter adapter, Order order, int position) {
        String date;
        String serialNo;
        String tnc;
        int id;
        if (order.getId() > 0) {
            id = order.getId();
        } else {
            id = 0;
        }
        int _id = order.getMid();
        date = DateUtils.formatDate(order.getDate());
        if (!TextUtils.isEmpty(order.getSerialNo())) {
            serialNo = order.getSerialNo();
        } else {
            serialNo = "0";
        }
        if (!TextUtils.isEmpty(order.getTnc())) {
            tnc = order.getTnc();
        } else {
            tnc = "";
        }
        Intent i = new Intent(adapter.context, OrderAllDetailsActivity.class);
        i.putExtra("filter_status", adapter.filterStatus);
        i.putExtra("id", id);
        i.putExtra("_id", _id);
        i.putExtra("date", date);
        i.putExtra("serial_no", serialNo);
        i.putExtra("tnc", tnc);
        i.putExtra("currency_decimal_code", order.getCurrencyDecimalCode());
        i.putExtra("currency_conversation_rate", order.getCurrencyConversationRate());
        i.putExtra("brand_name", order.getBrandName());
        i.putExtra("owner_name", order.getOwnerName());
        i.putExtra("order_status", order.getOrderStatus());
        i.putExtra("position", position);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }
}
