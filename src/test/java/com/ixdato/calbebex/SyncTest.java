/*
 * Tests the app's sync in both directions against run.server.store. Helpers add products on the
 * server, write an unsent message locally, and check both sides for those rows. Other helpers find
 * a posted notification and reach the sync screen through the update dialog. Background syncs the
 * app requests run only when a test calls run.runSync. Network state and the auth token are
 * changed through Robolectric shadows and the AccountManager.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.FirstSyncActivity;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.OrderAllDetailsActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;
import com.ixdato.calbebex.ui.SyncActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import in.calbebex.customer.R;

/**
 * First sync, "sync now" from the drawer with the background sync it requests, the notifications
 * of what a later sync brings, and the sync screen, each against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Products the server adds, named with the given name; more than a page (100) takes paging. */
    private void addProducts(String name, int count) {
        for (int i = 0; i < count; i++) {
            // Each product is a deep copy of product 1, so renaming it leaves the template row in
            // the store unchanged.
            JsonObject product = run.server.store.get("product", 1).deepCopy();
            product.addProperty("name", name);
            run.server.store.insert("product", product);
        }
    }

    /** A product the server adds after the first sync, and a message the user wrote offline. */
    private void changeBothSides() {
        addProducts("Fresh product", 1);
        ContentValues message = new ContentValues();
        message.put("message", "Please call me");
        message.put("date", "2026-01-05 10:00:00");
        message.put("sender_type", "account");
        message.put("sender_id", 1);
        message.put("is_read", 1);
        message.put("mitp", "2026-01-05 10:00:00");
        // The message is inserted locally without an id. A null id means the server has not
        // accepted it yet.
        run.app.getContentResolver().insert(CALBEBEXContentProvider.messageUri, message);
    }

    private boolean bothSidesSynced() {
        // Three checks must all hold: the new product arrived locally, the message reached the
        // store, and no local message still lacks a server id.
        return "1".equals(run.value("SELECT COUNT(*) FROM product WHERE name = 'Fresh product'"))
                && !run.server.store.select("message", m -> Store.text(m, "message").equals("Please call me")).isEmpty()
                && "0".equals(run.value("SELECT COUNT(*) FROM message WHERE id IS NULL"));
    }

    @Test
    public void firstSyncFillsTheLocalDatabase() {
        // 150 extra products need more than one page of 100, so the first sync must page.
        addProducts("Bulk product", 150);
        assertNotNull(run.log.toString(), run.signIn("asha@shop.example", "asha1234"));
        for (String table : new String[]{"product", "product_unit", "product_to_unit", "brand", "attribute",
                "company", "company_settings", "currency", "media", "payment_type", "complaint_type", "area"}) {
            // The table name is the failure message, so a mismatch names the table whose local
            // count differs from the server's.
            assertEquals(table, String.valueOf(run.server.store.rows(table).size()), run.value("SELECT COUNT(*) FROM " + table));
        }
        assertEquals("2", run.value("SELECT COUNT(*) FROM account_brand"));
        // After a first sync, every row of tables has a non-null utp.
        assertEquals("0", run.value("SELECT COUNT(*) FROM tables WHERE utp IS NULL"));
    }

    @Test
    public void firstSyncOfflineWaitsForSyncNow() {
        run.start(SplashScreenActivity.class, new Intent());
        LoginActivity login = run.follow(LoginActivity.class);
        login.binding.inputEditText.setText("asha@shop.example");
        login.binding.secondInputEditText.setText("asha1234");
        login.binding.button.performClick();
        ConnectivityManager connectivity = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The online network info is kept before clearing it, so it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is cleared only after the submit, so the first sync screen reached next
        // finds no network, shows its network view and fetches nothing.
        network.setActiveNetworkInfo(null);
        FirstSyncActivity firstSync = run.follow(FirstSyncActivity.class);
        assertNotNull(run.log.toString(), firstSync);
        assertEquals(View.VISIBLE, firstSync.binding.networkView.getVisibility());
        assertEquals("0", run.value("SELECT COUNT(*) FROM product"));

        network.setActiveNetworkInfo(online);
        // Back online, the sync-now button on that screen finishes the first sync and continues to
        // home.
        firstSync.binding.networkSyncNow.performClick();
        assertNotNull(run.log.toString(), run.follow(NavigationActivity.class));
        assertEquals(String.valueOf(run.server.store.rows("product").size()), run.value("SELECT COUNT(*) FROM product"));
    }

    @Test
    public void syncNowFetchesNewRowsAndSendsLocalOnes() {
        NavigationActivity home = run.signIn("asha@shop.example", "asha1234");
        changeBothSides();
        MenuItem syncNow = home.binding.navigationView.getMenu().findItem(R.id.nav_sync_now);
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_sync_now, 0);
        // The sync-now item is disabled while its requested sync is pending.
        assertFalse(syncNow.isEnabled());

        run.runSync();
        assertTrue(run.waitFor(this::bothSidesSynced));
        // It is enabled again only after the sync finishes.
        assertTrue(run.waitFor(syncNow::isEnabled));
    }

    /** The posted notification whose text is the given one, or null. */
    private static Notification posted(NotificationManager manager, String text) {
        // A notification matches if either its text or its title equals the given string.
        return shadowOf(manager).getAllNotifications().stream()
                .filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))
                        || text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))))
                .findFirst().orElse(null);
    }

    @Test
    public void aStatusChangeAndNewsFromTheServerComeAsNotificationsThatOpenThem() {
        NavigationActivity home = run.signIn("asha@shop.example", "asha1234");
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first sync during sign-in posts no notifications.
        assertEquals(0, shadowOf(manager).size());
        JsonObject order = run.server.store.get("ordertab", 2), log = new JsonObject(), news = run.server.store.get("news", 1).deepCopy();
        order.addProperty("order_status", "closed");
        Store.touch(order);
        // An activity row for order 2 with done status 1. Its template and detail let the app
        // build the "Order #SO-0002 is Closed" text.
        for (String[] field : new String[][]{{"module", "order"}, {"module_id", "2"}, {"activity_type_id", "1"}, {"done_status", "1"},
                {"activity", "Order :module_name is :order_status"}, {"detail", "{\"order_status\":\"Closed\"}"}, {"done_date", Store.now()}}) {
            log.addProperty(field[0], field[1]);
        }
        run.server.store.insert("activity", log);
        news.addProperty("title", "Lemon drinks at a new price");
        run.server.store.insert("news", news);

        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_sync_now, 0);
        run.runSync();
        assertTrue(run.waitFor(() -> posted(manager, "Order #SO-0002 is Closed") != null));
        // The saved intent of the notification's PendingIntent is started by hand, to show that
        // tapping opens that order.
        Intent tapped = shadowOf(posted(manager, "Order #SO-0002 is Closed").contentIntent).getSavedIntent();
        OrderAllDetailsActivity details = run.start(OrderAllDetailsActivity.class, tapped);
        assertTrue(run.waitFor(() -> AppRun.describe(details).contains("[#SO-0002]")));

        tapped = shadowOf(posted(manager, "Lemon drinks at a new price").contentIntent).getSavedIntent();
        NavigationActivity newsScreen = run.start(NavigationActivity.class, tapped);
        assertTrue(run.waitFor(() -> AppRun.describe(newsScreen).contains("[Lemon drinks at a new price]")));
    }

    @Test
    public void aStartWithAnAccountSyncsInTheBackground() {
        run.signIn("asha@shop.example", "asha1234");
        changeBothSides();
        run.start(SplashScreenActivity.class, new Intent());
        assertNotNull(run.log.toString(), run.follow(NavigationActivity.class));
        run.runSync();
        assertTrue(run.waitFor(this::bothSidesSynced));
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheSyncGoesOn() {
        NavigationActivity home = run.signIn("asha@shop.example", "asha1234");
        changeBothSides();
        Account account = CalbebexAccountAuthenticator.getCalbebexAccount(run.app);
        // The stored token is replaced. The sync must then renew it and still carry both sides.
        AccountManager.get(run.app).setUserData(account, AccountManager.KEY_AUTHTOKEN, "expired");
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_sync_now, 0);
        run.runSync();
        assertTrue(run.waitFor(this::bothSidesSynced));
        // The token stored after the sync is no longer the replaced one.
        assertNotEquals("expired", AccountManager.get(run.app).getUserData(account, AccountManager.KEY_AUTHTOKEN));
    }

    /** Signs in while the server announces a newer version, and takes "Sync" in the update dialog. */
    private SyncActivity openSyncScreen(Runnable changes) {
        // The store's state reports a latest version, which makes the app show its update dialog
        // after sign-in.
        run.server.store.state.addProperty("latest_version", 135);
        run.signIn("asha@shop.example", "asha1234");
        // Changes are made after sign-in but before the dialog choice, so only the sync screen can
        // carry them.
        changes.run();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SyncActivity sync = run.follow(SyncActivity.class);
        assertNotNull(run.log.toString(), sync);
        return sync;
    }

    @Test
    public void syncScreenFromTheUpdateDialogSyncsBothWays() {
        SyncActivity sync = openSyncScreen(() -> {
            changeBothSides();
            addProducts("Bulk product", 150);
        });
        // The sync screen reports success only after both directions finish, including paging
        // through the 150 new products.
        assertTrue(run.waitFor(() -> sync.binding.statusText.getText().toString().equals("Sync completed successfully.")));
        assertTrue(bothSidesSynced());
        assertEquals("150", run.value("SELECT COUNT(*) FROM product WHERE name = 'Bulk product'"));
        sync.binding.finishButton.performClick();
        assertNotNull(run.log.toString(), run.follow(NavigationActivity.class));
    }

    @Test
    public void syncScreenShowsTheServersRefusalAndOffersRetry() {
        SyncActivity sync = openSyncScreen(() -> {
            // The message has no text field, which the server refuses.
            ContentValues empty = new ContentValues();
            empty.put("date", "2026-01-05 10:00:00");
            empty.put("sender_type", "account");
            empty.put("sender_id", 1);
            empty.put("mitp", "2026-01-05 10:00:00");
            run.app.getContentResolver().insert(CALBEBEXContentProvider.messageUri, empty);
        });
        assertTrue(run.waitFor(() -> sync.binding.statusText.getText().toString().equals("Sync failed.")));
        // The screen keeps the server's refusal text in errorMessage.
        assertTrue(sync.errorMessage, sync.errorMessage.contains("a message or an attachment is required"));
        assertEquals(View.VISIBLE, sync.binding.retryButton.getVisibility());
        assertEquals(View.VISIBLE, sync.binding.valueType.getVisibility());
        // After a failure, retry and the details control replace finish. Pressing the details
        // control opens a dialog.
        assertEquals(View.GONE, sync.binding.finishButton.getVisibility());
        sync.binding.valueType.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
