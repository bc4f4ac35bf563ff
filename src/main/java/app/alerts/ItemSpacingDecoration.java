/*
 * An ItemDecoration that adds a top offset, converted from dp to pixels, to every row except the
 * first.
 */
package app.alerts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size in dp (8 by default) between the rows of a list.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final float spacingDp;

    public ItemSpacingDecoration() {
        this(8f);
    }

    public ItemSpacingDecoration(float spacingDp) {
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and so does a view whose position is -1 (NO_POSITION), so no
        // space appears above the first row.
        if (parent.getChildAdapterPosition(view) > 0) {
            // dp to pixels: 8 dp at density 2.0 is 16 px, rounded to the nearest pixel.
            outRect.top = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        }
    }
}
