/*
 * Concrete binding for the dialog layout. A static id table lets mapBindings return the root and
 * four views in a five-slot array, the private constructor casts and reorders them for the base
 * class, and the binding tags itself onto the root. Binding state is one dirty flag under the
 * instance lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.calbebex.customer.R;

/**
 * Binds a ConstraintLayout root with an appbar, toolbar, list and button in slots 1 to 4.
 */
public class FileValidationDialogBindingImpl extends FileValidationDialogBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay below the count of 5 passed to m. Slot 0 is the root, which super
        // also receives as rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.btn_okay, 4);
    }

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public FileValidationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing null for includes means no included bindings are mapped, so only the table
        // decides where each view lands.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FileValidationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: appbar (1), button (4), list
        // (3), root (0), toolbar (2).
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], /* appbar */ (Button) bindings[4], /* btn_okay */
                (RecyclerView) bindings[3], /* recycler_view */ (ConstraintLayout) bindings[0],
                (Toolbar) bindings[2]
                /* tool_bar */);
        // initialize components
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keyed under R.id.dataBinding so the library can return this binding for the root view.
        root.setTag(R.id.dataBinding, this);
        // Moves the flag from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    // true while any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, matching zero local fields.
            mDirtyFlags = 1;
        }
        // Called after leaving the synchronized block, so the lock is not held while the base
        // class schedules the pass.
        requestRebind();
    }
}
