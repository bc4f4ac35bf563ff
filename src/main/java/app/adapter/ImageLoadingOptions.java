package app.adapter;

import imaging.ImageRequest;

public final class ImageLoadingOptions {

    /**
     * Applies the defaults, then the given placeholder and error drawables, to a request before it
     * is started.
     */
    public static void configurePlaceholders(ImageRequest imageRequest, int placeholderId, int errorDrawableId) {
        imageRequest.applyDefaults();
        imageRequest.placeholder(placeholderId);
        imageRequest.error(errorDrawableId);
    }
}
