/*
 * Joins its arguments in order into one string with no separator; a null part comes out as the
 * text "null".
 */
package text;

/**
 * Joins the parts of a query or address, such as a video thumbnail URL, in the order given.
 */
public class QueryUtils {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
