/*
 * Builds an alert dialog that offers up to three attachment sources: capture, images and files.
 * The constructor's integer codes decide which source rows are made visible. A click on a row
 * dismisses the dialog and forwards the choice to the listener, which onClick casts to FilePicker.
 * Before any click, show() must have run and listener must be set, because dialog is only assigned
 * in show() and the cast needs a FilePicker.
 */
package app.attachment.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.AttachmentPickerBaseBinding;
import app.filepicker.FilePicker;

import in.calbebex.customer.R;

public class AttachmentPickerDialog extends AlertDialog.Builder implements View.OnClickListener {

    public final AttachmentPickerBaseBinding binding;
    public AlertDialog dialog;
    public Listener listener;

    /**
     * The codes map as follows: 100 makes capture visible, 101 images and 102 files. Other codes
     * are ignored, and repeating a code changes nothing. Rows whose codes are not passed keep the
     * visibility the layout gives them.
     */
    public AttachmentPickerDialog(Context context, int... attachVisibleLayouts) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated without a parent so that setView can own it as the dialog's
        // content.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_picker_selection, null, false);

        setView(binding.getRoot());

        binding.clFiles.setOnClickListener(this);
        binding.clImages.setOnClickListener(this);
        binding.clCapture.setOnClickListener(this);

        for (int attachVisibleLayout : attachVisibleLayouts) {
            switch (attachVisibleLayout) {
                case 100:
                    binding.clCapture.setVisibility(View.VISIBLE);
                    break;

                case 101:
                    binding.clImages.setVisibility(View.VISIBLE);
                    break;

                case 102:
                    binding.clFiles.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog before the picker work starts. This relies on show()
        // having already stored the dialog.
        dialog.dismiss();
        if (v.getId() == R.id.cl_images) {
            ((FilePicker) listener).selectImages();
        } else if (v.getId() == R.id.cl_files) {
            ((FilePicker) listener).selectFiles();
        } else if (v.getId() == R.id.cl_capture) {
            ((FilePicker) listener).captureImage();
        }
    }

    @Override
    public AlertDialog show() {
        // The first call creates the AlertDialog from this builder. Later calls re-show that same
        // instance, so the binding and its click listeners stay attached.
        if (dialog == null) {
            dialog = super.show();
        } else {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The three pickers the dialog offers.
     */
    public interface Listener {
        void captureImage();

        void selectImages();

        void selectFiles();
    }
}
