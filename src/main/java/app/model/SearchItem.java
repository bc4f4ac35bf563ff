package app.model;

/**
 * A row of the searchable dialog's list mode (a ListSearchListener's results). The dialog reads
 * nothing from it.
 */
public class SearchItem {
}
