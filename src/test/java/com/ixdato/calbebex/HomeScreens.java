/*
 * Shared set-up for the home-screen tests: RecordScreens provides `home`, `run` and `find`, and
 * this class adds helpers that drive the drawer and look up text on screen. A test calls `open` to
 * switch the container fragment, then uses `shows`, `withText` and `tap` against the activity's
 * decor view. `tap` waits for its text before acting, so callers need no wait of their own.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.annotation.Config;

import in.calbebex.customer.R;

/**
 * What the report, news, message, target, media and activity log tests share: RecordScreens' set-up
 * and the home screen's drawer. The screen is tall enough to show every row the tests look for.
 */
@Config(qualifiers = "h2000dp")
public abstract class HomeScreens extends RecordScreens {

    /** Picks the drawer item and waits for its screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int item, Class<T> screen) {
        // The fragment shown before the tap is kept so the wait below needs a new instance, even
        // when a fragment of the same class is already in the container.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        home.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        assertTrue(run.waitFor(() -> {
            Fragment next = home.getSupportFragmentManager().findFragmentById(R.id.container);
            return next != shown && screen.isInstance(next);
        }));
        // Lets work posted by the new fragment finish before the caller looks at it.
        run.idle();
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first shown view under root with exactly this text, or null. */
    static View withText(View root, String text) {
        // A root that is not shown gives null at once, so a hidden screen never matches.
        return root.isShown() ? find(root, TextView.class, v -> v.getText().toString().equals(text)) : null;
    }

    protected boolean shows(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text where a finger would: on it, or on the row around it that takes the tap. */
    protected void tap(Activity screen, String text) {
        // Waits for the text to appear, and on failure puts a description of the screen in the
        // message.
        assertTrue(AppRun.describe(screen), run.waitFor(() -> shows(screen, text)));
        View view = withText(screen.getWindow().getDecorView(), text);
        // Climbs from the text view to the first clickable ancestor, such as a list row whose own
        // listener handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.idle();
    }
}
