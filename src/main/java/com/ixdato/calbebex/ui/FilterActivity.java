/*
 * Runs a two-pane filter screen. The left list shows filter groups, and the right side shows the
 * tapped group's checkboxes, date range fields or price range fields. onCreate reads the
 * multi-brand setting and the intent extras, then loadFilterData builds the groups for the
 * requested filter type from string arrays, content provider tables and the module's filter
 * attributes, all keyed by group id in filterData. Checkbox clicks record choices in filterStates,
 * while the date and price panels write to fromDate, toDate, minPrice and maxPrice; both adapters
 * read these shared fields to draw check states and badges. saveFilters writes dates, prices and a
 * JSON list of the checked options to preferences and finishes with RESULT_OK, and leaving by back
 * or the toolbar asks first whenever the filter-changed flag is set.
 */
package com.ixdato.calbebex.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import app.util.DateUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingInflater;
import app.alerts.DatePickerFragment;
import app.alerts.DecimalInputFilter;
import base.BaseActivity;
import app.databinding.AbstractFilterBinding;
import app.databinding.AbstractSearchListBinding;
import app.databinding.FilterItemBase;
import locale.LocaleContextWrapper;
import filter.FilterPrefs;
import app.util.UserPreferences;
import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.local.filter.FilterData;
import com.ixdato.calbebex.model.local.filter.FilterDataItem;
import com.ixdato.calbebex.model.local.filter.FilterState;

import in.calbebex.customer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the date fields and the clear-date and clear-price
 * buttons; addDateFilter and addPriceFilter attach it, and onClick tells the views apart by id.
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Position highlighted after every load. SparseArray keeps keys in ascending order, so
     * position 0 is the most negative group key. For an order filter with the brand group loaded,
     * the keys are -7, -6, -5, -2, so position 0 is the brand group; without brands it is the date
     * group -6.
     */
    public static final int DEFAULT_POSITION = 0;

    public AbstractSearchListBinding binding;
    /**
     * Group id to group. Adapter positions map to keys through keyAt, so the order of the left
     * list is the ascending key order, not the order of the put calls.
     */
    public SparseArray<FilterData> filterData;
    public Context appContext;
    public FilterGroupAdapter groupAdapter;
    /**
     * Group id to the checked options of that group. Each option id is stored as both key and
     * value of the SparseIntArray. A group is removed once its last option is unchecked, so a
     * present key always has at least one option stored through the click path.
     */
    public SparseArray<FilterState> filterStates;
    /**
     * Dates are held in display form while the screen is open and converted only in saveFilters.
     * For prices, the string "0" means no bound, and the price panel shows it as an empty field.
     */
    public String fromDate, toDate, minPrice, maxPrice;
    /**
     * multiBrandEnabled comes from the first company settings row and stays false when there is
     * none. brandFilterEnabled comes from the intent and is consulted only on the product path.
     */
    public boolean multiBrandEnabled, brandFilterEnabled;
    /**
     * Scratch counter shared by every loader; each loader resets or seeds it before counting its
     * own group's checked options.
     */
    public int itemCount;
    /**
     * selectedCount is scratch space for the checkbox click handler. selectedGroup is the adapter
     * position drawn in the accent colour.
     */
    public int selectedCount = 0, selectedGroup;
    public String filterType;
    /**
     * Set when the user confirms Clear. From then on the loaders start from empty dates, "0"
     * prices and empty states instead of the saved preferences, and the group badges are hidden.
     */
    public boolean isCleared = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale wrapper is applied before the base context is attached, so every string and
        // array resource this screen loads resolves through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_my_filter);
        setSupportActionBar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.toolbarTitle.setText(R.string.string_title_filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Only the first settings row is read. When the cursor is empty, multiBrandEnabled keeps
        // its default of false.
        Cursor cursor = getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);

        if (cursor != null) {

            if (cursor.moveToNext()) {

                multiBrandEnabled = cursor.getInt(cursor.getColumnIndex("enable_multi_brand")) == 1;

                cursor.close();
            }
        }

        // Extras are required. Without them the screen shows a generic error toast and closes
        // before any group is built.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // When no type is passed, the order filter set is used; the type string selects the
            // switch branch in loadFilterData, onBindViewHolder and saveFilters.
            filterType = bundle.getString("filter_type", "order");

            brandFilterEnabled = bundle.getBoolean("enable_brand_filter", true);

            // getRealSize includes system decoration areas. The NoSuchMethodError fallback covers
            // platforms where that method is absent, and getSize is used instead.
            Display displayMetric = getWindowManager().getDefaultDisplay();

            Point size = new Point();

            try {
                displayMetric.getRealSize(size);
            }
            catch (NoSuchMethodError err) {
                displayMetric.getSize(size);
            }

            //measure actual physical screen width
            int screenWidth = size.x;

            // The group column gets a third of the full width by integer division; a
            // 1080-pixel-wide screen gives a 360-pixel column, and the option list fills the rest.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth / 3), LinearLayout.LayoutParams.MATCH_PARENT);
            binding.recyclerView.setLayoutParams(layoutParams);

            // vertical, not reversed
            LinearLayoutManager groupLayoutManager = new LinearLayoutManager(this, 1, false);
            LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this, 1, false);

            binding.recyclerView.setLayoutManager(groupLayoutManager);
            binding.secondRecyclerView.setLayoutManager(itemLayoutManager);

            binding.recyclerView.setHasFixedSize(true);
            binding.secondRecyclerView.setHasFixedSize(true);

            // The group adapter that is actually used is created and attached at the end of
            // loadFilterData, which runs later in this method.
            binding.recyclerView.setAdapter(groupAdapter);
            // The option pane starts with no adapter until a loader or a group tap attaches one.
            binding.secondRecyclerView.setAdapter(null);

            // The changed flag is reset on entry, so confirmExit prompts only for edits made
            // during this visit.
            FilterPrefs.setFilterChanged(appContext, false);

            // Expanding the search view keeps its text field open instead of showing a collapsed
            // icon.
            binding.searchView.onActionViewExpanded();
            binding.searchView.setQueryHint(getString(R.string.filter_search_hint));
            binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {

                    // Leading and trailing spaces are dropped before searching. For example, "
                    // tea " becomes "tea", which loadProductFilter turns into the LIKE argument
                    // "%tea%". Other filter types ignore the query.
                    String query_string = query.trim();

                    switch (filterType) {
                        case "product":

                            loadProductFilter(query_string, true);

                            break;
                    }

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String newText) {

                    // Returning false leaves submit handling to the SearchView, since filtering
                    // already happens on every text change.
                    return false;
                }
            });

            loadFilterData();

        } else {

            Toast.makeText(appContext, getString(R.string.error_something_problem), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Adapter for the left column. It maps each position to a group through keyAt, draws a badge
     * for the group's selection state, and switches the right pane when a row is tapped.
     */
    public class FilterGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SparseArray<FilterData> groups;
        public int selectedGroupIndex;

        public FilterGroupAdapter(Context context, SparseArray<FilterData> data) {

            groups = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            FilterItemBase binding = BindingInflater.inflateBinding(parent, R.layout.row_filter_left_layout, parent, false);

            return new GroupViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            GroupViewHolder holder = (GroupViewHolder) viewHolder;

            FilterData data = groups.get(groups.keyAt(position));

            // A count of -1 marks a group without checkable options; the date and price groups are
            // created with -1. Their badge is derived from the date and price fields instead of a
            // number.
            int count = data.getCount();
            // After Clear, every badge is hidden regardless of counts or fields.
            if (!isCleared) {

                if (count == -1) {

                    // Each type decides which -1 groups get a marker. For order and sales returns,
                    // the date test runs for every -1 group, and the price group -5 is then
                    // re-tested on prices, so it ends up reflecting only its own prices.
                    switch (filterType) {

                        case "complaint":

                            // Only the date group -6 has count -1 in the complaint type, so this
                            // id check picks the date badge.
                            if (data.getId() == -6) {

                                if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {

                                    holder.binding.filterCounterText.setVisibility(View.GONE);
                                } else {

                                    holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                    holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                                }
                            }

                            break;

                        case "order":

                            if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {

                                holder.binding.filterCounterText.setVisibility(View.GONE);
                            } else {

                                holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                            }

                            if (data.getId() == -5) {

                                // The string "0" is the unset sentinel. For example, minPrice "0"
                                // with maxPrice "500" shows the marker, while both "0" hides it.
                                if (!minPrice.equals("0") || !maxPrice.equals("0")) {

                                    holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                    holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                                } else {

                                    holder.binding.filterCounterText.setVisibility(View.GONE);
                                }
                            }

                            break;

                        case "sales_return":

                            if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {

                                holder.binding.filterCounterText.setVisibility(View.GONE);
                            } else {

                                holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                            }

                            if (data.getId() == -5) {

                                if (!minPrice.equals("0") || !maxPrice.equals("0")) {

                                    holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                    holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                                } else {

                                    holder.binding.filterCounterText.setVisibility(View.GONE);
                                }
                            }

                            break;

                        case "payment_collection":

                            if (data.getId() == -5) {

                                if (!minPrice.equals("0") || !maxPrice.equals("0")) {

                                    holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                    holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                                } else {

                                    holder.binding.filterCounterText.setVisibility(View.GONE);
                                }
                            }

                            if (data.getId() == -6) {

                                // The date group shows the marker when either end of the range is
                                // filled in.
                                if (!TextUtils.isEmpty(fromDate)
                                        || !TextUtils.isEmpty(toDate)) {

                                    holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                    holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                                } else {

                                    holder.binding.filterCounterText.setVisibility(View.GONE);
                                }
                            }

                            break;
                        case "product":

                            // The price group -5 is the only -1 group in the product type, so the
                            // price test alone decides here.
                            if (minPrice.equals("0") && maxPrice.equals("0")) {

                                holder.binding.filterCounterText.setVisibility(View.GONE);
                            } else {

                                holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                                holder.binding.filterCounterText.setText(Html.fromHtml("&#x2713;"));
                            }

                            break;
                    }
                } else if (count > 0) {

                    holder.binding.filterCounterText.setVisibility(View.VISIBLE);
                    holder.binding.filterCounterText.setText(String.valueOf(count));
                } else {

                    holder.binding.filterCounterText.setVisibility(View.GONE);
                }
            } else {

                holder.binding.filterCounterText.setVisibility(View.GONE);
            }

            holder.binding.filterLeftMenuNameText.setText(data.getName());
            // The row at selectedGroup is drawn in the accent colour and all other rows in white,
            // so both the old and the new row must be rebound when the selection moves.
            holder.binding.filterLeftMenuNameText.setTextColor(ContextCompat.getColor(appContext, (selectedGroup == position ? R.color.colorAccent : R.color.color_white)));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {

            public final FilterItemBase binding;

            public GroupViewHolder(FilterItemBase binding) {

                super(binding.getRoot());

                this.binding = binding;

                // A tap moves the highlight, hides all three right-hand panels and the empty-list
                // title, then shows the panel that matches the group's type string.
                binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The previously selected row is refreshed before selectedGroup changes,
                        // so it rebinds with the white colour; then the new row rebinds with the
                        // accent colour.
                        groupAdapter.notifyItemChanged(groupAdapter.selectedGroupIndex);
                        selectedGroup = getAdapterPosition();

                        groupAdapter.notifyItemChanged(selectedGroup);
                        groupAdapter.selectedGroupIndex = selectedGroup;

                        FilterActivity.this.binding.priceFilter.root.setVisibility(View.GONE);
                        FilterActivity.this.binding.searchLayout.setVisibility(View.GONE);
                        FilterActivity.this.binding.dateFilter.filterDateLayout.setVisibility(View.GONE);
                        FilterActivity.this.binding.titleView.setVisibility(View.GONE);
                        // Removing focus from the search field keeps its keyboard from staying up
                        // after switching groups.
                        FilterActivity.this.binding.searchView.clearFocus();

                        int id = filterData.get(filterData.keyAt(getAdapterPosition())).getId();

                        switch (filterData.get(filterData.keyAt(getAdapterPosition())).getType()) {

                            case "filter_date":

                                FilterActivity.this.binding.dateFilter.filterDateLayout.setVisibility(View.VISIBLE);

                                // The date fields are filled from the display-form strings, which
                                // are empty after Clear or when nothing was saved.
                                FilterActivity.this.binding.dateFilter.filterFromDate.setText(fromDate);
                                FilterActivity.this.binding.dateFilter.filterToDate.setText(toDate);

                                break;

                            case "filter_price":

                                FilterActivity.this.binding.priceFilter.root.setVisibility(View.VISIBLE);

                                // An unset price of "0" is shown as an empty field. The watcher
                                // maps an empty field back to "0", so the two stay consistent.
                                FilterActivity.this.binding.priceFilter.filterMinimumPrice.setText(minPrice.equals("0") ? "" : minPrice);
                                FilterActivity.this.binding.priceFilter.filterMaximumPrice.setText(maxPrice.equals("0") ? "" : maxPrice);

                                break;

                            case "filter_list":

                                ArrayList<FilterDataItem> items;

                                items = filterData.get(filterData.keyAt(getAdapterPosition())).getFilterDataItemList();
                                // A new option adapter is built on every tap. Check states come
                                // from filterStates at bind time, so choices made earlier in other
                                // groups still show.
                                FilterItemAdapter itemAdapter = new FilterItemAdapter(FilterActivity.this, id, items);

                                FilterActivity.this.binding.secondRecyclerView.setAdapter(itemAdapter);
                                FilterActivity.this.binding.searchLayout.setVisibility(View.VISIBLE);
                                FilterActivity.this.binding.secondRecyclerView.setVisibility(View.VISIBLE);

                                // Only the category group -1 offers search. Its empty-result title
                                // is shown when the current item list is empty; the title text was
                                // last set by loadProductFilter.
                                if (id == -1) {

                                    if (items.size() < 1) {

                                        FilterActivity.this.binding.titleView.setVisibility(View.VISIBLE);
                                    }

                                    FilterActivity.this.binding.searchView.setVisibility(View.VISIBLE);
                                } else {

                                    FilterActivity.this.binding.searchView.setVisibility(View.GONE);
                                }

                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Adapter for the right column, holding one group's options. filterId is the group key used
     * both to store clicks in filterStates and to update that group's count in filterData.
     */
    public class FilterItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final ArrayList<FilterDataItem> items;
        public final int filterId;

        public FilterItemAdapter(Context context, int id, ArrayList<FilterDataItem> data) {
            items = data;
            filterId = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            AbstractFilterBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_filter_right_layout, parent, false);

            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            FilterDataItem item = items.get(position);

            int id = item.getId();
            String name = item.getName();

            // The checkbox carries the option id as its view id and the group id as its tag. The
            // checked state is reset on every bind from isSelected, so a recycled row never keeps
            // another row's state.
            holder.binding.filterRightCheckBox.setId(id);
            holder.binding.filterRightCheckBox.setTag(item.getLeftId());
            holder.binding.filterRightCheckBox.setText(name);
            holder.binding.filterRightCheckBox.setChecked(isSelected(item.getLeftId(), id));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public final AbstractFilterBinding binding;

            public ItemViewHolder(final AbstractFilterBinding binding) {

                super(binding.getRoot());

                this.binding = binding;

                // On each click, filterStates and the group's count are updated in step, and the
                // changed flag is raised whichever way the box moved.
                binding.filterRightCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CheckBox box = (CheckBox) v;
                        boolean checked = box.isChecked();
                        SparseIntArray list;

                        // The box is set again to the state the click produced, so the visible
                        // state and the value recorded below match.
                        box.setChecked(checked);
                        FilterDataItem item = items.get(getAdapterPosition());

                        // The group count is read from this checkbox's own FilterData, moved by one
                        // and written back. This lets the badge follow clicks without recounting
                        // filterStates.
                        selectedCount = filterData.get(filterId).getCount();

                        // Checking an option reuses the group's stored list or starts a new one,
                        // adds the option, and re-puts a FilterState for the group. For example,
                        // group -2 with count 1 and a click on status 3 adds 3 to its list and
                        // sets the count to 2.
                        if (checked) {

                            int left_id, right_id;

                            left_id = filterId;
                            right_id = item.getId();

                            if (filterStates.indexOfKey(left_id) >= 0) {

                                list = filterStates.get(left_id).getRightMenuList();
                            } else {

                                list = new SparseIntArray();
                            }

                            list.put(right_id, right_id);
                            filterStates.put(left_id, new FilterState(left_id, list));

                            filterStates.size();

                            FilterPrefs.setFilterChanged(appContext, true);
                            ++selectedCount;
                        } else {

                            int left_id, right_id;
                            left_id = filterId;
                            right_id = item.getId();

                            // Unchecking removes the option if present. When the group's list
                            // becomes empty, the whole group entry is dropped, so saveFilters
                            // writes no empty item arrays.
                            if (filterStates.indexOfKey(left_id) >= 0) {

                                list = filterStates.get(left_id).getRightMenuList();
                                int index = list.indexOfKey(right_id);

                                list.size();

                                if (index >= 0) {

                                    list.delete(right_id);
                                    list.size();
                                }

                                if (list.size() == 0) {

                                    filterStates.delete(left_id);

                                    filterStates.size();
                                }
                            }

                            FilterPrefs.setFilterChanged(appContext, true);
                            --selectedCount;
                        }
                        // The new count is stored on the group, but the group row is not refreshed
                        // here. The badge shows it the next time that row is rebound, for example
                        // when another group is tapped.
                        filterData.get(filterId).setCount(selectedCount);
                    }
                });
            }
        }
    }

    // Keeps the price fields in sync with the entered text and marks the filter as changed
    public class PriceTextWatcher implements TextWatcher {

        /**
         * The view id of this field decides whether edits go to minPrice or maxPrice.
         */
        public final EditText editText;

        public PriceTextWatcher(EditText EditText) {

            this.editText = EditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // An emptied field resets its bound to "0". The changed flag is raised only when
            // nothing is pending, Clear was not used, and the saved value was not already "0". For
            // example, a saved minimum of "100" that is deleted raises the flag.
            if (TextUtils.isEmpty(s)) {

                if (editText.getId() == R.id.filter_minimum_price) {

                    minPrice = "0";
                    if (!isCleared && !FilterPrefs.isFilterChanged(appContext))
                        FilterPrefs.setFilterChanged(appContext, !FilterPrefs.getMinPrice(appContext).equals("0"));
                } else if (editText.getId() == R.id.filter_maximum_price) {

                    maxPrice = "0";
                    if (!isCleared && !FilterPrefs.isFilterChanged(appContext))
                        FilterPrefs.setFilterChanged(appContext, !FilterPrefs.getMaxPrice(appContext).equals("0"));
                }

                // The current group row is refreshed so the price badge follows the emptied field.
                groupAdapter.notifyItemChanged(selectedGroup);
            } else if (s.toString().startsWith(".") && s.length() <= 1) {

                // A lone "." is rewritten as "0.". setText runs this watcher again with "0.",
                // which then takes the last branch and stores it as the bound.
                editText.setText(String.valueOf(new StringBuilder().append("0").append(s.toString())));
            } else {

                if (editText.getId() == R.id.filter_minimum_price) {

                    minPrice = s.toString();
                    // The flag is raised when this field differs from the saved value; a pending
                    // change is never reset here.
                    FilterPrefs.setFilterChanged(appContext, FilterPrefs.isFilterChanged(appContext) || !FilterPrefs.getMinPrice(appContext).equals(s.toString()));
                } else if (editText.getId() == R.id.filter_maximum_price) {

                    maxPrice = s.toString();
                    FilterPrefs.setFilterChanged(appContext, FilterPrefs.isFilterChanged(appContext) || !FilterPrefs.getMaxPrice(appContext).equals(s.toString()));
                }

                // The cursor is moved to the end, because rewriting or filtering the text can
                // otherwise leave it elsewhere.
                editText.setSelection(s.length());
            }
        }
    }

    /**
     * True only when the group has a stored state and that state contains the option id. A group
     * with no entry counts as having nothing checked.
     */
    public final boolean isSelected(int left_id, int right_id) {

        return filterStates.indexOfKey(left_id) >= 0 && filterStates.get(left_id).getRightMenuList().indexOfKey(right_id) >= 0;
    }

    public final void addDateFilter() {

        // Saved dates are formatted for display here, and saveFilters converts them back before
        // writing. After Clear, both ends start empty.
        fromDate = isCleared ? "" : DateUtils.formatDate(FilterPrefs.getFromDate(appContext));
        toDate = isCleared ? "" : DateUtils.formatDate(FilterPrefs.getToDate(appContext));

        FilterData data;
        // The date group has key -6, type filter_date, no items and count -1. The -1 count makes
        // the group adapter derive its badge from fromDate and toDate.
        data = new FilterData(-6, getString(R.string.string_filter_order_from_to_date_filter), "filter_date", null, -1);

        filterData.put(-6, data);

        binding.dateFilter.filterFromDate.setOnClickListener(this);
        binding.dateFilter.filterToDate.setOnClickListener(this);
        binding.dateFilter.filterClearDateButton.setOnClickListener(this);
    }

    public final void addPriceFilter() {

        // Saved bounds are loaded as they were stored; after Clear, both become the "0" sentinel.
        minPrice = isCleared ? "0" : FilterPrefs.getMinPrice(appContext);
        maxPrice = isCleared ? "0" : FilterPrefs.getMaxPrice(appContext);

        FilterData data;
        data = new FilterData(-5, getString(R.string.string_filter_amount_title), "filter_price", null, -1);

        filterData.put(-5, data);
        binding.priceFilter.filterClearPriceButton.setOnClickListener(this);
        // The same decimal input filter is used on both price fields, and each field gets its own
        // watcher so edits reach the matching bound.
        binding.priceFilter.filterMinimumPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2)});
        binding.priceFilter.filterMaximumPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2)});
        binding.priceFilter.filterMinimumPrice.addTextChangedListener(new PriceTextWatcher(binding.priceFilter.filterMinimumPrice));
        binding.priceFilter.filterMaximumPrice.addTextChangedListener(new PriceTextWatcher(binding.priceFilter.filterMaximumPrice));
    }

    /**
     * Rebuilds every group from scratch for the current filterType, then adds the module's filter
     * attributes as further groups. The group list is then reset to the first position. Clear
     * calls this again with isCleared set, so saved choices are not reloaded.
     */
    public final void loadFilterData() {

        FilterData data;
        itemCount = 0;
        filterData = new SparseArray<>();
        // Saved states are loaded from preferences unless Clear was used, in which case the screen
        // starts with nothing checked.
        filterStates = isCleared ? new SparseArray<FilterState>() : FilterPrefs.getFilterStates(appContext);

        switch (filterType) {

            case "order":

                if (multiBrandEnabled) {
                    loadBrandFilter();
                }

                addDateFilter();
                addPriceFilter();

                ArrayList<FilterDataItem> items = new ArrayList<>();

                String[] statuses = getResources().getStringArray(R.array.order_status);

                itemCount = 0;
                // Status options use their array index as the option id. The third status gets id
                // 2, and that id is what filterStates and the saved JSON hold.
                for (int i = 0; i < statuses.length; i++) {

                    items.add(new FilterDataItem(-2, i, statuses[i]));

                    if (isSelected(-2, i)) {
                        ++itemCount;
                    }
                }

                data = new FilterData(-2, getString(R.string.string_filter_order_status_title), "filter_list", items, itemCount);

                filterData.put(-2, data);

                break;

            case "sales_return":

                if (multiBrandEnabled)
                    loadBrandFilter();

                addDateFilter();
                addPriceFilter();

                items = new ArrayList<>();

                statuses = getResources().getStringArray(R.array.sales_return_status);

                itemCount = 0;
                for (int i = 0; i < statuses.length; i++) {

                    items.add(new FilterDataItem(-8, i, statuses[i]));

                    if (isSelected(-8, i)) {
                        ++itemCount;
                    }
                }

                data = new FilterData(-8, getString(R.string.string_filter_sales_return_status_title), "filter_list", items, itemCount);

                filterData.put(-8, data);

                break;

            case "product":

                loadProductFilter("", false);

                break;

            case "complaint":

                addDateFilter();

                items = new ArrayList<>();

                // LIKE '%%' matches every row with a non-null name, so this lists all complaint
                // types that have a name.
                Cursor cursor = getContentResolver().query(CALBEBEXContentProvider.complaintTypeUri, null, "name LIKE '%%'", null, null);

                itemCount = filterData.indexOfKey(-10) > 0 ? filterData.get(-10).getCount() : 0;

                if (cursor != null && cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {

                        // Each complaint type uses its table id as the option id under group -10,
                        // and already saved choices are counted for the badge.
                        items.add(new FilterDataItem(-10, cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name"))));

                        if (isSelected(-10, cursor.getInt(cursor.getColumnIndex("id")))) {

                            ++itemCount;
                        }
                    }

                    data = new FilterData(-10, getString(R.string.string_filter_complaint_type_title), "filter_list", items, itemCount);
                    filterData.put(-10, data);

                    cursor.close();

                    binding.titleView.setVisibility(View.GONE);
                    binding.secondRecyclerView.setVisibility(View.VISIBLE);
                    // A loader that attaches an option adapter directly fills the right pane
                    // before any group is tapped; the last such loader in this branch decides what
                    // shows first.
                    binding.secondRecyclerView.setAdapter(new FilterItemAdapter(appContext, -10, items));
                } else if (!TextUtils.isEmpty("")) {

                    int count = filterData.get(-10).getCount();

                    data = new FilterData(-10, getString(R.string.string_filter_complaint_type_title), "filter_list", new ArrayList<FilterDataItem>(), count);
                    filterData.put(-10, data);

                    binding.titleView.setVisibility(View.VISIBLE);
                    binding.titleView.setText(getString(R.string.string_filter_complaint_type_not_found));
                    binding.secondRecyclerView.setVisibility(View.GONE);
                }

                items = new ArrayList<>();

                // Feedback types are limited to rows with status 0, and use group key -11.
                Cursor feedback_cursor = getContentResolver().query(CALBEBEXContentProvider.complaintFeedbackTypeUri, null, "name LIKE '%%' AND status = 0", null, null);

                itemCount = filterData.indexOfKey(-11) > 0 ? filterData.get(-11).getCount() : 0;

                if (feedback_cursor != null && feedback_cursor.getCount() > 0) {

                    while (feedback_cursor.moveToNext()) {

                        items.add(new FilterDataItem(-11, feedback_cursor.getInt(feedback_cursor.getColumnIndex("id")), feedback_cursor.getString(feedback_cursor.getColumnIndex("name"))));

                        if (isSelected(-11, feedback_cursor.getInt(feedback_cursor.getColumnIndex("id")))) {

                            ++itemCount;
                        }
                    }

                    data = new FilterData(-11, getString(R.string.string_filter_complaint_feedback_type_title), "filter_list", items, itemCount);
                    filterData.put(-11, data);

                    feedback_cursor.close();

                    binding.titleView.setVisibility(View.GONE);
                    binding.secondRecyclerView.setVisibility(View.VISIBLE);
                    binding.secondRecyclerView.setAdapter(new FilterItemAdapter(appContext, -11, items));
                } else if (!TextUtils.isEmpty("")) {

                    int count = filterData.get(-11).getCount();

                    data = new FilterData(-11, getString(R.string.string_filter_complaint_feedback_type_title), "filter_list", new ArrayList<FilterDataItem>(), count);
                    filterData.put(-11, data);

                    binding.titleView.setVisibility(View.VISIBLE);
                    binding.titleView.setText(getString(R.string.string_filter_complaint_feedback_type_not_found));
                    binding.secondRecyclerView.setVisibility(View.GONE);
                }

                items = new ArrayList<>();
                statuses = getResources().getStringArray(R.array.complaint_status);

                itemCount = 0;
                for (int i = 0; i < statuses.length; i++) {

                    // Complaint statuses go under group -9, again with their array index as the
                    // option id.
                    items.add(new FilterDataItem(-9, i, statuses[i]));

                    if (isSelected(-9, i)) {

                        ++itemCount;
                    }
                }

                data = new FilterData(-9, getString(R.string.string_filter_complaint_status_title), "filter_list", items, itemCount);
                filterData.put(-9, data);

                break;

            case "payment_collection":

                addDateFilter();
                addPriceFilter();

                items = new ArrayList<>();
                statuses = getResources().getStringArray(R.array.payment_collection_status);

                itemCount = 0;
                for (int i = 0; i < statuses.length; i++) {

                    items.add(new FilterDataItem(-4, i, statuses[i]));

                    if (isSelected(-4, i)) {

                        ++itemCount;
                    }
                }

                data = new FilterData(-4, getString(R.string.string_filter_payment_collection_status_title), "filter_list", items, itemCount);
                filterData.put(-4, data);

                // Payment types are sorted by name. Group -3 is added only when the table has
                // rows, so an empty table leaves no payment type group.
                cursor = getContentResolver().query(CALBEBEXContentProvider.PAYMENT_TYPE_URI, null, null, null, "name");

                if (cursor != null && cursor.getCount() > 0) {

                    items = new ArrayList<>();

                    itemCount = 0;
                    while (cursor.moveToNext()) {

                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));

                        items.add(new FilterDataItem(-3, id, name));

                        if (isSelected(-3, id)) {
                            ++itemCount;
                        }
                    }

                    filterData.put(-3, new FilterData(-3, getString(R.string.string_filter_payment_type_title), "filter_list", items, itemCount));

                    cursor.close();
                }

                break;
        }

        // Loading Filter Attributes
        Uri moduleFilterAttributeUri = CALBEBEXContentProvider.filterAttributeUri.buildUpon().appendQueryParameter("module", filterType).build();
        Cursor cursor = getContentResolver().query(moduleFilterAttributeUri, null, null, null, null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    int attrId = cursor.getInt(cursor.getColumnIndex("id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));

                    // Get options for the same attribute
                    Cursor optionCursor = getContentResolver().query(CALBEBEXContentProvider.attributeOptionUri, null, "attribute_id = ? AND status = ? ", new String[]{String.valueOf(attrId), "0"}, "name");

                    // The counter is reset for each attribute so one attribute's checked options
                    // never add to the next one's badge.
                    itemCount = 0;
                    ArrayList<FilterDataItem> filterAttributeList = new ArrayList<>();
                    if (optionCursor != null) {

                        if (optionCursor.getCount() > 0) {

                            while (optionCursor.moveToNext()) {

                                int id = optionCursor.getInt(optionCursor.getColumnIndex("id"));
                                String value = optionCursor.getString(optionCursor.getColumnIndex("name"));

                                if (isSelected(attrId, id)) {

                                    ++itemCount;
                                }

                                filterAttributeList.add(new FilterDataItem(attrId, id, value));
                            }

                            data = new FilterData(attrId, name, "filter_list", filterAttributeList, itemCount);
                            filterData.put(attrId, data);
                        }

                        optionCursor.close();
                    }
                }
            }

            cursor.close();
        }

        // The highlight returns to the first position on every load, including after Clear.
        selectedGroup = DEFAULT_POSITION;
        groupAdapter = new FilterGroupAdapter(appContext, filterData);
        binding.recyclerView.setAdapter(groupAdapter);

        if (filterData.size() > 0) {

            // The scroll runnable is queued on this thread's looper instead of being run directly,
            // so it runs only after this method returns and the new adapter has been set. Nothing
            // is queued when no group was built.
            Handler handler = new Handler();
            final RecyclerView recyclerView = binding.recyclerView;

            handler.post(new FilterScrollRunnable(this, recyclerView, handler));
        }
    }

    /**
     * Builds the category group -1 in the sort order chosen in company settings. With isSearch
     * set, it lists only categories whose name matches the query; the first load also adds the
     * price group and, when both flags allow, the brand group.
     */
    public final void loadProductFilter(String search_query, boolean isSearch) {

        String where, order_by = "";

        // The price group is added only on the first load. A search rebuilds only the category
        // group.
        if (!isSearch)
            addPriceFilter();

        Cursor cursor = getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);

        // Only the first settings row is read. If categorywise display is not "1", or the priority
        // value matches no case, order_by stays empty and no sort order is passed to the provider.
        if (cursor != null && cursor.moveToNext()) {

            String show_categorywise = cursor.getString(cursor.getColumnIndex("show_categorywise"));
            String product_category_priority = cursor.getString(cursor.getColumnIndex("product_category_priority"));

            if (show_categorywise.equals("1")) {
                switch (product_category_priority) {

                    case "custom":

                        // "priority IS NULL" is 0 for rows with a value and 1 for rows without, so
                        // an ascending sort on it puts unprioritised categories last. The
                        // name-based orders use the same pattern.
                        order_by = "priority IS NULL, priority";
                        break;

                    case "a_to_z":

                        order_by = "name IS NULL, LOWER(name)";
                        break;

                    case "z_to_a":

                        order_by = "name IS NULL, LOWER(name) DESC";
                        break;

                    case "last_inserted_first":

                        // Newest insertions come first by itp, with id as the tie-breaker among
                        // rows with equal itp.
                        order_by = "id IS NULL, itp DESC, id DESC";
                        break;

                    case "last_updated_first":

                        order_by = "id IS NULL, utp DESC, id DESC";
                        break;
                }
            }

            cursor.close();
        }

        String search_condition = "";
        // Search adds a second placeholder, so where_args must then hold two values: the status
        // "0" and the wrapped query.
        if (isSearch)
            search_condition = " AND name LIKE ?";

        where = "status = ? " + search_condition;

        // the search text is passed as an argument, not spliced into the query
        String[] where_args = isSearch ? new String[]{"0", "%" + search_query + "%"} : new String[]{"0"};

        cursor = getContentResolver().query(CALBEBEXContentProvider.productCategoryUri, null, where, where_args, order_by);

        itemCount = 0;
        if (cursor != null) {

            if (cursor.getCount() > 0) {

                // During a search, the badge keeps the group's existing count, because the listed
                // rows may be only part of the checked categories. For example, three checked
                // categories and a search that lists one row still shows 3, since the counting
                // below is skipped during a search.
                itemCount = filterData.indexOfKey(-1) > 0 && search_condition.length() > 0 ? filterData.get(-1).getCount() : 0;

                FilterData data;
                ArrayList<FilterDataItem> items = new ArrayList<>();

                while (cursor.moveToNext()) {

                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));

                    if (isSelected(-1, id) && search_condition.length() < 1)
                        ++itemCount;

                    items.add(new FilterDataItem(-1, id, name));
                }

                data = new FilterData(-1, getString(R.string.string_filter_category_title), "filter_list", items, itemCount);
                filterData.put(-1, data);

                binding.secondRecyclerView.setVisibility(View.VISIBLE);
                binding.titleView.setVisibility(View.GONE);

                binding.secondRecyclerView.setAdapter(new FilterItemAdapter(appContext, -1, items));
            } else {

                // A search with no matches keeps an empty category group with the old count and
                // shows the not-found title. An empty result on the first load adds no category
                // group.
                if (!TextUtils.isEmpty(search_condition)) {

                    int item_count = filterData.get(-1).getCount();
                    filterData.put(-1, new FilterData(-1, getString(R.string.string_filter_category_title), "filter_list", new ArrayList<FilterDataItem>(), item_count));

                    binding.secondRecyclerView.setVisibility(View.GONE);
                    binding.titleView.setVisibility(View.VISIBLE);
                    binding.titleView.setText(getString(R.string.string_filter_category_not_found));
                }
            }

            cursor.close();
        }

        // Brands are added only on the first product load and only when both the company setting
        // and the caller's extra allow them.
        if (multiBrandEnabled && brandFilterEnabled && !isSearch)
            loadBrandFilter();
    }

    public final void loadBrandFilter() {

        String where;
        FilterData data;
        ArrayList<FilterDataItem> items = new ArrayList<>();

        // Filter brand by assigned brands
        where = TextUtils.isEmpty(UserPreferences.getAssignBrand(appContext)) ? "" : "id IN (" + UserPreferences.getAssignBrand(appContext) + ") AND ";
        where += "status" + " = " + 0;

        Cursor cursor = getContentResolver().query(CALBEBEXContentProvider.brandUri, null, where, null, null);

        itemCount = filterData.indexOfKey(-7) > 0 ? filterData.get(-7).getCount() : 0;

        // The brand group -7 is always added. When no brand matches, its list is empty, it keeps
        // any earlier count, and the not-found title replaces the option pane.
        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {

                items.add(new FilterDataItem(-7, cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name"))));

                if (isSelected(-7, cursor.getInt(cursor.getColumnIndex("id")))) {

                    ++itemCount;
                }
            }

            data = new FilterData(-7, getString(R.string.string_filter_brand_title), "filter_list", items, itemCount);
            filterData.put(-7, data);

            cursor.close();

            binding.titleView.setVisibility(View.GONE);
            binding.secondRecyclerView.setVisibility(View.VISIBLE);
            binding.secondRecyclerView.setAdapter(new FilterItemAdapter(appContext, -7, items));
        } else {

            int count = filterData.indexOfKey(-7) >= 0 ? filterData.get(-7).getCount() : 0;

            data = new FilterData(-7, getString(R.string.string_filter_brand_title), "filter_list", new ArrayList<FilterDataItem>(), count);
            filterData.put(-7, data);

            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(getString(R.string.string_filter_brand_not_found));
            binding.secondRecyclerView.setVisibility(View.GONE);
        }
    }

    public void applyButton(View v) {

        // Applying goes straight to saveFilters, which writes everything and closes the screen
        // without a confirmation dialog.
        saveFilters();
    }

    /**
     * Asks before clearing. Confirming sets isCleared, empties the search text, raises the changed
     * flag and rebuilds all groups with empty values. Nothing is written to preferences until the
     * user applies.
     */
    public void clearFilter(View view) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(getString(R.string.string_filter_clear_filter));

        alertDialogBuilder.setMessage(getString(R.string.string_filter_clear_message));

        // set positive button
        alertDialogBuilder.setPositiveButton(getString(R.string.string_filter_alert_clear_button), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int id) {

                dialog.dismiss();

                isCleared = true;

                binding.searchView.setQuery("", false);

                // The flag is raised so that leaving without applying offers to save the cleared
                // state.
                FilterPrefs.setFilterChanged(appContext, true);

                loadFilterData();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.string_filter_alert_cancel_button), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int id) {

                dialog.dismiss();
            }
        });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == binding.priceFilter.filterClearPriceButton.getId()) {

            // Both bounds go back to the "0" sentinel. Emptying the two fields also runs their
            // watchers, which store "0" again and refresh the badge.
            minPrice = maxPrice = "0";
            binding.priceFilter.filterMinimumPrice.setText("");
            binding.priceFilter.filterMaximumPrice.setText("");
            FilterPrefs.setFilterChanged(appContext, true);
        } else if (v.getId() == binding.dateFilter.filterFromDate.getId() || v.getId() == binding.dateFilter.filterToDate.getId()) {

            DatePickerFragment datePicker = new DatePickerFragment();
            final Calendar c = Calendar.getInstance();

            // The picker starts at the date already in the field, read as dd-MM-yyyy. Text that
            // fails to parse falls back to today, and an empty field also starts at today.
            String strDate = ((EditText) v).getText().toString();
            if (!TextUtils.isEmpty(strDate)) {

                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date date;
                try {

                    long timeInMilliseconds = format.parse(strDate).getTime();
                    date = new Date(timeInMilliseconds);
                } catch (ParseException e) {

                    e.getLocalizedMessage();
                    date = Calendar.getInstance().getTime();
                }

                c.setTime(date);
            }

            Bundle args = new Bundle();

            args.putInt("year", c.get(Calendar.YEAR));
            // Calendar months are zero-based, which matches what DatePicker expects. The listener
            // below adds one before formatting.
            args.putInt("month", c.get(Calendar.MONTH));
            args.putInt("day", c.get(Calendar.DAY_OF_MONTH));

            datePicker.setArguments(args);
            datePicker.dateSetListener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    // The picker reports January as 0, so month + 1 gives 1 for the display string
                    // written to the field and to fromDate or toDate.
                    String dateAsString = DateUtils.toDisplayDate(dayOfMonth, month + 1, year);

                    ((EditText) v).setText(dateAsString);

                    if (v.getId() == binding.dateFilter.filterFromDate.getId())
                        fromDate = dateAsString;
                    else if (v.getId() == binding.dateFilter.filterToDate.getId())
                        toDate = dateAsString;

                    FilterPrefs.setFilterChanged(appContext, true);
                }
            };

            datePicker.show(getSupportFragmentManager(), "Date Picker");
        } else if (v.getId() == binding.dateFilter.filterClearDateButton.getId()) {

            // Both ends of the range are emptied, which hides the date badge on the next rebind
            // and saves empty dates if applied.
            fromDate = toDate = "";

            binding.dateFilter.filterFromDate.setText("");
            binding.dateFilter.filterToDate.setText("");
            FilterPrefs.setFilterChanged(appContext, true);
        }
    }

    /**
     * Writes the bounds used by the current type, then the checked options as JSON, and closes
     * with RESULT_OK. Complaint filters save no prices, and product filters save no dates.
     */
    public final void saveFilters() {

        switch (filterType) {

            case "order":

                // Display-form dates are converted here; an empty end stays empty, so an open
                // range is saved as an empty string.
                fromDate = TextUtils.isEmpty(fromDate) ? "" : DateUtils.toFromDate(fromDate);
                toDate = !TextUtils.isEmpty(toDate) ? DateUtils.toToDate(toDate) : "";

                FilterPrefs.setFromDate(appContext, fromDate);
                FilterPrefs.setToDate(appContext, toDate);

                // A bound ending in "." is padded to two decimals, so "12." is saved as "12.00",
                // while "0" and "12.5" pass through unchanged. The watcher stores either "0" or
                // non-empty field text, so the last-character check has a character to read.
                FilterPrefs.setMinPrice(appContext, minPrice.substring(minPrice.length() - 1).equals(".") ? minPrice + "00" : minPrice);
                FilterPrefs.setMaxPrice(appContext, maxPrice.substring(maxPrice.length() - 1).equals(".") ? maxPrice + "00" : maxPrice);

                break;

            case "sales_return":

                fromDate = TextUtils.isEmpty(fromDate) ? "" : DateUtils.toFromDate(fromDate);
                toDate = !TextUtils.isEmpty(toDate) ? DateUtils.toToDate(toDate) : "";

                FilterPrefs.setFromDate(appContext, fromDate);
                FilterPrefs.setToDate(appContext, toDate);

                FilterPrefs.setMinPrice(appContext, minPrice.substring(minPrice.length() - 1).equals(".") ? minPrice + "00" : minPrice);
                FilterPrefs.setMaxPrice(appContext, maxPrice.substring(maxPrice.length() - 1).equals(".") ? maxPrice + "00" : maxPrice);

                break;

            case "product":

                FilterPrefs.setMinPrice(appContext, minPrice.substring(minPrice.length() - 1).equals(".") ? minPrice + "00" : minPrice);
                FilterPrefs.setMaxPrice(appContext, maxPrice.substring(maxPrice.length() - 1).equals(".") ? maxPrice + "00" : maxPrice);

                break;

            case "complaint":

                fromDate = TextUtils.isEmpty(fromDate) ? "" : DateUtils.toFromDate(fromDate);
                toDate = !TextUtils.isEmpty(toDate) ? DateUtils.toToDate(toDate) : "";

                FilterPrefs.setFromDate(appContext, fromDate);
                FilterPrefs.setToDate(appContext, toDate);

                break;

            case "payment_collection":

                fromDate = TextUtils.isEmpty(fromDate) ? "" : DateUtils.toFromDate(fromDate);
                toDate = !TextUtils.isEmpty(toDate) ? DateUtils.toToDate(toDate) : "";

                FilterPrefs.setFromDate(appContext, fromDate);
                FilterPrefs.setToDate(appContext, toDate);

                FilterPrefs.setMinPrice(appContext, minPrice.substring(minPrice.length() - 1).equals(".") ? minPrice + "00" : minPrice);
                FilterPrefs.setMaxPrice(appContext, maxPrice.substring(maxPrice.length() - 1).equals(".") ? maxPrice + "00" : maxPrice);

                break;
        }

        int i = 0, size;

        size = filterStates.size();

        SparseIntArray list;
        SparseArray<FilterState> filter_list = filterStates;

        JSONArray attributes_array = new JSONArray();

        // Each group becomes one object holding its key and its option ids. Because each value
        // equals its key, reading by keyAt yields the ids in ascending order; for example, group
        // -2 with options 3 and 1 becomes {"data_id":-2,"item_id":[1,3]}.
        for (i = 0, size = filter_list.size(); i < size; ++i) {

            try {
                JSONObject attribute_object = new JSONObject();
                int key = filter_list.keyAt(i);
                list = filter_list.get(key).getRightMenuList();
                int _size = list.size();
                JSONArray array = new JSONArray();
                for (int j = 0; j < _size; ++j)
                    array.put(list.get(list.keyAt(j)));

                attribute_object.put("data_id", key);
                attribute_object.put("item_id", array);
                attributes_array.put(attribute_object);

            } catch (JSONException e) {

                e.getLocalizedMessage();
            }
        }

        String json = attributes_array.toString();
        SharedPreferences mPrefs;

        mPrefs = appContext.getSharedPreferences("FILTER_PREF", Context.MODE_PRIVATE);
        json = attributes_array.toString();

        // The JSON goes into the FILTER_PREF preferences under filter_attributes; apply writes it
        // in the background.
        mPrefs.edit().putString("filter_attributes", json).apply();

        Intent intent = new Intent();
        // An empty result intent with RESULT_OK tells the caller that filters were applied; the
        // values themselves are read back from preferences.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void confirmExit() {

        // A prompt appears only when the changed flag is set. Apply saves and closes through
        // saveFilters, while Exit closes without writing anything.
        if (FilterPrefs.isFilterChanged(appContext)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set title
            alertDialogBuilder.setTitle(getString(R.string.string_filter_alert_title));

            alertDialogBuilder.setMessage(getString(R.string.string_filter_alert_message));

            // set positive button
            alertDialogBuilder.setPositiveButton(getString(R.string.string_filter_alert_apply_button), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int id) {

                    // Finish & Save Filters
                    saveFilters();
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.setNegativeButton(getString(R.string.string_filter_alert_exit_button), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int id) {

                    dialog.dismiss();
                    finish();
                }
            });

            // create alert dialog
            final AlertDialog alertDialog = alertDialogBuilder.create();

            // show alert
            alertDialog.show();
        } else
            finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every toolbar item, including the home-as-up arrow, goes through the unsaved-change
        // check before the superclass handles it.
        confirmExit();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The superclass is not called, so the screen closes only through the finish calls in
        // confirmExit or saveFilters.
        confirmExit();
    }

}
