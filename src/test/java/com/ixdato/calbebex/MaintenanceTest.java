/*
 * Tests the maintenance codes the fake server can send. Each test sets the code in the server's
 * state and drives the app through AppRun. It then checks that the app lands on the maintenance
 * screen, that the account is gone, and that the app keeps returning there until the code is
 * cleared.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.MaintenanceActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.calbebex.customer.R;

/**
 * The server's maintenance answers: 503 (shut down) and 505 (subscription expired) put the app on
 * the maintenance screen, and it stays there until the server says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    /**
     * A new AppRun is made before every test and stopped after it, so no state is carried between
     * tests.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Sets the code the fake server answers with; 0 is the normal answer, and after it the retry
     * below goes on to sign-in.
     */
    private void serverAnswers(int code) {
        run.server.store.state.getAsJsonObject("maintenance").addProperty("code", code);
    }

    @Test
    public void shutdownDuringASessionHoldsTheAppUntilTheServerIsBack() {
        NavigationActivity home = run.signIn("asha@shop.example", "asha1234");
        serverAnswers(503);
        // A sync from the drawer followed by a sync run is what meets the 503 during a session.
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_sync_now, 0);
        run.runSync();
        MaintenanceActivity maintenance = run.follow(MaintenanceActivity.class);
        assertNotNull(run.log.toString(), maintenance);
        assertEquals("Down for maintenance", maintenance.binding.headingTextView.getText().toString());
        assertEquals(View.VISIBLE, maintenance.binding.detailsLayout.getVisibility());
        // The account is removed, so a later start cannot return to the home screen.
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));

        // A new start and a retry still land on the maintenance screen.
        run.start(SplashScreenActivity.class, new Intent());
        maintenance = run.follow(MaintenanceActivity.class);
        assertNotNull(run.log.toString(), maintenance);
        maintenance.binding.retryButton.performClick();
        // A retry shows a verifying dialog; the heading is checked only once that dialog has
        // closed.
        Dialog verifying = ShadowDialog.getLatestDialog();
        assertTrue(run.waitFor(() -> !verifying.isShowing()));
        assertEquals("Down for maintenance", maintenance.binding.headingTextView.getText().toString());
        // No activity was started, so the app stayed on the maintenance screen.
        assertNull(shadowOf(run.app).getNextStartedActivity());

        serverAnswers(0);
        maintenance.binding.retryButton.performClick();
        // With the code cleared, the retry goes to sign-in rather than home, because the account
        // was removed.
        assertNotNull(run.log.toString(), run.follow(LoginActivity.class));
    }

    @Test
    public void expiredSubscriptionAtSignInShowsTheExpiredScreen() {
        // Set before the app starts, so the 505 comes with the sign-in itself.
        serverAnswers(505);
        run.start(SplashScreenActivity.class, new Intent());
        LoginActivity login = run.follow(LoginActivity.class);
        login.binding.inputEditText.setText("asha@shop.example");
        login.binding.secondInputEditText.setText("asha1234");
        login.binding.button.performClick();
        MaintenanceActivity maintenance = run.follow(MaintenanceActivity.class);
        assertNotNull(run.log.toString(), maintenance);
        // The details are hidden for an expired subscription, while the shutdown in the other test
        // shows them.
        assertEquals(View.GONE, maintenance.binding.detailsLayout.getVisibility());
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
    }
}
