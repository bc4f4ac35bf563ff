/*
 * Immutable pair of a picture's content URI and display name.
 */
package models;

import android.net.Uri;

/**
 * One picture of the device's gallery as the image grid lists it.
 */
public class MediaFile {

    public final Uri uri;
    public final String name;

    public MediaFile(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
