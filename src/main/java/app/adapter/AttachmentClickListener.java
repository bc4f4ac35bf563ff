/*
 * Handles taps on an attachment cell, choosing the behaviour by the action code its view holder
 * gave. The remove action drops the item from the adapter's list and from the owning activity's
 * attachments, then notifies the RecyclerView. The open action shows a web link directly or a copy
 * recorded in the adapter's cacheMap. Otherwise it starts an AttachmentCopyTask on a new
 * single-thread executor behind a non-cancellable progress dialog. Both paths cast the adapter to
 * AddComplaintActivity.AttachmentImageAdapter, so only that subclass works with this listener.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;

import app.task.AttachmentCopyTask;

import java.util.concurrent.Executors;

public final class AttachmentClickListener implements View.OnClickListener {

    public final AttachmentAdapter.AttachmentViewHolder holder;
    public final int action; // 0 = remove button, 1 = item root view

    public AttachmentClickListener(AttachmentAdapter.AttachmentViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 takes the open path.
        switch (this.action) {
            case 0:
                AttachmentAdapter.AttachmentViewHolder holder = this.holder;
                int position = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, reported when the holder has no current adapter
                // position; such taps are ignored.
                if (position != -1) {
                    AttachmentAdapter attachmentAdapter = holder.adapter;
                    Object removed = attachmentAdapter.items.remove(position);
                    ((AddComplaintActivity.AttachmentImageAdapter) attachmentAdapter).activity.attachments.remove((Uri) removed);
                    holder.adapter.notifyItemRangeRemoved(position, 1);
                    return;
                }
                return;
            default:
                AttachmentAdapter.AttachmentViewHolder holder2 = this.holder;
                if (holder2.getAdapterPosition() != -1) {
                    int clickedPosition = holder2.getAdapterPosition();
                    AddComplaintActivity.AttachmentImageAdapter imageAdapter = (AddComplaintActivity.AttachmentImageAdapter) holder2.adapter;

                    Uri uri = null;
                    // Only positions above zero are read, so a tap on position 0 leaves uri null
                    // and does nothing.
                    if (clickedPosition > 0) {
                        uri = (Uri) imageAdapter.items.get(clickedPosition);
                    }
                    if (uri != null) {
                        // Both http and https links match and are opened as is, with the same Uri
                        // giving both the type and the data.
                        if (uri.toString().startsWith("http")) {
                            holder2.adapter.openAttachment(uri, uri);
                        } else if (holder2.adapter.cacheMap.containsKey(uri)) {
                            holder2.adapter.openAttachment(uri, (Uri) holder2.adapter.cacheMap.get(uri));
                        } else {
                            // The task receives this dialog and a Handler on the main looper, and
                            // each uncached tap creates a new executor.
                            ProgressDialog dialog = new ProgressDialog(holder2.adapter.context);
                            dialog.setMessage("Attachment being copied");
                            dialog.setCancelable(false);
                            dialog.show();
                            Handler handler = new Handler(Looper.getMainLooper());
                            Executors.newSingleThreadExecutor().execute(new AttachmentCopyTask(holder2.adapter, uri, handler, dialog));
                        }
                    }
                }
                return;
        }
    }
}
