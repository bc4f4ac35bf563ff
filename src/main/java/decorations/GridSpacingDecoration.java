/*
 * Gives each cell left and right insets that add up to spacingPx across every gap, and a top inset
 * on every row but the first; it assumes each item takes one column.
 */
package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of spacingPx between the cells of a grid of spanCount columns, and none at its
 * edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacingPx;
    private final int spanCount;

    public GridSpacingDecoration(int spacingPx, int spanCount) {
        this.spacingPx = spacingPx;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Example with 10 px and 3 columns: the left/right insets are 0/7, 3/4 and 6/0, so each
        // inner gap is 7 + 3 or 4 + 6 = 10 px.
        outRect.left = column * spacingPx / spanCount;
        outRect.right = spacingPx - (column + 1) * spacingPx / spanCount;
        if (position >= spanCount) {
            outRect.top = spacingPx;
        }
    }
}
