/*
 * Shows report titles as a single-type list. Clicking a title looks up the entry at the same
 * position in the array_report_index resource, so titles and that array must line up by position.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReportRowBinding;

import in.calbebex.customer.R;

import java.util.ArrayList;

public class ReportListAdapter extends RecyclerView.Adapter {
  public ArrayList<String> reportTitles;
  public Context context;
  public int[] reportIndexes;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    ReportListAdapter.ReportViewHolder viewHolder = (ReportListAdapter.ReportViewHolder) holder;
    String reportName = reportTitles.get(i);
    viewHolder.binding.nameView.setText(reportName);
    // A new listener is made on each bind; it reads the position on click rather than storing i.
    viewHolder.binding.nameView.setOnClickListener(new ReportItemClickListener(viewHolder));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ReportRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_report_list_view, null, false);
    return new ReportListAdapter.ReportViewHolder(binding);
  }

  @Override
  public int getItemViewType(int position) {
    // A single view type is used for every row.
    return 0;
  }

  public ReportListAdapter(Context context, ArrayList<String> reports) {
    this.reportTitles = reports;
    this.context = context;
    // Loaded once from resources; it needs at least as many entries as there are titles, or a
    // click on a later row indexes past its end.
    this.reportIndexes = context.getResources().getIntArray(R.array.array_report_index);
  }

  @Override
  public int getItemCount() {
    return reportTitles.size();
  }

  public class ReportViewHolder extends RecyclerView.ViewHolder {
    public ReportRowBinding binding;
    // enclosing adapter, for click listeners outside this class
    final ReportListAdapter adapter = ReportListAdapter.this;

    public ReportViewHolder(@NonNull ReportRowBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
