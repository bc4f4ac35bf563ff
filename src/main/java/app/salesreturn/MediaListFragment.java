/*
 * Shows the media folders, links and files of one folder, or search results across folders, read
 * from the app's content provider, and lets rows be opened, downloaded or shared. onCreateView
 * reads the folder id and customer path. onViewCreated then creates mediaList and the adapter and
 * starts the first LoadMediaTask, and later searches start further tasks. Each task queries on a
 * background thread and swaps its rows into mediaList on the main thread, where the adapter reads
 * them. Rows hand taps to MediaClickListener, and downloads run through downloadAttachment, with
 * DownloadCallback updating the row.
 */
package app.salesreturn;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.AppUtils;
import app.adapter.BindingInflater;
import app.databinding.AbstractMediaBinding;
import app.databinding.MediaItemBinding;
import app.util.UserPreferences;
import app.storage.StorageUtils;
import text.QueryUtils;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.Media;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class MediaListFragment extends Fragment {

    /**
     * Folder id meaning the top level; its items have no media_folder_id.
     */
    public static final int ROOT_FOLDER_ID = 0;
    public ArrayList<Media> mediaList;
    public MediaAdapter adapter;
    public AbstractMediaBinding binding;
    public Context context;
    /**
     * Stays at the root unless the arguments carry parent_folder_id, as set when a folder row is
     * opened.
     */
    public int parentFolderId = ROOT_FOLDER_ID;
    public String customerPath;
    /**
     * Current search text with single quotes doubled; empty means list the current folder.
     */
    public String searchQuery = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, container, false);
        // The hosting activity becomes context, which later queries, downloads and intents use, so
        // it must be set here before the menu and the load task run.
        context = getActivity();
        customerPath = UserPreferences.getTenant(context);
        if (getArguments() != null) {
            parentFolderId = getArguments().getInt("parent_folder_id", ROOT_FOLDER_ID);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding all rows makes updateDownloadState recheck the attachment files, so the
        // download and share marks match files saved or removed while away. adapter exists by now
        // because onViewCreated runs before onResume.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu, and so the search field, is never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_media_list, menu);

        final MenuItem menuItemSearch = menu.findItem(R.id.menu_media_search);

        final SearchView searchView = (SearchView) menuItemSearch.getActionView();
        // Ties the search field to the hosting activity's searchable configuration.
        final SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setQueryHint(getString(R.string.string_media_search_string));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs for non-blank text or cleared text; text of only spaces, such as "  ", is
                // ignored and keeps the current list. Each accepted change starts its own task,
                // and each task replaces the list with its own rows when it finishes.
                if (!TextUtils.isEmpty(newText.trim()) || newText.length() == 0) {
                    // Single quotes are doubled because the text goes into an SQL LIKE clause
                    searchQuery = newText.replace("'", "''");
                    // The list is emptied at once so rows of the previous query do not stay on
                    // screen while the new load runs.
                    mediaList.clear();
                    adapter.notifyDataSetChanged();
                    new LoadMediaTask().execute();
                }
                // Returning false leaves the search view's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediaList = new ArrayList<>();
        binding.mediaRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MediaAdapter();
        binding.mediaRecyclerView.setAdapter(adapter);
        new LoadMediaTask().execute();
    }

    /**
     * Loads rows for the current searchQuery and parentFolderId. Rows collect in the task's own
     * loaded list off the main thread and reach mediaList only in onPostExecute, so the adapter's
     * list changes only on the main thread.
     */
    public class LoadMediaTask extends AsyncTask<Void, Void, Boolean> {

        private final ArrayList<Media> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            binding.progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public Boolean doInBackground(Void... voids) {
            Cursor cursor = null;
            final StringBuilder query = new StringBuilder();
            // Each space-separated word must appear in the name. "red box" becomes "(name LIKE
            // '%red%' AND name LIKE '%box%')" once the trailing " AND " is cut and the parentheses
            // added. Two spaces in a row give an empty word, whose "%%" pattern matches any name.
            if (!TextUtils.isEmpty(searchQuery)) {
                final String[] searchTextArray = searchQuery.split(" ");
                for (String s : searchTextArray) {
                    query.append("name LIKE '%")
                            .append(s.trim())
                            .append("%' AND ");
                }
                query.delete(query.lastIndexOf(" AND "), query.length()).insert(0, "(").append(")");
            }
            final String where;
            // A search ignores the folder and spans all media. Otherwise the root lists rows with
            // a null folder id, and any other folder lists its children.
            if (TextUtils.isEmpty(query)) {
                if (parentFolderId == 0) {
                    where = "media_folder_id IS NULL";
                } else {
                    where = "media_folder_id=" + parentFolderId;
                }
            } else {
                where = query.toString();
            }
            Uri mediaFolderUri = CALBEBEXContentProvider.MEDIA_URI;
            Uri.Builder builder = mediaFolderUri.buildUpon();
            Uri uri = builder.build();
            // Folders are listed first, then everything by name
            cursor = context.getContentResolver().query(uri, null, where + " AND status = 0", null, "CASE type WHEN 'folder' THEN 0 ELSE 1 END, name");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Media folders = new Media();
                        // Nullable text columns become "" and a null folder id becomes -1, so
                        // later equals and isEmpty calls see no null. type is read as is, and a
                        // row counts as a folder when its type is "folder".
                        folders.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        folders.setMid(cursor.getInt(cursor.getColumnIndex("_id")));
                        folders.setName(cursor.isNull(cursor.getColumnIndex("name")) ? "" :
                                cursor.getString(cursor.getColumnIndex("name")));
                        folders.setPath(cursor.isNull(cursor.getColumnIndex("path")) ? "" :
                                cursor.getString(cursor.getColumnIndex("path")));
                        folders.setMediaFolderId(cursor.isNull(cursor.getColumnIndex("media_folder_id")) ? -1 :
                                cursor.getInt(cursor.getColumnIndex("media_folder_id")));
                        folders.setUrl(cursor.isNull(cursor.getColumnIndex("url")) ? "" :
                                cursor.getString(cursor.getColumnIndex("url")));
                        folders.setCaption(cursor.isNull(cursor.getColumnIndex("caption")) ? "" :
                                cursor.getString(cursor.getColumnIndex("caption")));
                        folders.setType(cursor.getString(cursor.getColumnIndex("type")));
                        folders.setFlag(cursor.getString(cursor.getColumnIndex("type")).equals("folder"));
                        loaded.add(folders);
                    }
                }
                cursor.close();
            }
            // The result is always false, and onPostExecute does not read it.
            return false;
        }

        @Override
        public void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            binding.progressBar.setVisibility(View.GONE);
            mediaList.clear();
            mediaList.addAll(loaded);
            // An empty result hides the list and shows the empty view with the media label and
            // icon; a non-empty one does the reverse.
            if (mediaList.size() > 0) {
                binding.mediaRecyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.container.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                binding.mediaRecyclerView.setVisibility(View.GONE);
                binding.emptyView.container.setVisibility(View.VISIBLE);
                binding.emptyView.label.setText(R.string.string_empty_media_string);
                binding.emptyView.icon.setImageResource(R.drawable.ic_nav_media);
            }
        }
    }

    public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Lets the view holder and MediaClickListener reach the fragment's context and customer
         * path.
         */
        final MediaListFragment fragment = MediaListFragment.this;
        /**
         * Link rows with one of these extensions get download and share marks, and other link rows
         * open by URL. The match is on the exact text returned by AppUtils.getFileExtension.
         */
        public final List<String> allowedExtensions = Arrays.asList(
                "gif", "jpg", "jpeg", "png", "bmp", "svg", "pdf", "doc",
                "docx", "xls", "xlsx", "csv", "ppt", "pptx", "txt", "rtf",
                "zip", "tar", "rar");

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaItemBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_media_layout, parent, false);
            return new MediaViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MediaViewHolder viewHolder = (MediaViewHolder) holder;
            final Media folders = mediaList.get(position);
            // Holders are recycled, so each indicator is hidden first and only this row's branch
            // turns its own marks back on.
            viewHolder.binding.mediaImageDownload.setVisibility(View.GONE);
            viewHolder.binding.mediaImageShare.setVisibility(View.GONE);
            viewHolder.binding.mediaDownloadProgress.setVisibility(View.GONE);
            viewHolder.binding.mediaPlayImage.setVisibility(View.GONE);
            viewHolder.binding.mediaFolderName.setText(folders.getName());
            RequestCreator imageRequest;
            // A row with an empty url gets the folder icon in the final else.
            if (!TextUtils.isEmpty(folders.getUrl())) {
                final String fileExtension = AppUtils.getFileExtension(folders.getUrl());
                if (!TextUtils.isEmpty(folders.getType()) && folders.getType().equals("youtube")) {
                    viewHolder.binding.mediaImageDownload.setVisibility(View.GONE);
                    final String urlString;
                    // The video id is the text after "v=", so a URL ending "watch?v=abc123" gives
                    // "abc123". Otherwise it is the last path segment, so one ending "/abc123"
                    // also gives "abc123".
                    if (folders.getUrl().contains("v=")) {
                        urlString = folders.getUrl().split("v=")[1];
                    } else {
                        urlString = folders.getUrl().substring(folders.getUrl().lastIndexOf("/") + 1);
                    }
                    final String url = QueryUtils.concat("http://img.youtube.com/vi/", urlString, "/hqdefault.jpg");
                    imageRequest = Picasso.get().load(url);
                    imageRequest.fit();
                    imageRequest.centerCrop();
                    imageRequest.error(R.drawable.news_attachment_video);
                    imageRequest.placeholder(R.drawable.news_attachment_video);
                    imageRequest.into(viewHolder.binding.mediaImage, new ThumbnailCallback(viewHolder));
                    // Already loading; a second into() on it throws once the view has its size
                    imageRequest = null;
                } else if (folders.getType().equals("link")) {
                    // Downloadable non-image links show a file-type icon, and image links load the
                    // linked URL itself as the picture. Other links get the news icon with no
                    // download or share mark.
                    if (!AppUtils.isImageExtension(fileExtension)) {
                        if (!allowedExtensions.contains(fileExtension)) {
                            viewHolder.binding.mediaImageDownload.setVisibility(View.GONE);
                            viewHolder.binding.mediaImage.setImageResource(R.drawable.ic_nav_news);
                            imageRequest = null;
                        } else {
                            String fileName;
                            // Same name scheme MediaClickListener uses for download and share,
                            // e.g. "Catalog (42).pdf", so the existence check finds the saved
                            // file.
                            fileName = folders.getName() + " (" + folders.getId() + ")." + fileExtension;
                            viewHolder.updateDownloadState(fileName);
                            imageRequest = Picasso.get().load(AppUtils.getFileIconRes(fileExtension));
                        }
                    } else {
                        String fileName;
                        fileName = folders.getName() + " (" + folders.getId() + ")." + fileExtension;
                        viewHolder.updateDownloadState(fileName);
                        imageRequest = Picasso.get().load(folders.getUrl());
                    }
                } else {
                    // Uploaded files are checked under their plain name. Images show the server
                    // thumbnail, built from the upload base URL, the customer path,
                    // "media/thumbnail/" and the url value; other files show a file-type icon.
                    if (!AppUtils.isImageExtension(fileExtension)) {
                        final String fileName;
                        fileName = folders.getName();
                        viewHolder.updateDownloadState(fileName);
                        imageRequest = Picasso.get().load(AppUtils.getFileIconRes(fileExtension));
                    } else {
                        final String fileName;
                        fileName = folders.getName();
                        viewHolder.updateDownloadState(fileName);
                        StringBuilder thumbnailUrl = new StringBuilder(ApiClient.getUploadUrl(fragment.context));
                        thumbnailUrl.append(fragment.customerPath).append("media/thumbnail/");
                        thumbnailUrl.append(folders.getUrl());
                        imageRequest = Picasso.get().load(thumbnailUrl.toString());
                    }
                }
                // Shared styling for icon and thumbnail requests; null means the branch already
                // set the image or started its own request.
                if (imageRequest != null) {
                    imageRequest.fit();
                    imageRequest.centerCrop();
                    imageRequest.error(R.drawable.ic_no_image);
                    imageRequest.placeholder(R.drawable.ic_no_image);
                    imageRequest.into(viewHolder.binding.mediaImage, null);
                }
            } else {
                imageRequest = Picasso.get().load(R.drawable.ic_folder);
                imageRequest.fit();
                imageRequest.centerCrop();
                imageRequest.placeholder(R.drawable.ic_folder);
                imageRequest.into(viewHolder.binding.mediaImage, null);
            }
            // Listeners are replaced on each bind so a recycled holder acts on the Media now
            // shown.
            viewHolder.binding.mediaImageShare.setOnClickListener(new MediaClickListener(viewHolder, folders, 0));
            viewHolder.binding.mediaContainer.setOnClickListener(new MediaClickListener(viewHolder, folders, 1));
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        /**
         * Builds a new Retrofit client per call on the upload base URL, with one-minute connect
         * and read timeouts, and hands the given url to RetrofitInterfaces.downloadAttachment.
         * Callbacks run on the main executor, which DownloadCallback needs because it changes
         * views.
         */
        public static void downloadAttachment(MediaAdapter adapter, Context context, String fileName, String url, MediaItemBinding binding) {
            new Retrofit.Builder()
                    .baseUrl(ApiClient.getUploadUrl(context))
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(1, TimeUnit.MINUTES)
                            .readTimeout(1, TimeUnit.MINUTES)
                            .build())
                    .callbackExecutor(ContextCompat.getMainExecutor(context))
                    .build()
                    .create(RetrofitInterfaces.class)
                    .downloadAttachment(url)
                    .enqueue(new DownloadCallback(adapter, context, fileName, binding));
        }

        public class MediaViewHolder extends RecyclerView.ViewHolder {
            /**
             * Used by MediaClickListener to reach the adapter's extensions list and, through it,
             * the fragment.
             */
            final MediaAdapter adapter = MediaAdapter.this;
            public MediaItemBinding binding;

            public MediaViewHolder(@NonNull MediaItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Shows the share mark when the named file already exists in the attachment directory,
             * and the download mark when it does not. The name must match the one the download
             * saves under.
             */
            public final void updateDownloadState(String fileName) {
                final File localFile = new File(StorageUtils.getDirectoryPath(
                        binding.getRoot().getContext(), "Media Attachment"), fileName);
                if (localFile.exists()) {
                    binding.mediaImageDownload.setVisibility(View.GONE);
                    binding.mediaImageShare.setVisibility(View.VISIBLE);
                } else {
                    binding.mediaImageDownload.setVisibility(View.VISIBLE);
                    binding.mediaImageShare.setVisibility(View.GONE);
                }
            }
        }
    }
}
