/*
 * Concrete binding for a news list row. Its LinearLayout root holds title, time-ago and
 * description text and an attachment scroll view with an inner layout. mapBindings fills six slots
 * from the id table, and the private constructor passes them to the superclass. The constructor
 * then clears the root's tag, stores itself on the root under R.id.dataBinding and calls
 * invalidateAll(). executeBindings() has no expressions to apply and only resets the flag that
 * hasPendingBindings() reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class NewsRowBinding extends AbstractNewsRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_row_title, 1);
        sViewsWithIds.put(R.id.news_row_time_ago, 2);
        sViewsWithIds.put(R.id.news_row_description, 3);
        sViewsWithIds.put(R.id.news_row_attachment_view, 4);
        sViewsWithIds.put(R.id.news_row_attachment_innerview, 5);
    }

    public NewsRowBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five id-mapped views; null because the row has no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private NewsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // titleLayout was given slot 0, the root, so this clears the root view's tag.
        this.titleLayout.setTag(null);


        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With local field count 0, bit 0x1 alone marks a pending full rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll() narrows it to 0x1.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }


}
