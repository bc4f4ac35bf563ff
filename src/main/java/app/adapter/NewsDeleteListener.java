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
    NewsAdapter.NewsViewHolder.AttachmentViewHolder holder1 =
        (NewsAdapter.NewsViewHolder.AttachmentViewHolder) v.getTag();
    String folderName = StorageUtils.getDirectoryPath(holder.getAdapter().context2, "News Attachment");
    File futureStudioIconFile = new File(folderName + holder1.fileName);
    if (isInFolder(new File(folderName), futureStudioIconFile) && futureStudioIconFile.exists()) {
      futureStudioIconFile.delete();
    }
    holder1.pauseButton.setVisibility(View.GONE);
    holder1.downloadButton.setVisibility(View.VISIBLE);
  }

  private static boolean isInFolder(File folder, File file) {
    try {
      return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
    } catch (IOException e) {
      return false;
    }
  }
}
