/*
 * Handles a click on a message attachment. The clicked view's tag must hold the Message, and the
 * position is the one fixed when the listener was built. With a network it starts the holder's
 * download of the attachment URL; without one it shows a no-internet snackbar on the root view.
 */
package app.adapter;

import android.view.View;

import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.alerts.AppUtils;

public class MessageAttachmentClickListener implements View.OnClickListener {
  public final MessageAdapter.MessageViewHolder holder;
  public final int position;

  @Override
  public void onClick(View v) {
    // The cast fails with a ClassCastException unless the bind code stored a Message as this
    // view's tag.
    Message message = (Message) v.getTag();
    if (NetworkUtils.isNetworkAvailable(holder.getAdapter().context)) {
      MessageAdapter.MessageViewHolder.startDownload(holder, v
          .getRootView(), message.getAttachmentUrl(), position, true);
    } else {
      AppUtils.showNoInternetSnackbar(holder.getAdapter().context, v.getRootView());
    }
  }

  public MessageAttachmentClickListener(MessageAdapter.MessageViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
}
