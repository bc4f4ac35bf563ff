/*
 * Starts the app from its splash screen with no account, which leads to the login form. The tests
 * submit that form in ways that must not produce an account. The submit helper fills both fields
 * and presses the button. Each test then checks the visible error, whether the button can be
 * pressed again, and that the account manager has no app account.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in from the launcher, on the paths where it does not get through: the server refuses the
 * password, the form is incomplete, the device is offline. (StartTest signs in.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppRun run;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // With no account, starting at the splash screen leads to the login screen that every test
        // uses.
        run.start(SplashScreenActivity.class, new Intent());
        login = run.follow(LoginActivity.class);
        assertNotNull(login);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private void submit(String email, String password) {
        login.binding.inputEditText.setText(email);
        login.binding.secondInputEditText.setText(password);
        login.binding.button.performClick();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAddsNoAccount() {
        submit("asha@shop.example", "wrong");
        // The server's reply comes asynchronously, so the test waits for a toast before reading
        // its text.
        assertTrue(run.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("The user credentials were incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
        // The button is enabled again, so the user can correct the password and resubmit.
        assertTrue(login.binding.button.isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void missingFieldsAreMarkedAndNothingIsSent() {
        submit("", "");
        assertEquals("This field is required", String.valueOf(login.binding.inputLayout.getError()));
        assertEquals("This field is required", String.valueOf(login.binding.secondInputLayout.getError()));
        // The second submit has a malformed email and a present password. The password error is
        // cleared, and a summary toast is shown.
        submit("asha@", "asha1234");
        assertEquals("Please enter a valid email address", String.valueOf(login.binding.inputLayout.getError()));
        assertNull(login.binding.secondInputLayout.getError());
        assertEquals("Please check the details you entered.", ShadowToast.getTextOfLatestToast());
        // Pending work is drained before checking that no account was added, so a late sign-in
        // could not pass unseen.
        run.idle();
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
    }

    @Test
    public void offlineSaysSoAndStaysOnTheForm() {
        ConnectivityManager connectivity = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit("asha@shop.example", "asha1234");
        run.idle();
        assertTrue(AppRun.describe(login), AppRun.describe(login).contains("No internet connection."));
        // Offline, the form stays usable and no account is created.
        assertTrue(login.binding.button.isEnabled());
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
    }
}
