/*
 * Lists attachments in a RecyclerView whose cells can show a remove button and open their
 * attachment when tapped. Each view holder hands its remove button and root view to an
 * AttachmentClickListener. That listener works through the holder's adapter: its item list, its
 * cacheMap from an original Uri to the Uri of a copy, and openAttachment. Concrete subclasses must
 * supply onBindViewHolder. Every Uri recorded in cacheMap is deleted through the content resolver
 * when the adapter is detached from its RecyclerView.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductImageItemBaseBinding;

import in.calbebex.customer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class AttachmentAdapter<T> extends RecyclerView.Adapter {

    public ArrayList<T> items;
    public final Context context;
    public final HashMap<Uri, Uri> cacheMap;
    public final File cacheDir;

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final ProductImageItemBaseBinding binding;
        public AppCompatImageView imageView;
        // Owning adapter, used by the click listeners
        public final AttachmentAdapter<T> adapter = AttachmentAdapter.this;

        public AttachmentViewHolder(@NotNull ProductImageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            imageView = binding.imageView;
            binding.remove.setOnClickListener(new AttachmentClickListener(this, 0));
            binding.getRoot().setOnClickListener(new AttachmentClickListener(this, 1));
        }

        /**
         * Constraint sides 3 and 7 are ConstraintSet.TOP and END. Showing the button moves the
         * image's top and end onto the guidelines. Hiding it reattaches them to the parent and
         * makes the button GONE, so the image takes the full cell.
         */
        public void setRemoveVisible(boolean isRemove) {
            int visible;
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning first keeps the layout's other constraints, so applying the set changes only
            // these two connections.
            constraintSet.clone(binding.rootLayout);
            if (isRemove) {
                constraintSet.connect(R.id.image_view, 3, R.id.guideline_top, 3);
                constraintSet.connect(R.id.image_view, 7, R.id.guideline_end, 7);
                visible = View.VISIBLE;
            } else {
                constraintSet.connect(R.id.image_view, 3, ConstraintSet.PARENT_ID, 3);
                constraintSet.connect(R.id.image_view, 7, ConstraintSet.PARENT_ID, 7);
                visible = View.GONE;
            }
            constraintSet.applyTo(binding.rootLayout);
            binding.remove.setVisibility(visible);
        }
    }

    public AttachmentAdapter(ArrayList<T> items, Context context) {
        this.items = items;
        this.cacheMap = new HashMap<>();
        this.context = context;
        // A null cache directory fails at once with that message; otherwise the folder is the app
        // cache path followed by /attachment_cache.
        this.cacheDir = new File(new StringBuilder().append(Objects.requireNonNull(context.getCacheDir(), "Unable to create cache dir...").getPath())
                .append(File.separator).append("attachment_cache").toString());
        // Creation failures are ignored, including mkdirs returning false, so the folder may still
        // be missing afterwards.
        try {
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
                this.cacheDir.getPath();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AttachmentViewHolder(DataBindingUtil.inflate(inflater, R.layout.cell_removeable_attachment, parent, false, null));
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        try {
            // An exception from any delete ends the loop and skips the clear, so the remaining
            // entries stay in the map.
            for (Uri cacheFile : this.cacheMap.values()) {
                this.context.getContentResolver().delete(cacheFile, null, null);
            }
            this.cacheMap.clear();
        } catch (Exception e) {
        }
    }

    /**
     * The MIME type comes from bufferUri while fileUri is what the viewer opens, so a cached copy
     * is shown with its original's type. NEW_TASK allows starting from a non-Activity context, and
     * the read grant lets the viewer open a content Uri.
     */
    public final void openAttachment(Uri bufferUri, Uri fileUri) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(fileUri, this.context.getContentResolver().getType(bufferUri));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, R.string.string_app_not_found, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.context, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
