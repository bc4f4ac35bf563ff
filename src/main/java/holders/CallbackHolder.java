/*
 * A mutable slot for the picker callback; ServiceLocator owns one instance.
 */
package holders;

import callbacks.PickerCallback;

/**
 * Holds the callback of the running picker for the screens it opens.
 */
public class CallbackHolder {

    public PickerCallback callback;
}
