/*
 * Retrofit callback for one news attachment download started by NewsDownloadListener. A successful
 * response with a body is saved under the holder's file name in the "News Attachment" directory,
 * and the progress, pause and download controls are all hidden. An empty body, a refused name, an
 * I/O error, a failing status or a transport failure shows the download button again so the user
 * can retry. Every outcome shows a Snackbar on the tapped view.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.calbebex.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.storage.StorageUtils;

public class NewsAttachmentDownloadCallback implements Callback<ResponseBody> {
  public final NewsAdapter adapter;
  public final NewsAdapter.NewsViewHolder.AttachmentViewHolder holder;
  public final View view;

  public NewsAttachmentDownloadCallback(NewsAdapter adapter, NewsAdapter.NewsViewHolder.AttachmentViewHolder holder, View view) {
    this.adapter = adapter;
    this.holder = holder;
    this.view = view;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    holder.progressBar.setVisibility(View.GONE);
    holder.pauseButton.setVisibility(View.GONE);
    holder.downloadButton.setVisibility(View.VISIBLE);
    // Transport-level failures, such as no connection, end here with the generic error text.
    Snackbar.make(view, adapter.context2.getString(R.string.error_something_problem), Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // A status outside 200–299 skips the write and goes to the else at the end.
    if (response.isSuccessful()) {
      try {
        String folderName = StorageUtils.getDirectoryPath(adapter.context2, "News Attachment");
        File folder = new File(folderName);
        File file = new File(folder, holder.fileName);
        // Canonical paths with a trailing separator stop names containing ".." or sibling-folder
        // prefixes from writing outside the attachment folder.
        if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
          throw new IOException("Invalid attachment file name");
        }
        // The file is created before the body is checked, so the null branch deletes the empty
        // file just made.
        FileOutputStream outputStream = new FileOutputStream(file);
        if (response.body() != null) {
          // bytes() loads the whole download into memory before it is written.
          outputStream.write(response.body().bytes());
          Snackbar.make(view, R.string.news_attachment_download_success, Snackbar.LENGTH_LONG).show();
          holder.progressBar.setVisibility(View.GONE);
          holder.downloadButton.setVisibility(View.GONE);
          holder.pauseButton.setVisibility(View.GONE);
          outputStream.close();
        } else {
          file.delete();
          Snackbar.make(view, R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
          holder.progressBar.setVisibility(View.GONE);
          holder.downloadButton.setVisibility(View.VISIBLE);
          holder.pauseButton.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        // Any exception from the path check, opening or writing ends here and re-enables the
        // download button.
        Snackbar.make(view, R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
        Log.d("j", "onResponse: " + e.getLocalizedMessage());
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.pauseButton.setVisibility(View.GONE);
      }
    } else {
      Snackbar.make(view, R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
      holder.progressBar.setVisibility(View.GONE);
      holder.pauseButton.setVisibility(View.GONE);
      holder.downloadButton.setVisibility(View.VISIBLE);
    }
  }
}
