/*
 * Lists outstanding amounts, where isCompany decides whether a row is a company summary or a
 * single bill or advance. Company rows show only the name and total. Other rows show the bill or
 * advance number, date, due date, overdue days, bill amount and pending amount. currencySign is
 * read once from settings and rendered through Html.fromHtml, so an HTML entity code shows as its
 * character. Amounts pass through the shared amount-with-currency-sign format string.
 */
package app.adapter;

import app.util.DateUtils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OutstandingRowBinding;

import app.util.SettingsPreferences;

import com.ixdato.calbebex.model.outstanding.Outstanding;

import in.calbebex.customer.R;

import java.util.ArrayList;

public class OutstandingAdapter extends RecyclerView.Adapter {

    public ArrayList<Outstanding> outstandings;
    public String currencySign;
    public Context context;

    public OutstandingAdapter(ArrayList<Outstanding> outstandings, Context context) {
        this.outstandings = outstandings;
        this.context = context;
        // Read once here, so a change to the setting shows only in a new adapter.
        this.currencySign = SettingsPreferences.getCurrencyDecimalCode(context);
    }

    @Override
    public int getItemCount() {
        return outstandings.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OutstandingRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_outstanding_report_layout, parent, false);
        return new OutstandingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OutstandingViewHolder outstandingViewHolder = (OutstandingViewHolder) holder;
        Outstanding outstanding = outstandings.get(position);

        // Bill Details
        if(outstanding.getIsCompany() == 1) {
            // Both layouts are set on every bind, because a recycled holder may have shown the
            // other kind of row.
            outstandingViewHolder.binding.companyLayout.setVisibility(View.VISIBLE);
            outstandingViewHolder.binding.detailLayout.setVisibility(View.GONE);
            outstandingViewHolder.binding.companyName.setText(outstanding.getCompanyName());
            // The total must be a numeric string for parseDouble.
            outstandingViewHolder.binding.total.setText(String.format(context.getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(this.currencySign), Double.parseDouble(outstanding.getTotal())));
        } else {
            outstandingViewHolder.binding.companyLayout.setVisibility(View.GONE);
            outstandingViewHolder.binding.detailLayout.setVisibility(View.VISIBLE);

            // Without a due date, dashes are shown in place of the date and the overdue days.
            outstandingViewHolder.binding.dueDate.setText(!TextUtils.isEmpty(outstanding.getDueDate()) ? "Due Date : " + DateUtils.formatDate(outstanding.getDueDate()) : "---");
            outstandingViewHolder.binding.dueDays.setText(!TextUtils.isEmpty(outstanding.getDueDate()) ? "Overdue Days " + DateUtils.getOverdueDays(outstanding.getDueDate()) : "--");

            String typeText = "";
            // A negative bill amount marks an advance; for example, -500 switches the number,
            // amount and date titles to the advance labels. An empty or non-negative amount uses
            // the bill labels.
            if(!TextUtils.isEmpty(outstanding.getBillAmount()) && Double.parseDouble(outstanding.getBillAmount()) < 0) {
                typeText = context.getString(R.string.string_outstanding_advance_no);
                outstandingViewHolder.binding.amountTitle.setText(context.getString(R.string.string_outstanding_advance_amount));
                outstandingViewHolder.binding.dateTitle.setText(context.getString(R.string.string_outstanding_advance_date));
            } else {
                typeText = context.getString(R.string.string_outstanding_bill_no);
                outstandingViewHolder.binding.amountTitle.setText(context.getString(R.string.string_outstanding_bill_amount));
                outstandingViewHolder.binding.dateTitle.setText(context.getString(R.string.string_outstanding_bill_date));
            }
            SpannableString typeSpaString = new SpannableString(typeText + " " + outstanding.getBillNo());
            // Only the label part is dark gray; the bill number after the space keeps the default
            // color.
            typeSpaString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_gray_dark)), 0, typeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            outstandingViewHolder.binding.numberText.setText(typeSpaString);

            // An empty bill date leaves the text blank.
            outstandingViewHolder.binding.dateText.setText(!TextUtils.isEmpty(outstanding.getBillDate()) ? DateUtils.formatDate(outstanding.getBillDate()) : "");
            outstandingViewHolder.binding.pendingAmountText.setText(String.format(String.format(context.getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(this.currencySign), Double.parseDouble(outstanding.getPendingAmount()))));
            // An empty bill amount is shown as 0.00 through the format. A non-empty one must be
            // numeric.
            outstandingViewHolder.binding.amountText.setText(String.format(String.format(context.getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(this.currencySign), !TextUtils.isEmpty(outstanding.getBillAmount()) ? Double.parseDouble(outstanding.getBillAmount()) : 0.00D)));
        }
    }

    public class OutstandingViewHolder extends RecyclerView.ViewHolder {

        public OutstandingRowBinding binding;

        public OutstandingViewHolder(OutstandingRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
