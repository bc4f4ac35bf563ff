package di;

import attachments.DataBindingInflater;

/**
 * Holds the file check of the running picker.
 */
public class Container {

    public final DataBindingInflater component;

    public Container(DataBindingInflater component) {
        this.component = component;
    }
}
