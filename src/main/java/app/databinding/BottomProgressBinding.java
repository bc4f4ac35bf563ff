/*
 * Concrete binding for a small bottom progress layout: a ConstraintLayout root with a progress bar
 * and its caption text. mapBindings fills a three-slot array using the id table, and the private
 * constructor passes slots 1 and 2 to the superclass. The constructor then stores itself on the
 * root and calls invalidateAll(), so a first rebind is scheduled. No layout expressions are bound,
 * so executeBindings() only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class BottomProgressBinding extends AbstractBottomProgressBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_progress_bar_small, 1);
        sViewsWithIds.put(R.id.bottom_progress_bar_small_text, 2);
    }

    public BottomProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 3 is the root plus the two id-mapped views; the null argument means this
        // layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BottomProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);


        // Lets DataBindingUtil.getBinding(root) return this binding from the root view.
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
                // With local field count 0, bit 0x1 is the only flag this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * All bits are set until the constructor's invalidateAll() narrows them to 0x1. hasPendingBindings() stays true until executeBindings()
     * clears the flags.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }


}
