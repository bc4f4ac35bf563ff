/*
 * Nulls the picker and container fields of the shared ServiceLocator instance; nothing else on the
 * locator is touched, and a repeat call changes nothing.
 */
package com.ixdato.calbebex.utils.filepicker.activities;

import locator.ServiceLocator;

/**
 * The running pick as the picker screens see it; clear() ends it when the user leaves the image
 * grid. The callback stays, so the cancel still reaches the screen that opened the pick.
 */
public class PickerState {

    public static void clear() {
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.picker = null;
        locator.container = null;
    }
}
