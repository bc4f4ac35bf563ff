/*
 * Deletes one downloaded complaint attachment from the "Complaint Attachment" storage folder when
 * tapped, then resets its row so the download button shows again and the progress bar hides.
 */
package app.salesreturn;

import android.view.View;

import java.io.File;

import app.storage.StorageUtils;

public class AttachmentDeleteClickListener implements View.OnClickListener {
    public final String fileName;
    public final ComplaintDetailFragment.AttachmentAdapter adapter;
    public final ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder viewHolder;

    public AttachmentDeleteClickListener(ComplaintDetailFragment.AttachmentAdapter attachmentAdapter, String fileName, ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder viewHolder) {
        adapter = attachmentAdapter;
        this.fileName = fileName;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The file is looked up by name in the same folder the download callback writes to; if it
        // is already gone, deletion is skipped but the row is still reset.
        File file = new File(StorageUtils.getDirectoryPath(adapter.fragment.context, "Complaint Attachment"), fileName);
        if (file.exists()) {
            file.delete();
        }
        viewHolder.binding.downloadButton.setVisibility(View.VISIBLE);
        viewHolder.binding.progressBar.setVisibility(View.GONE);
    }
}
