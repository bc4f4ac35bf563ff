/*
 * Checks the drawer's settings screen through its own AppRun instead of a base class: setUp signs
 * in, opens settings and waits for the logout row, and tearDown stops the run. The change-password
 * tests compare the server account's stored password and the device account. The logout tests
 * check the device account, the local tables and the login fields. Reset is checked by inserting a
 * local row the server lacks and then comparing counts.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.ChangePasswordActivity;
import com.ixdato.calbebex.ui.ContactUsActivity;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import in.calbebex.customer.R;

/**
 * The settings screen of the drawer: contact us, change password, reset app and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new one is made for each test in setUp and stopped in tearDown.
     */
    private AppRun run;
    private NavigationActivity home;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        home = run.signIn("asha@shop.example", "asha1234");
        assertNotNull(run.log.toString(), home);
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The logout row being present is the sign that the settings screen is shown.
        assertTrue(run.waitFor(() -> home.findViewById(R.id.setting_logout) != null));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private ChangePasswordActivity changePassword(String oldPassword, String newPassword, String confirm) {
        home.findViewById(R.id.setting_change_password).performClick();
        ChangePasswordActivity screen = run.follow(ChangePasswordActivity.class);
        // The email is filled in from the signed-in account; the test only types the passwords.
        assertEquals("asha@shop.example", screen.binding.emailEditText.getText().toString());
        screen.binding.oldPasswordEditText.setText(oldPassword);
        screen.binding.newPasswordEditText.setText(newPassword);
        screen.binding.confirmPasswordEditText.setText(confirm);
        screen.binding.changeButton.performClick();
        return screen;
    }

    @Test
    public void contactUsShowsTheCompany() {
        home.findViewById(R.id.setting_contact_us).performClick();
        ContactUsActivity contact = run.follow(ContactUsActivity.class);
        // The expected name is read from the server's first company row.
        String company = Store.text(run.server.store.rows("company").get(0), "name");
        assertTrue(AppRun.describe(contact), AppRun.describe(contact).contains("[" + company + "]"));
    }

    @Test
    public void changedPasswordSignsOutAndTheNewOneSignsIn() {
        changePassword("asha1234", "newpass1", "newpass1");
        // A successful change signs out to the login screen, and the next lines check that the
        // device account is gone.
        assertNotNull(run.log.toString(), run.follow(LoginActivity.class));
        assertEquals("newpass1", Store.text(run.server.store.get("account", 1), "password"));
        assertEquals("Your password has been changed. Please sign in again.", ShadowToast.getTextOfLatestToast());
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
        // Signing in with the new password shows that the server now keeps it.
        assertNotNull(run.signIn("asha@shop.example", "newpass1"));
    }

    @Test
    public void changePasswordErrorsKeepTheOldPassword() {
        ChangePasswordActivity screen = changePassword("asha1234", "newpass1", "newpass2");
        // A mismatch is shown as an error on the confirm field; the test then fixes it and sends a
        // wrong old password instead.
        assertEquals("Passwords do not match.", String.valueOf(screen.binding.confirmPasswordLayout.getError()));
        screen.binding.confirmPasswordEditText.setText("newpass1");
        screen.binding.oldPasswordEditText.setText("wrong");
        screen.binding.changeButton.performClick();
        // The wrong old password is refused only after a request, so the test polls for the toast.
        assertTrue(run.waitFor(() -> "The old password is incorrect.".equals(ShadowToast.getTextOfLatestToast())));
        // The change button is visible again after the refusal, so the user can try again.
        assertEquals(View.VISIBLE, screen.binding.changeButton.getVisibility());
        assertEquals("asha1234", Store.text(run.server.store.get("account", 1), "password"));
        assertNotNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
    }

    @Test
    public void logoutRemovesTheAccountAndTheLocalData() {
        home.findViewById(R.id.setting_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logout_yes).performClick();
        LoginActivity login = run.follow(LoginActivity.class);
        assertNotNull(run.log.toString(), login);
        assertNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
        // Logout empties the local tables, product among them.
        assertEquals("0", run.value("SELECT COUNT(*) FROM product"));
        // Without remember_me the login email field is left empty.
        assertEquals("", login.binding.inputEditText.getText().toString());
    }

    @Test
    public void aRememberedUserGetsTheEmailBackButNoKeptPassword() {
        // remember_me is kept as user data on the device account; setting it to true before logout
        // keeps the email for the login screen.
        AccountManager.get(run.app).setUserData(CalbebexAccountAuthenticator.getCalbebexAccount(run.app), "remember_me", "true");
        home.findViewById(R.id.setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_yes).performClick();
        LoginActivity login = run.follow(LoginActivity.class);
        assertEquals("asha@shop.example", login.binding.inputEditText.getText().toString());
        assertEquals("", login.binding.secondInputEditText.getText().toString());
        // Only the email is brought back; the remember preferences hold no password key.
        assertFalse(run.app.getSharedPreferences(LoginActivity.REMEMBER_PREF, Context.MODE_PRIVATE).contains("password"));
    }

    @Test
    public void resetAppDropsLocalRowsAndSyncsAgain() {
        // A local brand row that the server lacks, which the reset must remove.
        ContentValues brand = new ContentValues();
        brand.put("id", 99);
        brand.put("name", "Stale brand");
        run.app.getContentResolver().insert(CALBEBEXContentProvider.brandUri, brand);
        home.findViewById(R.id.setting_reset_app).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(run.log.toString(), run.follow(NavigationActivity.class));
        assertEquals("0", run.value("SELECT COUNT(*) FROM brand WHERE id = 99"));
        // After the reset the local product count matches the server's, so the data was synced
        // again.
        assertEquals(String.valueOf(run.server.store.rows("product").size()), run.value("SELECT COUNT(*) FROM product"));
        // Unlike logout, a reset keeps the device account.
        assertNotNull(CalbebexAccountAuthenticator.getCalbebexAccount(run.app));
    }
}
