/*
 * Immutable wrapper around one AttachmentValidator, set at construction and read through the
 * public field.
 */
package di;

import attachments.AttachmentValidator;

/**
 * Holds the file check of the running picker.
 */
public class Container {

    public final AttachmentValidator validator;

    public Container(AttachmentValidator validator) {
        this.validator = validator;
    }
}
