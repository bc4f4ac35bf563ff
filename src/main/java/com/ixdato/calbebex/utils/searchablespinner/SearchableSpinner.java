/*
 * Spinner that opens a SearchableDialog instead of the usual drop-down and always holds a
 * one-entry adapter showing either the hint or the chosen name. Callers register listeners first,
 * then call setValues or setValuesWithSelection. Those methods store the column names and hint and
 * report the initial pick, so a selection listener must already be set. performClick builds a new
 * dialog on every click and hands it the listeners and arguments. After a cursor row is chosen,
 * the dialog writes the cursor and position back here.
 */
package com.ixdato.calbebex.utils.searchablespinner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import app.salesreturn.SpinnerCallbacks.SelectionCallback;

import in.calbebex.customer.R;

/**
 * Spinner that opens a {@link SearchableDialog} on click. It expects a listener that can provide
 * a Cursor or a list of items filtered by the search query.
 */
public class SearchableSpinner extends AppCompatSpinner
{

    /**
     * Set by the dialog, together with position, when a cursor row is clicked. It is the dialog's
     * result cursor, not a cursor owned by the spinner.
     */
    Cursor cursor;
    private String hint, itemName, itemId;
    private SearchableDialog.CursorSearchListener cursorListener;
    private SearchableDialog.ListSearchListener listListener;
    private SearchableDialog.SelectionListener selectionListener;
    int position;
    private Context context;

    @Override
    public boolean performClick()
    {
        String hint = this.hint;
        String itemName = this.itemName;
        String itemId = this.itemId;

        SearchableDialog newFragment =
                new SearchableDialog();
        // These bundle keys must match the ones SearchableDialog.onCreateDialog reads.
        Bundle bundle = new Bundle();
        bundle.putString("_id", itemId);
        bundle.putString("name", itemName);
        bundle.putString("spinner_hint", hint);
        newFragment.setArguments(bundle);
        newFragment.spinner = this;
        newFragment.cursorSearchListener = this.cursorListener;
        newFragment.selectionListener = this.selectionListener;
        newFragment.listSearchListener = this.listListener;
        // Uses the framework FragmentManager because SearchableDialog extends
        // android.app.DialogFragment. The context must resolve to an Activity through
        // findActivity.
        newFragment.show(findActivity(context).getFragmentManager(), "TAG");
        // super.performClick is never called, so the built-in drop-down does not open.
        return false;
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity. It returns null for
     * a null context or for a context that is neither an Activity nor a wrapper.
     */
    private Activity findActivity(Context context)
    {
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper) context).getBaseContext());
        else
            return null;
    }

    public SearchableSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Kept so the spinner can build adapters and locate its hosting Activity for performClick.
        this.context = context;
    }

    public void setValues(String _id, String name, String hint)
    {
        this.itemId = _id;
        this.itemName = name;
        this.hint = hint;
        ((SelectionCallback) this.selectionListener).onSelected(0, hint);

        String[] dataList = {hint};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, R.layout.row_attribute_spinner_textview, dataList);
        setAdapter(adapter);
    }

    public void setValuesWithSelection(String _id, String name, String hint,
                                       long selected_id, String selected_name)
    {
        this.itemId = _id;
        this.itemName = name;
        this.hint = hint;

        ArrayAdapter<String> adapter;
        // A null or empty selected_name falls back to the hint and id 0 and ignores selected_id.
        // For example, (5, "") reports (0, hint).
        if(!TextUtils.isEmpty(selected_name)) {
            String[] arr = {selected_name};
            adapter = new ArrayAdapter<String>(context, R.layout.row_attribute_spinner_textview, arr);
            ((SelectionCallback) this.selectionListener).onSelected(selected_id, selected_name);
        }
        else{
            String[] arr = {hint};
            adapter = new ArrayAdapter<String>(context, R.layout.row_attribute_spinner_textview, arr);
            ((SelectionCallback) this.selectionListener).onSelected(0, hint);
        }

        setAdapter(adapter);
    }

    public int getPosition()
    {
        return position;
    }

    public Cursor getCursor()
    {
        return cursor;
    }

    public void setOnItemSelectedListener(SearchableDialog.SelectionListener callbacks)
    {
        this.selectionListener = callbacks;
    }

    /**
     * This overload and the next one choose the mode. A cursor listener makes the next dialog run
     * in cursor mode; a list listener alone gives list mode.
     */
    public void setOnTextChangedListener(SearchableDialog.CursorSearchListener callbacks)
    {
        this.cursorListener = callbacks;
    }

    public void setOnTextChangedListener(SearchableDialog.ListSearchListener callbacks)
    {
        this.listListener = callbacks;
    }


}
