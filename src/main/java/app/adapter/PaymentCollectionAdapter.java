/*
 * Lists payment collections, showing each record's number, date, amount in its own currency and a
 * colored status label. Each bind stores the record as the row's view tag and sets a new
 * PaymentCollectionClickListener. That listener reads the tag and this adapter's filterByStatus to
 * open the detail screen.
 */
package app.adapter;

import app.util.DateUtils;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.model.payment.PaymentCollection;

import app.databinding.AbstractPaymentRowBinding;


import in.calbebex.customer.R;

import java.util.ArrayList;

public class PaymentCollectionAdapter extends RecyclerView.Adapter {

    /**
     * Set from outside this class and read by PaymentCollectionClickListener when a row is tapped.
     */
    public boolean filterByStatus = false;
    public ArrayList<PaymentCollection> collections;
    public Context context;

    public PaymentCollectionAdapter(Context context, ArrayList<PaymentCollection> collections) {
        this.context = context;
        this.collections = collections;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractPaymentRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_payment_collection, parent, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        PaymentCollection paymentCollection = collections.get(position);

        // isSync is true for ids below 1, such as 0, and those rows show the not-synced text in
        // place of a serial number.
        boolean isSync = paymentCollection.getId() < 1;
        String serialNo = isSync ? "0" : String.valueOf(paymentCollection.getSerialNo());

        paymentViewHolder.binding.paymentNoTextView.setText(isSync ? context.getString(R.string.string_order_not_synced) :  String.format(context.getString(R.string.string_format_for_order_id), serialNo));
        paymentViewHolder.binding.dateTextView.setText(DateUtils.formatDate(paymentCollection.getDate()));
        // Each record carries its own currency code, rendered as HTML so an entity code shows as
        // its character.
        paymentViewHolder.binding.amountTextView.setText(String.format(context.getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(paymentCollection.getCurrencyDecimalCode()), paymentCollection.getAmount()));

        // Status | 0 for Pending, 1 for Confirmed and 2 for Cancelled
        switch (paymentCollection.getStatus()) {
            // Statuses other than 0, 1 and 2 set neither text nor color, so the row keeps whatever
            // it last showed.
            case 0:
                paymentViewHolder.binding.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.order_pending));
                paymentViewHolder.binding.statusTextView.setText("Pending");
                break;
            case 1:
                paymentViewHolder.binding.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.order_in_process));
                paymentViewHolder.binding.statusTextView.setText("Confirmed");
                break;
            case 2:
                paymentViewHolder.binding.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.order_close));
                paymentViewHolder.binding.statusTextView.setText("Cancelled");
                break;
        }

        // The tag must be set, because the listener takes the record from the clicked view's tag
        // rather than from a position.
        paymentViewHolder.binding.rootLayout.setTag(paymentCollection);
        paymentViewHolder.binding.rootLayout.setOnClickListener(new PaymentCollectionClickListener(paymentViewHolder));
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        // Adapter that created this holder
        public final PaymentCollectionAdapter adapter = PaymentCollectionAdapter.this;

        public AbstractPaymentRowBinding binding;
        public PaymentViewHolder(AbstractPaymentRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
