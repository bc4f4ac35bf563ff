package app.util;

import java.util.ArrayList;

import typeinfo.CapturedType;

/**
 * Subclassing keeps the ArrayList<String> type argument, which erasure drops otherwise.
 */
public class StringListTypeToken extends CapturedType<ArrayList<String>> {
}
