/*
 * Holds references to the views of one chat message row, which carries two parallel sets of views,
 * one for a received message and one for a sent one. Each set has a message layout, profile image,
 * name, text, date, image frame, image, download icon, media background and progress bar. The
 * constructor receives every located view and stores them in final fields, after which whoever
 * holds the binding can fill the row.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChatMessageBinding extends ViewDataBinding {
    /**
     * The two media background images belong to the receiver and sender halves respectively; the
     * receiver and sender fields below mirror each other one for one.
     */
    public final ImageView mediaReceiverBackground;
    public final ImageView mediaSenderBackground;
    public final TextView receiverDate;
    public final ImageView receiverDownloadImage;
    public final FrameLayout receiverImageLayout;
    public final ImageView receiverImage;
    public final TextView receiverMessage;
    public final RelativeLayout receiverMessageLayout;
    public final TextView receiverName;
    public final ImageView receiverProfile;
    public final ProgressBar receiverProgress;
    public final TextView senderDate;
    public final ImageView senderDownloadImage;
    public final FrameLayout senderImageLayout;
    public final ImageView senderImage;
    public final TextView senderMessage;
    public final RelativeLayout senderMessageLayout;
    public final TextView senderName;
    public final ImageView senderProfile;
    public final ProgressBar senderProgress;

    /**
     * The parameters list shared corner and background images first, then the receiver views, then
     * the sender views; ten of them are ImageView, so a subclass must pass each view in exactly
     * this position, because a swapped receiver and sender view would still compile.
     */
    public ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftCornerImage, ImageView mediaReceiverBackground, ImageView mediaSenderBackground,
            ImageView rightCornerImage, TextView receiverDate, ImageView receiverDownloadImage,
            FrameLayout receiverImageLayout, ImageView receiverImage, LinearLayout receiverLinearLayout,
            TextView receiverMessage, RelativeLayout receiverMessageLayout, TextView receiverName,
            ImageView receiverProfile, ProgressBar receiverProgress, TextView senderDate,
            ImageView senderDownloadImage, FrameLayout senderImageLayout, ImageView senderImage,
            LinearLayout senderLinearLayout, TextView senderMessage, RelativeLayout senderMessageLayout,
            TextView senderName, ImageView senderProfile, ProgressBar senderProgress) {
        // _localFieldCount goes to the base, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaReceiverBackground = mediaReceiverBackground;
        this.mediaSenderBackground = mediaSenderBackground;
        this.receiverDate = receiverDate;
        this.receiverDownloadImage = receiverDownloadImage;
        this.receiverImageLayout = receiverImageLayout;
        this.receiverImage = receiverImage;
        this.receiverMessage = receiverMessage;
        this.receiverMessageLayout = receiverMessageLayout;
        this.receiverName = receiverName;
        this.receiverProfile = receiverProfile;
        this.receiverProgress = receiverProgress;
        this.senderDate = senderDate;
        this.senderDownloadImage = senderDownloadImage;
        this.senderImageLayout = senderImageLayout;
        this.senderImage = senderImage;
        this.senderMessage = senderMessage;
        this.senderMessageLayout = senderMessageLayout;
        this.senderName = senderName;
        this.senderProfile = senderProfile;
        this.senderProgress = senderProgress;
    }
}
