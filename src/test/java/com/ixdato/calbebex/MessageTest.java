/*
 * Tests the home activity's message screen under Robolectric, using the app run, fake server and
 * helpers inherited from HomeScreens. openMessages signs in and waits for the server's welcome
 * message, so each test except the last starts from a loaded conversation. Every send is checked
 * in two places: in the local message table through rows, and after run.runSync in the server's
 * message rows and files, found with serverMessage by the text of a column.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.salesreturn.MessageFragment;
import backend.Store;
import in.calbebex.customer.R;

/**
 * Messages: the conversation from the server, a text typed and sent, a picked file sent as an
 * attachment, and a received attachment downloaded; what is sent is saved and goes out with the
 * sync the app requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends HomeScreens {

    private MessageFragment openMessages() {
        signIn();
        MessageFragment screen = open(R.id.nav_message, MessageFragment.class);
        assertTrue(run.waitFor(() -> shows(home, "Welcome to the customer app!")));
        return screen;
    }

    private JsonObject serverMessage(String column, String value) {
        // Returns the first server message whose column text equals value, or null when none does,
        // so waits can poll for a row that has not been sent yet.
        return run.server.store.rows("message").stream().filter(m -> Store.text(m, column).equals(value)).findFirst().orElse(null);
    }

    @Test
    public void typedMessageIsShownSavedAndSentByTheSync() {
        MessageFragment screen = openMessages();
        // A whitespace-only text is sent first; the single saved row checked below shows that it
        // was dropped.
        screen.binding.searchEditText.setText("   ");
        screen.binding.micButton.performClick();
        // The padded text must appear trimmed and leave the input empty.
        screen.binding.searchEditText.setText("  Please send the price list  ");
        screen.binding.micButton.performClick();
        run.idle();
        assertTrue(shows(home, "Please send the price list"));
        assertEquals("", screen.binding.searchEditText.getText().toString());
        List<ContentValues> saved = rows(CALBEBEXContentProvider.messageUri, "sender_type = 'account'");
        assertEquals(1, saved.size());
        // Until the sync runs, the saved row has no server id.
        assertNull(saved.get(0).getAsString("id"));

        run.runSync();
        // After the sync the local row gets the id the server gave it, and the server row carries
        // account_id 1.
        assertTrue(run.waitFor(() -> rows(CALBEBEXContentProvider.messageUri, "sender_type = 'account' AND id IS NOT NULL").size() == 1));
        JsonObject sent = serverMessage("message", "Please send the price list");
        assertEquals("1", Store.text(sent, "account_id"));
        assertEquals(Store.text(sent, "id"), rows(CALBEBEXContentProvider.messageUri, "sender_type = 'account'").get(0).getAsString("id"));
    }

    @Test
    public void pickedFileIsSentAsAnAttachment() throws Exception {
        MessageFragment screen = openMessages();
        File picked = new File(run.app.getCacheDir(), "rates.pdf");
        Files.writeString(picked.toPath(), "rates for January");
        // These two taps lead to the system's document picker, started for result by the home
        // activity.
        screen.binding.filterButton.performClick();
        screen.binding.backButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Intent result = new Intent();
        // A single pick comes back as the intent's data, not as ClipData.
        result.setData(Uri.fromFile(picked));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, result);

        assertTrue(run.waitFor(() -> rows(CALBEBEXContentProvider.messageUri, "attachment_name = 'rates.pdf'").size() == 1));
        // _attachment_url holds only the stored file name; the copy lives under Message Attachment
        // in the app's external files directory.
        String name = rows(CALBEBEXContentProvider.messageUri, "attachment_name = 'rates.pdf'").get(0).getAsString("_attachment_url");
        assertEquals("rates for January", Files.readString(new File(run.app.getExternalFilesDir(null), "Message Attachment/" + name).toPath()));
        run.runSync();
        assertTrue(run.waitFor(() -> serverMessage("attachment_name", "rates.pdf") != null));
        // The server row keeps the same name as attachment_url, and the uploaded bytes are stored
        // under message/ plus that name.
        assertEquals(name, Store.text(serverMessage("attachment_name", "rates.pdf"), "attachment_url"));
        assertEquals("rates for January", new String(run.server.store.files.get("message/" + name)));
    }

    /** The newest row: the list shows the newest message at the bottom, as position 0. */
    private static View row(MessageFragment screen) {
        return screen.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void receivedAttachmentIsDownloadedThenOpened() {
        MessageFragment screen = openMessages();
        View download = row(screen).findViewById(R.id.row_message_receiver_download_image_view);
        assertTrue(download.isShown());
        download.performClick();
        // The download is saved under its own file name in the same Message Attachment folder that
        // the sending test uses.
        File file = new File(run.app.getExternalFilesDir(null), "Message Attachment/price-list.png");
        assertTrue(run.waitFor(file::exists));
        // The row is looked up again on each check, since the holder at position 0 may be rebound
        // after the download.
        assertTrue(run.waitFor(() -> !row(screen).findViewById(R.id.row_message_receiver_download_image_view).isShown()));
        row(screen).findViewById(R.id.row_message_receiver_image_view).performClick();
        Intent opened = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
    }

    @Test
    public void messagesAnsweredAfterTheScreenIsLeftShowOnItsNextOpening() {
        signIn();
        // The message screen is left before the server answers, and reopening it must then show
        // the welcome message.
        leaveBeforeTheAnswer(run, home, R.id.nav_message, "has_server_message");
        open(R.id.nav_message, "Welcome to the customer app!");
    }
}
