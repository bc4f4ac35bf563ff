/*
 * Shows the news list from the local content provider one page at a time and downloads the full
 * news history from the server when local rows run short. onCreateView wires the list, the endless
 * scroll listener, swipe refresh and the loader. The scroll listener advances offset and restarts
 * the loader. onLoadFinished replaces or extends the adapter's cursor. When a page comes back
 * shorter than pageSize while hasServerNews is set, it calls fetchNewsFromServer, which replaces
 * the stored rows and reloads. Between onResume and onPause a content observer resets offset to 0
 * and reloads whenever data under the news URI changes.
 */
package app.salesreturn;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.NewsAdapter;
import app.alerts.AppUtils;
import app.alerts.EndlessScrollListener;
import app.databinding.ListWithRefreshBinding;
import app.util.SettingsPreferences;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.news.News;
import com.ixdato.calbebex.model.news.NewsAttachment;
import com.ixdato.calbebex.model.news.NewsResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;
import api.ApiCallback;
import sync.SyncManager;

import in.calbebex.customer.R;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class NewsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public ListWithRefreshBinding binding;
    public Context context;
    /**
     * Row offset for the next query. 0 means the first page, which makes onLoadFinished replace
     * the adapter's cursor instead of appending to it, and makes showLoadingIndicator pick the
     * full progress view.
     */
    public int offset = 0;
    /**
     * Read from settings in onCreateView. A loaded page with fewer rows than this is treated as
     * the end of the local data.
     */
    public int pageSize;
    public NewsAdapter adapter;
    /**
     * Stays true until a server download succeeds. It is mirrored in preferences as
     * "has_server_news", so later openings skip the server fetch.
     */
    public boolean hasServerNews = true;
    public Bundle loaderArgs;
    public NewsObserver observer = null;

    public static final int DEFAULT_POSITION = 0;

    // calls reload on observer
    public class NewsObserver extends ContentObserver {
        public NewsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Objects.toString(uri);
            // Resetting to 0 makes the following load replace the whole list from its first page
            // rather than append to what is shown.
            offset = 0;
            reload(NewsFragment.this);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Forwards with a null uri, so both callback forms reset the offset and reload.
            this.onChange(selfChange, null);
        }
    }

    // Downloads the news history and replaces the locally stored news
    public final void fetchNewsFromServer() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // When the swipe-refresh spinner is already showing, no second indicator is added.
            if (!binding.swipeRefreshLayout.isRefreshing())
                showLoadingIndicator();
            Call<NewsResponse> call = ApiClient.createService(context).getNewsHistory();
            call.enqueue(new ApiCallback<NewsResponse>(getActivity(), call) {
                @Override
                public void onSuccess(NewsResponse response) {
                    List<News> newsList = response.getNews();
                    int count = newsList.size();
                    // An empty news list leaves both local tables untouched, but the flag below is
                    // still cleared.
                    if (count > 0) {
                        // Both tables are cleared before inserting, so the server list replaces
                        // the stored rows rather than merging with them. Attachments are cleared
                        // even when the response carries none.
                        context.getContentResolver().delete(CALBEBEXContentProvider.newsUri, null, null);
                        context.getContentResolver().delete(CALBEBEXContentProvider.newsAttachmentUri, null, null);

                        ContentValues[] contentValues = new ContentValues[count];
                        for (int i = 0; i < count; i++) {
                            contentValues[i] = newsList.get(i).getContentValues();
                        }
                        context.getContentResolver().bulkInsert(CALBEBEXContentProvider.newsUri, contentValues);

                        List<NewsAttachment> newsAttachments = response.getNewsAttachment();
                        count = newsAttachments.size();
                        // Attachments are only inserted inside the non-empty news branch.
                        if (count > 0) {
                            contentValues = new ContentValues[count];
                            for (int i = 0; i < count; i++) {
                                contentValues[i] = newsAttachments.get(i).getContentValues();
                            }
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.newsAttachmentUri, contentValues);
                        }
                    }
                    // With the flag cleared in memory and in preferences, later short pages show
                    // the empty view or keep the list instead of fetching again. commit() writes
                    // the preference synchronously.
                    hasServerNews = false;
                    context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("has_server_news", false).commit();
                    // A screen left before the answer came keeps the rows for its next opening.
                    if (isAdded()) {
                        reload(NewsFragment.this);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    binding.progress.setVisibility(View.GONE);
                    binding.errorImageLayout.getRoot().setVisibility(View.GONE);
                }

                @Override
                public void onErrorResponse(Call call, Response response) {
                    // The error screen replaces the list only when nothing is shown. Otherwise
                    // existing rows stay and only the indicators are hidden.
                    if (adapter.getItemCount() < 1) {
                        binding.emptyView.container.setVisibility(View.GONE);
                        binding.syncNowBinding.syncNowLayout.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.somethingWentWrong.rootLayout.setVisibility(View.VISIBLE);
                    }
                    binding.progress.setVisibility(View.GONE);
                    binding.errorImageLayout.getRoot().setVisibility(View.GONE);
                }
            });
        } else {
            // Offline with rows shown, only a snackbar appears. With an empty list, the sync-now
            // panel appears, and its button calls this method again.
            if (adapter.getItemCount() > 0) {
                AppUtils.showNoInternetSnackbar(context, binding.getRoot());
            } else {
                binding.syncNowBinding.syncNowTextView.setText(getString(R.string.string_news_sync_message));
                binding.syncNowBinding.syncNowLayout.setVisibility(View.VISIBLE);
                binding.syncNowBinding.syncNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchNewsFromServer();
                    }
                });
            }
        }
    }

    /**
     * A later page (offset > 0) shows the errorImageLayout view. The first page shows the progress
     * view. onLoadFinished and the server callbacks hide both.
     */
    public final void showLoadingIndicator() {
        if (offset > 0)
            binding.errorImageLayout.getRoot().setVisibility(View.VISIBLE);
        else
            binding.progress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the empty, sync-now and error views, shows the list and restarts the loader from the
     * current offset. Observer callers set offset to 0 first.
     */
    public static void reload(NewsFragment newsFragment) {
        newsFragment.binding.emptyView.container.setVisibility(View.GONE);
        newsFragment.binding.syncNowBinding.syncNowLayout.setVisibility(View.GONE);
        newsFragment.binding.somethingWentWrong.rootLayout.setVisibility(View.GONE);
        newsFragment.binding.recyclerView.setVisibility(View.VISIBLE);
        newsFragment.showLoadingIndicator();
        // Restarting discards the previous loader, so onCreateLoader runs again and reads the
        // current offset. The same id 3 is used by initLoader, the scroll listener and
        // destroyLoader, so all of them address one loader.
        LoaderManager.getInstance(newsFragment).restartLoader(3, newsFragment.loaderArgs, newsFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);

        this.context = getActivity();
        this.pageSize = SettingsPreferences.getPageLimit(this.context);

        // True when the key was never written or is stored as true. Only a stored false stops the
        // server fetch.
        this.hasServerNews = ! context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("has_server_news") || context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_news", true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.adapter = new NewsAdapter(this.context, null);
        this.binding.recyclerView.setLayoutManager(linearLayoutManager);
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setAdapter(this.adapter);
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(this.pageSize, linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, int maxPages, boolean last) {
                // Triggered only when new data needs to be appended to the list
                offset = pageSize * page;
                LoaderManager.getInstance(NewsFragment.this).restartLoader(3, loaderArgs, NewsFragment.this);
            }
        };
        // Adds the scroll listener to RecyclerView
        this.binding.recyclerView.addOnScrollListener(endlessScrollListener);

        this.binding.swipeRefreshLayout.setColorSchemeResources(R.color.order_in_process, R.color.order_pending, R.color.order_close, R.color.order_cancel);
        this.binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Refresh does not restart the loader itself. The list only changes if the
                    // sync's writes notify the observer registered on the news URI.
                    SyncManager.syncTables(context, new String[]{"news", "news_attachment"});
                } else AppUtils.showNoInternetSnackbar(context, binding.getRoot());

                // The spinner is stopped at once, whether or not a sync was started.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        loaderArgs = new Bundle();
        loaderArgs.putString("searchString", "");
        LoaderManager.getInstance(this).initLoader(3, loaderArgs, this);

        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observer is registered on every resume. Passing true also delivers changes to URIs
        // below newsUri.
        this.observer = new NewsObserver(new Handler());
        context.getContentResolver().registerContentObserver(CALBEBEXContentProvider.newsUri, true, observer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The observer is null only if onResume has never run.
        if (this.observer != null)
            context.getContentResolver().unregisterContentObserver(observer);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The offset travels as a query parameter, so each restart gives a new URI for the same
        // loader id.
        Uri baseUri = CALBEBEXContentProvider.newsUri.buildUpon()
                .appendQueryParameter("offset", String.valueOf(offset))
                .build();
        return new CursorLoader(context, baseUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

        Cursor cursor = (Cursor) data;

        binding.progress.setVisibility(View.GONE);
        binding.errorImageLayout.getRoot().setVisibility(View.GONE);

        // Taken from the newly loaded page before any merge, so the short-page test below concerns
        // only the latest page.
        int count = cursor.getCount();
        if (offset == 0)
            adapter.swapCursor(cursor);
        else {
            // A later page is built by copying the old adapter rows and then the new rows into one
            // MatrixCursor. For example, 20 shown rows plus 5 new give 25 rows, and 5 < 20 then
            // triggers the end-of-data branch.
            MatrixCursor newCursor = new MatrixCursor(News.NEWS_COLUMN);
            copyCursorRows(adapter.cursor, newCursor);
            copyCursorRows(cursor, newCursor);
            adapter.swapCursor(newCursor);
        }
        if (count < pageSize) {
            if (hasServerNews)
                fetchNewsFromServer();
            else {
                // End of data with the server already consulted: show the empty view only when the
                // whole list, not just this page, is empty.
                if (adapter.getItemCount() == 0) {
                    binding.emptyView.container.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.icon.setImageResource(R.drawable.ic_nav_news);
                    binding.emptyView.label.setText(getString(R.string.error_message_news_not_found));
                } else {
                    binding.emptyView.container.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * A null source, such as the adapter's cursor before the first load, adds nothing. Rewinding
     * to -1 makes the copy start at the first row wherever the cursor was left. The nine values
     * are read as strings and placed by position, so their order is taken as the target cursor's
     * column order.
     */
    public final void copyCursorRows(Cursor sourceCursor, MatrixCursor targetCursor) {
        if (sourceCursor == null)
            return;
        sourceCursor.moveToPosition(-1);
        while (sourceCursor.moveToNext()) {
            targetCursor.addRow(new Object[]{sourceCursor.getString(sourceCursor.getColumnIndex("_id")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("id")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("title")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("text")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("to_date")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("created_by")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("status")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("itp")),
                    sourceCursor.getString(sourceCursor.getColumnIndex("utp"))});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader created under id 3 together with its cursor.
        LoaderManager.getInstance(this).destroyLoader(3);
    }
}
