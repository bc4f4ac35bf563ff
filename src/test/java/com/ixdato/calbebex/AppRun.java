/*
 * Drives the whole app under Robolectric for one test. The constructor starts a local server,
 * writes its base URL into the app's settings and resets static state left behind by earlier
 * tests. start and follow bring screens up and make them current, and waitFor advances the main
 * looper while background threads run. runSync and value reach the sync adapter and the content
 * provider directly, describe flattens a screen's visible text for assertions, and stop must run
 * at the end to destroy the started screens and shut the server.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import sync.SyncAdapter;

/**
 * Runs the app in Robolectric against the stand-in server: starts the server on loopback, points
 * the app's server setting at it, starts activities and follows the ones the app starts itself.
 */
public class AppRun {
    private static final String AUTHORITY = "com.ixdato.calbebex.provider";
    public final StubServer server;
    public final Application app;
    /**
     * Holds the screen brought up by the last start call; follow and signIn read it, and tests
     * reach views through it.
     */
    public Activity current;
    /**
     * Collects one describe() text per screen reached through signIn or follow, for use in failure
     * messages.
     */
    public final List<String> log = new ArrayList<>();
    /**
     * Keeps every controller ever started, so that stop can destroy the ones still alive.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    public AppRun() throws IOException {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is in place before any activity reads the
        // setting.
        app.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit()
                .putString("base_url", server.baseUrl()).commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system creates the app's providers at its start, Robolectric only on first use
        app.getContentResolver().acquireContentProviderClient("in.calbebex.customer.com.squareup.picasso").close();
        // Picasso's singleton would keep an earlier test's app and threads, whose queues the host clears between tests
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // FileProvider keeps the folders of the first test's app in a static cache; each test's app has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Starts an activity the way the system does and makes it the current screen. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, like a launch by
        // the system.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        current = controller.get();
        // Idling lets the work the activity posted while starting run before the caller looks at
        // it.
        idle();
        return type.cast(current);
    }

    /** Runs the main looper until nothing is left for now. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, waiting for background work, until the condition holds (or 20 s pass). */
    public boolean waitFor(BooleanSupplier condition) {
        // Uses a wall-clock deadline of 20 s. Each pass runs queued tasks, advances the looper
        // clock by 100 ms so delayed posts fire, checks the condition, then sleeps 50 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false, without checking the condition again.
                return false;
            }
        }
        // Checks once more after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** Follows the activities the app starts, until the screen is of the given type; null if it never is. */
    public <T extends Activity> T follow(Class<T> type) {
        // Inside the condition, each activity the app asked for is started in order and logged.
        // The loop returns as soon as one is of the wanted type, leaving any later intents queued
        // for the next call.
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    start(cls, next);
                    log.add(describe(current));
                } catch (ClassNotFoundException e) {
                    // An intent naming a class that cannot be loaded ends the test.
                    throw new IllegalStateException(e);
                }
                if (type.isInstance(current)) {
                    return true;
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            return type.isInstance(current);
        });
        // The result of waitFor is ignored and the current screen decides, so a timeout gives
        // null.
        return type.isInstance(current) ? type.cast(current) : null;
    }

    /**
     * From the launcher through the login screen, typing the given user's email and password,
     * to the home screen; null if the app does not get there.
     */
    public NavigationActivity signIn(String email, String password) {
        // Only the splash screen is launched by hand; every screen after it comes from intents the
        // app starts.
        start(SplashScreenActivity.class, new Intent());
        log.add(describe(current));
        LoginActivity login = follow(LoginActivity.class);
        if (login == null) {
            return null;
        }
        login.binding.inputEditText.setText(email);
        login.binding.secondInputEditText.setText(password);
        login.binding.button.performClick();
        return follow(NavigationActivity.class);
    }

    /** Runs the sync the app requested last, as the system's sync manager would. */
    public void runSync() {
        runSync(null);
    }

    /** Runs the sync the app requested last, once it is one that sends the module's new records (any, for null). */
    public void runSync(String module) {
        // Robolectric records requestSync calls per account and authority, and syncExtras holds
        // the extras of the last one.
        Account account = CalbebexAccountAuthenticator.getCalbebexAccount(app);
        ShadowContentResolver.Status requested = ShadowContentResolver.getStatus(account, AUTHORITY);
        assertTrue("no requested sync sends " + (module == null ? "anything" : module), waitFor(() -> requested.syncExtras != null
                && (module == null || module.equals(requested.syncExtras.getString("key_send_new_data")))));
        Bundle extras = requested.syncExtras;
        // Clearing the extras consumes the request, so the next runSync waits for a new request
        // and does not replay this one.
        requested.syncExtras = null;
        // The adapter runs on the test thread with no provider client, so the sync is finished
        // when this returns.
        new SyncAdapter(app, true).onPerformSync(account, extras, AUTHORITY, null, new SyncResult());
    }

    /** The first value of a query through the app's provider, as text (null when no row). */
    public String value(String sql) {
        // The SQL travels as a query parameter on the provider's raw query URI, and
        // try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(CALBEBEXContentProvider.RAW_QUERY_URI.buildUpon()
                .appendQueryParameter("query_string", sql).build(), null, null, null, null)) {
            // Only the first column of the first row is read, as a string; an empty result gives
            // null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The activity's class and every visible text on its screen. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append(':');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible skips its whole subtree, so text under a hidden container
        // never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is wrapped in brackets in depth-first order, and tests match
            // sequences such as "[a] [b]".
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Ends the screens, as the system does, so no load they started reaches the next test's app. */
    public void stop() {
        for (ActivityController<?> controller : started) {
            // Skips controllers that are already destroyed, for example after finish(). The rest
            // go through pause, stop and destroy in the system's order, and the server stops last.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
    }
}
