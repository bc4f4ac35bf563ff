package app.salesreturn;

import android.view.View;

import app.salesreturn.MediaListFragment.MediaAdapter.MediaViewHolder;

import com.squareup.picasso.Callback;

/**
 * Holds the row holder whose YouTube thumbnail is being loaded. A loaded thumbnail gets the play
 * mark over it; on failure the video placeholder stays alone.
 */
public class ThumbnailCallback implements Callback {
    public final MediaViewHolder holder;

    public ThumbnailCallback(MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.binding.mediaPlayImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
    }
}
