/*
 * Single-method interface, so a lambda can implement it.
 */
package selection;

import java.util.List;

/**
 * Told all the items of a MultiSpinnerSearch, with their ticks, each time its dialog closes.
 */
public interface SelectionHandler {
    void onSelectionChange(List<SelectableItem> items);
}
