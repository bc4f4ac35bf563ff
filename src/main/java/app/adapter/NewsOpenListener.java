/*
 * Click handler that opens a saved news attachment. The file name from the tagged attachment
 * holder is joined to the "News Attachment" directory path. The holder's filePath value goes to
 * AppUtils.openFile as its type argument.
 */
package app.adapter;

import android.view.View;

import java.io.File;

import app.alerts.AppUtils;

import app.storage.StorageUtils;

public class NewsOpenListener implements View.OnClickListener {
  public final NewsAdapter.NewsViewHolder holder;

  public NewsOpenListener(NewsAdapter.NewsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    NewsAdapter.NewsViewHolder.AttachmentViewHolder attachmentHolder =
        (NewsAdapter.NewsViewHolder.AttachmentViewHolder) v.getTag();
    String folderName = StorageUtils.getDirectoryPath(holder.getAdapter().context2, "News Attachment");
    File file = new File(folderName + attachmentHolder.fileName);
    // If the file is missing, the tap does nothing.
    if (file.exists()) {
      AppUtils.openFile(holder.getAdapter().context2, file, attachmentHolder.filePath);
    }
  }
}
