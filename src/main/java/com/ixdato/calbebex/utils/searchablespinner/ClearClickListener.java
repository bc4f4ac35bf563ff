/*
 * Handles the dialog's clear-selection button by putting the shared SearchableDialog state back to
 * "nothing chosen", showing that on the spinner, and closing the dialog.
 */
package com.ixdato.calbebex.utils.searchablespinner;

import android.view.View;
import android.widget.ArrayAdapter;

import app.salesreturn.SpinnerCallbacks.SelectionCallback;

import in.calbebex.customer.R;

/**
 * Resets the values of the views in the parent {@link SearchableSpinner} to the
 * initial values and dismisses the dialog
 */
class ClearClickListener implements View.OnClickListener {
        private final SearchableDialog dialog;

        ClearClickListener(SearchableDialog searchableDialog) {
            this.dialog = searchableDialog;
        }

        @Override
        public void onClick(View v) {
            SearchableDialog.hideKeyboard(dialog);
            // Id 0 paired with the hint as the name is the "no selection" state.
            // SearchableSpinner.setValues reports the same pair, so callbacks can treat id 0 as
            // empty.
            dialog.selectedId = 0;
            dialog.selectedName = dialog.hint;
            ((SelectionCallback) dialog.selectionListener).onSelected(0, dialog.selectedName);

            // The spinner only displays its one-entry adapter, so swapping in an adapter that
            // holds just the hint is what visibly clears it.
            String[] str = {dialog.hint};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getActivity(), R.layout.row_attribute_spinner_textview, str);
            dialog.spinner.setAdapter(adapter);

            dialog.dismiss();
        }
}
