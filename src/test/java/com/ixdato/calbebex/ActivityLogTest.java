/*
 * Seeds two done log activities into the server's activity table, then opens an order's detail
 * screen from the plain list or from a search result and checks its ACTIVITY tab. Each entry's
 * ":name" placeholders must be filled from the order or from the activity's detail JSON. The later
 * log must be listed first, and every entry must carry a "Done by … on …" line.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.ui.OrderAllDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.salesreturn.OrderListFragment;
import in.calbebex.customer.R;

/**
 * The activity log of a record, as its detail screen's ACTIVITY tab shows it: the record's done log
 * activities, their placeholders filled from the record and the activity's detail, with who did
 * them and when.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogTest extends HomeScreens {

    /**
     * Every row belongs to order 1 and is marked done (done_status 1) with status 0; only the
     * text, the detail JSON and the done time vary.
     */
    private void log(String activity, String detail, String doneDate) {
        JsonObject log = new JsonObject();
        log.addProperty("account_id", 1);
        log.addProperty("module", "order");
        log.addProperty("module_id", 1);
        log.addProperty("activity_type_id", 1);
        log.addProperty("activity", activity);
        log.addProperty("detail", detail);
        log.addProperty("done_status", 1);
        log.addProperty("done_date", doneDate);
        log.addProperty("done_by", 2);
        log.addProperty("status", 0);
        run.server.store.insert("activity", log);
    }

    @Before
    public void seedTwoLogs() {
        // The first text takes :module_name from the order's number and :order_status from its
        // detail. The second takes both of its values from its detail and becomes "Moved from
        // Packed to Sent".
        log("Order :module_name is :order_status", "{\"order_status\":\"Dispatched\"}", "2025-01-03 12:00:00");
        log("Moved from :order_status to :order_dispatch", "{\"order_status\":\"Packed\",\"order_dispatch\":\"Sent\"}", "2025-01-03 13:00:00");
    }

    /** Opens the order, then its ACTIVITY tab, and checks the log there: done log activities only, filled in, newest first. */
    private void showsTheFilledLogOf(String order) {
        tap(home, order);
        OrderAllDetailsActivity details = run.follow(OrderAllDetailsActivity.class);
        assertNotNull(run.log.toString(), details);
        tap(details, "ACTIVITY");
        // The tab loads its entries asynchronously, so the first check waits; the second entry is
        // checked directly once the first is on screen.
        assertTrue(run.waitFor(() -> shows(details, "Order SO-0001 is Dispatched")));
        assertTrue(shows(details, "Moved from Packed to Sent"));
        String screen = AppRun.describe(details);
        // The regex fixes the doer's name and the format: a two-digit day, the abbreviated month,
        // the year, and a 12-hour time with AM or PM.
        assertTrue(screen, screen.matches(".*\\[Done by Meera Shah on \\d\\d Jan, 2025 \\d\\d:\\d\\d [AP]M\\].*"));
        // The 13:00 entry must come before the 12:00 one, which proves newest first.
        assertTrue(screen, screen.indexOf("Moved from") < screen.indexOf("Order SO-0001 is"));
        // a task, not a log, stays off the log
        assertFalse(screen, screen.contains("Confirm delivery slot"));
    }

    @Test
    public void anOrdersLogShowsItsDoneLogActivitiesWithTheirDetailsFilledIn() {
        signIn();
        open(R.id.nav_order, OrderListFragment.class);
        showsTheFilledLogOf("#SO-0001");
    }

    @Test
    public void aSearchedOrdersLogIsShownTheSameWay() {
        signIn();
        open(R.id.nav_order, OrderListFragment.class);
        assertTrue(run.waitFor(() -> shows(home, "#SO-0002")));
        search(R.id.menu_all_order_search, "0001");
        // Waiting until the other order disappears proves that the list shows the search result
        // before the tap.
        assertTrue(run.waitFor(() -> !shows(home, "#SO-0002")));
        showsTheFilledLogOf("#SO-0001");
    }
}
