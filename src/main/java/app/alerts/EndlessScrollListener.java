/*
 * A scroll listener that counts pages from the adapter's item count, not from data. Every scroll
 * event reads the total and the last visible position. A drop in the total resets the count. A
 * rise while waitingForPage is set accepts the new total as the baseline. A load is started when
 * the last visible row comes within visibleThreshold of the end. waitingForPage blocks further
 * loads until the count rises again.
 */
package app.alerts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when a list is scrolled to within visibleThreshold rows of its end. The
 * first page (0) is loaded by the owner, so the first call gives page 1, and callers read the page
 * as offset = page * pageSize. No further call comes until the list has grown; a list that
 * shrinks (a new search) starts over at page 0. Owners reset previousTotalItemCount or currentPage
 * to let a failed page be asked for again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int visibleThreshold;
    public final RecyclerView.LayoutManager layoutManager;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    /**
     * Starts true so that the first page arriving (count going from 0 to n) only sets the baseline
     * and does not count as a loaded page.
     */
    public boolean waitingForPage = true;

    public EndlessScrollListener(int visibleThreshold, RecyclerView.LayoutManager layoutManager) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Layout managers other than the two handled leave this at 0.
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, so the largest one is used.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            // After a shrink, waiting stays on only when the list is empty, so the next rise is
            // taken as the new baseline and not as a loaded page.
            waitingForPage = totalItemCount == 0;
        }
        if (waitingForPage && totalItemCount > previousTotalItemCount) {
            waitingForPage = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: threshold 5, 20 rows, last visible row 16 gives 21 > 20, so page 1 is asked for
        // and waiting is set until the count passes 20.
        if (!waitingForPage && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            waitingForPage = true;
            // Every page before this one was full only if the list holds page * threshold rows.
            onLoadMore(currentPage, totalItemCount, lastVisibleItemPosition,
                    totalItemCount < currentPage * visibleThreshold);
        }
    }

    /**
     * @param page             the page to load, 1 for the first call
     * @param totalItemCount   the rows the list holds now
     * @param lastVisibleItem  the adapter position of the last row on screen
     * @param isLastPage       true when an earlier page came back short, so the data has no more
     */
    public abstract void onLoadMore(int page, int totalItemCount, int lastVisibleItem, boolean isLastPage);
}
