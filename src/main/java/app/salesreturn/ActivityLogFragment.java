/*
 * Shows a scrolling list of completed log activities for one record of a module, and writes new
 * log entries through the content provider. A fragment either loads its own rows, with
 * ActivityLoadTask querying the done-activity URI and parsing each row's detail JSON into
 * reference data keyed by the activity's local id, or shows a list handed to newFilteredInstance.
 * Most state lives in static fields: the binding, context, module, ids, activity list, reference
 * data and adapter. onCreateView fills them, and the static load task and the adapter read them,
 * so onCreateView must run before the task starts, and a newer instance replaces the values an
 * older one uses. The adapter turns placeholders such as :module_name and :order_status in each
 * activity text into bold HTML before rendering. insertActivity and getMitp are static helpers
 * that need only a Context.
 */
package app.salesreturn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.activity.ActivityReferenceData;

import app.adapter.BindingInflater;
import app.databinding.AbstractActivityPastBinding;
import app.databinding.RowActivityBinding;
import app.json.JsonMapper;

import in.calbebex.customer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivityLogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityLogFragment extends Fragment {

    public static AbstractActivityPastBinding binding;

    /**
     * module, localModuleId (the record's local _id) and recordId (its server id) are copied from
     * the arguments in onCreateView; a recordId of 0 makes the load task match on the local
     * _module_id column instead.
     */
    public static String module;
    public static int localModuleId, recordId;

    public static Context context;

    /**
     * The list the adapter displays; the adapter holds this same object, so the addAll in
     * onPostExecute is what makes loaded rows visible. newFilteredInstance assigns it before any
     * view exists.
     */
    public static ArrayList<Activity> activities;
    /**
     * Parsed detail entries per activity, keyed by the activity's _id (getmId); recreated empty in
     * each onCreateView, filled by the load task and read by bindView to fill placeholders.
     */
    public static SparseArray<ArrayList<ActivityReferenceData>> referenceDataByMobileId;

    public static ActivityAdapter adapter;

    public static String serialNo;

    /**
     * isFiltered skips both loading and placeholder replacement; dateFormat parses stored done
     * dates and displayDateFormat formats them for the row, so a stored time of 14:05:00 shows as
     * 02:05 PM.
     */
    public boolean isFiltered;
    public SimpleDateFormat dateFormat, displayDateFormat;

    public ActivityLogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @return A new instance of fragment ActivityLogFragment.
     */
    public static ActivityLogFragment newInstance(int _id, int id, String module, String serial_no) {
        // _id is the record's local id and id its server id; isFiltered false makes onCreateView
        // start ActivityLoadTask.
        ActivityLogFragment activityPastFragment = new ActivityLogFragment();
        Bundle args = new Bundle();

        args.putInt("_id", _id);
        args.putInt("id", id);
        args.putString("module", module);
        args.putString("serial_no", serial_no);
        args.putBoolean("isFiltered", false);
        activityPastFragment.setArguments(args);

        return activityPastFragment;
    }

    public static ActivityLogFragment newFilteredInstance(int id, String module, ArrayList<Activity> filteredActivities) {
        ActivityLogFragment activityPastFragment = new ActivityLogFragment();
        Bundle args = new Bundle();

        args.putInt("id", id);
        args.putString("module", module);
        args.putBoolean("isFiltered", true);

        // The list travels through the static field, not the Bundle, so it must be set before
        // onCreateView runs; a later call replaces it for every instance.
        activities = filteredActivities;

        activityPastFragment.setArguments(args);

        return activityPastFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity, container, false);

        context = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            localModuleId = args.getInt("_id");
            recordId = args.getInt("id");
            module = args.getString("module");
            isFiltered = args.getBoolean("isFiltered");
            serialNo = args.getString("serial_no");

            // Unfiltered instances start from a fresh list so loaded rows are not appended to an
            // earlier fragment's; a filtered instance keeps the list from newFilteredInstance
            // unless none was set.
            if (!isFiltered || activities == null)
                activities = new ArrayList<>();

            // Recreated on each view creation so detail entries from an earlier load cannot match
            // the new rows.
            referenceDataByMobileId = new SparseArray<>();
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            displayDateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter is attached to the list before loading; rows appear only after
            // onPostExecute adds to that list and notifies.
            adapter = new ActivityAdapter(activities);
            binding.recyclerView.setAdapter(adapter);

            if (!isFiltered) {
                new ActivityLoadTask().execute();
            } else {
                // A filtered list is already complete, so it is either refreshed once or replaced
                // by the no-log message.
                if (activities.size() != 0)
                    adapter.notifyDataSetChanged();
                else {
                    binding.emptyPastTextView.setText(R.string.string_activity_no_log_found);
                    binding.emptyPastTextView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // Without arguments there is nothing to query, so the empty state is shown at once.
            binding.emptyPastTextView.setText(R.string.string_activity_no_log_found);
            binding.emptyPastTextView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    /**
     * Inserts a completed log activity for a module record. Each id pair is a server id and a
     * local id: a zero server id stores null for it and uses the local id instead, plus that
     * record's mitp from getMitp; otherwise only the server id is stored. Example: module_id 0,
     * _module_id 7 stores module_id null, _module_id 7 and the mitp of the record whose _id is 7.
     */
    public static void insertActivity(Context context, String module, long module_id, long _module_id, long reference_id, long _reference_id, String reference, String activity, JSONObject jsonObject) {
        Cursor activityTypeCursor = context.getContentResolver().query(CALBEBEXContentProvider.activityTypeUri, new String[]{"id"}, "type = 'log'", null, null);
        int activity_type_id = 0;
        // Only the first row whose type is 'log' is used; if none is found activity_type_id stays
        // 0 and nothing is inserted.
        if (activityTypeCursor != null && activityTypeCursor.moveToNext()) {
            activity_type_id = activityTypeCursor.getInt(activityTypeCursor.getColumnIndex("id"));

            activityTypeCursor.close();
        }

        if (activity_type_id != 0) {
            ContentValues cv = new ContentValues();
            cv.put("module", module);
            if (module_id == 0) {
                cv.putNull("module_id");
                cv.put("_module_id", _module_id);
            } else {
                cv.put("module_id", module_id);
                cv.putNull("_module_id");
            }
            // An empty or null reference nulls all three reference columns, so the reference ids
            // passed in are ignored.
            if (TextUtils.isEmpty(reference)) {
                cv.putNull("reference");
                cv.putNull("reference_id");
                cv.putNull("_reference_id");
            } else {
                cv.put("reference", reference);
                if (reference_id == 0) {
                    cv.putNull("reference_id");
                    cv.put("_reference_id", _reference_id);
                    cv.put("reference_mitp", getMitp(context, reference, _reference_id, "_id"));
                } else {
                    cv.put("reference_id", reference_id);
                    cv.putNull("_reference_id");
                }
            }
            cv.putNull("detail");
            cv.put("activity_type_id", activity_type_id);
            cv.put("activity", activity);
            // Due and done dates both take the current time with done_status 1, so the entry is
            // recorded as done the moment it is inserted.
            cv.put("due_date", DateUtils.getCurrentDateTime());
            cv.put("done_date", DateUtils.getCurrentDateTime());
            cv.putNull("created_by");
            cv.putNull("assigned_to");
            cv.putNull("note");
            cv.put("done_status", 1);
            cv.putNull("done_by");
            cv.put("is_edited", 1);
            cv.put("mitp", DateUtils.getCurrentDateTime());
            // module_mitp is filled only when the record is identified by its local id, matching
            // the module_id branch above.
            if (module_id == 0) {
                cv.put("module_mitp", getMitp(context, module, _module_id, "_id"));
            }

            context.getContentResolver().insert(CALBEBEXContentProvider.activityUri, cv);
        }
    }

    /**
     * Looks up the mitp value of a record of the given module; returns an empty string if none is found.
     */
    public static String getMitp(Context context, String module, long module_id, String idColumn) {
        // Only order, payment_collection, sales_return and complaint map to a table, with order
        // read from ordertab; any other module leaves uri null and the empty string comes back.
        // The selection compares idColumn with module_id, and the first matching row's mitp is
        // returned, or the empty string when no row matches.
        String mitp = "";
        Uri uri = null;
        if (module.equals("order") || module.equals("payment_collection")
                || module.equals("sales_return") || module.equals("complaint")) {
            uri = CALBEBEXContentProvider.tableRecordUri.buildUpon().appendQueryParameter("tables", (module.equals("order")) ? "ordertab" : module).build();
        }

        if (uri != null) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"mitp"}, idColumn + " = " + module_id, null, null);
            if (cursor != null && cursor.moveToNext()) {
                mitp = cursor.getString(cursor.getColumnIndex("mitp"));

                cursor.close();
            }
        }

        return mitp;
    }

    /**
     * Static task that reads only the static fields set by onCreateView: it shows the progress
     * bar, collects rows on a background thread into its own list, then on the main thread hands
     * them to the shared list and adapter.
     */
    public static class ActivityLoadTask extends AsyncTask<Void, Void, Void> {

        private final ArrayList<Activity> loadedActivities = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            int activity_type_id = 0;
            // Here the log type is found by a name containing log, whereas insertActivity matches
            // type = 'log'; with no match the task loads nothing and onPostExecute shows the empty
            // state.
            Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.activityTypeUri, new String[]{"id"}, "name LIKE '%log%'", null, null);
            if (cursor != null && cursor.moveToNext()) {
                activity_type_id = cursor.getInt(cursor.getColumnIndex("id"));
                cursor.close();
            }

            if (activity_type_id != 0) {
                Uri.Builder uriBuilder = CALBEBEXContentProvider.doneActivityUri.buildUpon();
                uriBuilder.appendQueryParameter("module", module);
                // With no server id the local id is sent, and column_name tells the provider to
                // match _module_id. Example: recordId 0, localModuleId 15 gives module_id=15 and
                // column_name=_module_id; recordId 42 gives module_id=42 and
                // column_name=module_id.
                uriBuilder.appendQueryParameter("module_id", String.valueOf(recordId == 0 ? localModuleId : recordId));
                uriBuilder.appendQueryParameter("column_name", recordId == 0 ? "_module_id" : "module_id");
                uriBuilder.appendQueryParameter("activity_type_id", String.valueOf(activity_type_id));
                uriBuilder.appendQueryParameter("serial_no", serialNo);

                Cursor cursor1 = context.getContentResolver().query(uriBuilder.build(), null, null, null, null);
                if (cursor1 != null && cursor1.getCount() > 0) {
                    while (cursor1.moveToNext()) {
                        Activity activity = new Activity();

                        // Null text columns become empty strings, so the contains and replace
                        // calls in bindView never receive null.
                        String activityText = cursor1.isNull(cursor1.getColumnIndex("activity")) ? "" : cursor1.getString(cursor1.getColumnIndex("activity"));
                        String detail = cursor1.isNull(cursor1.getColumnIndex("detail")) ? "" : cursor1.getString(cursor1.getColumnIndex("detail"));
                        activity.setId(cursor1.getInt(cursor1.getColumnIndex("id")));
                        activity.setmId(cursor1.getInt(cursor1.getColumnIndex("_id")));
                        activity.setActivity(activityText);
                        activity.setDueDate(cursor1.isNull(cursor1.getColumnIndex("due_date")) ? "" : cursor1.getString(cursor1.getColumnIndex("due_date")));
                        activity.setDoneDate(cursor1.isNull(cursor1.getColumnIndex("done_date")) ? "" : cursor1.getString(cursor1.getColumnIndex("done_date")));
                        activity.setAssignedToUserName(cursor1.isNull(cursor1.getColumnIndex("user")) ? "" : cursor1.getString(cursor1.getColumnIndex("user")));
                        activity.setActivityType(cursor1.isNull(cursor1.getColumnIndex("activity_type")) ? "" : cursor1.getString(cursor1.getColumnIndex("activity_type")));
                        activity.setDoneByName(cursor1.isNull(cursor1.getColumnIndex("done_by")) ? "" : cursor1.getString(cursor1.getColumnIndex("done_by")));
                        activity.setModule(cursor1.isNull(cursor1.getColumnIndex("module")) ? "" : cursor1.getString(cursor1.getColumnIndex("module")));
                        activity.setModuleId(cursor1.getInt(cursor1.getColumnIndex("module_id")));
                        activity.setmModuleId(cursor1.getInt(cursor1.getColumnIndex("_module_id")));
                        activity.setModuleName(cursor1.isNull(cursor1.getColumnIndex("module_name")) ? "" : cursor1.getString(cursor1.getColumnIndex("module_name")));
                        activity.setAssignedTo(cursor1.getInt(cursor1.getColumnIndex("assigned_to")));
                        activity.setActivityTypeId(cursor1.getInt(cursor1.getColumnIndex("activity_type_id")));

                        // detail holds a JSON object; each key becomes one ActivityReferenceData
                        // tied to this activity's _id, with the value turned into text by
                        // String.valueOf. The five known keys set both type and name; any other
                        // key still adds an entry with neither set.
                        if (!TextUtils.isEmpty(detail)) {
                            try {
                                JSONObject jsonObject = new JSONObject(detail);
                                Iterator<String> keys = jsonObject.keys();

                                ArrayList<ActivityReferenceData> referenceData = new ArrayList<>();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String value = String.valueOf(jsonObject.get(key));

                                    ActivityReferenceData referenceDatum = new ActivityReferenceData();
                                    referenceDatum.setActivityMobileId(activity.getmId());
                                    switch (key) {
                                        case "order_status":
                                            referenceDatum.setActivityDetailType("order_status");
                                            referenceDatum.setActivityDetailName(value);
                                            break;
                                        case "order_dispatch":
                                            referenceDatum.setActivityDetailType("order_dispatch");
                                            referenceDatum.setActivityDetailName(value);
                                            break;
                                        case "status":
                                            referenceDatum.setActivityDetailType("status");
                                            referenceDatum.setActivityDetailName(value);
                                            break;
                                        case "sales_return_status":
                                            referenceDatum.setActivityDetailType("sales_return_status");
                                            referenceDatum.setActivityDetailName(value);
                                            break;
                                        case "complaint_status":
                                            referenceDatum.setActivityDetailType("complaint_status");
                                            referenceDatum.setActivityDetailName(value);
                                            break;
                                    }

                                    referenceData.add(referenceDatum);
                                }

                                // Stored only after the whole object is read; if parsing throws,
                                // this activity gets no reference data but is still added below.
                                referenceDataByMobileId.put(activity.getmId(), referenceData);
                            } catch (JSONException e) {
                                e.getLocalizedMessage();
                            }
                        }
                        // Collected on the background thread; onPostExecute appends them and
                        // notifies the adapter.
                        loadedActivities.add(activity);
                    }

                    JsonMapper jsonMapper = new JsonMapper();
                    jsonMapper.toJson(referenceDataByMobileId);

                    cursor1.close();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            binding.progressBar.setVisibility(View.GONE);
            // This runs on the main thread, so the list the adapter holds changes only here, after
            // the background work has finished.
            activities.addAll(loadedActivities);
            if (activities.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                // An empty result hides the list and shows the empty view with the text its layout
                // already has.
                binding.emptyPastTextView.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner, non-static class so its view holders can read the fragment's isFiltered flag and date
     * formats and call getString.
     */
    public class ActivityAdapter extends RecyclerView.Adapter {

        public ArrayList<Activity> items;

        public ActivityAdapter(ArrayList<Activity> items) {
            // Keeps the caller's list object itself, so additions to the static activities list
            // show after a notify.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowActivityBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_activity_layout, parent, false);
            return new ActivityViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
            viewHolder.bindView(items.get(position), viewHolder.viewType);
        }

        public class ActivityViewHolder extends RecyclerView.ViewHolder {

            public static final int viewType = 0;

            public RowActivityBinding binding;

            public ActivityViewHolder(RowActivityBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
            }

            /**
             * Builds the row's HTML activity text, then the line with who did it and when.
             */
            void bindView(Activity activity, int viewType) {
                String activityText = activity.getActivity();
                // Filtered rows are shown as given; placeholder replacement runs only for rows
                // this fragment loaded.
                if (!isFiltered) {
                    // Replace the :module_name placeholder
                    if (activityText.contains(":module_name"))
                        activityText = activityText.replace(":module_name", "<b>" + activity.getModuleName() + "</b>");

                    // Replace the :reference_name placeholder
                    if (activityText.contains(":reference_name"))
                        activityText = activityText.replace(":reference_name", "<b>" + activity.getModuleName() + "</b>");

                    // Each pass takes the next detail entry by position, not by its detail type,
                    // and replaces the first placeholder still present, checked in the order
                    // order_status, order_dispatch, status, sales_return_status, complaint_status.
                    // Once none is left, later entries are skipped. Example: "Order moved to
                    // :order_status" with one entry named Approved becomes "Order moved to
                    // Approved", with Approved in bold.
                    ArrayList<ActivityReferenceData> referenceData = referenceDataByMobileId.get(activity.getmId());
                    if (referenceData != null) {
                        for (int i = 0; i < referenceData.size(); i++) {
                            String activityDetailType;
                            ActivityReferenceData activityReferenceData;
                            String nameBold;

                            if (activityText.contains(":order_status")) {
                                activityDetailType = ":order_status";
                                activityReferenceData = referenceData.get(i);
                                if (activityReferenceData == null)
                                    continue;
                                // An empty name removes the placeholder instead of leaving it
                                // visible.
                                nameBold = !TextUtils.isEmpty(activityReferenceData.getActivityDetailName()) ?
                                        "<b>" + activityReferenceData.getActivityDetailName() + "</b>" : "";
                            } else if (activityText.contains(":order_dispatch")) {
                                activityDetailType = ":order_dispatch";
                                activityReferenceData = referenceData.get(i);
                                if (activityReferenceData == null)
                                    continue;
                                nameBold = !TextUtils.isEmpty(activityReferenceData.getActivityDetailName()) ?
                                        "<b>" + activityReferenceData.getActivityDetailName() + "</b>" : "";
                            } else if (activityText.contains(":status")) {
                                activityDetailType = ":status";
                                activityReferenceData = referenceData.get(i);
                                if (activityReferenceData == null)
                                    continue;
                                nameBold = !TextUtils.isEmpty(activityReferenceData.getActivityDetailName()) ?
                                        "<b>" + activityReferenceData.getActivityDetailName() + "</b>" : "";
                            } else if (activityText.contains(":sales_return_status")) {
                                activityDetailType = ":sales_return_status";
                                activityReferenceData = referenceData.get(i);
                                if (activityReferenceData == null)
                                    continue;
                                nameBold = !TextUtils.isEmpty(activityReferenceData.getActivityDetailName()) ?
                                        "<b>" + activityReferenceData.getActivityDetailName() + "</b>" : "";
                            } else if (activityText.contains(":complaint_status")) {
                                activityDetailType = ":complaint_status";
                                activityReferenceData = referenceData.get(i);
                                if (activityReferenceData == null)
                                    continue;
                                nameBold = !TextUtils.isEmpty(activityReferenceData.getActivityDetailName()) ?
                                        "<b>" + activityReferenceData.getActivityDetailName() + "</b>" : "";
                            } else
                                continue;

                            // String.replace swaps every occurrence of the placeholder, not only
                            // the first.
                            activityText = activityText.replace(activityDetailType, nameBold);
                        }
                    }
                }
                // Html.fromHtml turns the bold tags added above into styled text.
                binding.activityText.setText(Html.fromHtml(activityText));

                try {
                    // Fills description_done_activity with an optional bold done-by fragment and
                    // the done date. The date goes through DateUtils.toLocalDateTime, is parsed
                    // with dateFormat and is reformatted with displayDateFormat.
                    binding.detailText.setText(
                            Html.fromHtml(String.format(getString(R.string.description_done_activity),
                                    TextUtils.isEmpty(activity.getDoneByName()) ? "" : "by <font color='#EE333333'><b>" + activity.getDoneByName() + "</b></font>",
                                    displayDateFormat.format(dateFormat.parse(DateUtils.toLocalDateTime(activity.getDoneDate())))))
                    );
                } catch (ParseException e) {
                    // A done date that fails to parse leaves detailText unchanged for this row.
                    e.getLocalizedMessage();
                    e.printStackTrace();
                }
            }
        }
    }
}
