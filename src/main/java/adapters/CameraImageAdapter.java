/*
 * Supplies exactly one fixed cell showing a camera icon, meant to sit at the head of the image
 * grid. The cell's look is set once when it is created, because there is no data to bind. Taps are
 * wired on the holder, and the holder exposes this adapter so the click handler can reach
 * cameraListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.calbebex.callbacks.MultiClickListener;
import app.databinding.FilePickerItemBinding;

import in.calbebex.customer.R;

/**
 * The camera cell at the head of the image grid; a tap (MultiClickListener) asks cameraListener
 * to take a photo.
 */
public class CameraImageAdapter extends RecyclerView.Adapter<CameraImageAdapter.CameraViewHolder> {

    public interface CameraListener {
        void onCaptureClicked(View view, Integer position);
    }

    public final Context context;
    /**
     * Public and not set by the constructor, so the owner assigns it after construction.
     */
    public CameraListener cameraListener;

    public CameraImageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CameraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilePickerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.cell_image, parent, false);
        // The icon is centred rather than scaled, and the check box used by picture cells is
        // hidden, since this cell is never selectable.
        binding.icon.setImageResource(android.R.drawable.ic_menu_camera);
        binding.icon.setScaleType(ImageView.ScaleType.CENTER);
        binding.checkBox.setVisibility(View.GONE);
        return new CameraViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CameraViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always one row, the camera cell.
        return 1;
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets the click listener, which holds only the holder, reach this adapter and its
         * cameraListener.
         */
        public final CameraImageAdapter adapter = CameraImageAdapter.this;

        public CameraViewHolder(FilePickerItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(new MultiClickListener(this));
        }
    }
}
