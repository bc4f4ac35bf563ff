/*
 * Click handler that opens a saved chat attachment: the holder taken from the view's tag supplies
 * the file and extension passed to AppUtils.openFile.
 */
package app.adapter;

import android.view.View;

import app.alerts.AppUtils;

public class AttachmentOpenListener implements View.OnClickListener {
  public final MessageAdapter.MessageViewHolder holder;

  public AttachmentOpenListener(MessageAdapter.MessageViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The file comes from the tagged holder, so it is whatever that holder last bound.
    MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) v.getTag();
    AppUtils.openFile(this.holder.getAdapter().context, holder.attachmentFile, holder.attachmentMimeType);
  }
}
