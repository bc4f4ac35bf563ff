/*
 * Saves a downloaded attachment into the "Media Attachment" directory and updates one row's
 * indicators to match. Retrofit calls onResponse or onFailure on the executor the caller chose.
 * Success hides the progress and download marks and shows the share mark. Each failure path
 * restores the download mark and shows a failure snackbar.
 */
package app.salesreturn;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import app.databinding.MediaItemBinding;

import in.calbebex.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.storage.StorageUtils;

public class DownloadCallback implements Callback<ResponseBody> {
    public final Context context;
    public final String fileName;
    public final MediaItemBinding binding;

    public DownloadCallback(MediaListFragment.MediaAdapter adapter, Context context, String fileName, MediaItemBinding binding) {
        this.context = context;
        this.fileName = fileName;
        this.binding = binding;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String path = StorageUtils.getDirectoryPath(
                    context, "Media Attachment");
            File folder = new File(path);
            File localFile = new File(folder, fileName);
            String folderPath = folder.getCanonicalPath();
            // The name is resolved and must stay inside the folder, so "../x.pdf", which resolves
            // to the folder's parent, is rejected. The trailing separator stops a sibling such as
            // "Media Attachment2" from passing the prefix test.
            if (!localFile.getCanonicalPath().startsWith(folderPath.endsWith(File.separator)
                    ? folderPath : folderPath + File.separator)) {
                throw new IOException("File name is outside the attachment folder: " + fileName);
            }
            // The whole body is read into memory before the file is opened. Retrofit gives a null
            // body for non-2xx replies, so those throw here and take the failure branch.
            byte[] data = response.body().bytes();
            try (FileOutputStream fileout = new FileOutputStream(localFile)) {
                fileout.write(data);
            }
            Snackbar.make(binding.getRoot(), R.string.string_media_download_success, Snackbar.LENGTH_LONG).show();
            binding.mediaDownloadProgress.setVisibility(View.GONE);
            binding.mediaImageDownload.setVisibility(View.GONE);
            binding.mediaImageShare.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            binding.mediaDownloadProgress.setVisibility(View.GONE);
            binding.mediaImageShare.setVisibility(View.GONE);
            binding.mediaImageDownload.setVisibility(View.VISIBLE);
            Snackbar.make(binding.getRoot(), R.string.string_media_download_fail, Snackbar.LENGTH_LONG).show();
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
        binding.mediaDownloadProgress.setVisibility(View.GONE);
        binding.mediaImageShare.setVisibility(View.GONE);
        binding.mediaImageDownload.setVisibility(View.VISIBLE);
        Snackbar.make(binding.getRoot(), R.string.string_media_download_fail, Snackbar.LENGTH_LONG).show();
    }
}
