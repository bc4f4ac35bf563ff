/*
 * Handles the result of a complaint attachment download started from the attachment list. On
 * success it writes the body into the "Complaint Attachment" folder under the given file name and
 * hides the pause, download and progress controls. If resolving or writing fails, any file already
 * created is deleted and the download button returns. Error responses and transport failures also
 * bring back the download button and hide progress, each with a snackbar anchored on the tapped
 * view.
 */
package app.salesreturn;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.calbebex.customer.R;

import app.storage.StorageUtils;

import api.ApiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintAttachmentCallback extends ApiCallback {
    /**
     * The storage context, used for the folder path and for resource strings; view anchors every
     * snackbar.
     */
    public final Context context;
    public final String fileName;
    public final View view;
    public final ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder viewHolder;

    /**
     * The first context goes to ApiCallback, and storageContext is used for storage and strings.
     */
    public ComplaintAttachmentCallback(ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder holder, Context context, Call call, Context storageContext, String fileName, View view, ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder viewHolder) {
        super(context, call);
        this.context = storageContext;
        this.fileName = fileName;
        this.view = view;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBody responseBody = (ResponseBody) response;
        String baseFolder = StorageUtils.getDirectoryPath(context, "Complaint Attachment");
        // Starts as null so the catch can tell whether a target file was resolved; if resolving
        // throws, nothing is deleted.
        File storedFile = null;
        try {
            storedFile = resolveAttachmentFile(new File(baseFolder), fileName);
            FileOutputStream fos = new FileOutputStream(storedFile);
            fos.write(responseBody.bytes());
            fos.close();
            Snackbar.make(view, R.string.news_attachment_download_success, Snackbar.LENGTH_LONG).show();
            viewHolder.binding.pauseButton.setVisibility(View.GONE);
            viewHolder.binding.downloadButton.setVisibility(View.GONE);
            viewHolder.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            // Removing the partly written file keeps a broken file from staying in the folder
            // under the attachment's name.
            if (storedFile != null && storedFile.exists()) {
                storedFile.delete();
            }
            Snackbar.make(view, R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
            e.getLocalizedMessage();
            viewHolder.binding.pauseButton.setVisibility(View.GONE);
            viewHolder.binding.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The same containment check as in the attribute callback: a name such as "../x" that
     * canonicalizes outside the folder throws IOException, while a plain name resolves inside it.
     */
    private static File resolveAttachmentFile(File baseDir, String name) throws IOException {
        File base = baseDir.getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        String basePath = base.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!target.getPath().startsWith(prefix)) {
            throw new IOException("Invalid attachment file name");
        }
        return target;
    }

    @Override
    public void onErrorResponse(Call call, Response response) {
        // An HTTP error leaves the row ready for another download attempt.
        Snackbar.make(view, R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
        viewHolder.binding.pauseButton.setVisibility(View.GONE);
        viewHolder.binding.progressBar.setVisibility(View.GONE);
        viewHolder.binding.downloadButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        viewHolder.binding.pauseButton.setVisibility(View.GONE);
        viewHolder.binding.progressBar.setVisibility(View.GONE);
        viewHolder.binding.downloadButton.setVisibility(View.VISIBLE);
        Snackbar.make(view, context.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_LONG).show();
    }
}
