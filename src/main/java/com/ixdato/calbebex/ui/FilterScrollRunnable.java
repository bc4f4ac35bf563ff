/*
 * Clicks the row at adapter position 0 once the adapter has settled and that row is bound; until
 * then it waits for the next global layout and posts a fresh instance of itself to the same
 * handler, looping until a click succeeds.
 */
package com.ixdato.calbebex.ui;

import android.os.Handler;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/* Clicks the first group row, retrying after each layout until the row can be clicked. */
public class FilterScrollRunnable implements Runnable {
    public final FilterActivity activity;
    public final RecyclerView recyclerView;
    public final Handler handler;

    public FilterScrollRunnable(FilterActivity activity,
                                RecyclerView recyclerView, Handler handler) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // Positions can be stale while adapter updates are pending, so the click is deferred
            // to a later layout.
            if (!recyclerView.hasPendingAdapterUpdates()) {
                FilterActivity.FilterGroupAdapter.GroupViewHolder viewHolder =
                        (FilterActivity.FilterGroupAdapter.GroupViewHolder)
                                recyclerView.findViewHolderForAdapterPosition(0);
                // When no holder is bound at position 0 the lookup returns null and this line
                // throws NullPointerException, which the catch below turns into another retry.
                viewHolder.itemView.performClick();
            } else {
                retryAfterLayout();
            }
        } catch (NullPointerException e) {
            e.getLocalizedMessage();
            retryAfterLayout();
        }
    }

    private void retryAfterLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself first makes each listener fire at most once; otherwise
                        // every later layout would post another runnable.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        handler.post(new FilterScrollRunnable(activity, recyclerView, handler));
                    }
                });
    }
}
