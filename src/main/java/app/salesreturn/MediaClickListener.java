/*
 * Handles taps on media rows and on the product list's rate control, choosing the action from a
 * type code fixed at construction. The row constructor keeps the view holder and its Media, and
 * the second keeps the activity and a rate callback. Row actions reach the owning fragment through
 * holder.adapter.fragment for its context, fragment manager and customer path. Downloads go
 * through MediaAdapter.downloadAttachment, which reports back to the same row binding.
 */
package app.salesreturn;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.alerts.AppUtils;
import dialogs.ProductDialog;
import app.storage.StorageUtils;

import com.ixdato.calbebex.model.Media;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.ui.product.ProductListActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.io.File;
import java.util.function.DoubleConsumer;

/**
 * Type 0 shares a row's downloaded file, 1 opens a row and 2 shows the product list's
 * conversion-rate dialog. Any other value also reaches the rate branch and its casts.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final int type;
    /**
     * target holds a view holder or an activity, and data holds a Media or a DoubleConsumer.
     * onClick casts them by type, so type must match the constructor used.
     */
    public final Object target;
    public final Object data;

    public MediaClickListener(MediaListFragment.MediaAdapter.MediaViewHolder holder, Media folders, int type) {
        this.type = type;
        this.target = holder;
        this.data = folders;
    }

    /**
     * Fixes type at 2 so onClick takes the rate branch with these two objects.
     */
    public MediaClickListener(ProductListActivity activity, DoubleConsumer rateListener) {
        this.type = 2;
        this.target = activity;
        this.data = rateListener;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Share the downloaded attachment
                MediaListFragment.MediaAdapter.MediaViewHolder holder = (MediaListFragment.MediaAdapter.MediaViewHolder) target;
                Media media = (Media) data;
                MediaListFragment fragment = holder.adapter.fragment;
                // Sharing is offered only when the network reports available, even though the file
                // is local; otherwise a no-internet snackbar is shown.
                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                    // Must build the same name used when the file was downloaded. A link named
                    // "Catalog" with id 42 and a pdf URL becomes "Catalog (42).pdf"; other types
                    // use the stored name as is.
                    String fileName = media.getType().equals("link")
                            ? media.getName() + " (" + media.getId() + ")." + AppUtils.getFileExtension(media.getUrl())
                            : media.getName();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The content URI comes from the FileProvider authority formed by the package
                    // name plus ".fileprovider".
                    Uri uri = FileProvider.getUriForFile(fragment.context,
                            fragment.context.getApplicationContext().getPackageName() + ".fileprovider",
                            new File(StorageUtils.getDirectoryPath(fragment.context, "Media Attachment") + fileName));
                    // The read-grant flag covers URIs in the intent's data and clip data, so the
                    // URI goes into clip data as well as EXTRA_STREAM.
                    intent.setClipData(new ClipData("", new String[]{"*/*"}, new ClipData.Item(uri)));
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_TEXT, media.getName());
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.context.startActivity(Intent.createChooser(intent, "Share"));
                } else {
                    AppUtils.showNoInternetSnackbar(fragment.context, v);
                }
                return;
            }
            case 1: {
                // Open a folder, a link or a file, downloading the file first if needed
                MediaListFragment.MediaAdapter.MediaViewHolder holder = (MediaListFragment.MediaAdapter.MediaViewHolder) target;
                Media media = (Media) data;
                MediaListFragment fragment = holder.adapter.fragment;
                // A folder opens as a new MediaListFragment for that folder id. It replaces the
                // container and is pushed on the back stack, so Back returns to this list.
                if (media.isFlag()) {
                    Fragment folderFragment = new MediaListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("parent_folder_id", media.getId());
                    folderFragment.setArguments(bundle);
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack("tag");
                    transaction.replace(R.id.container, folderFragment);
                    transaction.commit();
                } else {
                    // YouTube items skip to the else-if below and open their URL in another app.
                    if (!media.getType().equals("youtube")) {
                        if (media.getType().equals("link")) {
                            String extension = AppUtils.getFileExtension(media.getUrl());
                            // A link whose extension is outside allowedExtensions is opened by URL
                            // rather than downloaded. With no network this falls through to the
                            // snackbar at the end.
                            if (!holder.adapter.allowedExtensions.contains(extension)) {
                                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                                    fragment.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(media.getUrl())));
                                    return;
                                }
                            } else {
                                String fileName = media.getName() + " (" + media.getId() + ")." + extension;
                                File file = new File(StorageUtils.getDirectoryPath(fragment.context, "Media Attachment"), fileName);
                                // An already downloaded copy opens directly, without needing the
                                // network.
                                if (file.exists()) {
                                    AppUtils.openFile(fragment.context, file, extension);
                                    return;
                                }
                                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                                    MediaListFragment.MediaAdapter adapter = holder.adapter;
                                    // Starts the download under the same file name. The row swaps
                                    // its download mark for progress until DownloadCallback
                                    // settles it.
                                    MediaListFragment.MediaAdapter.downloadAttachment(adapter, adapter.fragment.context, fileName, media.getUrl(), holder.binding);
                                    holder.binding.mediaImageDownload.setVisibility(View.GONE);
                                    holder.binding.mediaDownloadProgress.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        } else {
                            // Uploaded files are stored under their plain name. The extension
                            // passed on is the text after the last dot, so "report.v2.xlsx" gives
                            // "xlsx"; a name with no dot is passed whole.
                            File file = new File(StorageUtils.getDirectoryPath(fragment.context, "Media Attachment") + media.getName());
                            if (file.exists()) {
                                AppUtils.openFile(v.getContext(), file,
                                        media.getName().substring(media.getName().lastIndexOf(".") + 1));
                                return;
                            }
                            if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                                // The server path is the upload base URL, then the customer path,
                                // then "media/content/" and the stored url value.
                                String url = ApiClient.getUploadUrl(fragment.context) + fragment.customerPath + "media/content/"
                                        + media.getUrl();
                                MediaListFragment.MediaAdapter adapter = holder.adapter;
                                MediaListFragment.MediaAdapter.downloadAttachment(adapter, adapter.fragment.context, media.getName(), url, holder.binding);
                                holder.binding.mediaImageDownload.setVisibility(View.GONE);
                                holder.binding.mediaDownloadProgress.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    } else if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                        fragment.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(media.getUrl())));
                        return;
                    }
                    // Reached by each non-folder case that neither opened nor started a download,
                    // which happens only when the network is unavailable.
                    AppUtils.showNoInternetSnackbar(fragment.context, v);
                }
                return;
            }
            default: {
                // Opens the product dialog with the activity's selected and default currencies and
                // its conversion rate, and hands it rateListener.
                ProductListActivity activity = (ProductListActivity) target;
                DoubleConsumer rateListener = (DoubleConsumer) data;
                new ProductDialog(activity, activity.selectedCurrency, activity.defaultCurrency, activity.conversionRate,
                        rateListener).show();
                return;
            }
        }
    }
}
