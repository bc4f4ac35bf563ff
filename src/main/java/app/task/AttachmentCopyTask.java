/*
 * run names a copy after the current time in milliseconds plus the source's extension, copies the
 * URI into the adapter's cacheDir and wraps the copy in a FileProvider URI. It then posts the
 * cache entry, the dialog dismissal and the opening to the handler, in that order.
 */
package app.task;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.FileProvider;

import app.adapter.AttachmentAdapter;
import app.alerts.AppUtils;
import app.document.UriInfo;

import com.ixdato.calbebex.utils.FileCopier;

import java.io.File;

/**
 * Copies a picked attachment into the adapter's cache folder, so that a viewer app can open it
 * through the app's FileProvider, and then opens it. The copy is remembered in the adapter's
 * cacheMap; the dialog closes and the viewer starts on the main thread.
 */
public final class AttachmentCopyTask implements Runnable {

    public final AttachmentAdapter adapter;
    public final Uri uri;
    public final Handler handler;
    public final ProgressDialog dialog;

    public AttachmentCopyTask(AttachmentAdapter adapter, Uri uri, Handler handler, ProgressDialog dialog) {
        this.adapter = adapter;
        this.uri = uri;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        UriInfo info = UriInfo.from(adapter.context, uri);
        String extension = AppUtils.getFileExtension(info.getName());
        // A source with no extension gets a bare timestamp name, with no trailing dot.
        File copy = new File(adapter.cacheDir, System.currentTimeMillis() + (extension.isEmpty() ? "" : "." + extension));
        FileCopier.copyFile(adapter.context, uri, copy);
        // The authority must match the FileProvider declared for the package, or getUriForFile
        // throws IllegalArgumentException.
        Uri cached = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".fileprovider", copy);
        handler.post(() -> {
            adapter.cacheMap.put(uri, cached);
            dialog.dismiss();
            adapter.openAttachment(uri, cached);
        });
    }
}
