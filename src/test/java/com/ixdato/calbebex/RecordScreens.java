package com.ixdato.calbebex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.ui.NavigationActivity;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import in.calbebex.customer.R;

/**
 * What the sales return, complaint and payment collection tests share, and HomeScreens builds on:
 * the app on the stand-in server, signed in as the seeded customer Asha, and the user's and the
 * system's steps on it.
 */
public abstract class RecordScreens {
    protected AppRun run;
    protected NavigationActivity home;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    protected void signIn() {
        home = run.signIn("asha@shop.example", "asha1234");
        assertNotNull(run.log.toString(), home);
    }

    /** Picks the drawer item and waits until its screen shows the text. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int navItem, String shown) {
        home.binding.navigationView.getMenu().performIdentifierAction(navItem, 0);
        assertTrue(AppRun.describe(home), run.waitFor(() -> AppRun.describe(home).contains(shown)));
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Picks the drawer item and, before the server answers its fetch, the targets; then lets the
     * answer come, until the screen has stored it under its SETTING_PREF flag.
     */
    static void leaveBeforeTheAnswer(AppRun run, NavigationActivity home, int navItem, String flag) {
        synchronized (run.server.store) {
            for (int item : new int[]{navItem, R.id.nav_target}) {
                Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
                home.binding.navigationView.getMenu().performIdentifierAction(item, 0);
                assertTrue(run.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) != shown));
            }
        }
        assertTrue(run.waitFor(() -> !run.app.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean(flag, true)));
    }

    /** Types the query into the home screen's search item and submits it. */
    protected void search(int item, String query) {
        MenuItem searchItem = home.toolbar.getMenu().findItem(item);
        searchItem.expandActionView();
        ((SearchView) searchItem.getActionView()).setQuery(query, true);
    }

    /** Presses the item of the activity's options menu. */
    protected static void menu(Activity activity, int item) {
        Toolbar toolbar = find(activity.getWindow().getDecorView(), Toolbar.class);
        if (toolbar != null && toolbar.getMenu().findItem(item) != null) {
            toolbar.getMenu().performIdentifierAction(item, 0);
        } else {
            shadowOf(activity).clickMenuItem(item);
        }
    }

    protected static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The visible view showing exactly the text. */
    protected static View text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), TextView.class, v -> v.getText().toString().equals(text));
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hands the result the finished activity set back to the one that started it, as the system does. */
    protected static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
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
