/*
 * Mutable holder for one Cursor reference, null until some code assigns it.
 */
package app.database;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
