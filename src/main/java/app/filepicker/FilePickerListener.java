/*
 * Callback pair: onAttachmentsPicked gets the URI list with its request code, and onPickCancelled
 * gets nothing.
 */
package app.filepicker;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Receives what a FilePicker picked: the files with the code of the picker that gave them (100
 * camera, 101 images, 102 files), or a cancel.
 */
public interface FilePickerListener {

    void onAttachmentsPicked(int requestCode, ArrayList<Uri> uris);

    void onPickCancelled();
}
