package app.complaint.tasks;

import android.widget.Toast;

import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import in.calbebex.customer.R;

import sync.SyncAdapter;

/**
 * Shows a short toast for the outcome of adding a complaint. It touches the UI, so it is posted
 * with runOnUiThread. A saved complaint is announced to the complaint list, sent when online, and
 * closes the form.
 */
public final class ComplaintToastTask implements Runnable {
  public final int mode;
  public final AddComplaintActivity activity;

  public ComplaintToastTask(AddComplaintActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // mode 0 reports success, any other mode a failure
    switch (mode) {
      case 0:
        Toast.makeText(activity.context, R.string.string_complaint_add_successfully, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post("complaint_added");
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
          SyncAdapter.requestDataSync(activity.context, null, "complaint");
        }
        activity.finish();
        break;
      default:
        Toast.makeText(activity.context, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
    }
  }
}
