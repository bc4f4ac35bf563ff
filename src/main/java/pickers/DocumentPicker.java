/*
 * A picker whose open() launches the given activity-result launcher with the accepted MIME types,
 * under request code 102 passed to BasePicker.
 */
package pickers;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import base.BasePicker;

import config.PickerConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Files of the kinds the app can show (images, PDF, Office documents, text) from the system's
 * document chooser (code 102).
 */
public class DocumentPicker extends BasePicker {

    public static final String[] MIME_TYPES = {"image/*", "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"};

    public final ActivityResultLauncher<ArrayList<String>> launcher;

    public DocumentPicker(Context context, PickerConfig config, ActivityResultLauncher<ArrayList<String>> launcher) {
        super(context, config, 102);
        this.launcher = launcher;
    }

    @Override
    protected void open() {
        // A fresh ArrayList is needed because the launcher's input type is ArrayList, and
        // Arrays.asList returns a fixed-size list of a different class.
        launcher.launch(new ArrayList<>(Arrays.asList(MIME_TYPES)));
    }
}
