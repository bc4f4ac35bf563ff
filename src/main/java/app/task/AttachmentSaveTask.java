/*
 * run handles each URI in turn. It skips unreadable ones, copies the rest into directory, inserts
 * a message row through the content provider and posts a matching Message to the fragment's list.
 * After the loop it requests one message sync, only when the network is up. The fragment's
 * messages, adapter and binding are changed only inside the posted lambdas.
 */
package app.task;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.alerts.AppUtils;
import app.document.UriInfo;
import app.salesreturn.MessageFragment;
import app.util.DateUtils;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.utils.FileCopier;
import com.ixdato.calbebex.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import sync.SyncAdapter;
import validation.UriValidator;

/**
 * Sends the picked files as messages: each is copied into the message attachment folder under a
 * generated name and stored as an unsynced message row, whose _attachment_url the sync uploads.
 * Runs off the main thread; each message is put at the top of the list through the handler.
 */
public final class AttachmentSaveTask implements Runnable {
    public final MessageFragment fragment;
    public final ArrayList<Uri> uris;
    /**
     * The attachment folder, ending with a separator.
     */
    public final String directory;
    public final Handler handler;

    public AttachmentSaveTask(MessageFragment fragment, ArrayList<Uri> uris, String directory, Handler handler) {
        this.fragment = fragment;
        this.uris = uris;
        this.directory = directory;
        this.handler = handler;
    }

    @Override
    public void run() {
        Context context = fragment.context;
        for (Uri uri : uris) {
            // A file that fails validation is skipped.
            if (!UriValidator.isValid(context, uri)) {
                continue;
            }
            UriInfo info = UriInfo.from(context, uri);
            // A missing display name becomes an empty string, so the stored attachment_name is
            // never null.
            String attachmentName = info.getName() != null ? info.getName() : "";
            String extension = AppUtils.getFileExtension(attachmentName);
            String fileName = new Date().getTime() + Math.abs(new Random().nextInt()) + "." + extension;
            File file = new File(directory + fileName);
            // The extension alone decides the copy path, so any file with an image extension goes
            // through copyImage.
            if (AppUtils.isImageExtension(extension)) {
                FileCopier.copyImage(context, uri, file);
            } else {
                FileCopier.copyFile(context, uri, file);
            }

            String date = DateUtils.getCurrentDateTime();
            ContentValues values = new ContentValues();
            // Null id and attachment_url mark the row as not yet on the server, while
            // _attachment_url names the local copy.
            values.putNull("id");
            values.putNull("message");
            values.put("date", date);
            values.put("sender_type", "account");
            values.put("sender_id", fragment.senderId);
            values.putNull("receiver_type");
            values.putNull("receiver_id");
            values.putNull("attachment_url");
            values.put("_attachment_url", fileName);
            values.put("attachment_name", attachmentName);
            // The sender is this account, so its own message is stored as already read.
            values.put("is_read", 1);
            values.put("mitp", date);
            context.getContentResolver().insert(CALBEBEXContentProvider.messageUri, values);

            // The Message mirrors the inserted row, so the list can show it at once without
            // reading the provider again.
            final Message message = new Message();
            message.setMessage("");
            message.setDate(date);
            message.setSenderId(fragment.senderId);
            message.setSenderType("account");
            message.setAttachmentUrl("");
            message.setmAttachmentUrl(fileName);
            message.setAttachmentName(attachmentName);
            message.setAccountName(fragment.accountName);
            // There is one post per file, and each adds at index 0, so the last file handled ends
            // up at the top; scrolling to 0 keeps it in view.
            handler.post(() -> {
                fragment.messages.add(0, message);
                fragment.adapter.notifyItemRangeInserted(0, 1);
                fragment.binding.recyclerView.scrollToPosition(0);
            });
        }
        // Offline, the rows wait in the provider for the next sync.
        if (NetworkUtils.isNetworkAvailable(context)) {
            SyncAdapter.requestDataSync(context, null, "message");
        }
    }
}
