/*
 * Opens a report screen for a tapped report row. It reads the report index at the holder's current
 * adapter position from the adapter's reportIndexes. The value 1003 opens PendingReportActivity;
 * any other value opens ReportGenerateActivity with the index as the "report_index" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdato.calbebex.ui.report.PendingReportActivity;
import com.ixdato.calbebex.ui.report.ReportGenerateActivity;

public class ReportItemClickListener  implements View.OnClickListener {
  public final ReportListAdapter.ReportViewHolder holder;
  @Override
  public void onClick(View v) {
    Intent reportIntent;
    // Uses the position at click time, so the index matches the row even after the list has
    // shifted since binding.
    if (holder.adapter.reportIndexes[holder.getAdapterPosition()] == 1003) {
      reportIntent = new Intent(holder.adapter.context, PendingReportActivity.class);
    } else {
      reportIntent = new Intent(holder.adapter.context, ReportGenerateActivity.class);
      reportIntent.putExtra("report_index", holder.adapter.reportIndexes[holder.getAdapterPosition()]);
    }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not an
    // Activity.
    reportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    holder.adapter.context.startActivity(reportIntent);
  }

  public ReportItemClickListener(ReportListAdapter.ReportViewHolder holder) {
    this.holder = holder;
  }
}
