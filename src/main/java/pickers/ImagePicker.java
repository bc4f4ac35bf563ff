/*
 * A picker with two modes chosen by constructor: the launcher constructor sets request code 100
 * and no config, and the config constructor sets code 101 and no launcher. open() branches on
 * whether a launcher is set.
 */
package pickers;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import base.BasePicker;

import com.ixdato.calbebex.utils.filepicker.activities.ImagePickerActivity;

import config.PickerConfig;

import java.util.ArrayList;

/**
 * Pictures: with a launcher it takes one with the camera (code 100); with a config it opens the
 * app's image grid (code 101), which lets options.maxCount images be ticked.
 */
public class ImagePicker extends BasePicker {

    public final ActivityResultLauncher<ArrayList<String>> launcher;

    public ImagePicker(Context context, ActivityResultLauncher<ArrayList<String>> launcher) {
        // No config is passed in camera mode; only the grid branch of open() reads options.
        super(context, null, 100);
        this.launcher = launcher;
    }

    public ImagePicker(Context context, PickerConfig config) {
        super(context, config, 101);
        // A null launcher is what makes open() start the image grid instead.
        this.launcher = null;
    }

    @Override
    protected void open() {
        if (launcher != null) {
            // No MIME list: the contract opens the camera.
            launcher.launch(null);
        } else {
            Intent intent = new Intent(context, ImagePickerActivity.class);
            // Passed through unchanged, so the -1 from PickerOptions means no limit on ticked
            // images.
            intent.putExtra("max_allowed_files", options.maxCount);
            context.startActivity(intent);
        }
    }
}
