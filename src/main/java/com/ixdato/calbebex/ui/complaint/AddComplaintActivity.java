/*
 * Lets the user compose a complaint, save it as a local row through the content provider, and pass
 * the new row id to a background task. onCreate loads the complaint types into a spinner behind a
 * placeholder row, embeds an AttributeFragment for extra fields, and sets up an attachment grid
 * whose first tile opens the file picker. The attachments Uri list is shared by the picker
 * callback and the grid: each pick is appended to it, and the grid adapter is rebuilt from it.
 * When the add menu item is tapped, the message and the fragment's required fields are checked
 * first. The row is then inserted with status "pending", and its id is handed to
 * AttachmentUploadTask on a single-thread executor together with the progress dialog.
 */
package com.ixdato.calbebex.ui.complaint;

import app.util.DateUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AttachmentAdapter;
import app.adapter.ImageLoadingOptions;

import com.google.android.material.snackbar.Snackbar;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.user.Profile;
import com.ixdato.calbebex.permission.PermissionsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.databinding.ComplaintBinding;

import app.filepicker.FilePicker;


import app.salesreturn.AttributeFragment;

import app.alerts.AppUtils;
import app.alerts.SpacingItemDecoration;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;

import app.filepicker.FilePickerListener;

import locale.LocaleContextWrapper;

import permissions.PermissionChecker;

import app.util.OrderPreferences;
import app.util.UserPreferences;

import app.complaint.tasks.AttachmentUploadTask;
import app.complaint.tasks.ComplaintDateListener;

import validation.PasswordValidator;

public class AddComplaintActivity extends AppCompatActivity implements FilePickerListener {

    /**
     * Sentinel for "no type chosen". The spinner's placeholder row also carries id 0, so choosing
     * it keeps complaintTypeId at 0 and the insert stores a null complaint_type_id.
     */
    public static final int NO_COMPLAINT_TYPE = 0;

    public ComplaintBinding binding;

    public Context context;

    public String accountId;

    /**
     * Read only at insert time. When it is null or empty, the current date-time from DateUtils is
     * stored instead, and the text shown in the date field is not used.
     */
    public String complaintDate;

    public int complaintTypeId = NO_COMPLAINT_TYPE;

    public AttributeFragment attributeFragment;

    public FilePicker attachmentPicker;

    /**
     * Owned by the activity. AttachmentImageAdapter copies it into its own list when constructed,
     * so the grid only reflects changes after a new adapter is set.
     */
    public ArrayList<Uri> attachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_complaint);
        context = getApplicationContext();
        attachmentPicker = new FilePicker(this);
        // Routes the picker results back to onAttachmentsPicked and onPickCancelled on this
        // activity.
        attachmentPicker.listener = this;

        // Runs on every creation, including recreation after a configuration change.
        OrderPreferences.clearOrder(context);

        binding.toolbar.toolbarTitle.setText(R.string.string_add_complaint_title);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stored as a String because it goes straight into the account_id column of the insert.
        accountId = String.valueOf(UserPreferences.getAccountId(context));

        String currentDate = DateUtils.getCurrentDate();
        // Display only. complaintDate is not set from this value, so an untouched field still
        // leads to the current date-time being stored.
        binding.complaintDateEdit.setText(currentDate);

        Cursor cursor = getContentResolver().query(CALBEBEXContentProvider.complaintTypeUri,
                new String[]{
                        "_id",
                        "id",
                        "name",
                },
                null, null, null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {

                // Position 0 is a placeholder with id 0, so spinner position i lines up with row i
                // of this cursor. For example, position 2 selects the second real type.
                final MatrixCursor complaintTypes = new MatrixCursor(new String[]{"_id", "id", "name"});
                complaintTypes.addRow(new Object[]{0, 0, getString(R.string.string_complaint_select_complaint_type)});

                while (cursor.moveToNext()) {

                    // Values are copied into the MatrixCursor so the provider cursor can be closed
                    // below while the spinner keeps reading from the copy.
                    complaintTypes.addRow(new Object[]{
                            cursor.getString(cursor.getColumnIndex("_id")),
                            cursor.getString(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("name"))
                    });

                }

                binding.complaintTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Moves the same cursor that backs the adapter, then reads its id column.
                        // MatrixCursor parses the stored String into an int.
                        complaintTypes.moveToPosition(i);
                        complaintTypeId = complaintTypes.getInt(complaintTypes.getColumnIndex("id"));
                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                SimpleCursorAdapter adapter = new SimpleCursorAdapter(AddComplaintActivity.this,
                        R.layout.row_attribute_spinner_textview, complaintTypes, new String[]{"name"},
                        new int[]{R.id.sub_attribute_spinner_name}, 0);

                binding.complaintTypeSpinner.setAdapter(adapter);
                binding.complaintTypeSpinner.setVisibility(View.VISIBLE);

            } else {
                // No types are available, so no selection listener is attached and complaintTypeId
                // stays at NO_COMPLAINT_TYPE.
                binding.complaintTypeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.row_attribute_spinner_textview,
                        new String[]{getString(R.string.string_complaint_select_complaint_type)}));
            }

            cursor.close();

        } else {
            binding.complaintTypeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.row_attribute_spinner_textview,
                    new String[]{getString(R.string.string_complaint_select_complaint_type)}));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than adding a second copy into the same container.
        attributeFragment = (AttributeFragment) fragmentManager.findFragmentById(R.id.complaint_attribute_view);
        if (attributeFragment == null) {
            attributeFragment = new AttributeFragment()
                    .newInstance("complaint", false);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.complaint_attribute_view, attributeFragment);
            transaction.commit();
        }

        attachments = new ArrayList<>();
        // Starts from an empty list, so the grid shows only the add tile.
        AttachmentAdapter adapter = new AttachmentImageAdapter(attachments);
        // Sizes each tile at about 100dp and adds one extra column. For example, a 1080px-wide
        // screen at density 3 gives 1080 / 300 = 3.6, which truncates to 3, plus 1 makes 4
        // columns.
        float width = 100 * (getResources().getDisplayMetrics().density);
        int mNoOfColumns = (int) (getWindowManager().getDefaultDisplay().getWidth() / width) + 1;
        binding.attachmentRecyclerView.setLayoutManager(new GridLayoutManager(context, mNoOfColumns));
        binding.attachmentRecyclerView.setHasFixedSize(true);
        binding.attachmentRecyclerView.addItemDecoration(
                new SpacingItemDecoration((int) getResources().getDimension(R.dimen.spacing_micro_mini)));
        binding.attachmentRecyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.menu_add_complaint) { // insert button code

            String messageString = binding.complaintMessageEdit.getText().toString();

            // Clears any earlier error so a message that is now filled in does not keep the old
            // warning.
            binding.complaintMessageLayout.setError(null);

            boolean isMessage = false;

            if (TextUtils.isEmpty(messageString)) {
                PasswordValidator.showRequiredError(binding.complaintMessageLayout);
                binding.complaintMessageEdit.requestFocus();
                PasswordValidator.showValidationMessage(context);
            } else {
                isMessage = true;
            }

            // Because of short-circuiting, the fragment's required fields are only checked and
            // flagged once the message is present.
            if (isMessage && attributeFragment.validateRequired()) {

                final ProgressDialog progressDialog = new ProgressDialog(AddComplaintActivity.this);
                progressDialog.setMessage(getString(R.string.string_complaint_message_inserting));
                progressDialog.setCancelable(false);
                progressDialog.show();

                // id is left null. The id used afterwards comes from the Uri returned by the
                // insert.
                ContentValues complaintContentProvider = new ContentValues();
                complaintContentProvider.putNull("id");
                complaintContentProvider.put("account_id", accountId);
                complaintContentProvider.put("date",
                        TextUtils.isEmpty(complaintDate) ? DateUtils.getCurrentDateTime() : complaintDate);
                complaintContentProvider.put("complaint_status", "pending");
                if (complaintTypeId > 0) {
                    complaintContentProvider.put("complaint_type_id", complaintTypeId);
                } else {
                    complaintContentProvider.putNull("complaint_type_id");
                }
                complaintContentProvider.put("message", messageString);

                complaintContentProvider.putNull("complaint_feedback_type_id");
                complaintContentProvider.putNull("feedback");
                // A non-zero parent id sets the owner and owner name. Zero stores nulls for both.
                if (UserPreferences.getParentId(context) != 0) {
                    complaintContentProvider.put("owner", UserPreferences.getParentId(context));
                    complaintContentProvider.put("owner_name", UserPreferences.getParentName(context));
                } else {
                    complaintContentProvider.putNull("owner");
                    complaintContentProvider.putNull("owner_name");
                }
                Profile profile = UserPreferences.getProfile(context);
                // Falls back to 0 when no profile is stored.
                complaintContentProvider.put("created_by",
                        profile != null ? profile.getUserId() : 0);
                complaintContentProvider.putNull("utp");
                complaintContentProvider.put("mitp", DateUtils.getCurrentDateTime());

                final Uri customerInsertUri =
                        getContentResolver().insert(CALBEBEXContentProvider.complaintUri, complaintContentProvider);

                // Takes the numeric last path segment of the returned Uri as the new complaint's
                // id.
                final long complaintId = ContentUris.parseId(customerInsertUri);

                // The progress dialog stays showing here. It is handed to the task along with this
                // activity and the complaint id.
                Executors.newSingleThreadExecutor()
                        .execute(new AttachmentUploadTask(this, complaintId, progressDialog));

            }


        } else if (itemId == android.R.id.home) {
            finish();
        }

        // The super result is returned even when the item was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a date picker set to today. The chosen date goes to ComplaintDateListener, which
     * receives this activity, the calendar and the clicked view.
     */
    public void setDate(View view) {

        final Calendar mcurrentDate = Calendar.getInstance();

        DatePickerDialog mDatePicker = new DatePickerDialog(this,
                new ComplaintDateListener(this, mcurrentDate, view),
                mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));

        mDatePicker.show();

    }

    /**
     * Caps attachments at 5 in total. Missing permissions are requested first, a full list shows a
     * snackbar, and otherwise the picker may return only the remaining slots. For example, 3
     * attachments give maxCount 2.
     */
    public void pickAttachments() {
        final PermissionChecker permissionChecker = new PermissionChecker(context);
        if (permissionChecker.lacksPermissions(PermissionChecker.PERMISSIONS)) {
            // Uses request code 0. If that result comes back cancelled, onActivityResult calls
            // this method again.
            PermissionsActivity.startForPermissions(this, 0,
                    PermissionChecker.PERMISSIONS);
        } else if (attachments.size() >= 5) {
            Snackbar.make(binding.getRoot(), getString(R.string.string_attachment_limit_reached, 5),
                    Snackbar.LENGTH_LONG)
                    .show();
        } else {
            attachmentPicker.options.maxCount = 5 - attachments.size();
            attachmentPicker.launch(101, 102);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onAttachmentsPicked(int mode, ArrayList<Uri> list) {
        if (list != null) {
            // The mode argument is ignored. A new adapter is set because the existing one holds
            // its own copy of the list.
            attachments.addAll(list);
            binding.attachmentRecyclerView.setAdapter(new AttachmentImageAdapter(attachments));
        }
    }

    /**
     * Cancelling leaves the attachment list and grid unchanged.
     */
    @Override
    public void onPickCancelled() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any request re-enters pickAttachments, which checks permissions
        // again before opening the picker.
        if (resultCode == RESULT_CANCELED) {
            pickAttachments();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_complaint_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Grid adapter whose own items list starts with a null entry for the add tile. Position 0 is
     * that tile, and position n shows attachments element n-1.
     */
    public class AttachmentImageAdapter extends AttachmentAdapter<Uri> {

        public final AddComplaintActivity activity = AddComplaintActivity.this;

        public AttachmentImageAdapter(ArrayList<Uri> attachments) {
            // Passes a fresh list to the superclass and then fills it. Later edits to the
            // activity's list therefore do not reach this adapter.
            super(new ArrayList<Uri>(), AddComplaintActivity.this);
            items.add(0, null);
            items.addAll(attachments);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            AttachmentAdapter.AttachmentViewHolder imageViewHolder = (AttachmentAdapter.AttachmentViewHolder) holder;

            if (position == 0) {
                // first tile opens the attachment picker
                imageViewHolder.setRemoveVisible(false);
                imageViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(AddComplaintActivity.this.context,
                        R.drawable.ic_add_accent));
                imageViewHolder.imageView.setBackgroundDrawable(ContextCompat.getDrawable(AddComplaintActivity.this.context,
                        R.drawable.border_accent));
                int padding = (int) AddComplaintActivity.this.getResources().getDimension(R.dimen.spacing_normal);
                imageViewHolder.imageView.setPadding(padding, padding, padding, padding);
                imageViewHolder.imageView.setOnClickListener(view -> pickAttachments());
            } else {
                // Holders are recycled between the add tile and attachment tiles, so the padding
                // and border set for the add tile are reset here.
                imageViewHolder.setRemoveVisible(true);
                imageViewHolder.imageView.setPadding(0, 0, 0, 0);
                imageViewHolder.imageView.setBackgroundDrawable(null);
                imageViewHolder.imageView.setBackgroundColor(
                        ContextCompat.getColor(AddComplaintActivity.this.context, R.color.holo_gray_light));
                Uri attachment = items.get(position);
                // The file's display name gives the extension. An image extension loads the Uri
                // itself, and anything else loads an icon resource chosen for that extension.
                String fileName = DocumentFile.fromSingleUri(AddComplaintActivity.this, attachment).getName();
                String fileExtension = AppUtils.getFileExtension(fileName);
                RequestCreator imageRequest;
                if (AppUtils.isImageExtension(fileExtension)) {
                    imageRequest = Picasso.get().load(attachment);
                    imageRequest.fit();
                    ImageLoadingOptions.configurePlaceholders(imageRequest, R.drawable.ic_no_image, R.drawable.ic_no_image);
                } else {
                    // For non-image files, an icon resource chosen by extension is loaded and
                    // center-cropped.
                    imageRequest = Picasso.get().load(AppUtils.getFileIconRes(fileExtension));
                    imageRequest.fit();
                    imageRequest.centerCrop();
                }
                // No load callback is passed. The placeholders above cover the image path.
                imageRequest.into(imageViewHolder.imageView, null);
            }
        }
    }
}
