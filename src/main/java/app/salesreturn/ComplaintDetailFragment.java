/*
 * Shows the details of one complaint, taken either from a JSON string in the fragment arguments
 * (when "filter_status" is true) or from the app's content provider, keyed by a server or local
 * id. Each detail row is filled in, and the label, value and divider are hidden together when a
 * value is empty. Attachments gathered by either path go into one list, which fills a four-column
 * grid through the inner adapter. For image attachments, the adapter tries a local file path
 * first, then a file with the same name in the attachments folder, then a remote thumbnail; other
 * file types show an icon. With no arguments, the host activity is finished.
 */
package app.salesreturn;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingInflater;
import app.alerts.AppUtils;
import app.alerts.SpacingItemDecoration;
import app.databinding.ComplaintAttachmentBinding;
import app.databinding.ComplaintDetailBinding;
import app.json.JsonMapper;
import app.storage.StorageUtils;
import app.util.UserPreferences;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.complaint.ComplaintAttachment;
import com.ixdato.calbebex.model.complaint.ComplaintResponseForId;
import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.io.File;
import java.util.ArrayList;

public class ComplaintDetailFragment extends Fragment {

    /**
     * Set in onCreateView before anything else. The adapter's rows use the enclosing fragment's
     * context and uploadPrefix, so those must be set before the list is bound.
     */
    public ComplaintDetailBinding binding;
    public Context context;
    /**
     * Once the local path has chosen its columns, this holds either the server "id" or, when that
     * was 0, the local "_id".
     */
    public int complaintId;
    public String complaintColumn, idColumn, referenceColumn, uploadPrefix, ownerName;
    /**
     * Created only when arguments exist. The same list object is handed to the adapter, so both
     * share its contents.
     */
    public ArrayList<ComplaintAttachment> attachments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment's host attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_complaint_detail, container, false);
        context = getActivity();
        // The tenant value is put between the upload base URL and "complaint/thumbnail/" when
        // thumbnail URLs are built.
        uploadPrefix = UserPreferences.getTenant(context);
        Bundle extras = this.getArguments();
        if (extras != null) {
            attachments = new ArrayList<>();
            binding.attachmentList.setLayoutManager(new GridLayoutManager(context, 4));
            binding.attachmentList.setHasFixedSize(true);
            // The spacing comes from a dimension resource in pixels; the int cast drops any
            // fraction.
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.spacing_micro_mini));
            binding.attachmentList.addItemDecoration(itemDecoration);
            // The complaint is either passed in as JSON or read from the local database
            if (extras.getBoolean("filter_status")) {
                // In this path the whole complaint, attachments included, comes from the
                // "complaint" JSON argument, and the database is not read.
                ComplaintResponseForId complaintResponseForId = new JsonMapper()
                        .fromJson(extras.getString("complaint"), ComplaintResponseForId.class);
                String serialNo = complaintResponseForId.getSerialNo();
                binding.serialNoText.setText(serialNo);
                // An empty or null date shows "---" instead of being formatted.
                binding.dateText.setText(!TextUtils.isEmpty(complaintResponseForId.getDate())
                        ? DateUtils.formatDate(complaintResponseForId.getDate()) : "---");
                binding.complaintTypeText.setText(!TextUtils.isEmpty(complaintResponseForId.getComplaintTypeName())
                        ? complaintResponseForId.getComplaintTypeName() : "---");
                binding.messageText.setText(!TextUtils.isEmpty(complaintResponseForId.getMessage())
                        ? complaintResponseForId.getMessage() : "---");
                if (!TextUtils.isEmpty(complaintResponseForId.getComplaintFeedbackTypeName())) {
                    binding.feedbackTypeText.setText(complaintResponseForId.getComplaintFeedbackTypeName());
                } else {
                    binding.feedbackTypeText.setVisibility(View.GONE);
                    binding.feedbackTypeLabel.setVisibility(View.GONE);
                    binding.feedbackTypeDivider.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(complaintResponseForId.getFeedback())) {
                    binding.feedbackText.setText(complaintResponseForId.getFeedback());
                } else {
                    binding.feedbackLabel.setVisibility(View.GONE);
                    binding.feedbackText.setVisibility(View.GONE);
                    binding.feedbackDivider.setVisibility(View.GONE);
                }

                // The owner row's visibility is set both ways here, so the outcome does not depend
                // on the layout's starting state.
                ownerName = complaintResponseForId.getOwnerName();
                if (!TextUtils.isEmpty(ownerName)) {
                    binding.ownerNameLabel.setVisibility(View.VISIBLE);
                    binding.ownerNameText.setVisibility(View.VISIBLE);
                    binding.ownerNameDivider.setVisibility(View.VISIBLE);
                    binding.ownerNameText.setText(ownerName);
                } else {
                    binding.ownerNameLabel.setVisibility(View.GONE);
                    binding.ownerNameText.setVisibility(View.GONE);
                    binding.ownerNameDivider.setVisibility(View.GONE);
                }

                attachments.addAll(complaintResponseForId.getComplaintAttachment());
                // A null attribute list is replaced with an empty one, so populateSavedValues
                // always gets a list.
                ArrayList savedValues = (complaintResponseForId.getAttributeValue() == null)
                        ? new ArrayList<>()
                        : complaintResponseForId.getAttributeValue();
                AttributeFragment.populateSavedValues(context, savedValues, binding.attributeLayout);
            } else {
                // Both ids default to 0 when the key is missing, and 0 is treated as "not
                // present".
                complaintId = extras.getInt("id", 0);
                int _id = extras.getInt("_id", 0);
                // Synced complaints are keyed by "id", unsynced local ones by "_id"
                if (complaintId != 0) {
                    idColumn = "id";
                } else {
                    idColumn = "_id";
                }
                if (complaintId == 0) {
                    complaintColumn = "_complaint_id";
                } else {
                    complaintColumn = "complaint_id";
                }
                if (complaintId == 0) {
                    referenceColumn = "m_reference_id";
                } else {
                    referenceColumn = "reference_id";
                }

                // This has to run after the three column choices, because each of them tests
                // complaintId == 0 before it is overwritten with _id.
                if (complaintId == 0) {
                    complaintId = _id;
                }

                // The provider is told which row to return through the base_id and base_column
                // query parameters, not through a selection.
                Uri.Builder builder = CALBEBEXContentProvider.complaintUri.buildUpon();
                builder.appendQueryParameter("base_id", String.valueOf(complaintId));
                builder.appendQueryParameter("base_column", idColumn);
                Cursor complaintCursor = context.getContentResolver().query(builder.build(), null,
                        null, null, null);
                // Only the first row is read. If the cursor is null or empty, every field keeps
                // whatever the layout gives it.
                if (complaintCursor != null && complaintCursor.moveToFirst()) {
                    // A null serial shows "Not synced"; otherwise "#" is added in front, so serial
                    // 15 shows "#15". The JSON path shows the serial without the "#".
                    String serialNo = (complaintCursor.isNull(complaintCursor.getColumnIndex("serial_no"))) ?
                            "Not synced" : "#" + complaintCursor.getString(
                            complaintCursor.getColumnIndex("serial_no"));
                    binding.serialNoText.setText(serialNo);
                    binding.dateText.setText((complaintCursor.isNull(complaintCursor.getColumnIndex("date"))) ?
                            "---" :
                            DateUtils.formatDate(complaintCursor.getString(
                                    complaintCursor.getColumnIndex("date"))));
                    binding.complaintTypeText.setText((complaintCursor.isNull(complaintCursor.getColumnIndex("complaint_type_name"))) ?
                            "---" :
                            complaintCursor.getString(
                                    complaintCursor.getColumnIndex("complaint_type_name")));
                    binding.messageText.setText((complaintCursor.isNull(complaintCursor.getColumnIndex("message"))) ?
                            "---" :
                            complaintCursor.getString(
                                    complaintCursor.getColumnIndex("message")));
                    // Unlike the JSON path, the owner row is only ever hidden here; when a value
                    // exists, its visibility is left as the layout sets it.
                    if (!complaintCursor.isNull(complaintCursor.getColumnIndex("owner_name"))) {
                        binding.ownerNameText.setText(complaintCursor.getString(
                                complaintCursor.getColumnIndex("owner_name")));
                    } else {
                        binding.ownerNameLabel.setVisibility(View.GONE);
                        binding.ownerNameText.setVisibility(View.GONE);
                        binding.ownerNameDivider.setVisibility(View.GONE);
                    }

                    if (!complaintCursor.isNull(complaintCursor.getColumnIndex("complaint_feedback_type_name"))) {
                        binding.feedbackTypeText.setText(complaintCursor.getString(
                                complaintCursor.getColumnIndex("complaint_feedback_type_name")));
                    } else {
                        binding.feedbackTypeText.setVisibility(View.GONE);
                        binding.feedbackTypeLabel.setVisibility(View.GONE);
                        binding.feedbackTypeDivider.setVisibility(View.GONE);
                    }
                    if (!complaintCursor.isNull(complaintCursor.getColumnIndex("feedback"))) {
                        binding.feedbackText.setText(complaintCursor.getString(
                                complaintCursor.getColumnIndex("feedback")));
                    } else {
                        binding.feedbackLabel.setVisibility(View.GONE);
                        binding.feedbackText.setVisibility(View.GONE);
                        binding.feedbackDivider.setVisibility(View.GONE);
                    }
                }
                // Closed whether or not a row was found, so the cursor is released before the
                // attachment query.
                if (complaintCursor != null) {
                    complaintCursor.close();
                }
                // The selection is built by joining the chosen complaint column and the integer
                // id, keeping only rows with status=0. Example: "_complaint_id=7 AND status=0".
                Cursor complaintAttachmentCursor = context.getContentResolver().query(
                        CALBEBEXContentProvider.complaintAttachmentUri,
                        null, complaintColumn + "=" + complaintId + " AND status=0",
                        null, null);
                if (complaintAttachmentCursor != null && complaintAttachmentCursor.getCount() > 0) {
                    // A new cursor sits before the first row, so moveToNext visits every row,
                    // starting with the first.
                    while (complaintAttachmentCursor.moveToNext()) {
                        ComplaintAttachment complaintAttachment = new ComplaintAttachment();
                        complaintAttachment.setId(complaintAttachmentCursor.getInt(
                                complaintAttachmentCursor.getColumnIndex("id")));
                        complaintAttachment.setUrl(complaintAttachmentCursor.getString(
                                complaintAttachmentCursor.getColumnIndex("url")));
                        // The "_url" column holds a local file path and goes into mUrl; "url" is
                        // the remote name used for the thumbnail.
                        complaintAttachment.setmUrl(complaintAttachmentCursor.getString(
                                complaintAttachmentCursor.getColumnIndex("_url")));
                        complaintAttachment.setName(complaintAttachmentCursor.getString(
                                complaintAttachmentCursor.getColumnIndex("name")));
                        attachments.add(complaintAttachment);
                    }
                }
                if (complaintAttachmentCursor != null) {
                    complaintAttachmentCursor.close();
                }
                // Attribute values are looked up by the entity name "complaint", the resolved id
                // and the reference column chosen above.
                AttributeFragment.loadAttributeValues(context, "complaint", complaintId,
                        referenceColumn, binding.attributeLayout);
            }
            // Both paths end here. The attachment section appears only when at least one
            // attachment was collected.
            if (attachments.size() > 0) {
                binding.attachmentLayout.setVisibility(View.VISIBLE);
                AttachmentAdapter adapter = new AttachmentAdapter(attachments);
                binding.attachmentList.setAdapter(adapter);
            } else {
                binding.attachmentLayout.setVisibility(View.GONE);
            }
        } else {
            // Without arguments there is nothing to show, so the host activity is closed; the
            // inflated root is still returned.
            getActivity().finish();
        }
        return binding.getRoot();
    }

    /**
     * Draws one grid cell per attachment. Each bind works out where the file can be found and
     * wires that cell's click handlers.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter {
        public ArrayList<ComplaintAttachment> items;
        // enclosing fragment, for click listeners outside this class
        public final ComplaintDetailFragment fragment = ComplaintDetailFragment.this;

        public AttachmentAdapter(ArrayList<ComplaintAttachment> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ComplaintAttachmentBinding binding = BindingInflater.inflateBinding(parent,
                    R.layout.row_complaint_attachment_layout, parent, false);
            return new AttachmentViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
            // Files under their attachment name are looked for in the "Complaint Attachment"
            // storage directory.
            String directoryPath = StorageUtils.getDirectoryPath(context, "Complaint Attachment");
            String fileExtension = AppUtils.getFileExtension(items.get(position).getName());
            String path = items.get(position).getmUrl();
            String name = items.get(position).getName();
            // A blank stored path becomes the empty path, so the File is never built from null.
            File file = new File(!TextUtils.isEmpty(path) ? path : "");
            File namedFile = new File(directoryPath, name);

            RequestCreator imageRequest;
            // For images the sources are tried in this order: the stored local path, then the
            // same-named file in the attachments directory, then the server thumbnail.
            if (AppUtils.isImageExtension(fileExtension)) {
                if (file.exists()) {
                    imageRequest = Picasso.get().load(file);
                } else if (namedFile.exists()) {
                    imageRequest = Picasso.get().load(namedFile);
                } else {
                    // Example URL: upload base + tenant + "complaint/thumbnail/" + the
                    // attachment's url value.
                    imageRequest = Picasso.get().
                            load(ApiClient.getUploadUrl(context) + uploadPrefix +
                                    "complaint/thumbnail/" +
                                    items.get(position).getUrl());
                }
            } else {
                // Non-image files are shown with an icon resource chosen from the extension, not a
                // preview.
                int drawableId = AppUtils.getFileIconRes(fileExtension);
                imageRequest = Picasso.get().load(drawableId);
            }

            // The same drawable is used while loading and on failure, so a broken load looks like
            // an empty slot.
            imageRequest.placeholder(R.drawable.ic_no_image);
            imageRequest.error(R.drawable.ic_no_image);
            imageRequest.into(viewHolder.binding.attachmentImage, null);

            // When both path and name are empty, neither button's visibility is changed here.
            // Otherwise the download button shows only when neither local file exists.
            if (!TextUtils.isEmpty(path) || !TextUtils.isEmpty(name)) {
                if (!file.exists() && !namedFile.exists()) {
                    viewHolder.binding.downloadButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.downloadButton.setVisibility(View.GONE);
                }
                viewHolder.binding.pauseButton.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so a recycled holder gets the current row's
            // name, position and files.
            viewHolder.binding.downloadButton.setOnClickListener(new AttachmentDownloadClickListener(this, viewHolder, name, position));
            viewHolder.binding.pauseButton.setOnClickListener(new AttachmentDeleteClickListener(this, name, viewHolder));
            viewHolder.binding.attachmentImage.setOnClickListener(new AttachmentOpenClickListener(this, file, fileExtension, namedFile));
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the count follows whatever the fragment put in it
            // before the adapter was attached.
            return items.size();
        }

        public class AttachmentViewHolder extends RecyclerView.ViewHolder {
            public ComplaintAttachmentBinding binding;
            // enclosing adapter, for click listeners outside this class
            public final AttachmentAdapter adapter = AttachmentAdapter.this;

            public AttachmentViewHolder(@NonNull ComplaintAttachmentBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;
            }
        }
    }
}
