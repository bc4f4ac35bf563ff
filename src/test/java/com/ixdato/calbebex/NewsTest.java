/*
 * Robolectric tests that drive the news screen through the sign-in and drawer helpers inherited
 * from the base class. Each test checks what the screen shows against the server's store and the
 * app's local news table. The news helper inserts records into the server's store, so a test calls
 * it before sign-in when the first fetch must return them, or after the list is shown when a
 * refresh must pick them up.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import app.salesreturn.NewsFragment;
import in.calbebex.customer.R;

/**
 * News: the list the app fetches from the server into its table, an attachment downloaded and
 * opened, paging through the table, and news a refresh brings in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends HomeScreens {

    /**
     * Builds a news record with the title, an HTML body naming the title, the given itp value and
     * status 0. It inserts the record into the server store's news table and returns what the
     * store's insert returns.
     */
    private JsonObject news(String title, String itp) {
        JsonObject news = new JsonObject();
        news.addProperty("title", title);
        news.addProperty("text", "<p>About " + title + ".</p>");
        news.addProperty("itp", itp);
        news.addProperty("status", 0);
        return run.server.store.insert("news", news);
    }

    @Test
    public void newsComeFromTheServerAndAnAttachmentIsDownloadedThenOpened() throws Exception {
        signIn();
        open(R.id.nav_news, NewsFragment.class);
        assertTrue(run.waitFor(() -> shows(home, "Holiday notice")));
        assertTrue(shows(home, "The depot is closed on 26 January."));
        assertTrue(shows(home, "Mango and lemon drinks are back in stock."));
        // No news was inserted by this test, so the two rows are the ones the server's store
        // already held, now copied into the local table.
        assertEquals(2, rows(CALBEBEXContentProvider.newsUri, null).size());
        // The default of true makes the assertion fail if the flag was never written, so it passes
        // only once the screen has stored the server's answer and set the flag to false.
        assertFalse(run.app.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_news", true));

        // The parent of the file-name text is the attachment row, which holds both the download
        // button and the image used below.
        View attachment = (View) withText(home.getWindow().getDecorView(), "notice.txt").getParent();
        View download = attachment.findViewById(R.id.sub_news_attachment_download);
        download.performClick();
        File file = new File(run.app.getExternalFilesDir(null), "News Attachment/notice.txt");
        // The download runs in the background, so this waits for both the hidden button and the
        // written file.
        assertTrue(run.waitFor(() -> download.getVisibility() == View.GONE && file.exists()));
        assertEquals("The depot is closed on 26 January.\n", Files.readString(file.toPath()));

        attachment.findViewById(R.id.sub_news_attachment_image_view).performClick();
        // Clicking the attachment's image starts a view intent, and its text/plain type follows
        // from the .txt file.
        Intent opened = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("text/plain", opened.getType());
    }

    @Test
    public void aScrolledListAddsTheNextPageOfTheTable() {
        // The screen shows a dozen rows, so the second page comes at once and the third on a scroll
        for (int i = 1; i <= 62; i++) {
            // Taking i % 28 + 1 keeps the day between 01 and 28: i = 27 gives 28, and i = 28 wraps
            // to 01.
            news("Bulletin " + i, String.format("2025-02-%02d 10:00:00", i % 28 + 1));
        }
        signIn();
        NewsFragment screen = open(R.id.nav_news, NewsFragment.class);
        // The 62 bulletins plus the two news already in the store make 64 rows, and two pages of
        // 30 give the 60 counted here.
        assertTrue(run.waitFor(() -> screen.adapter.getItemCount() == 60));
        screen.binding.recyclerView.scrollToPosition(59);
        // The last page adds the remaining 4 rows, so the count becomes 60 + 4 = 64.
        assertTrue(run.waitFor(() -> screen.adapter.getItemCount() == 64));
        screen.binding.recyclerView.scrollToPosition(63);
        // The last row comes into view only after the final page, and it is one of the two news
        // that were in the store before the bulletins.
        assertTrue(run.waitFor(() -> shows(home, "Holiday notice")));
    }

    @Test
    public void pullingTheListDownSyncsNewsPublishedSince() throws Exception {
        signIn();
        NewsFragment screen = open(R.id.nav_news, NewsFragment.class);
        assertTrue(run.waitFor(() -> shows(home, "Holiday notice")));
        // Inserted after the first load, so only the refresh can bring this news in.
        news("Price revision", "2026-01-10 09:00:00");

        // A pull calls the list's refresh listener once the spinner's animation ends in a drawn
        // frame, which Robolectric does not draw; the listener the app set is called instead
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of SwipeRefreshLayout, so reflection must make it
        // accessible before it is read.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.binding.swipeRefreshLayout)).onRefresh();
        run.runSync();
        assertTrue(run.waitFor(() -> shows(home, "Price revision")));
        // The two news from the first load plus the one just inserted make three rows.
        assertEquals(3, screen.adapter.getItemCount());
    }

    @Test
    public void newsAnsweredAfterTheScreenIsLeftShowsOnItsNextOpening() {
        signIn();
        // Leaves the news screen before its fetch is answered and waits until the answer is
        // stored, so reopening the screen must show it from the stored data.
        leaveBeforeTheAnswer(run, home, R.id.nav_news, "has_server_news");
        open(R.id.nav_news, "Holiday notice");
    }
}
