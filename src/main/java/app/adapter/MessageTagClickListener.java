/*
 * Opens a message attachment: the clicked view's tag must hold a MessageViewHolder, whose
 * attachment file and MIME type go to AppUtils.openFile with the context of the listener's own
 * holder.
 */
package app.adapter;

import android.view.View;

import app.alerts.AppUtils;

public class MessageTagClickListener implements View.OnClickListener {
  public final MessageAdapter.MessageViewHolder holder;

  @Override
  public void onClick(View v) {
    MessageAdapter.MessageViewHolder viewHolder = (MessageAdapter.MessageViewHolder) v.getTag();
    AppUtils.openFile(holder.getAdapter().context, viewHolder.attachmentFile,
        viewHolder.attachmentMimeType);
  }

  public MessageTagClickListener(MessageAdapter.MessageViewHolder holder) {
    this.holder = holder;
  }
}
