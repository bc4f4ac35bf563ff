/*
 * Declares the typed view fields of a complaint attachment item: an image, download and pause
 * buttons, and a progress bar. A generated subclass passes the views in by position, and this
 * constructor stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CustomImageView;

public abstract class ComplaintAttachmentBinding extends ViewDataBinding {
    /**
     * Positional order differs from field order: the first image view is the download button and
     * the second is the pause button.
     */
    public ComplaintAttachmentBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, CustomImageView customImageView, AppCompatImageView appCompatImageView2, ProgressBar progressBar) {
        super(obj, view, i);
        this.downloadButton = appCompatImageView;
        this.attachmentImage = customImageView;
        this.pauseButton = appCompatImageView2;
        this.progressBar = progressBar;
    }
    public final CustomImageView attachmentImage;
    public final AppCompatImageView downloadButton;
    public final AppCompatImageView pauseButton;
    public final ProgressBar progressBar;
}
