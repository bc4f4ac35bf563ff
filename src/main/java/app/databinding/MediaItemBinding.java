/*
 * Exposes the views of one media row: a main image and its play overlay, a folder name, download
 * and share icons, a download progress bar and the FrameLayout container. MediaItemBindingImpl
 * hands them over in this constructor's argument order, with the divider view argument last.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CustomImageView;

public abstract class MediaItemBinding extends ViewDataBinding {
    public final ProgressBar mediaDownloadProgress;
    public final AppCompatTextView mediaFolderName;
    public final CustomImageView mediaImage;
    public final CustomImageView mediaImageDownload;
    public final CustomImageView mediaImageShare;
    public final FrameLayout mediaContainer;
    public final CustomImageView mediaPlayImage;
    /**
     * Each kept view is written once to the public final field of the same name, after
     * ViewDataBinding has been set up with the component, root and local field count.
     */
    public MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar mediaDownloadProgress,
            AppCompatTextView mediaFolderName, CustomImageView mediaImage, CustomImageView mediaImageDownload,
            CustomImageView mediaImageShare, FrameLayout mediaContainer, CustomImageView mediaPlayImage, View rowActivityHorizontalDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaDownloadProgress = mediaDownloadProgress;
        this.mediaFolderName = mediaFolderName;
        this.mediaImage = mediaImage;
        this.mediaImageDownload = mediaImageDownload;
        this.mediaImageShare = mediaImageShare;
        this.mediaContainer = mediaContainer;
        this.mediaPlayImage = mediaPlayImage;
    }
}
