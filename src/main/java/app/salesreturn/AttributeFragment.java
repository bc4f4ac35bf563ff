/*
 * Builds a form of custom attribute inputs for one module from the content provider's attribute
 * and option rows, and keeps the user's answers in in-memory maps that are handed to
 * OrderPreferences after every change. onCreateView creates one widget per attribute type and
 * wires its listener to saveAttribute, saveMultiSelect or removeSaved; in edit mode
 * loadOrderAttributes runs first so the build can preselect saved answers while inflating is true.
 * validateRequired checks the stored answers against the required holders gathered during the
 * build, and saveAttributes copies picked files and inserts one value row per answer. The static
 * methods draw read-only rows of saved values and start attachment downloads.
 */
package app.salesreturn;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.AttributeHolder;
import com.ixdato.calbebex.model.firstsync.Attribute;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.local.AccountEditAttribute;
import com.ixdato.calbebex.model.local.SaveAttribute;
import com.ixdato.calbebex.model.local.SaveMultiSelectAttribute;
import com.ixdato.calbebex.multiselectspinner.MultiSpinnerSearch;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.ixdato.calbebex.utils.FileCopier;
import com.ixdato.calbebex.utils.searchablespinner.SearchableDialog;
import com.ixdato.calbebex.utils.searchablespinner.SearchableSpinner;

import app.databinding.AttributeLayoutBinding;
import app.databinding.SubAttributeBinding;

import app.adapter.ImageLoadingOptions;
import app.alerts.AppUtils;
import app.alerts.DatePickerFragment;
import app.filepicker.FilePicker;
import app.filepicker.FilePickerListener;
import app.util.OrderPreferences;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import base.BaseActivity;
import validation.PasswordValidator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import selection.SelectableItem;
import selection.SelectionHandler;
import permissions.PermissionChecker;
import app.document.UriInfo;
import validation.UriValidator;
import app.storage.StorageUtils;
import app.theme.ThemeConfig;

import in.calbebex.customer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The fragment is also the FilePickerListener, so a file chosen from an attachment or camera row
 * comes back through onAttachmentsPicked, which fills the row recorded in pendingAttachment.
 */
public class AttributeFragment extends Fragment implements FilePickerListener {
    /**
     * Assigned from getActivity() at the start of onCreateView; every provider query, preference
     * write and inflation here goes through it, so it is null for any method reached before the
     * view is built.
     */
    public Context context;
    /**
     * Result of the latest validateRequired run: reset to true at the start of each run and set to
     * false when a required field has no stored answer.
     */
    public boolean valid;

    /**
     * Rows per page for the searchable dropdown's provider query, read from SettingsPreferences
     * each time the view is built.
     */
    public int pageSize;
    /**
     * valueSelections holds one answer per attribute, keyed by attribute id (text, date, plain and
     * searchable dropdown, attachment). optionSelections holds checkbox and radio picks keyed by
     * option id, so one attribute can own several entries there. Both are recreated empty on every
     * onCreateView.
     */
    public SparseArray<SaveAttribute> valueSelections, optionSelections;
    /**
     * Multi-select answers keyed by attribute id; each entry wraps its own SparseArray of chosen
     * items, keyed by the combined attribute, option and foreign id number built in
     * saveMultiSelect.
     */
    public SparseArray<SaveMultiSelectAttribute> multiSelections;

    /**
     * Option id given to multi-select items that come from a source table, whose chosen row
     * travels as the foreign id instead.
     */
    public static final int defaultValue = 0;

    /**
     * Attributes that validateRequired must check, keyed by attribute id in build order; each
     * holder keeps the type, the display name and the error TextView placed under its widget.
     */
    public LinkedHashMap<Integer, AttributeHolder> requiredHolders;
    /**
     * Display text of the last date chosen in a date picker, in the DateUtils.toDisplayDate format
     * that is also written into the field.
     */
    public String selectedDate;
    /**
     * True only while onCreateView builds the widgets. restoreText and bindAttachment act only
     * then, and the option loops use it to apply saved edit values instead of the live selection
     * state.
     */
    public boolean inflating;

    /**
     * Saved answers of the order being edited, keyed by attribute id and filled by
     * loadOrderAttributes. It is only created in edit mode, and every read of it in onCreateView
     * sits behind the edit argument.
     */
    public SparseArray<AccountEditAttribute> editAttributes;

    /**
     * Created in onCreate with this fragment as listener and a limit of one file; both the
     * attachment and the camera rows launch it.
     */
    public FilePicker attachmentPicker;
    /**
     * Holder of the row whose picker was launched last; onAttachmentsPicked writes the preview
     * into it and reads its name text id as the attribute id.
     */
    public AttachmentHolder pendingAttachment;

    /**
     * Instance method that builds and returns a separate fragment, storing only the module and the
     * edit flag. Edit mode also reads attribute_reference_id and attribute_m_reference_id from the
     * arguments, which Bundle.getLong yields as 0 when absent, so a caller editing an order must
     * add both to the returned fragment's arguments.
     */
    public AttributeFragment newInstance(String module, boolean fromUpdate) {
        AttributeFragment attributeFragment = new AttributeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("attribute_module", module);
        bundle.putBoolean("attribute_from_update", fromUpdate);
        attributeFragment.setArguments(bundle);
        return attributeFragment;
    }

    /**
     * Records one single-value or option answer and hands the whole affected map to
     * OrderPreferences. isValue picks valueSelections, keyed by attribute id, otherwise
     * optionSelections, keyed by attribute option id.
     */
    public final void saveAttribute(SaveAttribute saveAttribute, boolean isValue) {
        int index;
        SparseArray<SaveAttribute> update;
        if (isValue) {
            // SparseArray.indexOfValue compares by reference, so only the very same SaveAttribute
            // object is found; callers pass new objects, which fall through to put and replace any
            // entry under the same key.
            index = valueSelections.indexOfValue(saveAttribute);
            if (index >= 0) {
                valueSelections.setValueAt(index, saveAttribute);
            } else {
                // Keyed by attribute id, so a later answer for the same attribute replaces the
                // earlier one: typing a second value into field 7 still leaves a single entry for
                // 7.
                valueSelections.put(saveAttribute.getAttributeId(), saveAttribute);

            }
            // The full map is written each time, so the stored copy matches memory after every
            // single change and validateRequired and saveAttributes read current answers.
            OrderPreferences.saveAttributes(context, valueSelections, true);
            update = valueSelections;
        } else {
            index = optionSelections.indexOfValue(saveAttribute);
            if (index >= 0) {
                optionSelections.setValueAt(index, saveAttribute);
            } else {
                // Keyed by option id, so two checked boxes of one attribute, options 3 and 4,
                // become two separate entries, and removeSaved must be given the option id to undo
                // one of them.
                optionSelections.put(saveAttribute.getAttributeOptionId(), saveAttribute);
            }
            OrderPreferences.saveAttributes(context, optionSelections, false);
            update = optionSelections;
        }
        update.size();
    }


    /**
     * Adds one chosen item to the multi-select answer of its attribute, creating the attribute's
     * inner map on the first item, then writes all multi-select answers through OrderPreferences.
     */
    public final void saveMultiSelect(SaveAttribute multiSelect) {
        int attributeId = multiSelect.getAttributeId();
        int multiSelectIndex = multiSelections.indexOfKey(attributeId);
        // option key is attribute id, option id and foreign id written one after another
        int optionValue = Integer.parseInt(String.valueOf(multiSelect.getAttributeId())
                + String.valueOf(multiSelect.getAttributeOptionId())
                + String.valueOf(multiSelect.getForeignId()));
        SaveMultiSelectAttribute selectAttribute;
        // Worked key: attribute 12, option 5 and foreign id 0 give parseInt of "1250", which is
        // 1250; a source item with attribute 12, option 0 and foreign id 33 gives "12033", which
        // is 12033.
        if (multiSelectIndex >= 0) {
            selectAttribute = multiSelections.get(attributeId);
            int optionIndex = selectAttribute.getAttributeOptions().indexOfKey(optionValue);
            if (optionIndex >= 0) {
                selectAttribute.getAttributeOptions().setValueAt(optionIndex, multiSelect);
            } else {
                selectAttribute.getAttributeOptions().put(optionValue, multiSelect);
            }
            // Writing the entry back keeps the outer map's slot pointing at the updated inner map.
            multiSelections.setValueAt(multiSelectIndex, selectAttribute);
        } else {
            // First item for this attribute: a new inner map keyed by the combined number, wrapped
            // in a SaveMultiSelectAttribute under the attribute id.
            SparseArray<SaveAttribute> options = new SparseArray<>();
            options.put(optionValue, multiSelect);
            selectAttribute = new SaveMultiSelectAttribute(attributeId, options);
            multiSelections.put(attributeId, selectAttribute);
        }
        OrderPreferences.saveMultiSelectAttributes(context, multiSelections);
        multiSelections.size();
    }

    /**
     * Removes one item from its attribute's multi-select answer using the same combined key as
     * saveMultiSelect; when the attribute has no entry nothing is changed or written.
     */
    public final void removeMultiSelect(SaveAttribute multiSelect) {
        int attributeId = multiSelect.getAttributeId();
        if (multiSelections.indexOfKey(attributeId) >= 0) {
            int optionValue = Integer.parseInt(String.valueOf(multiSelect.getAttributeId())
                    + String.valueOf(multiSelect.getAttributeOptionId())
                    + String.valueOf(multiSelect.getForeignId()));
            SparseArray<SaveAttribute> options = multiSelections.get(attributeId).getAttributeOptions();
            options.delete(optionValue);
            // An attribute left with no items is dropped entirely, so the stored multi-select map
            // only ever holds attributes with at least one chosen item.
            if (options.size() == 0) {
                multiSelections.delete(attributeId);
            }
            OrderPreferences.saveMultiSelectAttributes(context, multiSelections);
        }
    }

    /**
     * Turns every stored answer into a row of the attribute value table for one order. With isEdit
     * the existing rows of that order are deleted first, so a repeated save replaces rather than
     * adds. order_id is used when positive, otherwise m_order_id, for both the path segment and
     * the where clause of the delete.
     */
    public void saveAttributes(long order_id, long m_order_id, boolean isEdit) {
        if (isEdit) {
            // Example: order_id 0 and m_order_id 15 give the clause m_reference_id=15 and the path
            // segment 15.
            StringBuilder queryBuilder = new StringBuilder();
            if (order_id > 0) {
                queryBuilder.append("reference_id=").append(order_id);
            } else {
                queryBuilder.append("m_reference_id=").append(m_order_id);
            }
            Uri.Builder builder = CALBEBEXContentProvider.attributeValueUri.buildUpon();
            builder.appendPath(String.valueOf(order_id > 0 ? order_id : m_order_id));
            context.getContentResolver().delete(builder.build(), queryBuilder.toString(), null);
        }

        // Each object read below must have attribute_id and attribute_option_id; foreign_id, value
        // and date_value may be missing.
        JSONArray allAttributes = OrderPreferences.getAllAttributes(context);
        allAttributes.toString();
        for (int i = 0; i < allAttributes.length(); i++) {
            // Every row carries m_reference_id, and reference_id only when the order id is
            // non-zero, otherwise SQL NULL.
            ContentValues values = new ContentValues();
            // The try covers one object, so a failure such as a missing attribute_option_id or a
            // failed copy skips only that row and the loop goes on with the next.
            try {
                JSONObject attribute = allAttributes.getJSONObject(i);
                values.put("m_reference_id", m_order_id);
                if (order_id != 0) {
                    values.put("reference_id", order_id);
                } else {
                    values.putNull("reference_id");
                }
                values.put("attribute_id", attribute.getInt("attribute_id"));
                String attributeValue = null;
                // A foreign_id of 0 is stored as NULL; when the key is absent the column is not
                // set at all.
                if (attribute.has("foreign_id")) {
                    if (attribute.getInt("foreign_id") != 0) {
                        values.put("foreign_id", attribute.getInt("foreign_id"));
                    } else {
                        values.putNull("foreign_id");
                    }
                }
                // Zero means no option was chosen, so the column gets NULL rather than 0.
                if (attribute.getInt("attribute_option_id") != 0) {
                    values.put("attribute_option_id", attribute.getInt("attribute_option_id"));
                } else {
                    values.putNull("attribute_option_id");
                }
                // Every inserted row starts with status 0.
                values.put("status", 0);
                if (attribute.has("value")) {
                    attributeValue = attribute.getString("value");
                }

                // A value that UriValidator.isValid accepts as a Uri is treated as a picked file
                // and copied into the app's attachment folder; any other non-empty value is stored
                // as text, and an empty or missing value becomes NULL.
                if (!TextUtils.isEmpty(attributeValue)) {
                    Uri uri = Uri.parse(attributeValue);
                    UriInfo info = UriInfo.from(context, uri);
                    if (UriValidator.isValid(context, uri)) {
                        // picked file is copied into the attachment folder under a generated name
                        String f_name;
                        String extension = AppUtils.getFileExtension(info.getName());
                        // The name is the numeric sum of the current time in milliseconds and the
                        // absolute value of a random int, followed by a dot and the extension:
                        // time 5000 and random 42 give "5042.jpg", not a joined string.
                        f_name = new Date().getTime() + Math.abs(new Random().nextInt()) + "." + extension;
                        // The folder path from StorageUtils is joined straight to the name, so it
                        // has to end with a separator for the file to land inside the folder.
                        File dest = new File(StorageUtils.getDirectoryPath(context, "Attribute Attachment") + f_name);
                        // Images go through FileCopier.copyImage and all other files through
                        // copyFile; both write to dest.
                        if (AppUtils.isImageExtension(extension)) {
                            FileCopier.copyImage(context, uri, dest);
                        } else {
                            FileCopier.copyFile(context, uri, dest);
                        }
                        // The row keeps the generated file name as value and the full local path
                        // in _url; the display methods look for the file at _url first and fall
                        // back to the server thumbnail.
                        values.put("value", f_name);
                        values.put("_url", dest.getPath());
                    } else {
                        values.put("value", attribute.getString("value"));
                    }
                } else {
                    values.putNull("value");
                }
                // date_value is written only when the key is present and non-empty, otherwise
                // NULL.
                if (attribute.has("date_value") && !TextUtils.isEmpty(attribute.getString("date_value"))) {
                    values.put("date_value", attribute.getString("date_value"));
                } else {
                    values.putNull("date_value");
                }
                // mitp is stamped with DateUtils.getCurrentDateTime() at insert time.
                values.put("mitp", DateUtils.getCurrentDateTime());
                context.getContentResolver().insert(CALBEBEXContentProvider.attributeValueUri, values);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * True when the option id has an entry in optionSelections, meaning that checkbox or radio
     * option is currently picked.
     */
    public final boolean isOptionChecked(int optionId) {
        return optionSelections.indexOfKey(optionId) >= 0;
    }

    /**
     * Builds the same combined key as saveMultiSelect; true only when the attribute has an inner
     * map and that map holds this exact item.
     */
    public final boolean isMultiSelected(SaveAttribute attribute) {
        int value = Integer.parseInt(String.valueOf(attribute.getAttributeId())
                + String.valueOf(attribute.getAttributeOptionId())
                + String.valueOf(attribute.getForeignId()));
        return multiSelections.indexOfKey(attribute.getAttributeId()) >= 0
                && multiSelections.get(attribute.getAttributeId()).getAttributeOptions().indexOfKey(value) >= 0;
    }

    /**
     * Loads an order's saved attribute rows into editAttributes for edit mode. order_id is
     * preferred; when it is 0 the local m_order_id is used and the column name switches to
     * m_reference_id, and both travel as query parameters with module order.
     */
    public final void loadOrderAttributes(long order_id, long m_order_id) {
        long reference_id = order_id == 0 ? m_order_id : order_id;
        String reference_column = order_id != 0 ? "reference_id" : "m_reference_id";

        Uri uri = CALBEBEXContentProvider.attributeValueUri.buildUpon()
                .appendQueryParameter("reference_id", String.valueOf(reference_id))
                .appendQueryParameter("column_name", reference_column)
                .appendQueryParameter("module", "order")
                .build();
        Cursor attributeCursor = context.getContentResolver().query(uri,
                null, null,
                null, null);
        if (attributeCursor != null) {
            if (attributeCursor.getCount() > 0) {
                // Each row fills one kind of answer, checked in this order: option id, foreign id,
                // date, plain value; a row with option 3 never sets the value even when its value
                // column is filled.
                while (attributeCursor.moveToNext()) {
                    int attribute_id = attributeCursor.getInt(attributeCursor.getColumnIndex("attribute_id"));
                    int attribute_option_id;
                    // NULL option and foreign ids become 0, which the branches below read as
                    // absent.
                    if (!attributeCursor.isNull(attributeCursor.getColumnIndex("attribute_option_id"))) {
                        attribute_option_id = attributeCursor.getInt(attributeCursor.getColumnIndex("attribute_option_id"));
                    } else {
                        attribute_option_id = 0;
                    }
                    String value = attributeCursor.getString(attributeCursor.getColumnIndex("value"));
                    String filePath = attributeCursor.getString(attributeCursor.getColumnIndex("_url"));
                    int foreign_id = 0;
                    if (!attributeCursor.isNull(attributeCursor.getColumnIndex("foreign_id"))) {
                        foreign_id = attributeCursor.getInt(attributeCursor.getColumnIndex("foreign_id"));
                    }

                    String date_value;
                    // A NULL date becomes the empty string so TextUtils.isEmpty skips the date
                    // branch.
                    if (!attributeCursor.isNull(attributeCursor.getColumnIndex("date_value"))) {
                        date_value = attributeCursor.getString(attributeCursor.getColumnIndex("date_value"));
                    } else {
                        date_value = "";
                    }


                    // An attribute seen before collects further option or foreign ids into its
                    // existing sets: rows for attribute 7 with options 3 and 4 leave one entry
                    // whose option set holds 3 and 4, which checkboxes and multi-selects rely on.
                    if (editAttributes.get(attribute_id) != null && editAttributes.indexOfKey(attribute_id) >= 0) {
                        editAttributes.indexOfKey(attribute_id);
                        if (attribute_option_id != 0) {
                            editAttributes.get(attribute_id).getAttributeOptionId().put(attribute_option_id, attribute_option_id);
                        } else if (foreign_id != 0) {
                            editAttributes.get(attribute_id).getForeignId().put(foreign_id, foreign_id);
                        } else if (!TextUtils.isEmpty(date_value)) {
                            editAttributes.get(attribute_id).setDateValue(date_value);
                        } else {
                            editAttributes.get(attribute_id).setValue(value);
                        }


                    } else {

                        // The first row of an attribute creates its entry; the local file path is
                        // kept only here, in the plain-value branch, where attachment rows end up.
                        AccountEditAttribute editAttribute = new AccountEditAttribute();
                        if (attribute_option_id != 0) {
                            SparseIntArray options = new SparseIntArray();
                            options.put(attribute_option_id, attribute_option_id);
                            editAttribute.setAttributeOptionId(options);

                        } else if (foreign_id != 0) {
                            SparseIntArray foreignIds = new SparseIntArray();
                            foreignIds.put(foreign_id, foreign_id);
                            editAttribute.setForeignId(foreignIds);
                        } else if (!TextUtils.isEmpty(date_value)) {
                            editAttribute.setDateValue(date_value);
                        } else {
                            editAttribute.setValue(value);
                            editAttribute.setMobileUrl(filePath);
                        }
                        editAttributes.put(attribute_id, editAttribute);
                    }
                }
                editAttributes.size();

            }

            // The cursor is closed whether or not it returned rows.
            attributeCursor.close();
        }
    }

    /**
     * Returns the stored text for an attribute, or the empty string when there is no entry or its
     * value is null; text and date fields use it as their starting text.
     */
    public final String getSavedValue(int attribute_id) {
        String saved = "";
        if (valueSelections.indexOfKey(attribute_id) >= 0 && valueSelections.get(attribute_id).getValue() != null) {
            saved = valueSelections.get(attribute_id).getValue();
        }
        return saved;
    }

    /**
     * Nothing happens on cancel; pendingAttachment and the row keep their earlier state.
     */
    @Override
    public void onPickCancelled() {

    }


    /**
     * Shows an edit-mode attachment while the form is built. A non-empty saved name shows the
     * remove button and is put back into valueSelections so the next save keeps it; an empty one
     * resets the row to the attach prompt. Outside inflation or without a saved entry the row is
     * left untouched.
     */
    public void bindAttachment(final int attribute_id, AttachmentHolder attachmentHolder) {
        if (inflating) {
            if (editAttributes.indexOfKey(attribute_id) >= 0) {
                String attributeValue = editAttributes.get(attribute_id).getValue();
                String mobileUrl = editAttributes.get(attribute_id).getMobileUrl();


                String filePath = TextUtils.isEmpty(mobileUrl) ? "" : mobileUrl;
                attachmentHolder.nameText.setText(attributeValue);
                if (!TextUtils.isEmpty(attributeValue)) {
                    attachmentHolder.removeButton.setVisibility(View.VISIBLE);
                    saveAttribute(new SaveAttribute(attribute_id, 0, attributeValue), true);
                    String extension = AppUtils.getFileExtension(attributeValue);
                    RequestCreator request;
                    // Images load from the local _url file when it exists, otherwise from the
                    // server thumbnail URL built from ApiClient.getUploadUrl, the tenant and the
                    // saved name; any other file shows the icon for its extension.
                    if (AppUtils.isImageExtension(extension)) {
                        File imageFile = new File(filePath);
                        if (imageFile.exists()) {
                            request = Picasso.get().load(imageFile);
                        } else {
                            request = Picasso.get().load(ApiClient.getUploadUrl(context) + UserPreferences.getTenant(context) + "attribute_value/thumbnail/" + attributeValue);
                        }
                    } else {
                        request = Picasso.get().load(AppUtils.getFileIconRes(extension));
                    }
                    // fit() makes Picasso wait for the ImageView's size and scale to it; the
                    // no-image drawable serves as both placeholder and error image.
                    request.fit();
                    ImageLoadingOptions.configurePlaceholders(request,
                            R.drawable.ic_no_image,
                            R.drawable.ic_no_image);

                    request.into(attachmentHolder.imageView, null);
                } else {
                    attachmentHolder.nameText.setText(getString(R.string.attach_file));
                    attachmentHolder.removeButton.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * View references for one attachment or camera row, found once in the row layout. The root and
     * the remove button carry the holder as their tag, and nameText's id is set to the attribute
     * id, so click and pick handlers can recover both.
     */
    public class AttachmentHolder {
        public LinearLayout root;
        public AppCompatImageView imageView;
        public AppCompatImageView removeButton;
        public TextView nameText;
        public TextView titleText;

        public AttachmentHolder(LinearLayout root) {
            this.root = root;
            imageView = root.findViewById(R.id.attachment_image_view);
            removeButton = root.findViewById(R.id.attachment_remove_image_view);
            nameText = root.findViewById(R.id.attachment_name);
            titleText = root.findViewById(R.id.attribute_title_text_view);
        }
    }

    /**
     * Saves a text field's content on every change. The field's view id is its attribute id, set
     * in onCreateView, and type selects date conversion, phone cleanup or plain storage.
     */
    public class AttributeTextWatcher implements TextWatcher {
        public EditText editText;
        public String type;

        public AttributeTextWatcher(EditText editText, String type) {
            this.editText = editText;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void afterTextChanged(Editable s) {
            // The view id was set to the attribute id when the field was built, so no extra lookup
            // is needed.
            int attribute_id = editText.getId();

            // Clearing the field deletes its answer instead of storing an empty string, so a
            // required field counts as unanswered again.
            if (TextUtils.isEmpty(s.toString())) {
                removeSaved(AttributeFragment.this, attribute_id, true);
            } else {
                SaveAttribute saveAttribute = null;
                String mDate = "";
                // Text is split on '-' as day-month-year, the shape that DateUtils.toDisplayDate
                // and DateUtils.formatDate have to produce: parts "05", "03" and a year give day 5
                // and Calendar month 2, since Calendar months start at 0. The time of day stays at
                // the current time, and the result is passed through DateUtils.toServerDateTime.
                if (type.equals("date") && !TextUtils.isEmpty(s.toString())) {
                    // shown date is day-month-year
                    String[] dateArray = s.toString().split("-");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, Integer.parseInt(dateArray[2]));
                    calendar.set(Calendar.MONTH, Integer.parseInt(dateArray[1]) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateArray[0]));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String mDateTime = sdf.format(calendar.getTime());
                    mDate = DateUtils.toServerDateTime(mDateTime);
                }
                if (type.equals("date")) {
                    // The date goes in the fourth constructor argument with a null value and
                    // option 0.
                    saveAttribute = new SaveAttribute(attribute_id, 0, null, mDate);
                } else if (type.equals("phone")) {
                    // Spaces are removed before saving, so "98 76 54" is stored as "987654".
                    saveAttribute = new SaveAttribute(attribute_id, 0, s.toString().replace(" ", ""));
                } else {
                    saveAttribute = new SaveAttribute(attribute_id, 0, s.toString());
                }


                saveAttribute(saveAttribute, true);
            }
        }
    }

    /**
     * Builds the form inside the binding's parent layout. Without arguments no attribute is shown
     * and the selection maps stay unset. An exception during the build is caught below, leaving
     * the rows added up to that point on screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AttributeLayoutBinding attributeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_attribute, container, false);

        context = getActivity();
        // Set before any widget is built so restoreText, bindAttachment and the edit checks below
        // apply saved values; it is cleared at the end of this method.
        inflating = true;
        pageSize = SettingsPreferences.getPageLimit(context);

        if (getArguments() != null) {
            String module = getArguments().getString("attribute_module");
            boolean edit = getArguments().getBoolean("attribute_from_update");
            // Selection argument for the module=? query.
            String[] mModules = {module};
            if (edit) {
                long order_id = getArguments().getLong("attribute_reference_id");
                long m_order_id = getArguments().getLong("attribute_m_reference_id");
                // editAttributes lives as long as the fragment instance, so it is created only
                // when still null; loadOrderAttributes then merges the order's rows into it.
                if (editAttributes == null) {
                    editAttributes = new SparseArray<>();
                }
                loadOrderAttributes(order_id, m_order_id);
            }
            // The answer maps are reset on every view creation; they are refilled by the widgets'
            // listeners and, in edit mode, by the restore steps below.
            valueSelections = new SparseArray<>();
            optionSelections = new SparseArray<>();
            multiSelections = new SparseArray<>();
            requiredHolders = new LinkedHashMap<>();
            try {


                // Attribute rows for this module; their order decides section grouping and the
                // order of the widgets.
                Cursor attributeCursor = context.getContentResolver().query(CALBEBEXContentProvider.attributeUri,
                        null, "module=?",
                        mModules, null);
                if (attributeCursor != null) {
                    if (attributeCursor.getCount() > 0) {
                        SparseArray<Attribute> attributes = new SparseArray<>();
                        // All attribute ids are gathered first so one option query can fetch the
                        // options of every attribute.
                        ArrayList<Integer> ids = new ArrayList<Integer>();
                        while (attributeCursor.moveToNext()) {
                            ids.add(attributeCursor.getInt(attributeCursor.getColumnIndex("id")));
                        }
                        // The ids travel as one parameter in parentheses: ids 4, 9 and 12 give
                        // "(4,9,12)".
                        Uri uri = CALBEBEXContentProvider.attributeOptionUri.buildUpon().
                                appendQueryParameter("attribute_id", String.valueOf("(" + TextUtils.join(",", ids) + ")")).build();

                        Cursor optionCursor = context.getContentResolver().query(uri, null, null, null, null);
                        // Rewinds the attribute cursor after the id pass so the build loop starts
                        // again at the first row.
                        attributeCursor.moveToPosition(-1);
                        String previousSection = "";
                        while (attributeCursor.moveToNext()) {
                            Attribute attribute = new Attribute();
                            int attribute_id = attributeCursor.getInt(attributeCursor.getColumnIndex("id"));
                            String section = attributeCursor.getString(attributeCursor.getColumnIndex("section"));
                            String type = attributeCursor.getString(attributeCursor.getColumnIndex("type"));
                            String name = attributeCursor.getString(attributeCursor.getColumnIndex("name"));
                            String source = attributeCursor.getString(attributeCursor.getColumnIndex("source"));
                            attribute.setId(attribute_id);
                            attribute.setModule(attributeCursor.getString(attributeCursor.getColumnIndex("module")));
                            attribute.setName(name);
                            attribute.setSection(section);
                            attribute.setType(type);
                            attribute.setSource(source);
                            LinearLayout optionLayout;
                            // A header is added whenever the section differs from the previous
                            // row's, so rows must arrive grouped by section: sections A, A, B give
                            // two headers, but A, B, A would give three.
                            if (!previousSection.equals(section)) {
                                View sectionView = inflater.inflate(R.layout.row_attribute_section, null);
                                TextView sectionTextView = sectionView.findViewById(R.id.attribute_section_name);
                                sectionTextView.setText(section);
                                attributeBinding.attributeParentLayout.addView(sectionView);
                                previousSection = section;
                            }

                            // The whole option cursor is rewound and scanned for every attribute,
                            // each loop keeping only rows whose attribute_id matches.
                            optionCursor.moveToPosition(-1);
                            ArrayList<SparseArray<String>> sparseArrays = new ArrayList<>();
                            View optionView = inflater.inflate(R.layout.row_attribute_options_layout, null);
                            optionLayout = optionView.findViewById(R.id.attribute_options_layout);
                            // The options container takes the attribute id as its view id.
                            optionLayout.setId(attribute_id);
                            // Only the listed types create a widget; any other type still adds an
                            // empty options row.
                            switch (type) {
                                case "checkbox":

                                    LinearLayout checkBoxLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_title_layout, null);
                                    TextView checkboxTextView = checkBoxLayout.findViewById(R.id.row_attribute_title_text_view);
                                    checkboxTextView.setText(name);
                                    checkBoxLayout.setTag(attribute_id);
                                    while (optionCursor.moveToNext()) {
                                        int option_id = optionCursor.getInt(optionCursor.getColumnIndex("id"));
                                        int option_attribute_id = optionCursor.getInt(optionCursor.getColumnIndex("attribute_id"));
                                        String option_name = optionCursor.getString(optionCursor.getColumnIndex("name"));

                                        if (attribute_id == option_attribute_id) {
                                            CheckBox checkBox = new CheckBox(context);
                                            LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                                            checkParams.leftMargin = (int) (getResources().getDimension(R.dimen.spacing_macro));

                                            checkBox.setLayoutParams(checkParams);
                                            // The checkbox id is the option id and its tag the
                                            // attribute id; the listener rebuilds the
                                            // SaveAttribute from these two values.
                                            checkBox.setId(option_id);
                                            checkBox.setTag(option_attribute_id);
                                            checkBox.setText(option_name);
                                            // Set before the listener is attached, so this first
                                            // state triggers no save.
                                            checkBox.setChecked(isOptionChecked(option_id));
                                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    int tag = (int) buttonView.getTag();
                                                    int id = buttonView.getId();
                                                    // Checked options go into optionSelections keyed by
                                                    // option id; unchecking removes only that option id.
                                                    SaveAttribute saveAttribute = new SaveAttribute(tag, id, "");
                                                    if (isChecked) {
                                                        saveAttribute(saveAttribute, false);
                                                    } else {
                                                        removeSaved(AttributeFragment.this, id, false);
                                                    }
                                                }
                                            });

                                            // In edit mode the saved option set decides the state.
                                            // setChecked runs after the listener is attached, so a
                                            // saved option that turns the box on is also recorded
                                            // in optionSelections.
                                            if (inflating && edit) {
                                                boolean checked = false;
                                                if (editAttributes.indexOfKey(attribute_id) >= 0) {
                                                    if (editAttributes.get(attribute_id).getAttributeOptionId().indexOfKey(option_id) >= 0) {
                                                        checked = true;
                                                    }
                                                }
                                                checkBox.setChecked(checked);
                                            }
                                            checkBoxLayout.addView(checkBox);

                                        }
                                    }
                                    optionLayout.addView(checkBoxLayout);
                                    // Required attributes get an error TextView under the widget
                                    // and a holder in requiredHolders, which validateRequired
                                    // shows or hides.
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "checkbox", errorTextView));
                                        optionLayout.addView(errorTextView);
                                    }
                                    break;
                                case "radio":

                                    LinearLayout radioLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_title_layout, null);
                                    TextView radioTextView = radioLayout.findViewById(R.id.row_attribute_title_text_view);
                                    radioTextView.setText(name);
                                    // Buttons sit in one RadioGroup so checking one unchecks the
                                    // previous; that change calls the old button's listener with
                                    // false and removes its option, leaving one saved option per
                                    // group.
                                    RadioGroup radioGroup = new RadioGroup(context);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.leftMargin = (int) (getResources().getDimension(R.dimen.spacing_macro));
                                    radioGroup.setLayoutParams(params);
                                    while (optionCursor.moveToNext()) {
                                        int option_id = optionCursor.getInt(optionCursor.getColumnIndex("id"));
                                        int option_attribute_id = optionCursor.getInt(optionCursor.getColumnIndex("attribute_id"));
                                        String option_name = optionCursor.getString(optionCursor.getColumnIndex("name"));

                                        if (attribute_id == option_attribute_id) {
                                            RadioButton radioButton = new RadioButton(context);
                                            radioButton.setId(option_id);
                                            radioButton.setTag(option_attribute_id);
                                            radioButton.setText(option_name);
                                            radioButton.setChecked(isOptionChecked(option_id));
                                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    int tag = (int) buttonView.getTag();
                                                    int id = buttonView.getId();
                                                    SaveAttribute saveAttribute = new SaveAttribute(tag, id, "");
                                                    if (isChecked) {
                                                        saveAttribute(saveAttribute, false);
                                                    } else {
                                                        removeSaved(AttributeFragment.this, id, false);
                                                    }

                                                }
                                            });
                                            // Same edit restore as the checkboxes, run after the
                                            // listener so the saved choice is recorded.
                                            if (inflating && edit) {
                                                boolean checked = false;
                                                if (editAttributes.indexOfKey(attribute_id) >= 0) {
                                                    if (editAttributes.get(attribute_id).getAttributeOptionId().indexOfKey(option_id) >= 0) {
                                                        checked = true;
                                                    }
                                                }
                                                radioButton.setChecked(checked);
                                            }
                                            radioGroup.addView(radioButton);

                                        }
                                    }
                                    radioLayout.addView(radioGroup);
                                    optionLayout.addView(radioLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "radio", errorTextView));
                                        optionLayout.addView(errorTextView);
                                    }

                                    break;
                                case "multi_select":
                                    // Multi-select attributes whose source is account get no
                                    // widget and no required holder.
                                    if (TextUtils.isEmpty(source) || !source.equals("account")) {
                                        LinearLayout multiLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_title_layout, null);
                                        TextView multiTextView = multiLayout.findViewById(R.id.row_attribute_title_text_view);
                                        multiTextView.setText(name);
                                        final MultiSpinnerSearch multiSelect = (MultiSpinnerSearch) inflater.inflate(R.layout.row_attribute_multiselect_view, null);
                                        multiSelect.setId(attribute_id);
                                        multiSelect.setDefaultText("Select " + name);
                                        ArrayList<SelectableItem> items = new ArrayList<>();
                                        // Without a source the items are this attribute's option
                                        // rows with foreign id 0; with a source they are rows of
                                        // the source table, using defaultValue as option id and
                                        // the row id as foreign id.
                                        if (TextUtils.isEmpty(source)) {
                                            while (optionCursor.moveToNext()) {
                                                SelectableItem item;
                                                int option_id = optionCursor.getInt(optionCursor.getColumnIndex("id"));
                                                int option_attribute_id = optionCursor.getInt(optionCursor.getColumnIndex("attribute_id"));
                                                String option_name = optionCursor.getString(optionCursor.getColumnIndex("name"));
                                                if (attribute_id == option_attribute_id) {
                                                    SaveAttribute saveAttribute = new SaveAttribute(attribute_id, option_id, "", 0);
                                                    item = new SelectableItem();
                                                    item.setId(option_id);
                                                    item.setName(option_name);
                                                    // Outside edit mode an item starts selected when
                                                    // multiSelections already holds it.
                                                    item.setSelected(isMultiSelected(saveAttribute));
                                                    item.setData(saveAttribute);

                                                    // While building in edit mode the saved option set
                                                    // decides selection, and each selected item is saved
                                                    // through saveMultiSelect here, because the widget's
                                                    // selection handler is attached only after the list
                                                    // is built.
                                                    if (edit) {
                                                        boolean selected = isMultiSelected(saveAttribute);
                                                        if (inflating) {
                                                            selected = false;
                                                            if (editAttributes.indexOfKey(attribute_id) >= 0) {
                                                                if (editAttributes.get(attribute_id).getAttributeOptionId().indexOfKey(option_id) >= 0) {
                                                                    selected = true;
                                                                }
                                                            }
                                                            if (selected) {
                                                                saveMultiSelect(saveAttribute);
                                                            }
                                                        }
                                                        item.setSelected(selected);
                                                        item.setData(saveAttribute);
                                                    }

                                                    items.add(item);
                                                }

                                            }
                                        } else {

                                            // Source rows come from the source URI, with the
                                            // source name in both the name and source parameters.
                                            Uri sourceUri = CALBEBEXContentProvider.sourceUri.buildUpon().
                                                    appendQueryParameter("name", source)
                                                    .appendQueryParameter("source", source)
                                                    .build();
                                            Cursor sourceCursor = context.getContentResolver().query(sourceUri,
                                                    null, null, null, null);
                                            if (sourceCursor != null) {
                                                while (sourceCursor.moveToNext()) {
                                                    int option_id = sourceCursor.getInt(sourceCursor.getColumnIndex("id"));
                                                    String option_name = sourceCursor.getString(sourceCursor.getColumnIndex("name"));


                                                    SaveAttribute saveAttribute = new SaveAttribute(attribute_id, defaultValue, "", option_id);
                                                    SelectableItem item = new SelectableItem();
                                                    item.setId(option_id);
                                                    item.setName(option_name);
                                                    item.setSelected(isMultiSelected(saveAttribute));
                                                    item.setData(saveAttribute);

                                                    if (edit) {
                                                        boolean selected = isMultiSelected(saveAttribute);
                                                        if (inflating) {
                                                            selected = false;
                                                            if (editAttributes.indexOfKey(attribute_id) >= 0) {
                                                                if (editAttributes.get(attribute_id).getForeignId().indexOfKey(option_id) >= 0) {
                                                                    selected = true;
                                                                }
                                                            }
                                                            if (selected) {
                                                                saveMultiSelect(saveAttribute);
                                                            }
                                                        }
                                                        item.setSelected(selected);
                                                        item.setData(saveAttribute);
                                                    }
                                                    // Rows are read in order, so the cursor position
                                                    // equals the current list size and the item is
                                                    // appended at the end.
                                                    items.add(sourceCursor.getPosition(), item);
                                                }
                                                sourceCursor.close();
                                            }
                                        }
                                        // Each SelectableItem carries its SaveAttribute as data,
                                        // so the handler maps an item back to its combined key
                                        // without any lookup.
                                        multiSelect.setItems(items, -1, new SelectionHandler() {
                                            @Override
                                            public void onSelectionChange(List<SelectableItem> selectableItems) {
                                                // ticked items are saved, unticked ones dropped
                                                for (SelectableItem item : selectableItems) {
                                                    if (item.selected) {
                                                        saveMultiSelect((SaveAttribute) item.data);
                                                    } else {
                                                        removeMultiSelect((SaveAttribute) item.data);
                                                    }
                                                }
                                            }
                                        });

                                        // The limit equals the item count, so every item may be
                                        // chosen at once.
                                        multiSelect.setSelectionLimit(items.size(), new MultiSpinnerSearch.SelectionCallback() {
                                        });

                                        multiLayout.addView(multiSelect);
                                        optionLayout.addView(multiLayout);
                                        if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                            TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                            requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "multi_select", errorTextView));
                                            optionLayout.addView(errorTextView);
                                        }
                                    }

                                    break;
                                case "dropdown":
                                    // Dropdowns with source account are skipped like
                                    // multi-selects; no source gives a plain Spinner over option
                                    // rows, any other source a SearchableSpinner over the source
                                    // table.
                                    if (TextUtils.isEmpty(source) || !source.equals("account")) {
                                        if (TextUtils.isEmpty(source)) {

                                            final Spinner spinner = (Spinner) inflater.inflate(R.layout.row_attribute_spinner, null);
                                            spinner.setId(attribute_id);
                                            LinearLayout spinnerLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_title_layout, null);
                                            TextView spinnerTextView = spinnerLayout.findViewById(R.id.row_attribute_title_text_view);
                                            spinnerTextView.setText(name);
                                            ArrayList<String> optionNames = new ArrayList<>();
                                            ArrayList<Integer> optionIds = new ArrayList<>();
                                            // Position 0 is a "Select" entry with id 0, which
                                            // keeps optionIds and optionNames aligned: options 11
                                            // and 12 give ids 0, 11, 12, and a saved option 12
                                            // sets editPosition to 2.
                                            optionNames.add("Select " + name);
                                            optionIds.add(0);
                                            int editPosition = 0;
                                            while (optionCursor.moveToNext()) {
                                                int option_id = optionCursor.getInt(optionCursor.getColumnIndex("id"));
                                                int option_attribute_id = optionCursor.getInt(optionCursor.getColumnIndex("attribute_id"));
                                                String option_name = optionCursor.getString(optionCursor.getColumnIndex("name"));
                                                if (attribute_id == option_attribute_id) {
                                                    optionIds.add(option_id);
                                                    optionNames.add(option_name);
                                                    if (edit) {
                                                        if (editAttributes.indexOfKey(option_attribute_id) >= 0) {
                                                            if (editAttributes.get(option_attribute_id).getAttributeOptionId().indexOfKey(option_id) >= 0) {
                                                                editPosition = optionIds.size() - 1;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            spinner.setAdapter(new ArrayAdapter<>(context, R.layout.row_attribute_spinner_textview, optionNames.toArray(new String[0])));
                                            spinner.setSelection(editPosition);
                                            // The id list rides on the spinner's tag so the
                                            // listener can turn a position into an option id.
                                            spinner.setTag(optionIds);
                                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    // A real option stores a value answer keyed by
                                                    // attribute id, with the option id as second
                                                    // argument; the placeholder at position 0 deletes
                                                    // the answer.
                                                    if (position != 0) {
                                                        ArrayList optionValues = (ArrayList) parent.getTag();
                                                        optionValues.size();
                                                        SaveAttribute saveAttribute =
                                                                new SaveAttribute(parent.getId(), (Integer) optionValues.get(position), "", 0);
                                                        saveAttribute(saveAttribute, true);
                                                    } else {
                                                        removeSaved(AttributeFragment.this, parent.getId(), true);
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });

                                            if (inflating && edit) {
                                                spinner.setSelection(editPosition);
                                            }
                                            spinnerLayout.addView(spinner);
                                            optionLayout.addView(spinnerLayout);
                                        } else {
                                            final SearchableSpinner searchableSpinner = (SearchableSpinner) inflater.inflate(R.layout.row_attribute_searchable_spinner, null);
                                            searchableSpinner.setId(attribute_id);
                                            LinearLayout searchableSpinnerLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_title_layout, null);
                                            TextView searchableSpinnerTextView = searchableSpinnerLayout.findViewById(R.id.row_attribute_title_text_view);
                                            searchableSpinnerTextView.setText(name);
                                            final Uri sourceUri = CALBEBEXContentProvider.sourceUri.buildUpon().
                                                    appendQueryParameter("name", source)
                                                    .appendQueryParameter("source", source)
                                                    .build();
                                            // Each search or page goes straight to the content
                                            // provider, with the typed text as the selection; with
                                            // pageSize 20, page offset 2 asks for " LIMIT 40, 20".
                                            searchableSpinner.setOnTextChangedListener(new SearchableDialog.CursorSearchListener() {
                                                @Override
                                                public Cursor query(String query, int offset) {
                                                    // paging is passed as the sort order argument
                                                    return context.getContentResolver().query(sourceUri,
                                                            null, query, null, " LIMIT " + (offset * pageSize) + ", " + pageSize);
                                                }
                                            });

                                            searchableSpinner.setOnItemSelectedListener(new SearchableDialog.SelectionListener() {
                                                @Override
                                                public void onSelected(long id, String selectedText) {
                                                    // Id 0 means no row and deletes the answer; any
                                                    // other id is stored as the foreign id with option
                                                    // 0.
                                                    if (id != 0) {
                                                        SaveAttribute saveAttribute =
                                                                new SaveAttribute(searchableSpinner.getId(), 0, "", (int) id);
                                                        saveAttribute(saveAttribute, true);
                                                    } else {
                                                        removeSaved(AttributeFragment.this, searchableSpinner.getId(), true);
                                                    }
                                                }
                                            });

                                            // In edit mode the first saved foreign id of this
                                            // attribute is the starting selection, and its name is
                                            // looked up so the spinner can show it.
                                            if (edit) {
                                                AccountEditAttribute editAttribute = editAttributes.get(attribute_id);
                                                int value = 0;
                                                if (editAttribute != null) {
                                                    value = editAttributes.get(attribute_id).getForeignId().get(editAttributes.get(attribute_id).getForeignId().keyAt(0));
                                                }
                                                if (value != 0) {
                                                    String option_name = "";
                                                    Uri.Builder columnBuilder;
                                                    columnBuilder = CALBEBEXContentProvider.tableRecordUri.buildUpon();
                                                    // location sources are all stored in the area table
                                                    if (source.equals("country") || source.equals("state") || source.equals("city") || source.equals("area") || source.equals("all_area")) {
                                                        columnBuilder.appendQueryParameter("tables", "area");
                                                    } else {
                                                        columnBuilder.appendQueryParameter("tables", source);
                                                    }
                                                    Cursor optionNameCursor = context.getContentResolver().query(columnBuilder.build(),
                                                            new String[]{"name"},
                                                            "id = " + value, null, null);
                                                    // When the name row is found the spinner starts on
                                                    // that id and name; otherwise it starts empty with
                                                    // the prompt.
                                                    if (optionNameCursor != null && optionNameCursor.moveToFirst()) {
                                                        option_name = optionNameCursor.getString(optionNameCursor.getColumnIndex("name"));
                                                        searchableSpinner.setValuesWithSelection("id", "name", "Select " + name, value, option_name);
                                                        optionNameCursor.close();
                                                    } else {
                                                        searchableSpinner.setValues("id", "name", "Select " + name);
                                                    }
                                                } else {
                                                    searchableSpinner.setValues("id", "name", "Select " + name);
                                                }
                                            } else {
                                                searchableSpinner.setValues("id", "name", "Select " + name);
                                            }

                                            searchableSpinnerLayout.addView(searchableSpinner);
                                            optionLayout.addView(searchableSpinnerLayout);
                                        }

                                        if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                            TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                            requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "dropdown", errorTextView));
                                            optionLayout.addView(errorTextView);
                                        }
                                    }
                                    break;
                                case "date":
                                    // The date field is not focusable, has no input type and no
                                    // long click, so its text only changes through the picker
                                    // below.
                                    TextInputLayout dateInputLayout = (TextInputLayout) inflater.inflate(R.layout.row_attribute_edit_text_section, null);
                                    dateInputLayout.setHint("Enter " + name);
                                    EditText dateEditText = dateInputLayout.getEditText();
                                    dateEditText.setId(attribute_id);
                                    dateEditText.setTag(attribute_id);
                                    dateEditText.setText(getSavedValue(attribute_id));
                                    dateEditText.setFocusable(false);
                                    dateEditText.setFocusableInTouchMode(false);
                                    dateEditText.setLongClickable(false);
                                    dateEditText.setInputType(InputType.TYPE_NULL);
                                    dateEditText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // The picker opens on today's date each time, whatever
                                            // the field already holds.
                                            DatePickerFragment datePickerFragment = new DatePickerFragment();
                                            Calendar calendar = Calendar.getInstance();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("year", calendar.get(Calendar.YEAR));
                                            bundle.putInt("month", calendar.get(Calendar.MONTH));
                                            bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
                                            datePickerFragment.setArguments(bundle);
                                            datePickerFragment.dateSetListener = new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                                    // DatePicker months start at 0, hence month + 1;
                                                    // setting the text fires the AttributeTextWatcher,
                                                    // which converts and stores the date.
                                                    selectedDate = DateUtils.toDisplayDate(dayOfMonth, month + 1, year);
                                                    ((EditText) v).setText(selectedDate);
                                                }
                                            };
                                            datePickerFragment.show(getActivity().getSupportFragmentManager(), "Date Picker");

                                        }
                                    });
                                    // The watcher is attached before restoreText, so restored edit
                                    // values are stored too, while the getSavedValue text set
                                    // earlier stores nothing.
                                    dateEditText.addTextChangedListener(new AttributeTextWatcher(dateEditText, "date"));
                                    if (edit) {
                                        restoreText(attribute_id, dateEditText, "date");
                                    }

                                    optionLayout.addView(dateInputLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "date", errorTextView));
                                        optionLayout.addView(errorTextView);
                                    }

                                    break;
                                case "single_line_text":
                                    TextInputLayout singleLineInputLayout = (TextInputLayout) inflater.inflate(R.layout.row_attribute_edit_text_section, null);
                                    singleLineInputLayout.setHint("Enter " + name);
                                    EditText singleLineEditText = singleLineInputLayout.getEditText();
                                    singleLineEditText.setId(attribute_id);
                                    singleLineEditText.setTag(attribute_id);
                                    singleLineEditText.setText(getSavedValue(attribute_id));
                                    singleLineEditText.setLines(1);
                                    singleLineEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                    singleLineEditText.addTextChangedListener(new AttributeTextWatcher(singleLineEditText, "single_line_text"));
                                    if (edit) {
                                        restoreText(attribute_id, singleLineEditText, "single_line_text");
                                    }

                                    optionLayout.addView(singleLineInputLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "single_line_text", errorTextView));
                                        optionLayout.addView(errorTextView);
                                    }
                                    break;
                                case "email":

                                    TextInputLayout emailInputLayout = (TextInputLayout) inflater.inflate(R.layout.row_attribute_edit_text_section, null);
                                    emailInputLayout.setHint("Enter " + name);
                                    EditText emailEditText = emailInputLayout.getEditText();
                                    emailEditText.setId(attribute_id);
                                    emailEditText.setTag(attribute_id);
                                    emailEditText.setText(getSavedValue(attribute_id));
                                    emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                    emailEditText.addTextChangedListener(new AttributeTextWatcher(emailEditText, "email"));
                                    if (edit) {
                                        restoreText(attribute_id, emailEditText, "email");
                                    }

                                    optionLayout.addView(emailInputLayout);
                                    // email is always tracked so its format can be checked even when optional
                                    TextView errorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                    // A required email holder uses the four-argument constructor,
                                    // an optional one gets an extra true; validateRequired flags
                                    // an unanswered email holder only when its isValidate() is
                                    // false.
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "email", errorTextView));
                                    } else {
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "email", errorTextView, true));
                                    }
                                    optionLayout.addView(errorTextView);
                                    break;
                                case "number":

                                    TextInputLayout numberInputLayout = (TextInputLayout) inflater.inflate(R.layout.row_attribute_edit_text_section, null);
                                    numberInputLayout.setHint("Enter " + name);
                                    EditText numberEditText = numberInputLayout.getEditText();
                                    numberEditText.setId(attribute_id);
                                    numberEditText.setTag(attribute_id);
                                    numberEditText.setText(getSavedValue(attribute_id));
                                    // Number fields keep the digits as text; the watcher stores
                                    // them unchanged.
                                    numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    numberEditText.addTextChangedListener(new AttributeTextWatcher(numberEditText, "number"));
                                    if (edit) {
                                        restoreText(attribute_id, numberEditText, "number");
                                    }

                                    optionLayout.addView(numberInputLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView numTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "number", numTextView));
                                        optionLayout.addView(numTextView);
                                    }
                                    break;
                                case "phone":
                                    TextInputLayout phoneInputLayout = (TextInputLayout) inflater.inflate(R.layout.row_attribute_edit_text_section, null);
                                    phoneInputLayout.setHint("Enter " + name);
                                    EditText phoneEditText = phoneInputLayout.getEditText();
                                    phoneEditText.setId(attribute_id);
                                    phoneEditText.setTag(attribute_id);
                                    phoneEditText.setText(getSavedValue(attribute_id));
                                    // The phone keypad may insert spaces; the watcher strips them
                                    // before saving.
                                    phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                                    phoneEditText.addTextChangedListener(new AttributeTextWatcher(phoneEditText, "phone"));
                                    if (edit) {
                                        restoreText(attribute_id, phoneEditText, "phone");
                                    }

                                    optionLayout.addView(phoneInputLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView phoneTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "phone", phoneTextView));
                                        optionLayout.addView(phoneTextView);
                                    }
                                    break;
                                case "paragraph_text":
                                    TextInputLayout pInputLayout = (TextInputLayout) inflater.inflate(R.layout.row_attribute_edit_text_section, null);
                                    pInputLayout.setHint("Enter " + name);
                                    EditText pEditText = pInputLayout.getEditText();
                                    pEditText.setId(attribute_id);
                                    pEditText.setTag(attribute_id);
                                    pEditText.setText(getSavedValue(attribute_id));
                                    // Three visible lines with top gravity; the multi-line flag
                                    // lets the text span several lines.
                                    pEditText.setLines(3);
                                    pEditText.setMaxLines(3);
                                    pEditText.setGravity(Gravity.TOP);
                                    pEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                            | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    pEditText.addTextChangedListener(new AttributeTextWatcher(pEditText, "paragraph_text"));
                                    if (edit) {
                                        restoreText(attribute_id, pEditText, "paragraph_text");
                                    }

                                    optionLayout.addView(pInputLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView pErrorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "paragraph_text", pErrorTextView));
                                        optionLayout.addView(pErrorTextView);
                                    }

                                    break;
                                case "attachment":
                                    LinearLayout attachmentLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_attachment, null);
                                    final AttachmentHolder attachmentHolder = new AttachmentHolder(attachmentLayout);
                                    // The name text's id carries the attribute id; the remove
                                    // handler and onAttachmentsPicked read it back from there.
                                    attachmentHolder.nameText.setId(attribute_id);
                                    attachmentHolder.titleText.setText(name);
                                    attachmentHolder.root.setTag(attachmentHolder);
                                    attachmentHolder.root.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Remembers which row asked, because the picker
                                            // reports back to the fragment, not to the row.
                                            pendingAttachment = (AttachmentHolder) v.getTag();
                                            attachmentPicker.launch(101, 102);
                                        }
                                    });
                                    attachmentHolder.removeButton.setTag(attachmentHolder);
                                    attachmentHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Removing resets the row to the placeholder and
                                            // prompt and deletes the value answer under the
                                            // attribute id.
                                            attachmentHolder.removeButton.setVisibility(View.GONE);
                                            AttachmentHolder holder = (AttachmentHolder) v.getTag();
                                            holder.imageView.setImageResource(R.drawable.image_placeholder);
                                            holder.nameText.setText(getString(R.string.attach_file));
                                            removeSaved(AttributeFragment.this, holder.nameText.getId(), true);
                                        }
                                    });
                                    // bindAttachment acts only while inflating, which holds at
                                    // this point of the build.
                                    if (edit) {
                                        bindAttachment(attribute_id, attachmentHolder);
                                    }

                                    optionLayout.addView(attachmentLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView attachmentErrorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "attachment", attachmentErrorTextView));
                                        optionLayout.addView(attachmentErrorTextView);
                                    }
                                    break;
                                case "camera":
                                    LinearLayout cameraLayout = (LinearLayout) inflater.inflate(R.layout.row_attribute_attachment, null);
                                    final AttachmentHolder cameraHolder = new AttachmentHolder(cameraLayout);
                                    cameraHolder.nameText.setId(attribute_id);
                                    cameraHolder.titleText.setText(name);
                                    cameraHolder.root.setTag(cameraHolder);
                                    cameraHolder.root.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Camera rows check permissions first; when any is
                                            // missing PermissionsActivity is started from the
                                            // host, which must be a BaseActivity, and the picker
                                            // is not launched, so the user taps again after
                                            // granting.
                                            PermissionChecker permissionChecker = new PermissionChecker(context);
                                            String[] permissions = PermissionChecker.PERMISSIONS;
                                            if (permissionChecker.lacksPermissions(permissions)) {
                                                PermissionsActivity.startForPermissions((BaseActivity) context, 0, permissions);
                                            } else {
                                                pendingAttachment = (AttachmentHolder) v.getTag();
                                                attachmentPicker.launch(100);
                                            }
                                        }
                                    });
                                    cameraHolder.removeButton.setTag(cameraHolder);
                                    cameraHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cameraHolder.removeButton.setVisibility(View.GONE);
                                            AttachmentHolder holder = (AttachmentHolder) v.getTag();
                                            holder.imageView.setImageResource(R.drawable.image_placeholder);
                                            holder.nameText.setText(getString(R.string.attach_file));
                                            removeSaved(AttributeFragment.this, holder.nameText.getId(), true);
                                        }
                                    });
                                    if (edit) {
                                        bindAttachment(attribute_id, cameraHolder);
                                    }

                                    optionLayout.addView(cameraLayout);
                                    if (attributeCursor.getInt(attributeCursor.getColumnIndex("is_required")) == 1) {
                                        TextView cameraErrorTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_error_text_view, null);
                                        requiredHolders.put(attribute_id, new AttributeHolder(attribute_id, name, "camera", cameraErrorTextView));
                                        optionLayout.addView(cameraErrorTextView);
                                    }
                            }
                            // Each built Attribute is kept in a local SparseArray keyed by its id.
                            attribute.setAttributeOptions(sparseArrays);
                            attributes.put(attribute_id, attribute);
                            // The options row is appended after any section header added above, so
                            // headers stay in front of their attributes.
                            attributeBinding.attributeParentLayout.addView(optionView);

                        }


                        // The option cursor is closed only after all attributes, since every
                        // attribute rescans it.
                        if (optionCursor != null) {
                            optionCursor.close();
                        }

                    }
                    attributeCursor.close();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }

        }
        // Cleared after the build, so later calls to restoreText and bindAttachment change
        // nothing.
        inflating = false;
        return attributeBinding.getRoot();
    }

    /**
     * Creates the single-file picker before any view exists, so the attachment and camera handlers
     * can launch it, and sets the shared ThemeConfig instance's theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an attached activity the fragment throws IllegalArgumentException here.
        if (getActivity() == null) {
            throw new IllegalArgumentException("Fragment should be attached with activity");
        }

        FilePicker picker = new FilePicker(this);

        picker.listener = this;
        ThemeConfig.getInstance().theme = R.style.MessageAttachmentTheme;
        picker.options.maxCount = 1;

        attachmentPicker = picker;
    }

    /**
     * Deletes one answer and writes the changed map through OrderPreferences. isValue picks
     * valueSelections, where the id is the attribute id, otherwise optionSelections, where it must
     * be the option id. A null fragment throws NullPointerException; exceptions while deleting or
     * writing are caught.
     */
    public static void removeSaved(AttributeFragment attributeFragment, int attribute_id, boolean isValue) {
        Objects.requireNonNull(attributeFragment);

        try {
            if (isValue) {
                attributeFragment.valueSelections.delete(attribute_id);
                OrderPreferences.saveAttributes(attributeFragment.context, attributeFragment.valueSelections, true);
            } else {
                attributeFragment.optionSelections.delete(attribute_id);
                OrderPreferences.saveAttributes(attributeFragment.context, attributeFragment.optionSelections, false);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        attributeFragment.valueSelections.size();
        attributeFragment.optionSelections.size();
    }


    /**
     * Puts a saved edit answer into a text field while the form is built; dates are shown through
     * DateUtils.formatDate, and the watcher then parses that text as day-month-year. Without a
     * saved entry, or after the build, the field is left as it is.
     */
    public void restoreText(int attribute_id, EditText editText, String type) {
        if (inflating) {
            if (editAttributes.indexOfKey(attribute_id) >= 0) {
                String attributeText;
                if (type.equals("date")) {
                    attributeText = DateUtils.formatDate(editAttributes.get(attribute_id).getDateValue());
                } else {
                    attributeText = editAttributes.get(attribute_id).getValue();
                }
                editText.setText(attributeText);
            }
        }
    }

    /**
     * Draws read-only rows of one record's saved attribute values into parent. The provider query
     * takes the reference id, column name and module as parameters, and each row is read for name,
     * type, section, source and the value columns. Every row inflates its own binding.
     */
    public static void populateAttributes(Context context, String module, long reference_id, String column_name, LinearLayout parent) {
        Uri uri = CALBEBEXContentProvider.attributeValueUri.buildUpon()
                .appendQueryParameter("reference_id", String.valueOf(reference_id))
                .appendQueryParameter("column_name", column_name)
                .appendQueryParameter("module", module)
                .build();
        Cursor attributeCursor = context.getContentResolver().query(uri,
                null, null,
                null, null);
        if (attributeCursor != null) {
            String previousSection = "";
            while (attributeCursor.moveToNext()) {
                SubAttributeBinding orderAttributeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_order_attribute, null, false);
                String value;
                String source = attributeCursor.getString(attributeCursor.getColumnIndex("source"));


                // The section title shows only on the first row of each new section, so rows must
                // come grouped by section.
                if (!attributeCursor.getString(attributeCursor.getColumnIndex("section")).equals(previousSection)) {
                    previousSection = attributeCursor.getString(attributeCursor.getColumnIndex("section"));
                    orderAttributeBinding.titleView.setText(previousSection != null ? previousSection.toUpperCase() : "");
                    orderAttributeBinding.titleView.setVisibility(View.VISIBLE);
                    orderAttributeBinding.titleDivider.setVisibility(View.VISIBLE);
                }


                // Attachment and camera rows get a file preview; every other type gets a name and
                // value line.
                if (!attributeCursor.getString(attributeCursor.getColumnIndex("type")).equals("attachment")
                        && !attributeCursor.getString(attributeCursor.getColumnIndex("type")).equals("camera")) {
                    orderAttributeBinding.displayView.setVisibility(View.VISIBLE);
                    orderAttributeBinding.attachmentView.setVisibility(View.GONE);

                    // Dates show the formatted date_value or "---"; without a source the option
                    // label wins over the plain value; with a source the foreign_value label is
                    // shown, or nothing.
                    if (attributeCursor.getString(attributeCursor.getColumnIndex("type")).equals("date")) {
                        if (!attributeCursor.isNull(attributeCursor.getColumnIndex("date_value"))) {
                            value = DateUtils.formatDate(attributeCursor.getString(attributeCursor.getColumnIndex("date_value")));
                        } else {
                            value = "---";
                        }

                    } else {
                        if (TextUtils.isEmpty(source)) {
                            if (!attributeCursor.isNull(attributeCursor.getColumnIndex("attribute_option"))) {
                                value = attributeCursor.getString(attributeCursor.getColumnIndex("attribute_option"));
                            } else {
                                value = attributeCursor.getString(attributeCursor.getColumnIndex("attribute_value"));
                            }
                        } else {
                            if (!attributeCursor.isNull(attributeCursor.getColumnIndex("foreign_value"))) {
                                value = attributeCursor.getString(attributeCursor.getColumnIndex("foreign_value"));
                            } else {
                                value = "";
                            }
                        }

                    }
                    // A row whose name is null keeps both labels empty.
                    if (attributeCursor.getString(attributeCursor.getColumnIndex("name")) != null) {
                        orderAttributeBinding.nameView.setText(attributeCursor.getString(attributeCursor.getColumnIndex("name")));
                        orderAttributeBinding.valueView.setText(value);
                    }

                } else {
                    orderAttributeBinding.attachmentView.setVisibility(View.VISIBLE);
                    orderAttributeBinding.displayView.setVisibility(View.GONE);

                    // NULL path and name become empty strings; an empty name skips the preview and
                    // both handlers.
                    String filePath = attributeCursor.isNull(attributeCursor.getColumnIndex("_url")) ? "" : attributeCursor.getString(attributeCursor.getColumnIndex("_url"));
                    String fileName = attributeCursor.isNull(attributeCursor.getColumnIndex("attribute_value")) ? "" : attributeCursor.getString(attributeCursor.getColumnIndex("attribute_value"));

                    orderAttributeBinding.titleTextView.setText(attributeCursor.getString(attributeCursor.getColumnIndex("name")));
                    if (!TextUtils.isEmpty(fileName)) {
                        try {
                            orderAttributeBinding.attachmentTextView.setText(fileName);
                            String extension = AppUtils.getFileExtension(fileName);
                            RequestCreator request;
                            // Same preview order as bindAttachment, with centerCrop: local image,
                            // then server thumbnail, or the icon for a non-image extension.
                            if (AppUtils.isImageExtension(extension)) {
                                File imageFile = new File(TextUtils.isEmpty(filePath) ? "" : filePath);
                                if (imageFile.exists()) {
                                    request = Picasso.get().load(imageFile);
                                    request.fit();
                                    request.centerCrop();
                                    request.placeholder(R.drawable.ic_no_image);
                                    request.error(R.drawable.ic_no_image);
                                } else {
                                    request = Picasso.get().load(ApiClient.getUploadUrl(context) + UserPreferences.getTenant(context) + "attribute_value/thumbnail/" + fileName);
                                    request.fit();
                                    request.centerCrop();
                                    request.placeholder(R.drawable.ic_no_image);
                                    request.error(R.drawable.ic_no_image);
                                }
                            } else {
                                request = Picasso.get().load(AppUtils.getFileIconRes(extension));
                                request.placeholder(R.drawable.ic_no_image);
                                request.error(R.drawable.ic_no_image);
                            }

                            request.into(orderAttributeBinding.attachmentImageView, null);

                            // The download action shows only when neither the _url file nor a copy
                            // named after the value in the attachment folder exists; a file with
                            // an empty _url that is missing from the folder gets the action.
                            if (!TextUtils.isEmpty(filePath) || !TextUtils.isEmpty(fileName)) {
                                File savedFile = new File(filePath);
                                File savedDirFile = new File(StorageUtils.getDirectoryPath(context, "Attribute Attachment") + fileName);
                                if (!savedFile.exists() && !savedDirFile.exists()) {
                                    orderAttributeBinding.attachmentActionImageView.setVisibility(View.VISIBLE);
                                } else {
                                    orderAttributeBinding.attachmentActionImageView.setVisibility(View.GONE);
                                }
                            }
                            // The tag holds a fresh AttributeValue with just the path and name,
                            // which both handlers read.
                            AttributeValue saved = new AttributeValue();
                            saved.setMobileUrl(filePath);
                            saved.setValue(fileName);
                            orderAttributeBinding.attachmentView.setTag(saved);
                            orderAttributeBinding.attachmentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttributeValue savedValue = (AttributeValue) v.getTag();
                                    File mobileFile =
                                            new File(savedValue.getMobileUrl());
                                    File dirFile =
                                            new File(StorageUtils.getDirectoryPath(v.getContext(), "Attribute Attachment") + savedValue.getValue());

                                    // Opening prefers the _url file, then the attachment folder
                                    // copy, and otherwise asks the user to download.
                                    if (mobileFile.exists()) {
                                        AppUtils.openFile(v.getContext(), mobileFile, AppUtils.getFileExtension(savedValue.getMobileUrl()));
                                    } else if (dirFile.exists()) {
                                        AppUtils.openFile(v.getContext(), dirFile, AppUtils.getFileExtension(savedValue.getValue()));

                                    } else {
                                        Toast.makeText(v.getContext(), "Please download attachment", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                            orderAttributeBinding.attachmentActionImageView.setTag(saved);
                            orderAttributeBinding.attachmentActionImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttributeValue attributeValue = (AttributeValue) v.getTag();
                                    // The download is given this row's binding so its progress bar
                                    // and action icon update.
                                    loadAttachment(context, attributeValue, orderAttributeBinding);

                                }
                            });

                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }


                }
                parent.addView(orderAttributeBinding.getRoot());
            }
            attributeCursor.close();
        }
    }

    /**
     * Draws rows from AttributeValue objects already in memory instead of querying, with the same
     * layout and the same section header rule.
     */
    public static void populateSavedValues(Context context, ArrayList<AttributeValue> attributeValues, LinearLayout parent) {
        String previousSection = "";

        for (AttributeValue attributeValue : attributeValues) {
            SubAttributeBinding orderAttributeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_order_attribute, null, false);
            String value = "";

            // Each value's section must be non-null for this comparison.
            if (!attributeValue.getSection().equals(previousSection)) {
                previousSection = attributeValue.getSection();
                orderAttributeBinding.titleView.setText(previousSection != null ? previousSection.toUpperCase() : "");
                orderAttributeBinding.titleView.setVisibility(View.VISIBLE);
                orderAttributeBinding.titleDivider.setVisibility(View.VISIBLE);
            }


            if (!attributeValue.getAttributeType().equals("attachment") &&
                    !attributeValue.getAttributeType().equals("camera")) {
                orderAttributeBinding.displayView.setVisibility(View.VISIBLE);
                orderAttributeBinding.attachmentView.setVisibility(View.GONE);
                orderAttributeBinding.nameView.setText(attributeValue.getName());
                // Value precedence: foreign label, option label, plain value, formatted date, and
                // "---" when all are empty.
                value = !TextUtils.isEmpty(attributeValue.getForeignValue()) ? attributeValue.getForeignValue()
                        : !TextUtils.isEmpty(attributeValue.getAttributeOption()) ? attributeValue.getAttributeOption()
                        : !TextUtils.isEmpty(attributeValue.getValue()) ? attributeValue.getValue()
                        : !TextUtils.isEmpty(attributeValue.getDateValue()) ? DateUtils.formatDate(attributeValue.getDateValue())
                        : "---";
                orderAttributeBinding.valueView.setText(value);

            } else {
                orderAttributeBinding.attachmentView.setVisibility(View.VISIBLE);
                orderAttributeBinding.displayView.setVisibility(View.GONE);

                String fileName = attributeValue.getValue();
                // The local path is always the attachment folder plus the value's name; any stored
                // _url is not consulted.
                String filePath = StorageUtils.getDirectoryPath(context, "Attribute Attachment") + fileName;
                orderAttributeBinding.titleTextView.setText(attributeValue.getName());
                if (!TextUtils.isEmpty(fileName)) {
                    try {
                        orderAttributeBinding.attachmentTextView.setText(fileName);
                        String extension = AppUtils.getFileExtension(fileName);
                        RequestCreator request;
                        if (AppUtils.isImageExtension(extension)) {
                            File imageFile = new File(TextUtils.isEmpty(filePath) ? "" : filePath);
                            if (imageFile.exists()) {
                                request = Picasso.get().load(imageFile);
                                request.fit();
                                request.centerCrop();
                                request.placeholder(R.drawable.ic_no_image);
                                request.error(R.drawable.ic_no_image);
                                request.into(orderAttributeBinding.attachmentImageView, null);
                            } else {
                                request = Picasso.get().load(ApiClient.getUploadUrl(context) + UserPreferences.getTenant(context) + "attribute_value/thumbnail/" + fileName);
                                request.fit();
                                request.centerCrop();
                                request.placeholder(R.drawable.ic_no_image);
                                request.error(R.drawable.ic_no_image);

                                request.into(orderAttributeBinding.attachmentImageView, null);
                            }
                        } else {
                            request = Picasso.get().load(AppUtils.getFileIconRes(extension));
                            request.placeholder(R.drawable.ic_no_image);
                            request.error(R.drawable.ic_no_image);

                            request.into(orderAttributeBinding.attachmentImageView, null);
                        }
                        // Both files checked here resolve to the same folder path, so the download
                        // action shows when the folder has no copy.
                        if (!TextUtils.isEmpty(filePath) || !TextUtils.isEmpty(fileName)) {
                            File savedFile = new File(filePath);
                            File savedDirFile = new File(StorageUtils.getDirectoryPath(context, "Attribute Attachment") + fileName);
                            if (!savedFile.exists() && !savedDirFile.exists()) {
                                orderAttributeBinding.attachmentActionImageView.setVisibility(View.VISIBLE);
                            } else {
                                orderAttributeBinding.attachmentActionImageView.setVisibility(View.GONE);
                            }
                        }
                        // Writes the computed path into the caller's object, so that list entry
                        // carries it after this call and the handlers read it from the tag.
                        attributeValue.setMobileUrl(filePath);
                        orderAttributeBinding.attachmentView.setTag(attributeValue);
                        orderAttributeBinding.attachmentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttributeValue value = (AttributeValue) v.getTag();
                                File mobileFile =
                                        new File(value.getMobileUrl());
                                File dirFile =
                                        new File(StorageUtils.getDirectoryPath(v.getContext(), "Attribute Attachment") + value.getName());

                                if (mobileFile.exists()) {
                                    AppUtils.openFile(v.getContext(), mobileFile, AppUtils.getFileExtension(value.getMobileUrl()));
                                } else if (dirFile.exists()) {
                                    AppUtils.openFile(v.getContext(), dirFile, AppUtils.getFileExtension(value.getValue()));

                                } else {
                                    Toast.makeText(v.getContext(), "Please download attachment", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        orderAttributeBinding.attachmentActionImageView.setTag(attributeValue);
                        orderAttributeBinding.attachmentActionImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttributeValue value = (AttributeValue) v.getTag();
                                loadAttachment(context, value, orderAttributeBinding);

                            }
                        });

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                } else {

                    // An attachment without a file name shows the not-uploaded text.
                    orderAttributeBinding.attachmentTextView.setText(R.string.not_uploaded);
                }
            }
            parent.addView(orderAttributeBinding.getRoot());
        }
    }

    /**
     * Starts an asynchronous download of one attachment's content by its stored name, shows the
     * row's progress bar and hides the action icon; the result goes to AttributeAttachmentCallback
     * together with the same binding.
     */
    public static void loadAttachment(Context context, AttributeValue attributeValue, SubAttributeBinding orderAttributeBinding) {
        orderAttributeBinding.attachmentProgressBar.setVisibility(View.VISIBLE);
        orderAttributeBinding.attachmentActionImageView.setVisibility(View.GONE);
        // Same upload base and tenant as the thumbnail URL, but the content path, so the full file
        // is fetched.
        String mediaUrl = ApiClient.getUploadUrl(context) + UserPreferences.getTenant(context) +
                "attribute_value/content/" + attributeValue.getValue();
        Call<ResponseBody> mediaCall;

        mediaCall = ApiClient.createService(context, false)
                .downloadAttachment(mediaUrl);
        // enqueue returns at once; the callback runs when the response arrives.
        mediaCall.enqueue(new AttributeAttachmentCallback(context, mediaCall, context, attributeValue, orderAttributeBinding));
    }

    /**
     * Draws the same rows as populateAttributes and also returns one AttributeValue per cursor
     * row, in cursor order, attachments included.
     */
    public static ArrayList<AttributeValue> loadAttributeValues(Context context, String module, long reference_id, String column_name, LinearLayout parent) {
        ArrayList<AttributeValue> savedAttributes = new ArrayList<>();
        Uri uri = CALBEBEXContentProvider.attributeValueUri.buildUpon()
                .appendQueryParameter("reference_id", String.valueOf(reference_id))
                .appendQueryParameter("column_name", column_name)
                .appendQueryParameter("module", module)
                .build();
        Cursor attributeCursor = context.getContentResolver().query(uri,
                null, null,
                null, null);
        if (attributeCursor != null) {
            String previousSection = "";
            while (attributeCursor.moveToNext()) {
                AttributeValue attributeValue = new AttributeValue();
                // Each AttributeValue gets foreign_value, section, source, attribute_option,
                // attribute_value, date_value and name from the row.
                attributeValue.setForeignValue(attributeCursor.getString(attributeCursor.getColumnIndex("foreign_value")));
                attributeValue.setSection(attributeCursor.getString(attributeCursor.getColumnIndex("section")));
                attributeValue.setSource(attributeCursor.getString(attributeCursor.getColumnIndex("source")));
                attributeValue.setAttributeOption(attributeCursor.getString(attributeCursor.getColumnIndex("attribute_option")));
                attributeValue.setValue(attributeCursor.getString(attributeCursor.getColumnIndex("attribute_value")));
                attributeValue.setDateValue(attributeCursor.getString(attributeCursor.getColumnIndex("date_value")));
                attributeValue.setName(attributeCursor.getString(attributeCursor.getColumnIndex("name")));
                savedAttributes.add(attributeValue);
                SubAttributeBinding orderAttributeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_order_attribute, null, false);
                String source = attributeCursor.getString(attributeCursor.getColumnIndex("source"));

                // Section headers follow the same grouping rule as populateAttributes.
                if (!attributeCursor.getString(attributeCursor.getColumnIndex("section")).equals(previousSection)) {
                    previousSection = attributeCursor.getString(attributeCursor.getColumnIndex("section"));
                    orderAttributeBinding.titleView.setText(previousSection != null ? previousSection.toUpperCase() : "");
                    orderAttributeBinding.titleView.setVisibility(View.VISIBLE);
                    orderAttributeBinding.titleDivider.setVisibility(View.VISIBLE);
                }


                if (!attributeCursor.getString(attributeCursor.getColumnIndex("type")).equals("attachment")
                        && !attributeCursor.getString(attributeCursor.getColumnIndex("type")).equals("camera")) {
                    orderAttributeBinding.displayView.setVisibility(View.VISIBLE);
                    orderAttributeBinding.attachmentView.setVisibility(View.GONE);
                    String value;
                    if (attributeCursor.getString(attributeCursor.getColumnIndex("type")).equals("date")) {
                        if (!attributeCursor.isNull(attributeCursor.getColumnIndex("date_value"))) {
                            value = DateUtils.formatDate(attributeCursor.getString(attributeCursor.getColumnIndex("date_value")));
                        } else {
                            value = "---";
                        }

                    } else {

                        if (TextUtils.isEmpty(source)) {
                            if (!attributeCursor.isNull(attributeCursor.getColumnIndex("attribute_option"))) {
                                value = attributeCursor.getString(attributeCursor.getColumnIndex("attribute_option"));
                            } else {
                                value = attributeCursor.getString(attributeCursor.getColumnIndex("attribute_value"));
                            }
                        } else {
                            if (!attributeCursor.isNull(attributeCursor.getColumnIndex("foreign_value"))) {
                                value = attributeCursor.getString(attributeCursor.getColumnIndex("foreign_value"));
                            } else {
                                value = "";
                            }
                        }

                    }
                    if (attributeCursor.getString(attributeCursor.getColumnIndex("name")) != null) {
                        orderAttributeBinding.nameView.setText(attributeCursor.getString(attributeCursor.getColumnIndex("name")));
                        orderAttributeBinding.valueView.setText(value);
                    }


                } else {
                    orderAttributeBinding.attachmentView.setVisibility(View.VISIBLE);
                    orderAttributeBinding.displayView.setVisibility(View.GONE);

                    String filePath = attributeCursor.isNull(attributeCursor.getColumnIndex("_url")) ? "" : attributeCursor.getString(attributeCursor.getColumnIndex("_url"));
                    String fileName = attributeCursor.isNull(attributeCursor.getColumnIndex("attribute_value")) ? "" : attributeCursor.getString(attributeCursor.getColumnIndex("attribute_value"));

                    orderAttributeBinding.titleTextView.setText(attributeCursor.getString(attributeCursor.getColumnIndex("name")));
                    // Attachment rows with a name get a preview, open and download handlers;
                    // without one the not-uploaded text.
                    if (!TextUtils.isEmpty(fileName)) {
                        try {
                            orderAttributeBinding.attachmentTextView.setText(fileName);
                            String extension = AppUtils.getFileExtension(fileName);
                            RequestCreator request;
                            if (AppUtils.isImageExtension(extension)) {
                                File imageFile = new File(TextUtils.isEmpty(filePath) ? "" : filePath);
                                if (imageFile.exists()) {
                                    request = Picasso.get().load(imageFile);
                                    request.fit();
                                    request.centerCrop();
                                    request.placeholder(R.drawable.ic_no_image);
                                    request.error(R.drawable.ic_no_image);
                                    request.into(orderAttributeBinding.attachmentImageView, null);
                                } else {
                                    request = Picasso.get().load(ApiClient.getUploadUrl(context) + UserPreferences.getTenant(context) + "attribute_value/thumbnail/" + fileName);
                                    request.fit();
                                    request.centerCrop();
                                    request.placeholder(R.drawable.ic_no_image);
                                    request.error(R.drawable.ic_no_image);

                                    request.into(orderAttributeBinding.attachmentImageView, null);
                                }
                            } else {
                                request = Picasso.get().load(AppUtils.getFileIconRes(extension));
                                request.placeholder(R.drawable.ic_no_image);
                                request.error(R.drawable.ic_no_image);
                                request.into(orderAttributeBinding.attachmentImageView, null);
                            }


                            // The action shows only when neither the _url file nor the folder copy
                            // exists.
                            if (!TextUtils.isEmpty(filePath) || !TextUtils.isEmpty(fileName)) {
                                File savedFile = new File(filePath);
                                File savedDirFile = new File(StorageUtils.getDirectoryPath(context, "Attribute Attachment") + fileName);
                                if (!savedFile.exists() && !savedDirFile.exists()) {
                                    orderAttributeBinding.attachmentActionImageView.setVisibility(View.VISIBLE);
                                } else {
                                    orderAttributeBinding.attachmentActionImageView.setVisibility(View.GONE);
                                }
                            }
                            AttributeValue saved = new AttributeValue();
                            saved.setMobileUrl(filePath);
                            saved.setValue(fileName);
                            orderAttributeBinding.attachmentView.setTag(saved);
                            orderAttributeBinding.attachmentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttributeValue savedValue = (AttributeValue) v.getTag();
                                    File mobileFile =
                                            new File(savedValue.getMobileUrl());
                                    File dirFile =
                                            new File(StorageUtils.getDirectoryPath(v.getContext(), "Attribute Attachment") + savedValue.getValue());

                                    if (mobileFile.exists()) {
                                        AppUtils.openFile(v.getContext(), mobileFile, AppUtils.getFileExtension(savedValue.getMobileUrl()));
                                    } else if (dirFile.exists()) {
                                        AppUtils.openFile(v.getContext(), dirFile, AppUtils.getFileExtension(savedValue.getValue()));

                                    } else {
                                        Toast.makeText(v.getContext(), "Please download attachment", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                            orderAttributeBinding.attachmentActionImageView.setTag(saved);
                            orderAttributeBinding.attachmentActionImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttributeValue attributeValue = (AttributeValue) v.getTag();
                                    loadAttachment(context, attributeValue, orderAttributeBinding);

                                }
                            });

                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    } else {
                        orderAttributeBinding.attachmentTextView.setText(R.string.not_uploaded);
                    }


                }
                parent.addView(orderAttributeBinding.getRoot());
            }
            attributeCursor.close();
        }
        return savedAttributes;
    }

    /**
     * Handles a picker result: only the first Uri is used, and nothing happens without a pending
     * row or when UriValidator rejects it. The row gets a preview, the name and the remove button,
     * and the Uri string is stored as the value; saveAttributes later copies that file.
     */
    @Override
    public void onAttachmentsPicked(int requestCode, ArrayList<Uri> mediaFiles) {
        if (mediaFiles != null && mediaFiles.size() > 0) {
            Uri uri = mediaFiles.get(0);
            if (pendingAttachment != null) {
                UriInfo info = UriInfo.from(context, uri);
                if (UriValidator.isValid(context, uri)) {
                    // A null display name becomes the empty string before its extension is read.
                    String name = info.getName() != null ? info.getName() : "";
                    String extension = AppUtils.getFileExtension(name);
                    RequestCreator request;
                    if (AppUtils.isImageExtension(extension)) {
                        request = Picasso.get().load(uri);
                    } else {
                        request = Picasso.get().load(AppUtils.getFileIconRes(extension));
                    }
                    request.fit();
                    ImageLoadingOptions.configurePlaceholders(request,
                            R.drawable.ic_no_image,
                            R.drawable.ic_no_image);

                    request.into(pendingAttachment.imageView, null);
                    pendingAttachment.nameText.setText(name);
                    pendingAttachment.removeButton.setVisibility(View.VISIBLE);
                    // Stored under the name text id, which is the attribute id, replacing any
                    // earlier pick for the same row.
                    saveAttribute(new SaveAttribute(pendingAttachment.nameText.getId(), 0, uri.toString()), true);
                }

            }
        }

    }

    /**
     * Checks stored answers against requiredHolders, shows an error under each required field
     * without one, sets valid, and shows one summary message when anything failed.
     */
    public boolean validateRequired() {
        JSONArray orderAttributes = OrderPreferences.getAllAttributes(context);
        // A working copy from which answered holders are removed, so requiredHolders stays intact
        // for the next run.
        LinkedHashMap<Integer, AttributeHolder> missing = new LinkedHashMap<>(requiredHolders);

        valid = true;

        // All error views are hidden first so errors from an earlier run disappear.
        for (Map.Entry<Integer, AttributeHolder> attributeHolderEntry : missing.entrySet()) {
            missing.get(attributeHolderEntry.getKey()).getAttributeErrorView().setVisibility(View.GONE);
        }
        // A JSONException ends the scan; holders not reached yet stay in missing and are flagged
        // below.
        try {
            for (int i = 0; i < orderAttributes.length(); i++) {
                JSONObject attributeObject = orderAttributes.getJSONObject(i);
                int attribute_id = attributeObject.getInt("attribute_id");
                // Any stored entry with the attribute id counts as answered; email and phone
                // values are also checked by PasswordValidator, split on commas, with callbacks
                // that get this fragment and the holder map or error view.
                if (missing.containsKey(attribute_id)) {
                    AttributeHolder attributeHolder = missing.get(attribute_id);
                    if (attributeHolder.getAttributeType().equals("email")) {
                        String emails = attributeObject.getString("value");
                        PasswordValidator.validateEmails(emails, ",", new AttributeErrorSetter(this, missing, attribute_id));
                    } else if (attributeHolder.getAttributeType().equals("phone")) {
                        String phones = attributeObject.getString("value");
                        TextView attributeErrorView = missing.get(attribute_id).getAttributeErrorView();
                        PasswordValidator.validatePhones(phones, ",", new ValidationErrorCallback(this, attributeErrorView));
                    }
                    // Removed after its first match, so a second entry for the same attribute is
                    // not checked again.
                    missing.remove(attribute_id);
                }
            }
        } catch (JSONException e) {
            e.getLocalizedMessage();
        }

        // whatever is left has no saved value
        if (missing.size() > 0) {
            for (Map.Entry<Integer, AttributeHolder> attributeHolderEntry : missing.entrySet()) {
                // Email holders with isValidate() true are skipped; every other leftover shows
                // "<name> Required" and clears valid. Example: required ids 3 and 8 with an answer
                // for 3 only flag field 8 and return false.
                if (!missing.get(attributeHolderEntry.getKey()).getAttributeType().equals("email") ||
                        missing.get(attributeHolderEntry.getKey()).getAttributeType().equals("email") &&
                                !missing.get(attributeHolderEntry.getKey()).isValidate()) {
                    TextView attributeErrorView = missing.get(attributeHolderEntry.getKey()).getAttributeErrorView();
                    attributeErrorView.setVisibility(View.VISIBLE);
                    attributeErrorView.setText(missing.get(attributeHolderEntry.getKey()).getAttributeName().concat(" Required"));
                    valid = false;
                }

            }
        }


        if (!valid) {
            // The summary message appears once per failed run, after all field errors are set.
            PasswordValidator.showValidationMessage(context);
        }
        return valid;

    }
}
