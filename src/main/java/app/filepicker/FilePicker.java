/*
 * Turns a request for one or more picker codes into either a direct pick or a chooser dialog, then
 * runs the picking through one shared activity-result launcher. The launcher is registered once at
 * construction with a PickContract and a ResultCallback. PickContract builds a document-open
 * intent when given a list of MIME types and a camera intent when given null, and parses the
 * result into a list of URIs. ResultCallback hands that list to whichever BasePicker was last
 * stored in its listener field, which captureImage and selectFiles set before starting their
 * picker.
 */
package app.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.attachment.ui.AttachmentPickerDialog;
import base.BasePicker;
import config.PickerConfig;
import options.PickerOptions;
import pickers.DocumentPicker;
import pickers.ImagePicker;
import locator.ServiceLocator;

/**
 * Lets a screen pick files: a photo from the camera (100), images from the app's image grid (101)
 * or documents from the system's chooser (102), at most options.maxCount of them. What is picked
 * goes to listener.
 */
public class FilePicker implements AttachmentPickerDialog.Listener {

  public final Context context;
  public       PickerOptions options;
  public FilePickerListener listener;

  public final ActivityResultLauncher<ArrayList<String>> launcher;

  public PickContract   captureContract;
  public ResultCallback resultCallback;
  public PickerConfig   filePicker;

  /**
   * The contract and callback are passed to registration, so initContracts must run first or null
   * would be registered.
   */
  public FilePicker(FragmentActivity activity) {
    context = activity;
    initContracts();
    launcher = activity.registerForActivityResult(captureContract, resultCallback);
  }

  public FilePicker(Fragment fragment) {
    // getActivity() returns null when the fragment is not attached, which would leave context
    // null.
    context = fragment.getActivity();

    initContracts();
    launcher = fragment.registerForActivityResult(captureContract, resultCallback);
  }

  public void launch(int... pickers) {
    // Exactly one code runs its action directly; a code other than 100, 101 or 102 falls through
    // the switch and does nothing.
    if (pickers.length == 1) {
      switch (pickers[0]) {
        case 100:
          captureImage();
          break;
        case 101:
          selectImages();
          break;
        case 102:
          selectFiles();
          break;
      }
    } else if (pickers.length > 1) {
      // The dialog gets this object as its listener, whose overridden methods are captureImage,
      // selectImages and selectFiles.
      AttachmentPickerDialog attachmentPickerDialog =
          new AttachmentPickerDialog(context, pickers);
      attachmentPickerDialog.listener = this;
      attachmentPickerDialog.show();
    } else {
      // An empty argument list is rejected.
      throw new IllegalArgumentException(
          "File picker require picker type to pick file");
    }

  }

  @Override
  public void captureImage() {
    Log.d("LogUtils", "captureImage");
    final ImagePicker imagePicker =
        new ImagePicker(context, launcher);
    imagePicker.options = options;
    imagePicker.listener = listener;
    // Routes the shared launcher's next result to this picker; whichever picker set this field
    // last receives it.
    resultCallback.listener = imagePicker;
    imagePicker.start();
  }

  @Override
  public void selectImages() {
    Log.d("LogUtils", "selectImages");
    final ImagePicker imagePicker =
        new ImagePicker(context, filePicker);
    imagePicker.options = options;
    imagePicker.listener = listener;
    imagePicker.start();
  }

  @Override
  public void selectFiles() {
    Log.d("LogUtils", "selectFiles");
    final DocumentPicker filePicker =
        new DocumentPicker(context, this.filePicker, launcher);
    filePicker.options = options;
    filePicker.listener = listener;
    resultCallback.listener = filePicker;
    filePicker.start();
  }

  public void initContracts() {
    filePicker = new PickerConfig();
    options = new PickerOptions();

    captureContract = new PickContract();
    resultCallback = new ResultCallback();
  }

  public static class PickContract extends ActivityResultContract {

    public Uri captureUri;

    @Override public Intent createIntent(Context context, Object input) {
      final ArrayList<String> filePaths = (ArrayList<String>) input;
      Intent intent;
      // A non-null list means document picking with those MIME types, and null means camera
      // capture; clearing captureUri keeps parseResult from treating a document result as a photo.
      if (filePaths != null) {
        captureUri = null;
        intent =
            new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        // Multiple selection is allowed only when the located picker's config permits more than
        // one item, so maxCount 1 gives false.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
            ((PickerConfig) ((BasePicker) ServiceLocator.getInstance().picker).config)
                .selection.maxCount > 1);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES,
            filePaths.toArray(new String[filePaths.size()]));
      } else {
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
          // The photo goes to a temp file under the external cache's camera directory, exposed
          // through a FileProvider whose authority is the package name plus .fileprovider.
          final String dirPath =
              context.getExternalCacheDir().getPath() + File.separator + "camera"
                  + File.separator;
          File storageDir = new File(dirPath);
          if (!storageDir.exists()) {
            storageDir.mkdirs();
          }
          storageDir = File.createTempFile("IMG_", ".jpg", storageDir);
          captureUri =
              FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", storageDir);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
      return intent;
    }

    @Override public ArrayList<Uri> parseResult(int resultCode, Intent intent) {
      final List<Uri> selectedUrisResult = new ArrayList<>();
      // A pending capture URI comes first: the URI made in createIntent is the result, then it is
      // cleared so it is used once.
      if (resultCode == Activity.RESULT_OK && captureUri != null) {
        selectedUrisResult.add(captureUri);
        captureUri = null;
      } else if (resultCode == Activity.RESULT_OK && intent != null) { // pick files
        if (intent.getData() != null) {
          selectedUrisResult.add(intent.getData());
        } else if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
          final ClipData clip = intent.getClipData();
          for (int i = 0; i < clip.getItemCount(); i++) {
            final Uri uri = clip.getItemAt(i).getUri();
            selectedUrisResult.add(uri);
          }
        }
      }
      return (ArrayList<Uri>) selectedUrisResult;
    }
  }

  public static class ResultCallback implements ActivityResultCallback {
    public BasePicker listener;

    @Override public void onActivityResult(Object uriResult) {
      final ArrayList<Uri> results = (ArrayList<Uri>) uriResult;
      // With no listener set, the result is dropped.
      if (listener != null) {
        listener.onPicked(results);
      }
    }
  }
}
