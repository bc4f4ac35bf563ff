/*
 * Handles the search view's close action. With an empty query it hides the keyboard and dismisses
 * the dialog. Otherwise it clears the query, reloads page 0 unfiltered from whichever provider is
 * set, and stays open.
 */
package com.ixdato.calbebex.utils.searchablespinner;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import app.salesreturn.SpinnerCallbacks.CursorProvider;

/**
 * Handles closing the dialog's query view
 */
class SearchCloseListener implements SearchView.OnCloseListener {

        private final SearchableDialog dialog;

        SearchCloseListener(SearchableDialog searchableDialog) {
            this.dialog = searchableDialog;
        }
        @Override
        public boolean onClose() {
            if(TextUtils.isEmpty(dialog.query)) {
                SearchableDialog.hideKeyboard(dialog);
                dialog.dismiss();
            }
            else{
                // Later page loads reuse dialog.query, so it is cleared before the reload to keep
                // paging unfiltered.
                dialog.query = "";
                if(dialog.cursorSearchListener != null) {
                    CursorProvider cursorProvider = (CursorProvider) dialog.cursorSearchListener;
                    dialog.cursor = cursorProvider.query("", 0);
                }
                else if(dialog.listSearchListener != null) {
                    dialog.items = dialog.listSearchListener.search("", 0);
                }
                dialog.refreshList(false);
            }
            // Returning true marks the close event as handled, so the SearchView's default close
            // behavior does not run.
            return true;
        }

}
