/*
 * Shows a list of picked file URIs and asks the shared AttachmentValidator from ServiceLocator
 * about each one. Its verdict sets the starting ticks, and for each row the icon, the error note
 * and whether a check box shows. State is held in two lists: uris, the rows in order, and
 * selectedUris, the ticked subset that onBindViewHolder reads to draw each check. The constructor
 * fills selectedUris once. Each holder's click listener reaches this adapter through the holder's
 * adapter field.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.AppUtils;
import app.calbebex.callbacks.MultiClickListener;
import app.databinding.FileItemBaseBinding;
import app.document.UriInfo;

import attachments.AttachmentValidator;

import com.squareup.picasso.Picasso;

import in.calbebex.customer.R;

import java.util.ArrayList;

import locator.ServiceLocator;

/**
 * The picked files of the file check dialog: each with its name, and a note when it cannot be
 * attached. When selectable, the readable ones carry a check box; the first maxSelection of them
 * start ticked and a tap (MultiClickListener) ticks or unticks one, up to maxSelection.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * Told the number ticked after each tap.
     */
    public interface AttachmentAdapterListener {
        void updateTitle(int attachmentsCount);
    }

    /**
     * Row order; getItemCount and onBindViewHolder index straight into this list, which is the
     * caller's list as passed.
     */
    public final ArrayList<Uri> uris;
    public final boolean selectable;
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Read from the validator settings; -1 means no cap.
     */
    public final int maxSelection;
    public AttachmentAdapterListener listener;
    public final AttachmentValidator check;

    public AttachmentAdapter(Context context, ArrayList<Uri> uris, boolean selectable) {
        this.uris = uris;
        this.selectable = selectable;
        // The validator is looked up once here and used both for the starting ticks and again on
        // every bind.
        this.check = ServiceLocator.getInstance().container.validator;
        this.maxSelection = check.settings.maxCount;
        if (selectable) {
            for (Uri uri : uris) {
                // Only valid URIs are ticked, in list order, until the cap is hit. Example with
                // maxSelection 2 and rows a (valid), b (invalid), c (valid), d (valid): a and c
                // are ticked, and d is not because the list is already full.
                if ((maxSelection == -1 || selectedUris.size() < maxSelection) && check.validate(uri).isValid()) {
                    selectedUris.add(uri);
                }
            }
        }
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FileItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_file_details, parent, false);
        return new AttachmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        Uri uri = uris.get(position);
        UriInfo info = check.validate(uri);
        // When the validator gives no name, the last path segment of the URI is shown instead, and
        // the extension is taken from whichever name was used.
        String name = info.getName() != null ? info.getName() : uri.getLastPathSegment();
        String extension = AppUtils.getFileExtension(name);
        holder.binding.fileName.setText(name);
        holder.binding.size.setVisibility(View.GONE);
        // A thumbnail is loaded through Picasso only for valid files with an image extension;
        // every other row gets the icon resource chosen for its extension.
        if (info.isValid() && AppUtils.isImageExtension(extension)) {
            Picasso.get().load(uri).fit().centerCrop().into(holder.binding.icon);
        } else {
            holder.binding.icon.setImageResource(AppUtils.getFileIconRes(extension));
        }
        holder.binding.error.setVisibility(info.isValid() ? View.GONE : View.VISIBLE);
        // The text is set on every bind, but it is only visible on invalid rows.
        holder.binding.error.setText(R.string.string_file_not_allowed);
        // A row gets a check box only when the adapter is selectable and the file passed
        // validation, so invalid rows can never be ticked.
        holder.checkable = selectable && info.isValid();
        holder.binding.frameSelection.setVisibility(holder.checkable ? View.VISIBLE : View.GONE);
        // No animation here, so a recycled or rebound row shows its tick state at once.
        holder.setChecked(selectedUris.contains(uri), false);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        public final FileItemBaseBinding binding;
        /**
         * Gives the click listener, which holds only the holder, a way to reach the adapter's
         * lists and listener.
         */
        public final AttachmentAdapter adapter = AttachmentAdapter.this;
        public boolean checkable;

        public AttachmentViewHolder(FileItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new MultiClickListener(this));
        }

        public void setChecked(boolean checked, boolean animate) {
            binding.checkBox.setCheckedAnimated(checked, animate);
        }
    }
}
