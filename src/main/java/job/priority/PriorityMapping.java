/*
 * Maps Priority constants to small integers and back: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is
 * 2. Both tables are filled once in the static initializer, and the SparseArray is derived from
 * the HashMap so the two always agree. Lookups throw instead of returning null: an unmapped
 * Priority gives IllegalStateException and an unknown integer gives IllegalArgumentException.
 */
package job.priority;

import android.util.SparseArray;

import java.util.HashMap;

import text.StringFormats;
import transport.Priority;

public final class PriorityMapping {
    public static SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static HashMap<Priority, Integer> priorityToValue;

    static {
        priorityToValue = new HashMap<>();

        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // HashMap iteration order is unsorted. SparseArray.append still stores keys correctly when
        // they arrive out of order.
        for (Priority p : priorityToValue.keySet())
            valueToPriority.append(priorityToValue.get(p), p);
    }

    public static int toValue(Priority p) {
        Integer value = priorityToValue.get(p);

        if (value == null)
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + p);

        return value;
    }

    public static Priority fromValue(int pInt) {
        Priority p = valueToPriority.get(pInt);

        if (p == null)
            throw new IllegalArgumentException(StringFormats.concat("Unknown Priority for value ", pInt));

        return p;
    }
}
