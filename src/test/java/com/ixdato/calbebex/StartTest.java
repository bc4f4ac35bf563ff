/*
 * Launches the app the way a user would. When the email and password system properties are given,
 * it signs in through AppRun. Otherwise it checks that a launch with no account reaches the login
 * screen. The log the run collects is printed in tearDown.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app from its launcher. Run with -Demail=... -Dpassword=... it signs in as that user and
 * follows on to the home screen; each screen's activity and visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // The log is printed before stopping, so it appears whether the test passed or failed.
        run.log.forEach(System.out::println);
        run.stop();
    }

    @Test
    public void launchedWithNoAccountLandsOnLogin() {
        String email = System.getProperty("email");
        if (email != null) {
            // A missing password property is passed as an empty string.
            assertNotNull(run.log.toString(), run.signIn(email, System.getProperty("password", "")));
        } else {
            run.start(SplashScreenActivity.class, new Intent());
            // The splash screen's own texts are logged before following on to login.
            run.log.add(AppRun.describe(run.current));
            assertNotNull(run.log.toString(), run.follow(LoginActivity.class));
        }
    }
}
