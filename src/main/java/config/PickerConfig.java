/*
 * Mutable holder whose public selection field starts as default PickerOptions and can be replaced.
 */
package config;

import options.PickerOptions;

/**
 * The settings of a running pick; selection holds the options it was started with, which the
 * document chooser reads to allow one file or several.
 */
public class PickerConfig {

    public PickerOptions selection = new PickerOptions();
}
