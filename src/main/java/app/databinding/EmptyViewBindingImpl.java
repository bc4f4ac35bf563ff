/*
 * Concrete binding for an empty-view layout with an image and a text view under a LinearLayout
 * root. mapBindings fills a three-slot array from viewIndexes, the private constructor casts each
 * slot to the type the base expects, and the binding registers itself on the root. With no bound
 * expressions, its state is a single dirty flag guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class EmptyViewBindingImpl extends EmptyViewBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // Slot 0 is left for the root LinearLayout. The ids here take slots 1 and 2, so
        // mapBindings is sized 3.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.empty_image_view, 1);
        viewIndexes.put(R.id.empty_text_view, 2);
    }
    /**
     * The views are resolved in the argument list, since this(...) must be the first statement.
     */
    public EmptyViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }
    private EmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container passed to the base is the root LinearLayout from slot 0, so this.container
        // below is that same root view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        // Keyed tag storage keeps this apart from the plain tag just cleared, and lets the library
        // look the binding up from root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Declared after the constructors, but its -1 initializer still runs before their bodies;
     * invalidateAll then sets 0x1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                // This layout has no bound expressions, so executing only clears the pending flag
                // under the lock.
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole layout dirty; requestRebind is called only after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
