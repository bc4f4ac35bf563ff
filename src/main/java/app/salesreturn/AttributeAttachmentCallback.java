/*
 * Receives the downloaded body of an attribute attachment and writes it into the "Attribute
 * Attachment" folder under the name held in the attribute value. On success the row's action icon
 * and progress bar hide, and the attribute value is set as the attachment view's tag. On an error
 * response, a failed write or a transport failure, the action icon returns, the progress bar hides
 * and a snackbar reports the problem. The file name is resolved so the target cannot leave the
 * storage folder.
 */
package app.salesreturn;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ixdato.calbebex.model.firstsync.AttributeValue;

import app.databinding.SubAttributeBinding;

import in.calbebex.customer.R;

import app.storage.StorageUtils;

import api.ApiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AttributeAttachmentCallback extends ApiCallback<ResponseBody> {


    /**
     * The storage context, used for the directory path and for resource strings.
     */
    public final Context context;
    public final AttributeValue attributeValue;
    public final SubAttributeBinding binding;

    /**
     * The first context goes to ApiCallback, and storageContext is the one used for storage and strings.
     */
    public AttributeAttachmentCallback(Context context, Call<ResponseBody> call, Context storageContext, AttributeValue attributeValue, SubAttributeBinding binding) {
        super(context, call);
        this.context = storageContext;
        this.attributeValue = attributeValue;
        this.binding = binding;
    }

    @Override
    public void onErrorResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody errorBody = response.errorBody();
        String error = errorBody.toString();
        binding.attachmentActionImageView.setVisibility(View.VISIBLE);
        binding.attachmentProgressBar.setVisibility(View.GONE);
        Snackbar.make(binding.getRoot(), R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseBody file) {
        try {

            //create the file to write the attachment into
            File myFile = resolveAttachmentFile(new File(StorageUtils.getDirectoryPath(context, "Attribute Attachment")), attributeValue.getValue());

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(myFile);
            // The whole body is read into memory with bytes() before it is written.
            fos.write(file.bytes());
            fos.close();
            binding.attachmentActionImageView.setVisibility(View.GONE);
            binding.attachmentProgressBar.setVisibility(View.GONE);
            // The tag is set only after the write succeeded, so it marks an attachment that is on
            // disk.
            binding.attachmentView.setTag(attributeValue);
            Snackbar.make(binding.getRoot(), R.string.news_attachment_download_success, Snackbar.LENGTH_LONG).show();

        } catch (Exception e) {
            e.getLocalizedMessage();
            binding.attachmentActionImageView.setVisibility(View.VISIBLE);
            binding.attachmentProgressBar.setVisibility(View.GONE);
            Snackbar.make(binding.getRoot(), R.string.news_attachment_download_fail, Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Canonicalizes both paths and requires the target to start with the base path plus a
     * separator. Example: base ".../Attribute Attachment" with name "a.pdf" gives ".../Attribute
     * Attachment/a.pdf" and passes; "../a.pdf" resolves to a path outside the folder and throws.
     * The added separator also rejects a sibling such as ".../Attribute Attachment2".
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
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.getLocalizedMessage();
        binding.attachmentActionImageView.setVisibility(View.VISIBLE);
        binding.attachmentProgressBar.setVisibility(View.GONE);
        Snackbar.make(binding.getRoot(), context.getString(R.string.error_something_problem), Snackbar.LENGTH_LONG).show();
    }
}
