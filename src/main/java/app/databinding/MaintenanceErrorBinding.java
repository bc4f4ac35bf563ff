/*
 * Concrete binding for a maintenance error layout. Its LinearLayout root holds an image, heading
 * and description text, and an action container with link and retry buttons. mapBindings fills a
 * seven-slot array from the id table, and the private constructor casts each slot for the
 * superclass. The root's tag is then cleared, the binding is stored on the root under
 * R.id.dataBinding, and invalidateAll() schedules a first rebind. Nothing is bound from layout
 * expressions, so executeBindings() only resets the flags that hasPendingBindings() reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class MaintenanceErrorBinding extends AbstractMaintenanceErrorBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maintenance_error_image_view, 1);
        sViewsWithIds.put(R.id.maintenance_heading_text_view, 2);
        sViewsWithIds.put(R.id.maintenance_description_text_view, 3);
        sViewsWithIds.put(R.id.maintenance_action_container, 4);
        sViewsWithIds.put(R.id.maintenance_link_button, 5);
        sViewsWithIds.put(R.id.maintenance_retry_button, 6);
    }

    public MaintenanceErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six id-mapped views at 1 to 6; null means no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MaintenanceErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, is passed first. The remaining casts follow the
        // superclass parameter order, not the slot order; for example, slot 4, the action
        // container, comes second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        this.rootLayout.setTag(null);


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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() call then narrows it to 0x1.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        // Clearing to 0 is all that is needed, since no view values depend on the flags.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }


}
