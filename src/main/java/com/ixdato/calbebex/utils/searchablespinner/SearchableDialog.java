/*
 * Dialog fragment that shows a search box above a scrolling result list and writes the user's pick
 * back to the SearchableSpinner that opened it. Before showing it, the spinner sets the spinner
 * and listener fields and passes the column names and hint as arguments, which onCreateDialog
 * reads. The listener classes in this package read and replace the package-private fields query,
 * cursor, items, selectedId and selectedName, then call refreshList to rebuild the RecyclerView.
 * Results come either from a Cursor provider, whose pages are chained with MergeCursor, or from a
 * list provider, and cursorMode records which one is used.
 */
package com.ixdato.calbebex.utils.searchablespinner;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.salesreturn.SpinnerCallbacks.CursorProvider;
import app.salesreturn.SpinnerCallbacks.SelectionCallback;
import app.util.SettingsPreferences;
import app.model.SearchItem;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.Objects;

public class SearchableDialog extends DialogFragment {

    /**
     * Root of the inflated layout. hideKeyboard takes its window token, so it works only after
     * onCreateDialog has run.
     */
    private View view;
    String hint = "";
    ResultsAdapter adapter;
    SearchableSpinner spinner;
    private AppCompatTextView emptyView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Result rows in cursor mode. A new search replaces this cursor, and PagingScrollListener
     * grows it.
     */
    Cursor cursor;
    ArrayList<SearchItem> items;
    CursorSearchListener cursorSearchListener;
    ListSearchListener listSearchListener;
    SelectionListener selectionListener;
    long selectedId;
    String selectedName;
    /**
     * Column names taken from the "_id" and "name" arguments. itemName selects each cursor row's
     * label column and itemId its id column.
     */
    private String itemName = "", itemId = "";
    /**
     * Current search text. PagingScrollListener reuses it when fetching later pages.
     */
    String query = "";

    /**
     * True when a cursor listener was set at creation. It decides the branch taken by
     * ResultsAdapter and PagingScrollListener.
     */
    boolean cursorMode;

    /**
     * The spinner's names for a CursorProvider and, below, a SelectionCallback.
     */
    public interface CursorSearchListener extends CursorProvider{}
    /**
     * Callers in this package pass 0 for the first page and the scroll listener's page number for
     * later pages.
     */
    public interface ListSearchListener{
        ArrayList<SearchItem> search(String query, int offset);
    }
    public interface SelectionListener extends SelectionCallback{}

    /**
     * Rebuilds the list and switches between the list and the empty view. A non-empty cursor is
     * shown first. Otherwise items is checked, so an empty cursor falls through to that check and
     * shows the empty view when items is null or empty. With loadScroll true, the first visible
     * position is read before the new adapter is set and restored after it.
     */
    void refreshList(boolean loadScroll){

        if(this.cursor != null && this.cursor.getCount() > 0)
        {
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);

            int firstVisible = 0;

            if(loadScroll)
                firstVisible = layoutManager.findFirstVisibleItemPosition();


            // This local adapter shadows the field, so this.adapter still refers to the one
            // created in onCreateDialog.
            ResultsAdapter adapter = new ResultsAdapter(this.cursor, itemName);
            this.recyclerView.setAdapter(adapter);

            if(loadScroll)
                this.layoutManager.scrollToPosition(firstVisible);
        }
        else{
            if(this.items == null || this.items.size() <= 0)
            {
                this.adapter.notifyItemRangeRemoved(0, this.adapter.getItemCount());
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }

            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);

            int firstVisible = 0;

            if(loadScroll)
                firstVisible = layoutManager.findFirstVisibleItemPosition();


            ResultsAdapter adapter = new ResultsAdapter(this.items);
            this.recyclerView.setAdapter(adapter);

            if(loadScroll)
                this.layoutManager.scrollToPosition(firstVisible);
        }




    }

    /**
     * Builds the dialog in a fixed order. It reads the arguments, creates the AlertDialog, wires
     * the search view, list and listeners, then runs the first empty-query search. refreshList
     * runs last because it needs emptyView, recyclerView and adapter to be set.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        view = inflater.inflate(R.layout.layout_searchable_dialog, null);


        // The spinner must set its listeners before show, because cursorMode is fixed here for the
        // life of the dialog.
        cursorMode = this.cursorSearchListener != null;

        // getArguments must return a bundle here; SearchableSpinner.performClick sets one before
        // showing the dialog.
        itemId = getArguments().getString("_id");
        itemName = getArguments().getString("name");
        hint = getArguments().getString("spinner_hint");

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        builder.setView(view);

        Dialog dialog = builder.create();
        // Copies the window's current attributes so that only the width (full) and height (fit to
        // content) change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

        SearchView searchView = view.findViewById(R.id.searchable_dialog_search_view);
        searchView.setQueryHint(hint);
        // Expands the search view, then clearFocus stops it from holding focus as soon as the
        // dialog opens.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));

        this.emptyView = view.findViewById(R.id.searchable_dialog_empty_text_view);
        this.recyclerView = view.findViewById(R.id.searchable_dialog_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // cursor is still null at this point, so this adapter starts empty. refreshList fills the
        // list after the first query below.
        adapter = new ResultsAdapter(cursor, itemName);
        recyclerView.setAdapter(adapter);

        // The page limit also serves as the visible threshold that triggers loading more.
        PagingScrollListener scrollListener = new PagingScrollListener(this, SettingsPreferences.getPageLimit(getActivity()), layoutManager);
        recyclerView.addOnScrollListener(scrollListener);


        view.findViewById(R.id.searchable_dialog_clear_selection).setOnClickListener(new ClearClickListener(this));

        // The first search uses an empty query and page 0 for each provider that is set.
        if(this.cursorSearchListener != null) {
            CursorProvider cursorProvider = (CursorProvider) this.cursorSearchListener;
            cursor = cursorProvider.query("", 0);
        }

        if(this.listSearchListener != null)
        {
            items = this.listSearchListener.search("", 0);
        }

        refreshList(false);

        dialog.show();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Needs an attached Activity and a set view, so it is valid only between onCreateDialog and
     * detachment.
     */
    static void hideKeyboard(SearchableDialog dialog) {
        InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.view.getWindowToken(), 0);
    }

    /**
     * Adapter over either a cursor or a list. The mode comes from the outer cursorMode rather than
     * from the constructor used, so a list adapter built in cursor mode reports zero rows.
     */
    private class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultViewHolder> {

        ArrayList<SearchItem> items;
        Cursor cursor;
        /**
         * Holds the label column name (itemName) passed to the cursor constructor, not the search
         * text.
         */
        String query;

        class ResultViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            ResultViewHolder(View itemView) {
                super(itemView);
                // The row layout's root is cast to TextView, so that layout must have a TextView
                // as its root.
                label = (TextView) itemView;
            }
        }

        ResultsAdapter(ArrayList<SearchItem> searchData) {
            this.items = searchData;
        }

        ResultsAdapter(Cursor searchData, String query) {
            this.query = query;
            this.cursor = searchData;
        }

        @Override
        public int getItemCount() {
            if(cursorMode) {
                return this.cursor == null ? 0 : this.cursor.getCount();
            }
            else{
                return this.items == null ? 0 : this.items.size();
            }
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.row_attribute_spinner_textview, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ResultViewHolder holder, int position) {

            if(cursorMode)
            {
                // The cursor is moved to the bound row before reading, and columns are looked up
                // by name through getColumnIndex.
                cursor.moveToPosition(position);
                holder.label.setText(cursor.getString(cursor.getColumnIndex(query)));
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard(SearchableDialog.this);
                        // getAdapterPosition is read at click time because the position given at
                        // bind time can be stale after the data changes.
                        spinner.position = holder.getAdapterPosition();
                        // Gives the spinner the dialog's current cursor, so
                        // SearchableSpinner.getCursor and getPosition together point at the chosen
                        // row.
                        spinner.cursor = SearchableDialog.this.cursor;


                        cursor.moveToPosition(holder.getAdapterPosition());
                        // The id column is read as an int and widened into the long field
                        // selectedId.
                        selectedId = cursor.getInt(cursor.getColumnIndex(itemId));
                        selectedName = cursor.getString(cursor.getColumnIndex(itemName));
                        ((SelectionCallback) selectionListener).onSelected(selectedId, selectedName);

                        String[] str = {selectedName};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row_attribute_spinner_textview, str);
                        spinner.setAdapter(adapter);

                        dismiss();
                    }
                });
            }
            else{
                SearchItem searchItem = items.get(position);
                Objects.requireNonNull(searchItem);
                holder.label.setText(null);
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard(SearchableDialog.this);
                        SearchItem searchItem = items.get(holder.getAdapterPosition());
                        Objects.requireNonNull(searchItem);
                        selectedId = 0;
                        selectedName = null;

                        ((SelectionCallback) selectionListener).onSelected(selectedId, selectedName);

                        String[] str = {selectedName};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row_attribute_spinner_textview, str);
                        spinner.setAdapter(adapter);

                        dismiss();
                    }
                });
            }

        }
    }


}
