package app.io;

import android.database.Cursor;

/**
 * Closes a cursor at the end of its use. When the use failed with a Throwable, an exception from
 * close is added to it as suppressed, so the first failure is the one that surfaces.
 */
public final class ResourceCloser {

    public static void closeAfterUse(Cursor cursor, Throwable cause) {
        if (cursor == null) {
            return;
        }
        if (cause == null) {
            cursor.close();
            return;
        }
        try {
            cursor.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
