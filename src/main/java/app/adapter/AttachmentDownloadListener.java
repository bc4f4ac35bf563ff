/*
 * Click handler on a chat download button. It reads the Message stored as the view's tag. When the
 * network is available, it starts that attachment's download for this row through
 * MessageViewHolder.startDownload; otherwise it shows the no-internet Snackbar.
 */
package app.adapter;

import android.view.View;

import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.alerts.AppUtils;

public class AttachmentDownloadListener implements View.OnClickListener {
  public final MessageAdapter.MessageViewHolder holder;
  public final int position;

  public AttachmentDownloadListener(MessageAdapter.MessageViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Message message = (Message) v.getTag();
    if (NetworkUtils.isNetworkAvailable(holder.getAdapter().context)) {
      // The root view hosts the Snackbar the download callback shows later.
      MessageAdapter.MessageViewHolder.startDownload(holder, v.getRootView(), message.getAttachmentUrl(), position, false);
    } else {
      AppUtils.showNoInternetSnackbar(holder.getAdapter().context, v.getRootView());
    }
  }
}
