/*
 * Opens a complaint attachment when its row is tapped, using the main file if it exists and
 * otherwise the temporary copy.
 */
package app.salesreturn;

import android.view.View;

import app.alerts.AppUtils;

import java.io.File;

public class AttachmentOpenClickListener implements View.OnClickListener {
    public final ComplaintDetailFragment.AttachmentAdapter adapter;
    public final File file;
    public final String fileName;
    public final File tempFile;

    public AttachmentOpenClickListener(ComplaintDetailFragment.AttachmentAdapter attachmentAdapter, File file, String fileName, File tempFile) {
        adapter = attachmentAdapter;
        this.file = file;
        this.fileName = fileName;
        this.tempFile = tempFile;
    }

    @Override
    public void onClick(View v) {
        // If neither the main file nor the temporary file exists, the tap does nothing.
        if (file.exists()) {
            AppUtils.openFile(adapter.fragment.context, file, fileName);
        } else if (tempFile.exists()) {
            AppUtils.openFile(adapter.fragment.context, tempFile, fileName);
        }
    }
}
