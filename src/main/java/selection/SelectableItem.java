/*
 * Plain mutable row model: public fields, each with a setter that writes it; setName writes title.
 */
package selection;

/**
 * One row of a MultiSpinnerSearch: its id, the title shown, whether it is ticked, and the owner's
 * data for the row.
 */
public class SelectableItem {
    public long id;
    public String title;
    public boolean selected;
    public Object data;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
