/*
 * Click handler on a news download button. When the network is available, it reads the attachment
 * holder from the view's tag and builds upload base + the adapter's uploadFolder + "news/content/"
 * + the holder's fileUrl. It then enqueues the download with NewsAttachmentDownloadCallback and
 * switches the row to its in-progress controls. Without network, it only shows the no-internet
 * Snackbar.
 */
package app.adapter;

import android.view.View;

import com.ixdato.calbebex.utils.NetworkUtils;

import app.alerts.AppUtils;

import com.ixdato.calbebex.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewsDownloadListener implements View.OnClickListener {
  public final NewsAdapter.NewsViewHolder holder;

  public NewsDownloadListener(NewsAdapter.NewsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtils.isNetworkAvailable(holder.getAdapter().context2)) {
      NewsAdapter.NewsViewHolder.AttachmentViewHolder attachmentHolder =
          (NewsAdapter.NewsViewHolder.AttachmentViewHolder) v.getTag();
      NewsAdapter adapter = holder.getAdapter();
      String url = ApiClient.getUploadUrl(adapter.context2) + adapter.uploadFolder +
          "news/content/" + attachmentHolder.fileUrl;
      Call<ResponseBody> call = ApiClient.createService(adapter.context2, false).downloadAttachment(url);
      // enqueue is asynchronous and returns at once. The in-progress controls set below are later
      // replaced by the callback.
      call.enqueue(new NewsAttachmentDownloadCallback(adapter, attachmentHolder, v));
      attachmentHolder.progressBar.setVisibility(View.VISIBLE);
      attachmentHolder.pauseButton.setVisibility(View.VISIBLE);
      attachmentHolder.downloadButton.setVisibility(View.GONE);
    } else {
      AppUtils.showNoInternetSnackbar(holder.getAdapter().context2, v);
    }
  }
}
