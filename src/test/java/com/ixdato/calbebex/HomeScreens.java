package com.ixdato.calbebex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentValues;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.ui.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.calbebex.customer.R;
import sync.SyncAdapter;

/**
 * What the report, news, message, target, media and activity log tests share: the app on the
 * stand-in server, signed in as Asha, and the home screen's drawer. The screen is tall enough to
 * show every row the tests look for.
 */
@Config(qualifiers = "h2000dp")
public abstract class HomeScreens {
    static final String AUTHORITY = "com.ixdato.calbebex.provider";
    protected AppRun run;
    protected NavigationActivity home;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The system creates the app's providers at its start, Robolectric only on first use
        run.app.getContentResolver().acquireContentProviderClient("in.calbebex.customer.com.squareup.picasso").close();
        // FileProvider keeps the folders of the first test's app in a static cache; each test's app has its own
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    protected void signIn() {
        home = run.signIn("asha@shop.example", "asha1234");
        assertNotNull(run.log.toString(), home);
    }

    /** Picks the drawer item and waits for its screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int item, Class<T> screen) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        home.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        assertTrue(run.waitFor(() -> {
            Fragment next = home.getSupportFragmentManager().findFragmentById(R.id.container);
            return next != shown && screen.isInstance(next);
        }));
        run.idle();
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first shown view under root with exactly this text, or null. */
    static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected boolean shows(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text where a finger would: on it, or on the row around it that takes the tap. */
    protected void tap(Activity screen, String text) {
        assertTrue(AppRun.describe(screen), run.waitFor(() -> shows(screen, text)));
        View view = withText(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.idle();
    }

    /** Runs the sync the app requested last, as the system's sync manager would. */
    protected void runSync() {
        Account account = CalbebexAccountAuthenticator.getCalbebexAccount(run.app);
        ShadowContentResolver.Status requested = ShadowContentResolver.getStatus(account, AUTHORITY);
        assertTrue("no sync was requested", run.waitFor(() -> requested.syncExtras != null));
        android.os.Bundle extras = requested.syncExtras;
        requested.syncExtras = null;
        new SyncAdapter(run.app, true).onPerformSync(account, extras, AUTHORITY, null, new SyncResult());
    }

    /** The rows the app's content provider answers for the uri and selection. */
    protected List<ContentValues> rows(Uri uri, String selection) {
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor cursor = run.app.getContentResolver().query(uri, null, selection, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }
}
