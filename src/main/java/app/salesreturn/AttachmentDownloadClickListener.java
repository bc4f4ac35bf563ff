/*
 * Starts the download of one complaint attachment when its row's button is tapped. It first asks
 * PermissionChecker about the required permissions and, while any is lacking, only opens the
 * permission screen. With permissions and a network, it shows the progress and pause controls,
 * builds the download path and enqueues the call with a ComplaintAttachmentCallback, which writes
 * the file and resets the row. Without a network it only shows a no-internet snackbar.
 */
package app.salesreturn;

import android.content.Context;
import android.view.View;

import app.alerts.AppUtils;

import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import android.app.Activity;

import permissions.PermissionChecker;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class AttachmentDownloadClickListener implements View.OnClickListener {
    public final ComplaintDetailFragment.AttachmentAdapter adapter;
    public final ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder viewHolder;
    public final String fileName;
    /**
     * Index into the adapter's items; it picks the item whose URL is downloaded.
     */
    public final int position;

    public AttachmentDownloadClickListener(ComplaintDetailFragment.AttachmentAdapter adapter, ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder viewHolder, String fileName, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.fileName = fileName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ComplaintDetailFragment.AttachmentAdapter attachmentAdapter = this.adapter;
        ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder holder = this.viewHolder;
        String name = this.fileName;
        int index = this.position;

        // Open the permission request first when the checker calls for it
        PermissionChecker checker = new PermissionChecker(attachmentAdapter.fragment.context);
        final String[] permissionArr = PermissionChecker.PERMISSIONS;
        // While a permission is lacking, the permission screen is launched with request code 0
        // and no download starts.
        if (checker.lacksPermissions(permissionArr)) {
            PermissionsActivity.startForPermissions((Activity) attachmentAdapter.fragment.context, 0, permissionArr);
        } else {
            Context context = attachmentAdapter.fragment.context;
            if (NetworkUtils.isNetworkAvailable(context)) {
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.pauseButton.setVisibility(View.VISIBLE);
                String fileUrl = attachmentAdapter.items.get(index).getUrl();
                // The path is plain string concatenation of the upload base URL, the fragment's
                // upload prefix, "complaint/content/" and the item URL, with no separator added
                // between the parts.
                Call<ResponseBody> downloadCall = ApiClient.createService(context, false).downloadAttachment(ApiClient.getUploadUrl(context) + holder.adapter.fragment.uploadPrefix + "complaint/content/" + fileUrl);
                // The context is passed twice, once for ApiCallback and once for storage and
                // strings; the callback constructor keeps only the last of the two holder
                // arguments.
                downloadCall.enqueue(new ComplaintAttachmentCallback(holder, context, downloadCall, context, name, view, holder));
            } else {
                AppUtils.showNoInternetSnackbar(attachmentAdapter.fragment.context, view);
            }
        }
    }
}
