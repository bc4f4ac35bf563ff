/*
 * Static setters that put text into a TextView, used by the binding classes. setHtml parses HTML
 * source first; the other two pass the value on unchanged.
 */
package adapters;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Sets the texts that the binding classes build in executeBindings(): plain text, HTML source, or
 * text already turned from HTML.
 */
public class HtmlBindingAdapter {
    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void setHtml(TextView view, CharSequence html) {
        // A null value clears the view instead of being parsed.
        view.setText(html == null ? null : Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setHtmlText(TextView view, Spanned text) {
        view.setText(text);
    }
}
