/*
 * Shows a spinner whose tap opens a dialog of checkbox rows with a search box, where several
 * SelectableItem entries can be marked. Selection lives in each item's selected flag, so the
 * caller's list, the dialog adapter and the getters all share one state. setItems must run first,
 * because performClick, onCancel and the getters read items and changeListener without null
 * checks. Every way of closing the dialog goes through onCancel, which rebuilds the one-line
 * summary and hands the list to changeListener.
 */
package com.ixdato.calbebex.multiselectspinner;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import selection.SelectableItem;
import selection.SelectionHandler;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinnerSearch extends androidx.appcompat.widget.AppCompatSpinner implements DialogInterface.OnCancelListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created afresh on each performClick and null until the first tap, which is why onCancel
     * checks it before refreshing.
     */
    public SearchableAdapter adapter;
    public List<SelectableItem> items;
    public String defaultText = "Select Value";
    public String searchHint = "Search Value";
    public SelectionCallback selectionListener;

    /**
     * The cap checked by the row click handler: once selectedCount equals it, taps on unselected
     * rows are ignored. setSelectionLimit overwrites whatever the constructor stored here.
     */
    public int maxSelections = 0;
    /**
     * Changed only by row clicks, +1 on select and -1 on deselect; setItems and its preselection
     * leave it alone.
     */
    public int selectedCount = 0;
    public SelectionHandler changeListener;

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Walks only the attributes actually set on this view and stores their count in
        // maxSelections, which serves as the loop bound. The attribute at styleable index 0
        // becomes both the dialog title and the placeholder text, and the loop stops there.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MultiSpinnerSearch);
        maxSelections = a.getIndexCount();

        for (int i = 0; i < maxSelections; ++i) {
            int attr = a.getIndex(i);

            if (attr == 0) {
                searchHint = a.getString(attr);
                defaultText = searchHint;
                break;
            }
        }

        Log.i("MultiSpinnerSearch", "spinnerTitle: " + searchHint);

        a.recycle();

    }

    /**
     * Runs on every way the dialog closes, since the OK button calls cancel(). setItems also calls
     * it directly with a null dialog, which works because the argument is never read.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onCancel(DialogInterface dialog) {
        StringBuilder spinnerBuffer = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                spinnerBuffer.append(items.get(i).title);
                spinnerBuffer.append(", ");
            }
        }
        String spinnerText = spinnerBuffer.toString();
        // Drops the trailing separator: selecting A and B builds "A, B, " (6 chars), which is cut
        // to "A, B". An empty buffer means nothing is selected, so the placeholder shows instead.
        if (spinnerText.length() > 2)
            spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
        else {
            spinnerText = defaultText;
        }
        // The spinner holds a one-entry adapter containing only the summary text; the choices
        // themselves exist only in the dialog.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                R.layout.row_attribute_spinner_textview, new String[]{spinnerText});
        setAdapter(spinnerAdapter);
        // refresh the dialog list, if it was ever shown
        if (adapter != null)
            adapter.notifyDataSetChanged();

        changeListener.onSelectionChange(items);
    }

    /**
     * Sets the cap for later row clicks; items already selected above a smaller cap stay selected.
     */
    public void setSelectionLimit(int limit, SelectionCallback callback) {
        this.maxSelections = limit;
        this.selectionListener = callback;
    }

    /**
     * Returns true without calling the superclass, so the built-in spinner dropdown never opens. A
     * new dialog and adapter are built from the current items on each tap.
     */
    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(searchHint);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_attribute_mutiple_search_dialog, null);
        builder.setView(view);

        ListView listView = view.findViewById(R.id.alertSearchListView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setFastScrollEnabled(false);
        adapter = new SearchableAdapter(getContext(), items);
        listView.setAdapter(adapter);
        TextView emptyView = view.findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
        final EditText editText = (EditText) view
                .findViewById(R.id.alertSearchEditText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filter.filter runs the matching on a worker thread; the results come back
                // through SearchFilter.publishResults.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Log.i("MultiSpinnerSearch", " ITEMS : " + items.size());
                        // Uses cancel() rather than dismiss() so that this view's OnCancelListener
                        // fires and the summary is rebuilt.
                        dialog.cancel();
                    }
                });

        builder.setOnCancelListener(this);

        builder.show();

        return true;
    }

    /**
     * Selected flags already set in items are honoured for the initial summary. If selectItem is
     * not -1, that index is marked and onCancel reruns to update the text and notify
     * changeListener. Any value other than -1 must be a valid index into items.
     */
    public void setItems(List<SelectableItem> items, int selectItem, SelectionHandler changeListener) {
        this.items = items;
        this.changeListener = changeListener;

        StringBuilder spinnerBuffer = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                spinnerBuffer.append(items.get(i).title);
                spinnerBuffer.append(", ");
            }
        }

        String spinnerText = "";
        if (spinnerBuffer.length() > 2) {
            spinnerText = spinnerBuffer.toString().substring(0, spinnerBuffer.toString().length() - 2);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.row_attribute_spinner_textview, new String[]{
                TextUtils.isEmpty(spinnerText) ? defaultText : spinnerText});
        setAdapter(adapter);
        if (selectItem != -1) {
            items.get(selectItem).selected = true;
            onCancel(null);
        }
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public interface SelectionCallback {
    }

    public List<Long> getSelectedIds() {
        List<Long> selectedIds = new ArrayList<>();
        for (SelectableItem item :
                items) {
            if (item.selected)
                selectedIds.add(item.id);
        }
        return selectedIds;
    }

    public List<SelectableItem> getSelectedItems() {
        List<SelectableItem> selectedItems = new ArrayList<>();
        for (SelectableItem item :
                items) {
            if (item.selected)
                selectedItems.add(item);
        }
        return selectedItems;
    }

    /**
     * displayedItems starts as the very list passed in and is swapped for filtered lists by
     * SearchFilter. originalItems stays null until the first filter pass.
     */
    public class SearchableAdapter extends BaseAdapter implements Filterable {

        public final LayoutInflater inflater;
        public List<SelectableItem> originalItems;
        public List<SelectableItem> displayedItems;

        public SearchableAdapter(Context context, List<SelectableItem> items) {
            displayedItems = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return displayedItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a new row caches its TextView and CheckBox in its tag, and
         * a recycled row reuses them. Every bind resets the text, checked state, typeface and
         * click listener, so a recycled row keeps nothing from its previous item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.i("MultiSpinnerSearch", "getView() enter");
            ItemViewHolder holder;
            View view = convertView;
            if (convertView == null) {
                holder = new ItemViewHolder();
                view = inflater.inflate(R.layout.row_attribute_multiple, parent, false);

                holder.titleView = view.findViewById(R.id.alertTextView);
                holder.checkBox = view.findViewById(R.id.alertCheckbox);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            final SelectableItem item = displayedItems.get(position);

            final Typeface laundry = Typeface.createFromAsset(getContext().getAssets(),
                    "brandon_medium.otf");


            holder.titleView.setText(item.title);
            holder.checkBox.setTypeface(laundry);
            // Reset to NORMAL first, so a recycled row that last showed a selected item loses its
            // bold.
            holder.titleView.setTypeface(laundry, Typeface.NORMAL);
            holder.checkBox.setChecked(item.selected);

            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Deselecting always goes through, but selecting is refused once selectedCount
                    // reaches maxSelections, leaving both flag and checkbox as they were. With a
                    // cap of 2 and two items picked, a third tap does nothing until one is
                    // cleared.
                    if (item.selected) {
                        selectedCount--;
                    } else {
                        if (selectedCount == maxSelections) {
                            return;
                        }
                        selectedCount++;
                    }

                    // v is the row view whose tag holds its holder, so the checkbox flips in
                    // place. The bold title only changes on the next bind.
                    ItemViewHolder holder = (ItemViewHolder) v.getTag();
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());

                    item.selected = !item.selected;
                    Log.i("MultiSpinnerSearch", "On Click Selected Item : " + item.title + " : " + item.selected);

                }
            });

            if (item.selected) {
                holder.titleView.setTypeface(laundry, Typeface.BOLD);
            }
            holder.checkBox.setTag(holder);

            return view;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public Filter getFilter() {
            return new SearchFilter(this);
        }

        public class ItemViewHolder {
            public TextView titleView;
            public CheckBox checkBox;
        }

        public class SearchFilter extends Filter {


            private final SearchableAdapter adapter;

            public SearchFilter(SearchableAdapter adapter) {
                super();
                this.adapter = adapter;

            }

            @SuppressLint("LogNotTimber")
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                final List<SelectableItem> selectableItems = new ArrayList<>();

                if (this.adapter.originalItems == null) {
                    this.adapter.originalItems = new ArrayList<>(this.adapter.displayedItems);
                }

                if (constraint == null || constraint.length() == 0) {
                    results.count = this.adapter.originalItems.size();
                    results.values = this.adapter.originalItems;
                } else {
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < this.adapter.originalItems.size(); i++) {
                        Log.i("MultiSpinnerSearch", "Filter : " + this.adapter.originalItems.get(i).title
                                + " -> " + this.adapter.originalItems.get(i).selected);
                        if (this.adapter.originalItems.get(i).title.toLowerCase().contains(constraint.toString())) {
                            selectableItems.add((this.adapter.originalItems.get(i)));
                        }
                    }
                    results.count = selectableItems.size();
                    results.values = selectableItems;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and swaps the list reference. The unchecked cast holds
                // because performFiltering always stores a List<SelectableItem>.
                this.adapter.displayedItems = (List<SelectableItem>) results.values;
                this.adapter.notifyDataSetChanged();

            }
        }

    }

}
