/*
 * Groups the two callback interfaces a searchable spinner uses, so its owner supplies query
 * results page by page and hears about each selection.
 */
package app.salesreturn;

import android.database.Cursor;

/**
 * What the searchable spinner asks of its owner: a page of rows for a query, and the row picked.
 */
public final class SpinnerCallbacks {

    /**
     * Gives page {@code page} (0 first) of the rows matching {@code query}.
     */
    public interface CursorProvider {
        Cursor query(String query, int page);
    }

    /**
     * Told the id and name of the row picked, or 0 and the hint when the selection is cleared.
     */
    public interface SelectionCallback {
        void onSelected(long id, String name);
    }
}
