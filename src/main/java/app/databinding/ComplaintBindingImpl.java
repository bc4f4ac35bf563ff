/*
 * Builds the complaint form binding from a ten-slot array of mapped views and passes invalidation,
 * pending checks and execution on to the included toolbar binding. The public constructor calls
 * mapBindings with the include table and the id table. The private one casts each slot into
 * ComplaintBinding, registers the toolbar as contained and tags the root. There are no bound
 * expressions, so executeBindings only clears the flags and runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.calbebex.customer.R;

public class ComplaintBindingImpl extends ComplaintBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 is the FrameLayout root, 1 is the LinearLayout that hosts the
        // include, 2 is the toolbar binding, and 3 to 9 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"toolbar"},
                        new int[] {2},
                        new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.complaint_date_til, 3);
        sViewsWithIds.put(R.id.complaint_date_et, 4);
        sViewsWithIds.put(R.id.complaint_type_spinner, 5);
        sViewsWithIds.put(R.id.complaint_message_til, 6);
        sViewsWithIds.put(R.id.complaint_message_et, 7);
        sViewsWithIds.put(R.id.complaint_attachment_recycler_view, 8);
        sViewsWithIds.put(R.id.complaint_attribute_view, 9);
    }
    public long mDirtyFlags = -1L;
    public ComplaintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order in these casts must match the parameter order of ComplaintBinding's
        // constructor; for example, slot 9 becomes complaintAttributeView and slot 3 becomes
        // complaintDateLayout.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (AppBarToolbarBaseBinding) bindings[2]
            , (Spinner) bindings[5]
            );
        this.complaintRoot.setTag(null);
        // The included toolbar points back to this binding as its container
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field, the bit above it, 1 << 1 = 0x2, is the one that marks a
                // full invalidation.
                this.mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so that its views are rebound along with this binding.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included toolbar has dirty flags.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's bindings within this pass.
        executeBindingsOn(toolbar);
    }
}
