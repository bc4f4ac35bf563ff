/*
 * Re-runs the search on every text change. It stores the text on the dialog, replaces the cursor
 * or items with page 0 for that text, and rebuilds the list without restoring the scroll position.
 */
package com.ixdato.calbebex.utils.searchablespinner;

import androidx.appcompat.widget.SearchView;

import app.salesreturn.SpinnerCallbacks.CursorProvider;

/**
 * Filters the dialog's results when the user types in the dialog's query view
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

        private final SearchableDialog dialog;

        SearchQueryListener(SearchableDialog searchableDialog) {
            this.dialog = searchableDialog;
        }
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling, because
            // filtering already happens on each keystroke.
            return false;
        }
        @Override
        public boolean onQueryTextChange(String query) {
            dialog.query = query;

            // When both listeners are set, the cursor provider is used and the list provider is
            // skipped.
            if(dialog.cursorSearchListener != null)
            {
                CursorProvider cursorProvider = (CursorProvider) dialog.cursorSearchListener;
                dialog.cursor = cursorProvider.query(query, 0);
            }
            else if(dialog.listSearchListener != null)
            {
                dialog.items = dialog.listSearchListener.search(query, 0);
            }

            dialog.refreshList(false);
            return false;
        }
}
