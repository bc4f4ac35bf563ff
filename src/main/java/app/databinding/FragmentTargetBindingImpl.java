/*
 * Turns the target fragment's view tree into a binding: the public constructor maps it once into
 * ten slots, and the private one casts each slot into the superclass fields, links both includes
 * to this binding, tags the root and ends with invalidateAll(). invalidateAll(),
 * hasPendingBindings() and executeBindings() share mDirtyFlags under the object lock and then
 * visit noInternet before errorBinding. executeBindings() sets no view values itself; it clears
 * the flags and runs the two includes' passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binding for the customer target fragment. The no-internet and error layouts are included in the
 * FrameLayout at slot 1; pending checks and invalidation pass through to both.
 */
public class FragmentTargetBindingImpl extends FragmentTargetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the tagged FrameLayout at 1, the includes at 2 and 3, and the
        // views found by id at 4 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The leading 1 names the FrameLayout slot that holds both includes; the name, slot and
        // layout arrays pair by position, so layout_sync_now_view fills slot 2 and the error
        // layout slot 3.
        sIncludes.setIncludes(1, new String[] {"layout_sync_now_view", "layout_somethign_went_wrong"},
                new int[] {2, 3},
                new int[] {R.layout.layout_sync_now_view, R.layout.layout_somethign_went_wrong});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor, e.g. slot 9 is cast
        // to TextView; a mismatch throws ClassCastException.
        sViewsWithIds.put(R.id.target_period_spinner, 4);
        sViewsWithIds.put(R.id.target_period_range_text_view, 5);
        sViewsWithIds.put(R.id.target_content_view, 6);
        sViewsWithIds.put(R.id.target_scroll_view, 7);
        sViewsWithIds.put(R.id.target_container, 8);
        sViewsWithIds.put(R.id.target_empty_view, 9);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until invalidateAll() at the end of the
     * constructor writes 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentTargetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentTargetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include, so invalidateAll() uses the next bit, 0x4.
        super(bindingComponent, root, 2
            , (Spinner) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (ScrollView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (SyncNowBinding) bindings[2]
            , (AbstractSomethingWentWrongBinding) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // Linking makes this binding each include's container, so rebind requests from an include
        // go through this binding.
        if (this.noInternet != null) {
            setContainedBinding(this.noInternet);
        }
        if (this.errorBinding != null) {
            setContainedBinding(this.errorBinding);
        }
        // The tag lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks this binding and both includes dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        noInternet.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when own flags are zero; the includes are asked outside the lock and the
        // first true ends the check.
        return noInternet.hasPendingBindings() || errorBinding.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the includes run, so a change made during their passes sets fresh
            // bits and still shows as pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noInternet);
        executeBindingsOn(errorBinding);
    }
}
