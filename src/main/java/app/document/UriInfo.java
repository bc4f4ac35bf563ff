/*
 * Builds an immutable record of a URI's display name and readability through the from factory. The
 * factory asks the content resolver or the path for the name, and UriValidator for validity.
 */
package app.document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import validation.UriValidator;

/**
 * What the app knows of a picked file: its display name (null when the URI gives none) and
 * whether it can be read.
 */
public class UriInfo {

    private final String name;
    private final boolean valid;

    private UriInfo(String name, boolean valid) {
        this.name = name;
        this.valid = valid;
    }

    /**
     * The name comes from the content provider, or from the path for a file URI.
     */
    public static UriInfo from(Context context, Uri uri) {
        String name = null;
        // Only content and file URIs yield a name; any other scheme leaves it null.
        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor afterwards; a null cursor is not closed and
            // leaves the name null.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                // A failed query gives no name, but validity is still checked below.
                name = null;
            }
        } else if ("file".equals(uri.getScheme())) {
            name = uri.getLastPathSegment();
        }
        return new UriInfo(name, UriValidator.isValid(context, uri));
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return valid;
    }
}
