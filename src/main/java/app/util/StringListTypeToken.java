/*
 * Subclass capturing ArrayList<String> so Gson can recover the erased element type.
 */
package app.util;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
