/*
 * Shows the account's message conversation as a bottom-anchored list and pages older messages in,
 * first from the local content provider through loader id 5 and then from the server once local
 * rows run out. onLoadFinished appends each local page and records the last row's date, id and
 * _id, which onCreateLoader sends back as query parameters for the next page. When a local page
 * comes back short, loadServerMessages fetches history, bulk-inserts it locally and restarts the
 * loader, so server rows reach the list through the same local path. A content observer,
 * registered between onResume and onPause, prepends newly arrived messages and marks them read,
 * while sent text and picked attachments are written out from the click and picker callbacks.
 */
package app.salesreturn;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.model.message.MessageResponse;
import com.ixdato.calbebex.model.user.Profile;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.network.RetrofitInterfaces;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.adapter.MessageAdapter;
import app.alerts.EndlessScrollListener;
import api.ApiCallback;
import app.databinding.AbstractSearchBarBinding;
import app.filepicker.FilePicker;
import app.filepicker.FilePickerListener;
import app.json.JsonMapper;
import app.storage.StorageUtils;
import app.task.AttachmentSaveTask;
import app.theme.ThemeConfig;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import sync.SyncAdapter;

import in.calbebex.customer.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Its fields are shared between the loader callbacks, the scroll listener, the background thread
 * that starts a server request and that request's callbacks, so the paging flags below are read
 * and written from all of these.
 */
public class MessageFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, FilePickerListener {

    /**
     * Set from getActivity() in onCreateView, so it is null until the view is created; every
     * provider and preference call below goes through it.
     */
    public Context context;

    /**
     * Backing list for the adapter; index 0 is the newest message and, because the layout is
     * reversed, is drawn at the bottom.
     */
    public ArrayList<Message> messages;
    public MessageAdapter adapter;

    /**
     * Account id written as sender_id on messages sent from this screen.
     */
    public int senderId;

    /**
     * Date, server id and local _id of the oldest row loaded so far; onCreateLoader passes them to
     * the provider as the point to continue from, and empty strings mean no page has loaded yet.
     */
    public String lastDate, lastId, lastRowId;
    /**
     * Read from the message row of the tables table before each server request and sent as the
     * history position.
     */
    public String minId;
    public String minUtp;
    public LinearLayout attachmentLayout;

    /**
     * Rows per page from SettingsPreferences; a page with fewer rows than this is taken as the end
     * of that source.
     */
    public int pageSize;
    public int offset;
    /**
     * Stays true until a server page comes back short, after which false is also persisted so
     * later screens skip server history.
     */
    public boolean hasServerMessages;
    public static final int INITIAL_OFFSET = 0;
    /**
     * True while the last local page was full, so scrolling asks the loader for another local page
     * rather than the server.
     */
    public boolean hasMore =true;
    /**
     * Set when the last local page had no rows; it blocks further local paging from the scroll
     * listener.
     */
    public boolean noMessages;
    /**
     * Set on the server thread and cleared in onLoadFinished; the scroll listener will not start a
     * second server request while it is true.
     */
    public boolean isLoading;

    public AbstractSearchBarBinding binding;
    /**
     * Recreated on every resume and unregistered on pause.
     */
    public MessageObserver observer;

    public String accountName;
    public FilePicker attachmentPicker;

    public MessageFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate needs a host activity; without one it fails immediately instead of building the
        // picker.
        if (getActivity() == null) {
            throw new IllegalArgumentException("Fragment should be attached with activity");
        } else {
            FilePicker filePicker = new FilePicker(this);
            // The theme is set on the shared ThemeConfig instance, so it applies to any picker
            // launched afterwards.
            ThemeConfig.getInstance().theme = R.style.MessageAttachmentTheme;
            // Up to 10 items per pick; results come back through onAttachmentsPicked or
            // onPickCancelled.
            filePicker.options.maxCount = 10;
            filePicker.listener = this;
            attachmentPicker = filePicker;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);

        context = getActivity();
        // Identity and paging settings are read once per view, so changes made elsewhere apply on
        // the next view creation.
        senderId = UserPreferences.getAccountId(context);
        accountName = UserPreferences.getName(context);
        Profile profile = UserPreferences.getProfile(context);
        String userImage = profile != null ? profile.getProfilePic() : "";
        pageSize = SettingsPreferences.getPageLimit(context);
        // Server history is assumed available unless has_server_message was stored as false: a
        // missing key gives true, a stored true gives true, only a stored false gives false.
        hasServerMessages = !context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("has_server_message") ||
                context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_message", true);
        offset = INITIAL_OFFSET;

        attachmentLayout = binding.topLayout;

        // Unlike the flag above, is_read must be present and true; a missing key skips the bulk
        // mark-as-read.
        boolean isRead = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).contains("is_read") &&
                context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("is_read", false);
        if (isRead) {
            markMessagesRead();
        }
        binding.emptyView.icon.setImageResource(R.drawable.ic_nav_message);
        binding.emptyView.label.setText(R.string.string_message_no_conversation);
        messages = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Reverse layout with stack-from-end puts list position 0 at the bottom, so the newest
        // message sits next to the input and older pages, appended to the end of the list, grow
        // upward.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new MessageAdapter(context, messages, accountName, userImage);
        binding.recyclerView.setAdapter(adapter);

        // Runs as the list is scrolled toward older messages: while local pages are full it asks
        // the loader for the next one, and once local rows are exhausted it falls back to the
        // server unless a request is running or the server is marked empty.
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(pageSize, linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, int lastVisibleItemPosition, boolean isInitial) {
                if (hasMore) {
                    if (!noMessages) {
                        // Example: with a page size of 20 and page 2 the offset becomes 40; it is
                        // sent alongside the last date and ids in onCreateLoader.
                        offset = pageSize * page;
                        // restartLoader rather than initLoader, so onCreateLoader runs again and
                        // builds a URI with the new offset and last-row values.
                        LoaderManager.getInstance(MessageFragment.this).restartLoader(5, Bundle.EMPTY, MessageFragment.this);
                    }
                } else {
                    if (hasServerMessages && !isLoading) {
                        loadServerMessages();
                    }
                }
            }
        };
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
        // These must be set before id 5 is started below, because onCreateLoader appends them as
        // query parameters.
        lastDate = "";
        lastRowId = "";
        lastId = "";

        // initLoader reuses a live loader 5 if there is one, otherwise it creates one through
        // onCreateLoader.
        LoaderManager.getInstance(this).initLoader(5, Bundle.EMPTY, this);

        // All these views route to onClick, which branches on the view id.
        binding.micButton.setOnClickListener(this);
        binding.filterButton.setOnClickListener(this);
        binding.recyclerView.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.clearButton.setBackgroundResource(R.drawable.ic_message_camera);
        binding.backButton.setOnClickListener(this);
        binding.backButton.setBackgroundResource(R.drawable.ic_message_file);
        binding.emptyView.icon.setImageResource(R.drawable.ic_nav_message);
        return binding.getRoot();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // new_message=false selects the paged history query, whereas the observer passes true; the
        // last-row values are empty strings on the first load.
        Uri.Builder builder = CALBEBEXContentProvider.accountMessageUri.buildUpon();
        builder.appendQueryParameter("new_message", "false");
        builder.appendQueryParameter("date", lastDate);
        builder.appendQueryParameter("id", lastId);
        builder.appendQueryParameter("_id", lastRowId);
        builder.appendQueryParameter("offset", String.valueOf(offset));
        // No projection, selection or sort order is given, so the URI parameters alone decide what
        // comes back, and appendMessages reads columns by name.
        return new CursorLoader(context, builder.build(), null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Cursor data = (Cursor) cursor;
        // Any finished load hides the progress row and the error view.
        binding.bottomLayout.setVisibility(View.GONE);
        binding.errorView.rootLayout.setVisibility(View.GONE);
        // The empty view shows only when this cursor has no rows and the adapter holds none, so an
        // empty later page does not hide messages already shown.
        if (data.getCount() > 0 || adapter.getItemCount() > 0) {
            binding.emptyView.container.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.icon.setImageResource(R.drawable.ic_nav_message);
            binding.emptyView.label.setText(R.string.string_message_no_conversation);
            binding.emptyView.container.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
        // Recorded before appending so the scroll listener stops local paging after an empty page.
        noMessages = data.getCount() == 0;
        appendMessages(data, false);
        // appendMessages has already walked the cursor to its end, so moveToLast rereads the last
        // row; its date, id and _id become the start point for the next page, and an empty page
        // keeps the previous values.
        if (data.moveToLast() && !noMessages) {
            lastDate = data.getString(data.getColumnIndex("date"));
            lastId = data.getString(data.getColumnIndex("id"));
            lastRowId = data.getString(data.getColumnIndex("_id"));
        }
        isLoading = false;
        // A short page ends local paging. Example: page size 20 and 13 rows gives hasMore false
        // and, if the server may still hold older messages, a server fetch; 20 rows keeps hasMore
        // true and waits for the next scroll.
        if (data.getCount() < pageSize) {
            this.hasMore = false;
            if (hasServerMessages) {
                loadServerMessages();
            }
        } else {
            this.hasMore = true;
        }
    }

    /**
     * The adapter holds its own Message objects built from the rows, so no cursor reference needs
     * clearing here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Without a network it only shows the empty view when nothing is listed. With a network it
     * shows the progress row, then on a new thread reads the stored server position and enqueues
     * the history request; results are saved to the provider rather than added to the list
     * directly.
     */
    public final void loadServerMessages() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    isLoading = true;
                    Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.tablesUri,
                            new String[]{"min_id", "min_utp"},
                            "name='message'",
                            null,
                            null);
                    // minId is reset to empty on each call, while minUtp is only overwritten when
                    // the tables row exists.
                    minId ="";
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // A null min_id is sent as an empty string.
                        minId = !cursor.isNull(cursor.getColumnIndex("min_id")) ? cursor.getString(cursor.getColumnIndex("min_id")) : "";
                        minUtp = cursor.getString(cursor.getColumnIndex("min_utp"));
                        cursor.close();
                    }
                    String param = minId;
                    RetrofitInterfaces retrofitInterfaces = ApiClient.createService(context);
                    Call<MessageResponse> call = retrofitInterfaces.getMessageHistory(minId, minUtp);
                    call.enqueue(new ApiCallback<MessageResponse>(context, call) {
                        @Override
                        public void onErrorResponse(Call call, Response response) {
                            // An error answer swaps in the error view only when nothing is listed;
                            // messages already shown stay visible.
                            binding.bottomLayout.setVisibility(View.GONE);
                            if (adapter.getItemCount() < 1) {
                                binding.emptyView.container.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.GONE);
                                binding.errorView.rootLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onSuccess(MessageResponse messageResponse) {
                            ArrayList<Message> messageArrayList = messageResponse.getMessageList();
                            int listSize = messageArrayList.size();
                            if (listSize > 0) {
                                ContentValues[] valuesArray = new ContentValues[listSize];
                                for (int i = 0; i < listSize; i++) {
                                    Message message = messageArrayList.get(i);
                                    ContentValues messageContent = message.getContentValues();
                                    // Server history is stored as already read.
                                    messageContent.put("is_read", 1);
                                    valuesArray[i] = messageContent;
                                }
                                // One bulkInsert writes the whole page to the messages URI.
                                context.getContentResolver().bulkInsert(CALBEBEXContentProvider.messageUri, valuesArray);
                            }
                            // The response's min_id and min_utp overwrite the message row of the
                            // tables table, so the next request continues from where this page
                            // ended, even when the page was empty.
                            ContentValues tableValue = new ContentValues();
                            tableValue.put("min_id", messageResponse.getMinId());
                            tableValue.put("min_utp", messageResponse.getMinUtp());
                            context.getContentResolver().update(CALBEBEXContentProvider.tablesUri, tableValue, "name=?", new String[]{"message"});
                            // Example: page size 20 and 12 messages returned clears the flag in
                            // memory and commits false synchronously to SETTING_PREF, so no later
                            // scroll or screen asks the server again.
                            if (listSize < pageSize) {
                                hasServerMessages = false;
                                context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putBoolean("has_server_message", false).commit();
                            }
                            if (listSize > 0) {
                                // Rows were added locally, so local paging resumes: restarting
                                // loader 5 queries again from the last loaded row and the new rows
                                // arrive through onLoadFinished.
                                hasMore = true;
                                // A screen left before the answer came keeps the rows for its next opening.
                                if (isAdded()) {
                                    LoaderManager.getInstance(MessageFragment.this).restartLoader(5, Bundle.EMPTY, MessageFragment.this);
                                }
                            } else {
                                // Nothing new came back: the progress row is hidden and the empty
                                // view appears only if the list is still empty.
                                binding.bottomLayout.setVisibility(View.GONE);
                                if (adapter.getItemCount() == 0) {
                                    binding.emptyView.icon.setImageResource(R.drawable.ic_nav_message);
                                    binding.emptyView.label.setText(R.string.string_message_no_conversation);
                                    binding.emptyView.container.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                }
                            }
                            boolean hasMoreMessages = hasMore;
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A failed request only hides the progress row; the list and the
                            // stored server position are left unchanged.
                            binding.bottomLayout.setVisibility(View.GONE);
                        }
                    });
                }
            };
            thread.start();
        } else {
            if (adapter.getItemCount() == 0) {
                binding.emptyView.icon.setImageResource(R.drawable.ic_nav_message);
                binding.emptyView.label.setText(R.string.string_message_no_conversation);
                binding.emptyView.container.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads with moveToNext from the cursor's current position, so callers must pass it before its
     * first row, as a freshly loaded or queried cursor is. isNew true puts each row at index 0,
     * the bottom of the reversed list, so cursor rows A then B end as B, A; false appends to the
     * end for older pages. An empty cursor changes nothing.
     */
    public final void appendMessages(Cursor data, boolean isNew) {
        int size = data.getCount();
        if (size > 0) {
            while (data.moveToNext()) {
                Message message = new Message();
                message.setId(data.getInt(data.getColumnIndex("id")));
                // Null text columns become empty strings; id and sender_id are read as ints.
                message.setMessage(data.isNull(data.getColumnIndex("message")) ? "" : data.getString(data.getColumnIndex("message")));
                message.setDate(data.isNull(data.getColumnIndex("date")) ? "" : data.getString(data.getColumnIndex("date")));
                message.setSenderId(data.getInt(data.getColumnIndex("sender_id")));
                message.setSenderType(data.isNull(data.getColumnIndex("sender_type")) ? "" : data.getString(data.getColumnIndex("sender_type")));
                message.setAttachmentUrl(data.isNull(data.getColumnIndex("attachment_url")) ? "" : data.getString(data.getColumnIndex("attachment_url")));
                message.setAttachmentName(data.isNull(data.getColumnIndex("attachment_name")) ? "" : data.getString(data.getColumnIndex("attachment_name")));
                message.setmAttachmentUrl(data.isNull(data.getColumnIndex("_attachment_url")) ? "" : data.getString(data.getColumnIndex("_attachment_url")));
                message.setUserName(data.isNull(data.getColumnIndex("name")) ? "" : data.getString(data.getColumnIndex("name")));
                message.setUserImage(data.isNull(data.getColumnIndex("image")) ? "" : data.getString(data.getColumnIndex("image")));
                if (isNew) {
                    messages.add(0, message);
                } else {
                    messages.add(message);
                }
            }
            JsonMapper mapper = new JsonMapper();
            mapper.toJson(messages);
            // A full refresh, because rows may have been added at either end of the list.
            adapter.notifyDataSetChanged();
            if (binding.recyclerView.getVisibility() != View.VISIBLE) {
                binding.emptyView.container.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            // It jumps to position 0, the newest message at the bottom, only while the list holds
            // at most one page. Example: page size 20 scrolls after the first 20 rows but not
            // after 40, so a reader deep in older history is not moved.
            if (adapter.getItemCount() <= pageSize) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_send_button) {
            // Sending: the text is trimmed and whitespace-only input sends nothing, though the
            // field is cleared either way.
            String message = binding.searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(message)) {
                if (adapter.getItemCount() == 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.container.setVisibility(View.GONE);
                }
                String date = DateUtils.getCurrentDateTime();
                ContentValues values = new ContentValues();
                // id stays null because no server id exists yet; the sender's own message is
                // stored as read, and mitp takes the current time.
                values.putNull("id");
                values.put("message", message);
                values.put("date", date);

                values.put("sender_type", "account");
                values.put("sender_id", senderId);
                values.putNull("receiver_type");
                values.putNull("receiver_id");
                values.putNull("attachment_url");
                values.putNull("attachment_name");
                values.put("is_read", 1);
                values.put("mitp", DateUtils.getCurrentDateTime());

                // The message is shown at index 0, the bottom, before the provider insert, so it
                // appears without waiting for the observer.
                Message appendMessage = new Message();
                appendMessage.setMessage(message);
                appendMessage.setDate(date);
                appendMessage.setSenderId(senderId);
                appendMessage.setSenderType("account");
                appendMessage.setAttachmentUrl("");
                appendMessage.setAttachmentName("");
                appendMessage.setAccountName(accountName);
                messages.add(0, appendMessage);
                adapter.notifyItemRangeInserted(0, 1);
                binding.recyclerView.scrollToPosition(0);
                // The local row is written first; a data sync for the message table is requested
                // only when a network is available.
                context.getContentResolver().insert(CALBEBEXContentProvider.messageUri, values);
                if ( NetworkUtils.isNetworkAvailable(context)) {
                    SyncAdapter.requestDataSync(context, null, "message");
                }
            }
            binding.searchEditText.setText("");
        } else if (id == R.id.message_attachment_button) {
            // false toggles the panel, while tapping the list or launching a picker passes true to
            // close it.
            toggleAttachmentLayout(false);
        } else if (id == R.id.message_recycler_view) {
            toggleAttachmentLayout(true);
        } else if (id == R.id.message_activity_attachment_image) {
            // Request code 101 for images and 102 for files.
            attachmentPicker.launch(101);
            toggleAttachmentLayout(true);
        } else if (id == R.id.message_activity_attachment_file) {
            attachmentPicker.launch(102);
            toggleAttachmentLayout(true);
        }
    }

    /**
     * hide true always closes the panel with the top-to-bottom animation; hide false closes it if
     * visible and otherwise opens it with the bottom-to-top animation.
     */
    public final void toggleAttachmentLayout(boolean hide) {
        if (hide || attachmentLayout.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.top_to_bottom_animation);
            attachmentLayout.startAnimation(anim);
            attachmentLayout.setVisibility(View.GONE);
        } else {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top_animation);
            attachmentLayout.startAnimation(anim);
            attachmentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachmentsPicked(int requestCode, ArrayList<Uri> mediaFiles) {
        if (mediaFiles != null && mediaFiles.size() > 0) {
            String path = StorageUtils.getDirectoryPath(context, "Message Attachment");
            if (adapter.getItemCount() == 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.container.setVisibility(View.GONE);
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new AttachmentSaveTask(this, mediaFiles, path, handler));
        }
    }

    @Override
    public void onPickCancelled() {

    }

    /**
     * Sets is_read to 1 on every unread message row, then passes false to
     * SettingsPreferences.setRead; it runs at view creation when the is_read preference is true
     * and after the observer prepends rows.
     */
    public final void markMessagesRead() {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        context.getContentResolver().update(CALBEBEXContentProvider.messageUri, values, "is_read = 0", null);
        SettingsPreferences.setRead(context, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases loader 5 and its cursor together with the fragment.
        LoaderManager.getInstance(this).destroyLoader(5);
    }

    @Override
    public void onPause() {
        super.onPause();
        // observer is null if the fragment has not yet resumed.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created on the main thread here, so onChange runs there and may touch the
        // adapter and views; notifyForDescendants true also reports changes to URIs below
        // messageUri.
        this.observer = new MessageObserver(new Handler());
        context.getContentResolver().registerContentObserver(CALBEBEXContentProvider.messageUri, true, observer);
    }

    /**
     * Reacts to a change to messages by querying with new_message=true, prepending the returned
     * rows and then marking every unread row read; a null cursor skips both steps.
     */
    public class MessageObserver extends ContentObserver {
        public MessageObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Uri.Builder builder = CALBEBEXContentProvider.accountMessageUri.buildUpon();
            builder.appendQueryParameter("new_message", "true");
            Cursor cursor = context.getContentResolver().query(builder.build(), null, null, null, null);
            if (cursor != null) {
                appendMessages(cursor, true);
                cursor.close();
                markMessagesRead();
            }
        }
    }

}
