package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binding for the brand list screen. The toolbar and empty view are included under the root
 * LinearLayout; pending checks and invalidation pass through to both.
 */
public class BrandListBinding extends ActivityBrandListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the toolbar and empty view includes at 1 and 2, and the
        // views found by id at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar", "layout_empty_view"}, new int[] {1, 2},
                new int[] {R.layout.toolbar, R.layout.layout_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brand_list_recycler_view, 3);
        sViewsWithIds.put(R.id.brand_list_skip_button, 4);
    }

    public long mDirtyFlags = -1L;

    public BrandListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BrandListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include, so invalidateAll() uses the next bit, 0x4.
        super(bindingComponent, root, 2
            , (EmptyViewBinding) bindings[2]
            , (RecyclerView) bindings[3]
            , (AppCompatButton) bindings[4]
            , (AppBarToolbarBaseBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.emptyLayout != null) {
            setContainedBinding(this.emptyLayout);
        }
        if (this.toolbarLayout != null) {
            setContainedBinding(this.toolbarLayout);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings() || emptyLayout.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(emptyLayout);
    }
}
