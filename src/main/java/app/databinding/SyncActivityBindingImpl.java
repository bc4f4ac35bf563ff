/*
 * Binds a screen on a ConstraintLayout with progress bars, guidelines, buttons and text views
 * found by id. Slot 1 holds one more text view, located by its binding tag and not by an id. The
 * public constructor maps sixteen slots, and the private one casts them into
 * ProgressStatusBinding's fields. Whenever bit 0x1 is set, executeBindings() reads an HTML string
 * resource, parses it with Html.fromHtml and passes the result with valueType to
 * HtmlBindingAdapter.setHtmlText. invalidateAll() sets that bit, and the constructor calls it, so
 * the text is applied on the first pass.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.calbebex.customer.R;

public class SyncActivityBindingImpl extends ProgressStatusBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is absent from this map because mapBindings finds that view by its binding tag.
        // Slots 2 to 15 come from these ids.
        sViewsWithIds.put(R.id.sync_guide_line_fifty_percent_vertical, 2);
        sViewsWithIds.put(R.id.sync_send_data_text_view, 3);
        sViewsWithIds.put(R.id.sync_save_data_progress_bar, 4);
        sViewsWithIds.put(R.id.sync_guide_line_twenty_five_percent, 5);
        sViewsWithIds.put(R.id.sync_receive_data_text_view, 6);
        sViewsWithIds.put(R.id.sync_receive_data_progress_bar, 7);
        sViewsWithIds.put(R.id.sync_guide_line_fifty_percent, 8);
        sViewsWithIds.put(R.id.sync_success_or_fail_message, 9);
        sViewsWithIds.put(R.id.sync_guide_line_eighty_percent, 10);
        sViewsWithIds.put(R.id.sync_main_progress_bar, 11);
        sViewsWithIds.put(R.id.sync_syncing_text_view, 12);
        sViewsWithIds.put(R.id.sync_retry_button, 13);
        sViewsWithIds.put(R.id.sync_exit_button, 14);
        sViewsWithIds.put(R.id.sync_finish_button, 15);
    }

    public SyncActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 is the root, 1 the tagged text view, and 2 to 15 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private SyncActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Bit 0x1 is the only bit executeBindings() tests.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (com.ixdato.calbebex.utils.CircularProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.ixdato.calbebex.utils.CircularProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is the view that executeBindings() writes to. Its tag is cleared like the root's.
        this.valueType.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Field initialization has already set mDirtyFlags to all ones. This call replaces it with
        // 0x1 and schedules the first pass, which sets valueType's text.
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
            // Also true before the first pass, since the flags start as all ones and then hold
            // 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, then applies them outside it. A invalidateAll() that runs
        // during the update sets its bit again, and this pass does not clear it.
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: after invalidateAll(), dirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and the
            // text is set. A later pass with no new invalidateAll() reads 0 and skips it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 0x1, so the HTML is loaded from the string resource once per invalidateAll(), not
        // on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            // Takes the Resources from valueText, parses the string resource's HTML into styled
            // text with Html.fromHtml, and hands it with valueType to
            // HtmlBindingAdapter.setHtmlText.
            adapters.HtmlBindingAdapter.setHtmlText(this.valueType,
                Html.fromHtml(valueText.getResources().getString(R.string.string_sync_view_error_log)));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
