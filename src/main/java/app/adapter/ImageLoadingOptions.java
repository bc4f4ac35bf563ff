package app.adapter;

import com.squareup.picasso.RequestCreator;

public final class ImageLoadingOptions {

    /**
     * Crops to the fitted view, then sets the placeholder and error drawables of a request
     * before it is started.
     */
    public static void configurePlaceholders(RequestCreator imageRequest, int placeholderId, int errorDrawableId) {
        imageRequest.centerCrop();
        imageRequest.placeholder(placeholderId);
        imageRequest.error(errorDrawableId);
    }
}
