/*
 * Binds the file-picker screen's layout: a root RelativeLayout, an included toolbar and a
 * container FrameLayout. The public constructor maps the view tree into a three-slot array, and
 * the private one passes the slots to the superclass and registers the toolbar as a child binding.
 * The rebind methods pair this binding's dirty flag with the toolbar's, so a pending rebind in
 * either counts as pending for the screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ActivityFilePickerBinding extends AbstractToolbarIncludeBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar is included inside slot 0 (the root) and takes slot 1, and the container id
        // takes slot 2, so the array needs three entries.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 2);
    }

    public ActivityFilePickerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ActivityFilePickerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, bindings[2] == null ? null : (FrameLayout) bindings[2], bindings[1] == null ? null : (AppBarToolbarBaseBinding) bindings[1]);
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The flag is cleared before the toolbar runs, so an invalidation that arrives meanwhile
        // leaves it set again rather than being lost.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
