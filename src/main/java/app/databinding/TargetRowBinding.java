/*
 * Binding for a target progress row. mapBindings fills a 6-slot array from the ID table, with the
 * FrameLayout root at slot 0. The private constructor hands a CircularProgressBar and four
 * AppCompatTextViews to ProgressRowBinding's constructor. With no includes or observable fields,
 * the binding methods only set, test and clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CircularProgressBar;

import in.calbebex.customer.R;

public class TargetRowBinding extends ProgressRowBinding {

    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // The progress bar is slot 1 and the title slot 2. Slots 3 to 5 hold the total target,
        // total achieved and achieved texts.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.row_target_progress_bar, 1);
        viewIndexes.put(R.id.row_target_main_title_view, 2);
        viewIndexes.put(R.id.row_target_total_target, 3);
        viewIndexes.put(R.id.row_target_total_achieved, 4);
        viewIndexes.put(R.id.row_target_achieved, 5);
    }
    public TargetRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }
    private TargetRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order: achieved (5), title (2), progress bar (1),
        // total achieved (4), total target (3).
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (CircularProgressBar) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll narrows it to 0x1.
     */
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
                // Any nonzero value makes hasPendingBindings report pending work until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
