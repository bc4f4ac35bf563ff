/*
 * Binds the toolbar layout to AppBarToolbarBaseBinding. mapBindings fills a three-slot array: the
 * root AppBarLayout at slot 0, and the Toolbar and title TextView at slots 1 and 2. The
 * constructor passes all three to the base. The layout has no variables, so only a dirty word
 * tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import in.calbebex.customer.R;

public class ToolbarBindingImpl extends AppBarToolbarBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title_textview, 2);
    }

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is also passed as a view. It has no id table entry and comes from slot 0.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0],
                (Toolbar) bindings[1], /* toolbar */ (TextView) bindings[2]
                /* toolbar_title_textview */);
        // initialize components
        ((AppBarLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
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
            // Enclosing bindings call this through their own invalidateAll(), so a toolbar
            // included elsewhere is marked dirty along with its parent.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
