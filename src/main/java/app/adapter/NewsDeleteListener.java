/*
 * Click handler that removes a saved news attachment. The view's tag gives the attachment holder,
 * whose file name is joined to the "News Attachment" directory path. The file is deleted only if
 * it resolves inside that directory and exists. The row then shows the download button again.
 */
package app.adapter;

import android.view.View;

import java.io.File;
import java.io.IOException;

import app.storage.StorageUtils;

public class NewsDeleteListener implements View.OnClickListener {
  public final NewsAdapter.NewsViewHolder holder;

  public NewsDeleteListener(NewsAdapter.NewsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    NewsAdapter.NewsViewHolder.AttachmentViewHolder attachmentHolder =
        (NewsAdapter.NewsViewHolder.AttachmentViewHolder) v.getTag();
    String folderName = StorageUtils.getDirectoryPath(holder.getAdapter().context2, "News Attachment");
    File file = new File(folderName + attachmentHolder.fileName);
    if (isInFolder(new File(folderName), file) && file.exists()) {
      file.delete();
    }
    attachmentHolder.pauseButton.setVisibility(View.GONE);
    attachmentHolder.downloadButton.setVisibility(View.VISIBLE);
  }

  /**
   * Compares canonical paths with a trailing separator, so ".." segments or a sibling folder
   * sharing the prefix fail. An I/O error while resolving counts as outside.
   */
  private static boolean isInFolder(File folder, File file) {
    try {
      return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
    } catch (IOException e) {
      return false;
    }
  }
}
