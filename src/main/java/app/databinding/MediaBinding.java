/*
 * Concrete binding for a media list fragment layout: a FrameLayout root holding a RecyclerView, a
 * progress bar and an included empty view layout. mapBindings fills four slots: the root at 0, the
 * include at 1, and the id-mapped list and progress bar at 2 and 3. The constructor makes the
 * empty view binding a contained binding, registers itself on the root and invalidates. Each later
 * invalidateAll(), hasPendingBindings() and executeBindings() also acts on that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class MediaBinding extends AbstractMediaBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include declared in slot 0, the root, is the empty view layout, placed at slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"layout_empty_view"}
            , new int[] {1}
            , new int[] {R.layout.layout_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_media_recycler_view, 2);
        sViewsWithIds.put(R.id.fragment_media_progressbar, 3);
    }

    public MediaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single include. invalidateAll() then uses the next bit, 0x2.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (EmptyViewBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout.setTag(null);

        // the included binding points back to this binding as its container
        ViewDataBinding emptyView = this.emptyView;
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }

        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // This binding's own flags are checked under the lock first. If they are clear,
                // the empty view's pending state decides the result.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Resetting this binding also resets the included empty view binding before requestRebind() runs.
        emptyView.invalidateAll();
        requestRebind();
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll() replaces that value with 0x2.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
        // Runs the included empty view's pending bindings after this binding's flags are cleared.
        executeBindingsOn(emptyView);
    }


}
