/*
 * BasePicker implements it, and start() registers that picker as the locator holder's callback.
 */
package callbacks;

import android.net.Uri;

import java.util.ArrayList;

/**
 * How the image grid and the file check dialog hand their result back to the running picker.
 */
public interface PickerCallback {

    void send(int requestCode, ArrayList<Uri> uris);

    void cancel();
}
