/*
 * Binds a layout whose root is a DrawerLayout holding a NavigationView. The public constructor
 * maps the tree into two slots, the root in 0 and the nav_view id in 1. The private constructor
 * casts them into DrawerBinding's fields. With no bound variables, the dirty flag only records a
 * pending rebind, which executeBindings() clears without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.calbebex.customer.R;

public class NavigationDrawerBindingImpl extends DrawerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nav_view, 1);
    }

    public NavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private NavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so invalidateAll() needs only bit 0x1.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            );
        // Removes the layout tag that mapBindings found the root by.
        this.drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
