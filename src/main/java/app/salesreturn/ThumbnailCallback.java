package app.salesreturn;

import app.salesreturn.MediaListFragment.MediaAdapter.MediaViewHolder;

import imageloader.ImageCallback;

/**
 * Holds the row holder whose YouTube thumbnail is being loaded.
 */
public class ThumbnailCallback implements ImageCallback {
    public final MediaViewHolder holder;

    public ThumbnailCallback(MediaViewHolder holder) {
        this.holder = holder;
    }
}
