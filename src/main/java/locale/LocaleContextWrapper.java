/*
 * Builds a new context from the given one with only the locale replaced; callers use the returned
 * context in place of the original.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps an activity's base context so that its resources resolve in the app's language, English,
 * whatever the device's language is. The app ships its texts in English only.
 */
public class LocaleContextWrapper {

    public static Context wrap(Context context) {
        // Copied, so the given context's own configuration object is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(configuration);
    }
}
