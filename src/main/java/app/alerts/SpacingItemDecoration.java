/*
 * Adds the same pixel spacing on all four sides of every cell, with no dp conversion and no
 * special case for edges.
 */
package app.alerts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given spacing, in pixels, around every cell of an attachment grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own spacing, so the gap between two cells is twice the
        // value. With 4 there are 8 px between cells and 4 px at the grid's edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
