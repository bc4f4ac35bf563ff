/*
 * Drives the complaint screens end to end under Robolectric, using the app run, fake server store
 * and screen helpers inherited from RecordScreens. addForm and attach reach the add form and feed
 * it files through the system document picker, and documentPicker finds that picker among the
 * activities the form started. Each test signs in first, then checks the local complaint tables
 * through rows, the server's stored rows and files after a sync, and what the screens describe.
 * Files written by file carry known text, so the same bytes can be compared in the local copy and
 * on the server.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;
import com.ixdato.calbebex.ui.complaint.ComplaintDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.salesreturn.ComplaintDetailFragment;
import app.salesreturn.ComplaintListFragment;
import app.storage.StorageUtils;
import backend.Store;
import in.calbebex.customer.R;

/**
 * Complaints: one added with a type, a message and a picked file, stored and sent with the file;
 * one with no type, sent and closed on the server, back on pull to refresh; the form's checks; a
 * complaint found on the server, its attachment downloaded and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends RecordScreens {

    /**
     * Opens the complaint list through its navigation id, taps the add button and returns the
     * AddComplaintActivity that the tap started.
     */
    private AddComplaintActivity addForm() {
        ComplaintListFragment list = open(R.id.nav_complaint, "#CMP-0001");
        list.binding.addFab.performClick();
        return run.follow(AddComplaintActivity.class);
    }

    /**
     * Writes "photo of " plus the name into the app cache, so later checks can compare this exact
     * text in the local copy and on the server.
     */
    private File file(String name) throws IOException {
        File file = new File(run.app.getCacheDir(), name);
        Files.writeString(file.toPath(), "photo of " + name);
        return file;
    }

    /** Taps the add tile, picks "Files" and answers the system's document picker with the files. */
    private void attach(AddComplaintActivity form, File... files) {
        // Position 0 of the attachment grid is the add tile; its click opens a dialog, and
        // cl_files is the choice that leads to the document picker.
        form.binding.attachmentRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_files).performClick();
        // At least one file must be given and the form must have opened the picker, or the lines
        // below fail on files[0] or on a null picker.
        ShadowActivity.IntentForResult picker = documentPicker(form);
        // The files come back as ClipData, the multi-select form of the result: the first URI is
        // the first item and the others are added after it.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // Lets the form finish handling the result before the caller reads its state.
        run.idle();
    }

    /** The system's document picker the form opened, if it did. */
    private static ShadowActivity.IntentForResult documentPicker(Activity form) {
        // Requests are taken off the shadow's queue one by one and the others are dropped, so a
        // later call will not see the same picker again; null means the form opened no picker at
        // all.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        while (started != null && !Intent.ACTION_OPEN_DOCUMENT.equals(started.intent.getAction())) {
            started = shadowOf(form).getNextStartedActivityForResult();
        }
        return started;
    }

    @Test
    public void addedComplaintIsStoredAndSentWithItsFile() throws IOException {
        signIn();
        AddComplaintActivity form = addForm();
        form.binding.complaintTypeSpinner.setSelection(2);
        form.binding.complaintMessageEdit.setText("Three packs leaked.");
        attach(form, file("leak.txt"));
        menu(form, R.id.menu_add_complaint);
        assertTrue(run.waitFor(form::isFinishing));

        // Before any sync the stored complaint has no server id, and spinner position 2 was saved
        // as the type named Short supply.
        ContentValues complaint = rows(CALBEBEXContentProvider.complaintUri, null).get(0);
        assertEquals("Short supply", complaint.getAsString("complaint_type_name"));
        assertNull(complaint.getAsString("id"));
        // The attachment row links to the complaint by its local _id, and _url is the path of the
        // local copy, whose text must equal what file wrote.
        ContentValues attachment = rows(CALBEBEXContentProvider.complaintAttachmentUri, "_complaint_id = " + complaint.getAsString("_id")).get(0);
        assertEquals("leak.txt", attachment.getAsString("name"));
        assertEquals("photo of leak.txt", Files.readString(new File(attachment.getAsString("_url")).toPath()));

        // After the sync the server holds the complaint as row 2 with serial CMP-0002, and the
        // test waits until that serial is written back into the local row.
        run.runSync("complaint");
        assertTrue(run.waitFor(() -> "CMP-0002".equals(run.value("SELECT serial_no FROM complaint WHERE _id = " + complaint.getAsString("_id")))));
        JsonObject sent = run.server.store.get("complaint", 2);
        assertEquals("Three packs leaked.", Store.text(sent, "message"));
        // Spinner position 2 was sent as type id 2, and the server's attachment row names that
        // complaint's id.
        assertEquals("2", Store.text(sent, "complaint_type_id"));
        assertEquals("2", Store.text(run.server.store.get("complaint_attachment", 2), "complaint_id"));
        // The uploaded file is kept under the complaint/ prefix with its own file name and the
        // same bytes.
        assertArrayEquals("photo of leak.txt".getBytes(), run.server.store.files.get("complaint/leak.txt"));

        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#CMP-0002] [(PENDING)]")));
        // Opens the first row of the list on the home screen, which now shows the new complaint,
        // to check its detail screen.
        click(((ComplaintListFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).binding.recyclerView, 0);
        ComplaintDetailActivity detail = run.follow(ComplaintDetailActivity.class);
        assertTrue(run.waitFor(() -> AppRun.describe(detail).contains("[Complaint Type] [Short supply] [Message] [Three packs leaked.]")));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.cd_attachment_recycler_view)).getAdapter().getItemCount());
        assertTrue(AppRun.describe(detail).contains("[Complaint CMP-0002 generated.]"));
    }

    @Test
    public void complaintWithNoTypeIsSentAndItsClosingComesBackOnPullToRefresh() {
        signIn();
        AddComplaintActivity form = addForm();
        form.binding.complaintMessageEdit.setText("Call me about the last bill.");
        menu(form, R.id.menu_add_complaint);
        assertTrue(run.waitFor(form::isFinishing));
        run.runSync("complaint");
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#CMP-0002] [(PENDING)]")));
        // With no type chosen, the server row's type id reads as empty text.
        assertEquals("", Store.text(run.server.store.get("complaint", 2), "complaint_type_id"));

        // The status changes only on the server, so the list can learn of it only through the
        // refresh below.
        JsonObject complaint = run.server.store.get("complaint", 2);
        complaint.addProperty("complaint_status", "closed");
        Store.touch(complaint);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly in place of a swipe gesture, and the sync is then run.
        ComplaintListFragment list = (ComplaintListFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.binding.swipeRefresh, "mListener")).onRefresh();
        run.runSync();
        // The screen's description is the failure message, so a failed wait shows what was on
        // screen.
        assertTrue(AppRun.describe(home), run.waitFor(() -> AppRun.describe(home).contains("[#CMP-0002] [(CLOSED)]")));
    }

    @Test
    public void messageIsRequiredAndFiveFilesAreTheMost() throws IOException {
        signIn();
        AddComplaintActivity form = addForm();
        // Submitting with an empty message must show the required error and leave the complaint
        // table at one row.
        menu(form, R.id.menu_add_complaint);
        assertEquals("This field is required", String.valueOf(form.binding.complaintMessageLayout.getError()));
        assertEquals(1, rows(CALBEBEXContentProvider.complaintUri, null).size());

        attach(form, file("a.txt"), file("b.txt"), file("c.txt"), file("d.txt"), file("e.txt"));
        // Five files in one pick fill the form up to its limit.
        assertEquals(5, form.attachments.size());
        // Clears the recorded dialogs, so the null check below proves that no new dialog opened.
        ShadowDialog.reset();
        form.binding.attachmentRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        run.idle();
        assertTrue(AppRun.describe(form), AppRun.describe(form).contains("[You can attach up to 5 files.]"));
        // With five files attached, a further tap shows the limit message instead of the dialog or
        // the picker, and the form stays open.
        assertNull(documentPicker(form));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
    }

    @Test
    public void foundComplaintShowsItsAttachmentToDownloadAndOpen() {
        signIn();
        ComplaintListFragment list = open(R.id.nav_complaint, "#CMP-0001");
        // The wait needs both the list's searching flag and exactly one result.
        search(R.id.menu_complaint_search, "crushed");
        assertTrue(run.waitFor(() -> list.searching && list.adapter.getItemCount() == 1));
        click(list.binding.recyclerView, 0);
        ComplaintDetailActivity detail = run.follow(ComplaintDetailActivity.class);
        // Found on the server, the complaint is read from there: its number comes as the server has it.
        assertTrue(run.waitFor(() -> AppRun.describe(detail).contains("[Complaint No] [CMP-0001]")));
        assertTrue(AppRun.describe(detail).contains("[Two cartons arrived crushed.]"));

        RecyclerView grid = detail.findViewById(R.id.cd_attachment_recycler_view);
        ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder tile =
                (ComplaintDetailFragment.AttachmentAdapter.AttachmentViewHolder) grid.findViewHolderForAdapterPosition(0);
        tile.binding.downloadButton.performClick();
        // The saved name differs from the server's file key complaint/c1.png; only the bytes must
        // match.
        File copy = new File(StorageUtils.getDirectoryPath(run.app, "Complaint Attachment"), "carton.png");
        assertTrue(run.waitFor(copy::exists));
        assertArrayEquals(run.server.store.files.get("complaint/c1.png"), readAll(copy));
        // Once the file is downloaded, the tile hides its download button.
        assertEquals(View.GONE, tile.binding.downloadButton.getVisibility());

        tile.binding.attachmentImage.performClick();
        Intent view = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
    }

    /**
     * Turns IOException into AssertionError, so it can be called inside an assertion in a test
     * that declares no exceptions.
     */
    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void complaintsAnsweredAfterTheListIsLeftShowOnItsNextOpening() {
        signIn();
        // The complaint list is left before the server answers, and reopening it must then show
        // #CMP-0001.
        leaveBeforeTheAnswer(run, home, R.id.nav_complaint, "has_server_complaint");
        open(R.id.nav_complaint, "#CMP-0001");
    }
}
