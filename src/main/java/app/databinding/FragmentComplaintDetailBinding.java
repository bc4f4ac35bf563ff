/*
 * Concrete binding for the complaint detail layout. mapBindings fills a seventeen-slot array using
 * sViewsWithIds, and the private constructor passes slots 1 to 16 straight through, in slot order,
 * to ComplaintDetailBinding. It clears the root's plain tag, stores itself under R.id.dataBinding
 * and invalidates to schedule a first pass. Binding state is one dirty flag, read and written only
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

/**
 * Binding for the complaint detail fragment: sixteen views found by id under the NestedScrollView
 * root in slot 0, with no bound expressions.
 */
public class FragmentComplaintDetailBinding extends ComplaintDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 follow the layout order; mapBindings is sized 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cd_serial_no, 1);
        sViewsWithIds.put(R.id.cd_date, 2);
        sViewsWithIds.put(R.id.cd_complaint_type, 3);
        sViewsWithIds.put(R.id.cd_message, 4);
        sViewsWithIds.put(R.id.cd_feedback_type_title, 5);
        sViewsWithIds.put(R.id.cd_feedback_type, 6);
        sViewsWithIds.put(R.id.cd_feedback_type_divider, 7);
        sViewsWithIds.put(R.id.cd_feedback_title, 8);
        sViewsWithIds.put(R.id.cd_feedback, 9);
        sViewsWithIds.put(R.id.cd_feedback_divider, 10);
        sViewsWithIds.put(R.id.cd_owner_name_title, 11);
        sViewsWithIds.put(R.id.cd_owner_name, 12);
        sViewsWithIds.put(R.id.cd_owner_name_divider, 13);
        sViewsWithIds.put(R.id.cd_attribute_layout, 14);
        sViewsWithIds.put(R.id.cd_attachment_layout, 15);
        sViewsWithIds.put(R.id.cd_attachment_recycler_view, 16);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentComplaintDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is the inherited static method, called here without a class prefix; the null
        // means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentComplaintDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order, 1 to 16, so the base constructor's parameters must
        // follow slot order. Slots 7, 10 and 13 are cast only to View, while the others need their
        // exact widget type or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (View) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (RecyclerView) bindings[16]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returning inside the synchronized block still releases the lock, and the 64-bit flag
            // is read under the same lock that guards its writes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
