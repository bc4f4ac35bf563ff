/*
 * Keeps each filter value under its own key in one private SharedPreferences file, with string
 * defaults that mean no filter. Setters write through apply, so readers in the process see the
 * value at once while the disk write follows. getFilterStates parses the attribute JSON into the
 * per-group form FilterActivity works with. clearFilters wipes every key, filter_changed included.
 */
package filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ixdato.calbebex.model.local.filter.FilterState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The filter a list screen applies, as FilterActivity saves it in "FILTER_PREF": the date range
 * (server form, "" for none), the price or amount range ("0" for no bound), the ticked options of
 * each group under "filter_attributes" ([{"data_id": group, "item_id": [ids]}]) and whether the
 * filter changed since the filter screen opened.
 */
public class FilterPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("FILTER_PREF", Context.MODE_PRIVATE);
    }

    public static void clearFilters(Context context) {
        // After this, every getter returns its default: empty dates, "0" prices, an empty
        // attribute array and false.
        prefs(context).edit().clear().apply();
    }

    public static String getFromDate(Context context) {
        return prefs(context).getString("from_date", "");
    }

    /**
     * Each setter commits its own edit, so saving several values takes several separate writes.
     */
    public static void setFromDate(Context context, String fromDate) {
        prefs(context).edit().putString("from_date", fromDate).apply();
    }

    public static String getToDate(Context context) {
        return prefs(context).getString("to_date", "");
    }

    public static void setToDate(Context context, String toDate) {
        prefs(context).edit().putString("to_date", toDate).apply();
    }

    public static String getMinPrice(Context context) {
        return prefs(context).getString("min_price", "0");
    }

    public static void setMinPrice(Context context, String minPrice) {
        prefs(context).edit().putString("min_price", minPrice).apply();
    }

    public static String getMaxPrice(Context context) {
        return prefs(context).getString("max_price", "0");
    }

    public static void setMaxPrice(Context context, String maxPrice) {
        prefs(context).edit().putString("max_price", maxPrice).apply();
    }

    /**
     * The saved groups; empty when none are saved or the text cannot be read.
     */
    public static JSONArray getAttributes(Context context) {
        try {
            // Any text that is not a JSON array, such as an object, falls into the catch and gives
            // an empty array.
            return new JSONArray(prefs(context).getString("filter_attributes", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * The saved groups keyed by group id, each option id stored as both key and value, as
     * FilterActivity keeps its selections.
     */
    public static SparseArray<FilterState> getFilterStates(Context context) {
        SparseArray<FilterState> states = new SparseArray<>();
        JSONArray groups = getAttributes(context);
        // Example: [{"data_id": 3, "item_id": [7, 9]}] gives key 3 holding FilterState(3), with 7
        // mapped to 7 and 9 mapped to 9.
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            // Entries that are not objects are skipped rather than failing the whole read.
            if (group == null) {
                continue;
            }
            // An absent or non-numeric data_id reads as 0, and a group id seen twice keeps only
            // the later entry.
            int groupId = group.optInt("data_id");
            JSONArray itemIds = group.optJSONArray("item_id");
            SparseIntArray items = new SparseIntArray();
            // An absent item_id leaves the group with no options, and repeated option ids collapse
            // into one key.
            for (int j = 0; itemIds != null && j < itemIds.length(); j++) {
                items.put(itemIds.optInt(j), itemIds.optInt(j));
            }
            states.put(groupId, new FilterState(groupId, items));
        }
        return states;
    }

    /**
     * True once anything was ticked, typed or cleared on the filter screen, so a list that was
     * filtered before reloads even when the new filter is empty.
     */
    public static boolean isFilterChanged(Context context) {
        return prefs(context).getBoolean("filter_changed", false);
    }

    public static void setFilterChanged(Context context, boolean changed) {
        prefs(context).edit().putBoolean("filter_changed", changed).apply();
    }
}
