/*
 * Mutable request settings; maxCount defaults to unlimited.
 */
package options;

/**
 * What the screen that opens a picker asks of it: at most maxCount files (-1 for no limit).
 */
public class PickerOptions {

    public int maxCount = -1;
}
