/*
 * Loads further result pages as the dialog's list is scrolled and appends them to the dialog's
 * cursor or item list. It then redraws the list and keeps the scroll position. The branch follows
 * dialog.cursorMode, which is fixed when the dialog is created. The page number comes from
 * EndlessScrollListener.
 */
package com.ixdato.calbebex.utils.searchablespinner;

import android.database.Cursor;
import android.database.MergeCursor;

import androidx.recyclerview.widget.RecyclerView;

import app.alerts.EndlessScrollListener;
import app.salesreturn.SpinnerCallbacks.CursorProvider;
import app.util.SettingsPreferences;
import app.model.SearchItem;

import java.util.ArrayList;

/**
 * Extends {@link EndlessScrollListener} to load the next page of results into the dialog
 * when more items are requested
 */
class PagingScrollListener extends EndlessScrollListener {

        private final SearchableDialog dialog;

        PagingScrollListener(SearchableDialog searchableDialog, int visibleThreshold, RecyclerView.LayoutManager layoutManager) {
            super(visibleThreshold, layoutManager);
            this.dialog = searchableDialog;
        }


        @Override
        public void onLoadMore(int page, int totalItemCount, int firstVisibleItem, boolean loadingDown) {

            // SearchableDialog also passes this same page limit to the constructor as the visible
            // threshold.
            int limit = SettingsPreferences.getPageLimit(dialog.getActivity());

            if(dialog.cursorMode)
            {
                // The check uses the total number of rows loaded so far. For example, with a limit
                // of 20 and only 12 rows from the first query, no further page is requested.
                if (dialog.cursor.getCount()< limit)
                    return;

                SearchableDialog.hideKeyboard(dialog);

                CursorProvider cursorProvider = (CursorProvider) dialog.cursorSearchListener;
                Cursor nextPage = cursorProvider.query(dialog.query, page);

                if(nextPage.getCount() <= 0)
                    return;

                // MergeCursor places the old rows ahead of the new ones, so rows already shown
                // keep their positions.
                dialog.cursor = new MergeCursor(new Cursor[]{dialog.cursor, nextPage});
            }
            else{
                if(dialog.items.size() < limit)
                    return;
                SearchableDialog.hideKeyboard(dialog);

                ArrayList<SearchItem> nextPage = dialog.listSearchListener.search(dialog.query, page);

                dialog.items.addAll(nextPage);
            }

            // Passing true makes refreshList read the first visible position before swapping
            // adapters and scroll back to it afterwards.
            dialog.refreshList(true);
        }
    }
