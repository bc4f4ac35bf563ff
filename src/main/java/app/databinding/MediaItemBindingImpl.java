/*
 * Builds a media row binding from eight mapped slots: the FrameLayout root at slot 0 becomes
 * mediaContainer, and slots 1 to 7 are the views in the id table. The constructor clears the
 * container's tag, stores this binding on the root and marks it dirty. The layout binds no
 * expressions, so executeBindings only resets that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixdato.calbebex.utils.CustomImageView;

import in.calbebex.customer.R;

public class MediaItemBindingImpl extends MediaItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which cast argument each view becomes; for example,
        // media_download_progressbar at slot 5 is passed first, as mediaDownloadProgress.
        sViewsWithIds.put(R.id.media_image, 1);
        sViewsWithIds.put(R.id.media_play_image, 2);
        sViewsWithIds.put(R.id.media_folder_name, 3);
        sViewsWithIds.put(R.id.media_image_download, 4);
        sViewsWithIds.put(R.id.media_download_progressbar, 5);
        sViewsWithIds.put(R.id.media_image_share, 6);
        sViewsWithIds.put(R.id.row_activity_horizontal_divider, 7);
    }
    public long mDirtyFlags = -1L;
    public MediaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (CustomImageView) bindings[1]
            , (CustomImageView) bindings[4]
            , (CustomImageView) bindings[6]
            , (FrameLayout) bindings[0]
            , (CustomImageView) bindings[2]
            , (View) bindings[7]
            );
        // mediaContainer is the same view as root, so its layout tag is cleared before the binding
        // is stored under R.id.dataBinding.
        this.mediaContainer.setTag(null);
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
