/*
 * Handles the result of downloading one chat attachment. On success, the response body is written
 * to the "Message Attachment" directory under the given file name, and the row at the stored
 * position is refreshed so its next bind finds the saved file. Every outcome shows a Snackbar on
 * the passed view and resets the holder's progress and download widgets. The isImage flag picks
 * the sender-side widgets when true and the receiver-side ones when false. The constructor hands
 * the context and call to ApiCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.calbebex.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import api.ApiCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import app.storage.StorageUtils;

public class AttachmentDownloadCallback extends ApiCallback {
  public final MessageAdapter.MessageViewHolder holder;
  public final View view;
  public final boolean isImage;
  public final String fileName;
  public final int position;

  @Override
  public void onSuccess(Object dataObject) {
    // On success, the payload is the raw download body.
    ResponseBody body = (ResponseBody) dataObject;
    try {
      String folderName = StorageUtils.getDirectoryPath(holder.getAdapter().context, "Message Attachment");
      File folder = new File(folderName);
      File file = new File(folder, fileName);
      // Canonical paths resolve ".." segments, so a name such as "../x" falls outside the folder
      // and fails the prefix test before any file is opened. The trailing separator stops a
      // sibling folder that only shares the prefix from passing.
      if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
        throw new IOException("Invalid attachment file name");
      }
      FileOutputStream outputStream = new FileOutputStream(file);
      // bytes() reads the whole download into memory, and it is written in one call.
      outputStream.write(body.bytes());
      outputStream.close();
      // Refreshing the row lets bindTo find the saved file and switch the row to its open-on-tap
      // state.
      holder.getAdapter().notifyItemChanged(position);
      Snackbar.make(view, R.string.string_message_attachment_download_success, Snackbar.LENGTH_LONG).show();
      // The download is complete, so the spinner, the download button and the media overlay are
      // all hidden on the chosen side.
      if (isImage) {
        holder.binding.senderProgress.setVisibility(View.GONE);
        holder.binding.senderDownloadImage.setVisibility(View.GONE);
        holder.binding.mediaSenderBackground.setVisibility(View.GONE);
      } else {
        holder.binding.receiverProgress.setVisibility(View.GONE);
        holder.binding.receiverDownloadImage.setVisibility(View.GONE);
        holder.binding.mediaReceiverBackground.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // Any exception from the path check, opening or writing ends here. The widgets are not
      // changed on this path.
      Snackbar.make(view, R.string.string_message_attachment_download_failed, Snackbar.LENGTH_LONG).show();
      e.getLocalizedMessage();
    }
  }

  public AttachmentDownloadCallback(MessageAdapter.MessageViewHolder holder, Context context, Call call, View view, boolean isImage, String fileName, int position) {
    super(context, call);
    this.holder = holder;
    this.view = view;
    this.isImage = isImage;
    this.fileName = fileName;
    this.position = position;
  }

  @Override
  public void onErrorResponse(Call call, Response response) {
    // For a response with a failing status, the spinner is hidden and the download button and
    // overlay are shown again, so the user can retry.
    Snackbar.make(view, R.string.string_message_attachment_download_failed, Snackbar.LENGTH_LONG).show();
    if (isImage) {
      holder.binding.senderProgress.setVisibility(View.GONE);
      holder.binding.senderDownloadImage.setVisibility(View.VISIBLE);
      holder.binding.mediaSenderBackground.setVisibility(View.VISIBLE);
    } else {
      holder.binding.receiverProgress.setVisibility(View.GONE);
      holder.binding.mediaReceiverBackground.setVisibility(View.VISIBLE);
      holder.binding.receiverDownloadImage.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    // Transport failures show the generic error text and restore the same retry state as an error
    // response.
    Snackbar.make(view, R.string.error_something_problem, Snackbar.LENGTH_LONG).show();
    if (isImage) {
      holder.binding.senderProgress.setVisibility(View.GONE);
      holder.binding.mediaSenderBackground.setVisibility(View.VISIBLE);
      holder.binding.senderDownloadImage.setVisibility(View.VISIBLE);
    } else {
      holder.binding.receiverProgress.setVisibility(View.GONE);
      holder.binding.mediaReceiverBackground.setVisibility(View.VISIBLE);
      holder.binding.receiverDownloadImage.setVisibility(View.VISIBLE);
    }
  }
}
