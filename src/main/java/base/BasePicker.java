/*
 * start() wires this pick into the ServiceLocator singleton: as picker, as the holder's callback,
 * and through a new Container whose validator holds these options. Screens opened later therefore
 * reach it with no direct reference. Subclasses only supply open(). The system result enters at
 * onPicked, and both it and the dialog and image grid leave through send or cancel. Options must
 * be set before start(), since config.selection and the validator keep the object present at that
 * moment.
 */
package base;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.attachment.ui.FileValidationDialog;
import app.filepicker.FilePickerListener;

import attachments.AttachmentValidator;

import callbacks.PickerCallback;

import config.PickerConfig;

import di.Container;

import locator.ServiceLocator;

import options.PickerOptions;

import java.util.ArrayList;

/**
 * One pick: start() registers it as the running pick and opens its screen. Files that come back
 * from the system (camera, document chooser) are checked first: unreadable ones, or more than
 * options.maxCount, are shown in FileValidationDialog, whose OK button sends the files kept.
 * What is sent reaches the listener with requestCode; an empty result is a cancel.
 */
public abstract class BasePicker implements PickerCallback {

    public final Context context;
    public final PickerConfig config;
    public PickerOptions options = new PickerOptions();
    public FilePickerListener listener;
    /**
     * 100 for the camera, 101 for the image grid, 102 for the document chooser.
     */
    public final int requestCode;

    protected BasePicker(Context context, PickerConfig config, int requestCode) {
        this.context = context;
        // A null config becomes a default one, so start() can always write selection into it.
        this.config = config != null ? config : new PickerConfig();
        this.requestCode = requestCode;
    }

    public void start() {
        config.selection = options;
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.picker = this;
        locator.holder.callback = this;
        locator.container = new Container(new AttachmentValidator(context, options));
        open();
    }

    /**
     * Opens the screen of this pick.
     */
    protected abstract void open();

    public void onPicked(ArrayList<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            cancel();
            return;
        }
        // The validator comes from the locator, not from this object, so it is the one the latest
        // start() placed there.
        AttachmentValidator check = ServiceLocator.getInstance().container.validator;
        ArrayList<Uri> validUris = new ArrayList<>();
        ArrayList<Uri> invalidUris = new ArrayList<>();
        for (Uri uri : uris) {
            (check.validate(uri).isValid() ? validUris : invalidUris).add(uri);
        }
        // -1 means no limit; e.g. maxCount 3 with 4 readable files sets overLimit even when none
        // was unreadable.
        boolean overLimit = options.maxCount != -1 && validUris.size() > options.maxCount;
        if (invalidUris.isEmpty() && !overLimit) {
            send(requestCode, validUris);
        } else {
            // context must be a FragmentActivity, or this cast throws ClassCastException.
            FileValidationDialog.newInstance(validUris, invalidUris, overLimit)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "file_validation");
        }
    }

    @Override
    public void send(int requestCode, ArrayList<Uri> uris) {
        // An empty list from the dialog or grid becomes cancel(), so the listener never receives
        // one; with no listener the result is dropped.
        if (uris == null || uris.isEmpty()) {
            cancel();
        } else if (listener != null) {
            listener.onAttachmentsPicked(requestCode, uris);
        }
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onPickCancelled();
        }
    }
}
