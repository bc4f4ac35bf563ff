/*
 * An InputFilter that checks each edit against a regular expression built once in the constructor.
 * It works out the text the field would hold after the edit and accepts the edit only if all of
 * that text matches.
 */
package app.alerts;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets a field hold a decimal number only, with at most digitsBefore digits before the point and
 * digitsAfter after it (no point at all when digitsAfter is 0). A lone "." is let through: the
 * quantity and price watchers turn it into "0.".
 */
public class DecimalInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalInputFilter(int digitsBefore, int digitsAfter) {
        // Example with 5 and 2: the pattern is up to five digits, optionally followed by a point
        // and up to two digits. "12.3" passes, "12.345" and "123456" fail, and "" passes, so the
        // field can be cleared.
        pattern = Pattern.compile(digitsAfter > 0
                ? "\\d{0," + digitsBefore + "}(\\.\\d{0," + digitsAfter + "})?"
                : "\\d{0," + digitsBefore + "}");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text before the edit range, the new characters, and the text after the range, joined
        // together.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed; returning "" drops the new characters, so the
        // field is left as it was.
        return pattern.matcher(result).matches() ? null : "";
    }
}
