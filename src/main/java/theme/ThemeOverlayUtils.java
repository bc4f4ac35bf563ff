/*
 * Returns a context that carries the Material theme overlay declared for a view, so the view can
 * be built with that overlay applied. The overlay comes from materialThemeOverlay in the view's
 * attributes or default style. With no overlay, or a context that already wraps that same overlay,
 * the given context comes back unchanged. Otherwise the view's own theme attribute is reapplied on
 * top of the overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import in.calbebex.customer.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

    /** Theme attributes read from the view's attributes. */
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };

    /** Attribute holding the Material theme overlay. */
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(
        final Context context,
        final AttributeSet attrs,
        final int defStyleAttr,
        final int defStyleRes) {

        final TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        // Retrieve the theme overlay
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Avoids wrapping twice when the incoming context already wraps exactly this overlay.
        final boolean isOverlaid = context instanceof ContextThemeWrapper
            && (((ContextThemeWrapper) context).getThemeResId() == themeOverlayId);

        if (themeOverlayId != 0 && !isOverlaid) {
            final ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayId);

            final TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int previousTheme = ta.getResourceId(0, 0);
            int ownTheme = ta.getResourceId(1, 0);
            ta.recycle();

            // android:theme takes precedence over the app theme attribute, and applying it with
            // force true lets its values override the overlay's.
            int themeId = previousTheme != 0 ? previousTheme : ownTheme;
            if (themeId != 0) {
                wrappedContext.getTheme().applyStyle(themeId, true);
            }

            return wrappedContext;
        } else {
            return context;
        }
    }
}
