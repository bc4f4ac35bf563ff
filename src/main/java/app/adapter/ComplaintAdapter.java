/*
 * Lists complaints, showing for each row a formatted date, the serial number or "Not synced", and
 * the status in brackets, colored by its value. Each holder installs its click listener once. The
 * listener reads the row position at tap time and opens ComplaintDetailActivity with the
 * complaint's ids and serial number. filterByStatus is passed along to the detail screen and, when
 * set, makes a tap require a network connection.
 */
package app.adapter;

import app.util.DateUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.model.complaint.Complaint;
import com.ixdato.calbebex.ui.complaint.ComplaintDetailActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.alerts.AppUtils;

import app.databinding.ComplaintRowBinding;


import in.calbebex.customer.R;

import java.util.ArrayList;

public class ComplaintAdapter extends RecyclerView.Adapter {

    public ArrayList<Complaint> complaints;
    public Context context;
    /**
     * Set from outside this class and read only inside the row click handler.
     */
    public boolean filterByStatus = false;

    public ComplaintAdapter(Context context, ArrayList<Complaint> complaints) {
        this.context = context;
        this.complaints = complaints;
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ComplaintRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_complaint_list_layout, parent, false);
        return new ComplaintViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ComplaintViewHolder complaintViewHolder = (ComplaintViewHolder) holder;
        Complaint complaint = complaints.get(position);

        // A zero id shows "Not synced". Any other id shows the serial number through the order-id
        // format string.
        String complaintNo = complaint.getId() != 0 ? String.format(context.getResources().getString(R.string.string_format_for_order_id), complaint.getSerialNo()) : "Not synced";
        String complaintDate = DateUtils.formatDate(complaint.getDate());
        String complaintStatus = complaint.getComplaintStatus();

        complaintViewHolder.binding.subtitleTextView.setText(complaintNo);
        complaintViewHolder.binding.titleTextView.setText(complaintDate);
        // The status is upper-cased inside the bracket format, so "open" becomes "OPEN". The
        // status must be non-null.
        complaintViewHolder.binding.actionTextView.setText(String.format(context.getString(R.string.string_format_with_brackets), complaintStatus.toUpperCase()));
        // Colors match statuses case-insensitively. A status other than open, pending or closed
        // leaves the text color as the row last had it.
        if (complaintStatus.equalsIgnoreCase("open")) {
            complaintViewHolder.binding.actionTextView.setTextColor(ContextCompat.getColor(context, R.color.order_in_process));
        }
        else if (complaintStatus.equalsIgnoreCase("pending")) {
            complaintViewHolder.binding.actionTextView.setTextColor(ContextCompat.getColor(context, R.color.order_pending));
        }
        else if (complaintStatus.equalsIgnoreCase("closed"))
            complaintViewHolder.binding.actionTextView.setTextColor(ContextCompat.getColor(context, R.color.order_close));
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder {

        public ComplaintRowBinding binding;

        public ComplaintViewHolder(ComplaintRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder rather than on each bind, so it looks up the
            // position and complaint when tapped instead of capturing them.
            binding.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned when the holder no longer maps to an adapter item,
                    // so such taps are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        // With filterByStatus set and no network, a snackbar is shown and nothing
                        // is opened.
                        if(filterByStatus && !NetworkUtils.isNetworkAvailable(context)) {
                            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
                            return;
                        }
                        Intent intent = new Intent(context, ComplaintDetailActivity.class);
                        intent.putExtra("filter_status", filterByStatus);
                        intent.putExtra("id", complaints.get(position).getId());
                        intent.putExtra("_id", complaints.get(position).getMid());
                        intent.putExtra("serial_no", complaints.get(position).getSerialNo());
                        // SINGLE_TOP reuses the detail screen if it is already at the top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
