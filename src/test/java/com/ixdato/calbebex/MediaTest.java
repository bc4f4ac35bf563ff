/*
 * Tests the media screen by opening it from the drawer and tapping rows by their text. The fake
 * server's stored file bytes are compared with the app's downloaded copy. Intents the app starts
 * are read back from Robolectric's shadow of the application.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.salesreturn.MediaListFragment;
import in.calbebex.customer.R;

/**
 * Media: folders before files, a folder opened and left, a file downloaded then shared and opened
 * from its copy, a video link opened, and a search across every folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends HomeScreens {

    /**
     * "Launch video" is a row at the root of the list, so waiting for it means the first level has
     * loaded.
     */
    private MediaListFragment openMedia() {
        signIn();
        MediaListFragment root = open(R.id.nav_media, MediaListFragment.class);
        assertTrue(run.waitFor(() -> shows(home, "Launch video")));
        return root;
    }

    @Test
    public void aFileInAFolderIsDownloadedThenSharedAndOpenedFromItsCopy() throws Exception {
        openMedia();
        String root = AppRun.describe(home);
        // The description lists screen text in order, so a lower index means the folder comes
        // before the file.
        assertTrue(root, root.indexOf("Catalogues") < root.indexOf("Launch video"));
        tap(home, "Catalogues");
        assertTrue(run.waitFor(() -> shows(home, "Summer range.png") && !shows(home, "Launch video")));
        // The text view's parent is the row, which holds the download and share icons.
        View row = (View) withText(home.getWindow().getDecorView(), "Summer range.png").getParent();
        assertTrue(row.findViewById(R.id.media_image_download).isShown());

        tap(home, "Summer range.png");
        File copy = new File(run.app.getExternalFilesDir(null), "Media Attachment/Summer range.png");
        assertTrue(run.waitFor(() -> row.findViewById(R.id.media_image_share).isShown()));
        // The copy must match the bytes the fake server stores for this file.
        assertArrayEquals(run.server.store.files.get("media/m1.png"), Files.readAllBytes(copy.toPath()));
        assertFalse(row.findViewById(R.id.media_image_download).isShown());

        row.findViewById(R.id.media_image_share).performClick();
        // Sharing starts a chooser, and the send intent is carried inside it.
        Intent shared = shadowOf(run.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The copy is shared through the file provider, with the spaces in its path
        // percent-encoded.
        assertEquals("content://in.calbebex.customer.fileprovider/external_files/Media%20Attachment/Summer%20range.png",
                shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Once the file is downloaded, a second tap opens the copy instead of downloading it
        // again.
        tap(home, "Summer range.png");
        Intent opened = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("image/*", opened.getType());

        // Back leaves the folder and returns to the root rows.
        home.onBackPressed();
        assertTrue(run.waitFor(() -> shows(home, "Launch video")));
    }

    @Test
    public void aVideoOpensItsLinkAndASearchFindsFilesInEveryFolder() {
        openMedia();
        tap(home, "Launch video");
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=aqz-KE-bpKQ"), shadowOf(run.app).getNextStartedActivity().getData());

        SearchView search = (SearchView) home.toolbar.getMenu().findItem(R.id.menu_media_search).getActionView();
        // The match is inside a folder, so the search looks beyond the current level; an empty
        // query brings the root back.
        search.setQuery("summer", false);
        assertTrue(run.waitFor(() -> shows(home, "Summer range.png") && !shows(home, "Catalogues")));
        search.setQuery("", false);
        assertTrue(run.waitFor(() -> shows(home, "Catalogues") && !shows(home, "Summer range.png")));
    }
}
