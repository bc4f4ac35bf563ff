/*
 * A single static instance whose public theme field is read and written directly, without locking.
 */
package app.theme;

/**
 * The theme the picker screens open with (0 keeps the app's theme), set by the screen that
 * opens them.
 */
public class ThemeConfig {

    private static final ThemeConfig instance = new ThemeConfig();

    public int theme;

    public static ThemeConfig getInstance() {
        return instance;
    }
}
