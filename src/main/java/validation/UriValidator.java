/*
 * Reports whether a URI opens for reading through the content resolver. A missing URI or scheme,
 * or any failure to open, gives false, and the stream is closed straight away.
 */
package validation;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Tells whether a value is a file the app can read: a content, file or resource URI that opens.
 * Plain attribute values (text, numbers, e-mail addresses, web links) are not.
 */
public class UriValidator {

    public static boolean isValid(Context context, Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A resolver may return null instead of throwing, and that also counts as not valid.
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
