/*
 * Builds the sync-now panel binding from three mapped slots: the LinearLayout root at slot 0
 * becomes syncNowLayout, the text view is at slot 1 and the button at slot 2. The constructor
 * clears the root's tag, stores this binding on the root and marks it dirty. With no bound
 * expressions, executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class SyncNowBindingImpl extends SyncNowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sync_now_text_view, 1);
        sViewsWithIds.put(R.id.sync_now_button, 2);
    }
    public long mDirtyFlags = -1L;
    public SyncNowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SyncNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // syncNowLayout is the root view itself, so clearing its tag clears the root's layout tag.
        this.syncNowLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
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
}
