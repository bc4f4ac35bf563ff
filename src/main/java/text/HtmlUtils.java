package text;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML text, such as a currency's decimal code ("&#8377;"), into styled text for a view.
 */
public class HtmlUtils {
    public static Spanned fromHtml(String source, int flags) {
        return Html.fromHtml(source, flags);
    }
}
