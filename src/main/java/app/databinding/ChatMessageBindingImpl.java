/*
 * Builds the chat row binding by collecting twenty-four id-mapped views plus the root
 * RelativeLayout into a twenty-five-slot array and casting each slot into the ChatMessageBinding
 * constructor. The id table numbers the receiver half first, in slots 1 to 12, then the sender
 * half, in slots 13 to 24, in the same internal order, so slot n and slot n + 12 hold matching
 * views. With no includes and no bound expressions, the dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class ChatMessageBindingImpl extends ChatMessageBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The order here fixes slot numbers only; the constructor below picks slots in its own
        // order.
        sViewsWithIds.put(R.id.row_message_receiver_message_layout, 1);
        sViewsWithIds.put(R.id.row_message_receiver_profile, 2);
        sViewsWithIds.put(R.id.left_corner_image, 3);
        sViewsWithIds.put(R.id.row_message_receiver_linear_layout, 4);
        sViewsWithIds.put(R.id.row_message_receiver_name, 5);
        sViewsWithIds.put(R.id.row_message_receiver_message, 6);
        sViewsWithIds.put(R.id.row_message_receiver_image_layout, 7);
        sViewsWithIds.put(R.id.row_message_receiver_image_view, 8);
        sViewsWithIds.put(R.id.media_receiver_background, 9);
        sViewsWithIds.put(R.id.row_message_receiver_download_image_view, 10);
        sViewsWithIds.put(R.id.row_message_receiver_progressbar, 11);
        sViewsWithIds.put(R.id.row_message_receiver_date, 12);
        sViewsWithIds.put(R.id.row_message_sender_message_layout, 13);
        sViewsWithIds.put(R.id.row_message_sender_profile, 14);
        sViewsWithIds.put(R.id.right_corner_image, 15);
        sViewsWithIds.put(R.id.row_message_sender_linear_layout, 16);
        sViewsWithIds.put(R.id.row_message_sender_name, 17);
        sViewsWithIds.put(R.id.row_message_sender_message, 18);
        sViewsWithIds.put(R.id.row_message_sender_image_layout, 19);
        sViewsWithIds.put(R.id.row_message_sender_image_view, 20);
        sViewsWithIds.put(R.id.media_sender_background, 21);
        sViewsWithIds.put(R.id.row_message_sender_download_image_view, 22);
        sViewsWithIds.put(R.id.row_message_sender_progressbar, 23);
        sViewsWithIds.put(R.id.row_message_sender_date, 24);
    }

    public ChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot, 24, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private ChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its parameter expects, for example the first argument is
        // slot 3 (left_corner_image) and receiverMessageLayout comes from slot 1; if a layout
        // changes a view's class, the matching cast fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[23]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Leaves a rebind pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No local fields were declared, so 0x1 is the single flag bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only while that bit, or the initial all-ones value, remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are bound from expressions here, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
