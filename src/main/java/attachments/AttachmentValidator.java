/*
 * Carries a pick's context and options; BasePicker.start puts it in the locator's container, and
 * onPicked keeps each URI whose UriInfo, built here from that context, reports isValid().
 */
package attachments;

import android.content.Context;
import android.net.Uri;

import app.document.UriInfo;

import options.PickerOptions;

/**
 * The file check of a running picker: whether a picked file can be attached (it opens), and the
 * limit the opening screen set.
 */
public class AttachmentValidator {

    public final Context context;
    public final PickerOptions settings;

    public AttachmentValidator(Context context, PickerOptions settings) {
        this.context = context;
        this.settings = settings;
    }

    public UriInfo validate(Uri uri) {
        return UriInfo.from(context, uri);
    }
}
