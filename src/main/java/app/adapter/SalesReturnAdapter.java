/*
 * Lists sales returns with their number, date, amount in the display currency and a coloured
 * status. Clicking a row goes through SalesReturnClickListener to the static startDetailActivity,
 * which copies the return's fields into extras for SalesReturnDetailActivity. filterStatus is
 * passed on to that screen, and it also makes the listener require a network before opening it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import app.util.DateUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.ui.SalesReturnDetailActivity;

import app.databinding.SalesReturnRowBinding;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SalesReturnAdapter extends RecyclerView.Adapter {
  public ArrayList<SalesReturn> salesReturns;
  public Context context;
  public DecimalFormat amountFormat;
  /**
   * False unless set from outside; when true, row clicks need a network and the detail screen
   * receives true as "filter_status".
   */
  public boolean filterStatus = false;

  /**
   * Static, so the listener can call it with any adapter and position; the position must be valid
   * in salesReturns.
   */
  public static void startDetailActivity(SalesReturnAdapter viewAdapter, int position) {
    SalesReturn salesReturn = viewAdapter.salesReturns.get(position);
    Intent intent = new Intent(viewAdapter.context, SalesReturnDetailActivity.class);
    intent.putExtra("filter_status", viewAdapter.filterStatus);
    // Ids that are not positive are sent as 0, e.g. -5 becomes 0.
    intent.putExtra("id", salesReturn.getId() > 0 ? salesReturn.getId() : 0);
    intent.putExtra("_id", salesReturn.getMid());
    // A null or empty serial number is sent as the text "0".
    intent.putExtra("serial_no", !TextUtils.isEmpty(salesReturn.getSerialNo())
        ? salesReturn.getSerialNo() : "0");
    intent.putExtra("tnc", salesReturn.getTnc());
    // The date goes through DateUtils.formatDate, as in the row's date text.
    intent.putExtra("date", DateUtils.formatDate(salesReturn.getDate()));
    intent.putExtra("brand_name", salesReturn.getBrandName());
    intent.putExtra("owner_name", salesReturn.getOwnerName());
    intent.putExtra("currency_conversation_rate", salesReturn.getCurrencyConversationRate());
    intent.putExtra("currency_decimal_code", salesReturn.getCurrencyDecimalCode());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    viewAdapter.context.startActivity(intent);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    SalesReturnViewHolder viewHolder = (SalesReturnViewHolder) holder;
    SalesReturn salesReturn = salesReturns.get(i);

    // Only an id of exactly 0 shows "Not synced"; a negative id, e.g. -3, still shows the serial
    // here while startDetailActivity passes 0 for it.
    viewHolder.binding.noText.setText(salesReturn.getId() != 0 ? String.format(context.getResources().getString(R.string.string_format_for_order_id), String.valueOf(salesReturn.getSerialNo())) : "Not synced");
    viewHolder.binding.dateText.setText(DateUtils.formatDate(salesReturn.getDate()));
    // Converts the stored amount to the display currency, e.g. 250 with rate 1.25 shows 200.00.
    viewHolder.binding.amountText.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign)
        , Html.fromHtml(salesReturn.getCurrencyDecimalCode()), amountFormat.format(salesReturn.getAmount() / salesReturn.getCurrencyConversationRate())));
    /* sales return status display */
    switch (salesReturn.getSalesReturnStatus()) {
      case "pending":
        viewHolder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_pending));
        viewHolder.binding.statusText.setText(String.format(context.getString(R.string.string_format_with_brackets), "pending".toUpperCase()));
        break;
      case "confirm":
        viewHolder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_in_process));
        viewHolder.binding.statusText.setText(String.format(context.getString(R.string.string_format_with_brackets), "confirm".toUpperCase()));
        break;
      case "cancelled":
        viewHolder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_close));
        viewHolder.binding.statusText.setText(String.format(context.getString(R.string.string_format_with_brackets), "cancelled".toUpperCase()));
        break;
    }

    // The tag holds the sales return, but the click path looks the item up again by adapter
    // position.
    viewHolder.binding.rootLayout.setTag(salesReturn);
    viewHolder.binding.rootLayout.setOnClickListener(new SalesReturnClickListener(viewHolder));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    SalesReturnRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_sales_return, parent, false);
    return new SalesReturnViewHolder(binding);
  }

  public SalesReturnAdapter(Context context, ArrayList<SalesReturn> returns) {
    this.context = context;
    this.salesReturns = returns;
    // Two fixed decimals with HALF_EVEN rounding, e.g. 0.125 formats as 0.12.
    this.amountFormat = new DecimalFormat("0");
    this.amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    this.amountFormat.setMinimumFractionDigits(2);
    this.amountFormat.setMaximumFractionDigits(2);
  }

  @Override
  public int getItemCount() {
    return salesReturns.size();
  }

  public class SalesReturnViewHolder extends RecyclerView.ViewHolder {
    public SalesReturnRowBinding binding;
    // enclosing adapter, for click listeners outside this class
    final SalesReturnAdapter adapter = SalesReturnAdapter.this;

    public SalesReturnViewHolder(@NonNull SalesReturnRowBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
