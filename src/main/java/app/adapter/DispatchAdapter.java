/*
 * Shows a list of order deliveries in a RecyclerView, one row per OrderDelivery, with serial
 * number, date, product count and converted amount. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands the position to DispatchViewHolder.bindView, which reads the delivery
 * straight from the shared deliveries list. Each row's root layout is tagged with its delivery so
 * that DispatchClickListener can open that delivery's product list and pass along filterStatus.
 */
package app.adapter;

import app.util.DateUtils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.order.OrderDelivery;

import app.databinding.SubDispatchItemBaseBinding;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DispatchAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<OrderDelivery> deliveries;
    public final boolean filterStatus;
    public DecimalFormat amountFormat;

    public DispatchAdapter(Context context, ArrayList<OrderDelivery> deliveries, boolean filterStatus) {
        this.deliveries = deliveries;
        this.context = context;
        this.filterStatus = filterStatus;
        // Always prints exactly two decimals with banker's rounding: 3 becomes "3.00", 0.125
        // becomes "0.12" and 0.375 becomes "0.38".
        amountFormat = new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMaximumFractionDigits(2);
        amountFormat.setMinimumFractionDigits(2);
    }

    @Override
    public DispatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubDispatchItemBaseBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_dispatch_fragment, null, false);
        return new DispatchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder generalViewHolder, int i) {
        DispatchViewHolder holder = (DispatchViewHolder) generalViewHolder;
        holder.bindView(this, i);
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }


    public class DispatchViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final SubDispatchItemBaseBinding binding;
        // the adapter this holder belongs to, used by the click listener
        public final DispatchAdapter adapter = DispatchAdapter.this;

        public DispatchViewHolder(SubDispatchItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(DispatchAdapter adapter, int position) {
            OrderDelivery delivery = deliveries.get(position);
            // A null or empty serial number is shown as 0 after the hash prefix.
            String serialNo = !TextUtils.isEmpty(delivery.getSerialNo()) ? delivery.getSerialNo() : "0";
            String date = delivery.getDate();
            binding.idText.setText(adapter.context.getString(R.string.string_hash).concat(serialNo));
            binding.dateText.setText(DateUtils.formatDate(date));
            // The product count also goes through the two-decimal format, so 4 shows as "4.00".
            binding.quantityText.setText(amountFormat.format(delivery.getProductCount()));
            // The amount is divided by the currency conversion rate before formatting, so 250 at
            // rate 2 shows as 125.00. The currency code is passed through Html.fromHtml so that
            // HTML-encoded symbols are decoded.
            binding.amountText.setText(String.format(adapter.context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(delivery.getCurrencyDecimalCode()), amountFormat.format(delivery.getAmount() / delivery.getCurrencyConversationRate())));
            // The tag has to be set here because the click listener reads the delivery back from
            // the clicked view rather than from a position.
            binding.rootLayout.setTag(delivery);
            binding.rootLayout.setOnClickListener(new DispatchClickListener(this));
        }
    }
}
