/*
 * Concrete binding for a product image tile. mapBindings fills a 5-slot array from the ID table,
 * with the ConstraintLayout root at slot 0. The private constructor passes the guidelines, the two
 * image views and the root to the base class. With no includes or observable fields, the binding
 * methods just set, test and clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ProductImageItemBinding extends ProductImageItemBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // The top guideline is slot 1 and the end guideline slot 2. The base expects the end
        // guideline first, so the constructor passes bindings[2] before bindings[1].
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.guideline_top, 1);
        viewIndexes.put(R.id.guideline_end, 2);
        viewIndexes.put(R.id.image_view, 3);
        viewIndexes.put(R.id.remove, 4);
    }
    public ProductImageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }
    private ProductImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // rootLayout is slot 0, the view mapBindings found at the root. Its tag is cleared before
        // the binding is stored under R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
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
                // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
