/*
 * Process-wide holder for the running picker: one eagerly created instance whose public fields the
 * launching code fills in and the opened screens read back.
 */
package locator;

import base.BasePicker;

import di.Container;

import holders.CallbackHolder;

/**
 * The one pick that runs at a time: the picker, its callback and its file check, for the
 * screens and contracts it opens.
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    public BasePicker picker;
    public final CallbackHolder holder = new CallbackHolder();
    public Container container;

    public static ServiceLocator getInstance() {
        return instance;
    }
}
