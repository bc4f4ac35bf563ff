/*
 * Builds the first-sync binding from seven mapped slots: slot 0 is the FrameLayout root, and slots
 * 1 to 6 are the views whose ids are listed in the static table. The private constructor casts
 * them into FirstSyncLayoutBinding, clears the root's tag, records this binding on the root view
 * and marks everything dirty. With no bound expressions, the dirty flag only tracks whether a
 * rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.calbebex.customer.R;

public class FirstSyncLayoutBindingImpl extends FirstSyncLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // activity_first_sync is a nested RelativeLayout at slot 1, separate from the FrameLayout
        // root at slot 0.
        sViewsWithIds.put(R.id.activity_first_sync, 1);
        sViewsWithIds.put(R.id.firstSyncProgressBar, 2);
        sViewsWithIds.put(R.id.firstSyncTextView, 3);
        sViewsWithIds.put(R.id.network_view, 4);
        sViewsWithIds.put(R.id.network_error, 5);
        sViewsWithIds.put(R.id.network_sync_now, 6);
    }
    public long mDirtyFlags = -1L;
    public FirstSyncLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven is one more than the largest slot index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FirstSyncLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (Button) bindings[6]
            , (LinearLayout) bindings[4]
            );
        ((FrameLayout) bindings[0]).setTag(null);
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
