/*
 * Pages the image grid: on each downward scroll it asks ImagePickerActivity for another page once
 * the last visible cell is within half a page of the end, until the activity reports isDone.
 */
package listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.utils.filepicker.activities.ImagePickerActivity;

/**
 * Loads the next page of pictures when the image grid is scrolled near its end.
 */
public class ImagePickerScrollListener extends RecyclerView.OnScrollListener {

    public final ImagePickerActivity activity;

    public ImagePickerScrollListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The grid must use a GridLayoutManager; any other manager makes this cast throw
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Example: with a page size of 20 and 40 items loaded, loading starts once position 30 is
        // the last visible one; upward scrolls never load.
        if (dy > 0 && !activity.isDone && layoutManager != null
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - ImagePickerActivity.PAGE_SIZE / 2) {
            activity.loadInBackground();
        }
    }
}
