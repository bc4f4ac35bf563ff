/*
 * Shows pages of MediaFile pictures in a grid and tracks which ones are ticked. images grows only
 * through addImages, one page at a time. selectedImages is the list handed in by the caller, so
 * the caller sees every tick made here. getSelectedItems turns that selection into URIs, and the
 * holder's click listener reaches this adapter through its adapter field.
 */
package adapters;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.calbebex.callbacks.MultiClickListener;
import app.databinding.FilePickerItemBinding;

import com.squareup.picasso.Picasso;

import in.calbebex.customer.R;

import java.util.ArrayList;

import models.MediaFile;

/**
 * The pictures of the image grid. A tap (MultiClickListener) ticks or unticks a picture, up to
 * maxSelection (-1 for no limit), and tells selectionListener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public final Activity context;
    public final ArrayList<MediaFile> images = new ArrayList<>();
    /**
     * The same list object the caller passed in, not a copy; bind reads it to draw each tick.
     */
    public final ArrayList<MediaFile> selectedImages;
    public final int maxSelection;
    public SelectionListener selectionListener;

    public ImageAdapter(Activity context, ArrayList<MediaFile> selectedImages, int maxSelection) {
        this.context = context;
        this.selectedImages = selectedImages;
        this.maxSelection = maxSelection;
    }

    /**
     * Adds a page of pictures at the end of the grid.
     */
    public void addImages(ArrayList<MediaFile> page) {
        // The old size is the first new position. Example: with 30 pictures held, a page of 20 is
        // reported as inserted at positions 30 to 49; an empty page reports nothing.
        int start = images.size();
        images.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    /**
     * Builds a new list of URIs, in the order the pictures were selected.
     */
    public ArrayList<Uri> getSelectedItems() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaFile image : selectedImages) {
            uris.add(image.uri);
        }
        return uris;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilePickerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.cell_image, parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        MediaFile image = images.get(position);
        // The placeholder shows until Picasso has loaded the picture, fitted and centre-cropped to
        // the cell.
        Picasso.get().load(image.uri).fit().centerCrop().placeholder(R.drawable.image_placeholder)
                .into(holder.binding.icon);
        // Whether a picture is ticked is decided by contains, which relies on MediaFile equality.
        // Not animated, so recycled cells show their state at once.
        holder.setChecked(selectedImages.contains(image), false);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public final FilePickerItemBinding binding;
        public final ImageAdapter adapter = ImageAdapter.this;

        public ImageViewHolder(FilePickerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new MultiClickListener(this));
        }

        public void setChecked(boolean checked, boolean animate) {
            binding.checkBox.setCheckedAnimated(checked, animate);
            // The container overlay is shown only while a picture is ticked.
            binding.container.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }
}
