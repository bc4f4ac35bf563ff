/*
 * Checks the targets screen. row finds a target's row in the container by its title and joins its
 * target, achieved and progress fields into one string, or gives null when no row has that title.
 * Tests add orders to the server store, change the period spinner, and check the rows, the shown
 * date range and the period kept in preferences. Others check that targets open by themselves only
 * on the day's first start, that a late answer is kept, and that targets still load without the
 * phone-state permission.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;
import com.ixdato.calbebex.utils.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.salesreturn.OrderListFragment;
import app.salesreturn.TargetFragment;
import backend.Store;
import in.calbebex.customer.R;

/**
 * Customer targets: opened by the app once a day, each target with its amount, what is achieved and
 * the share achieved, for the period picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetTest extends HomeScreens {

    /** The row of the target with this title, as the screen shows it: target, achieved, percent. */
    private String row(TargetFragment screen, String title) {
        // Rows are scanned in order, and the first one with the title wins.
        for (int i = 0; i < screen.binding.targetsContainer.getChildCount(); i++) {
            View row = screen.binding.targetsContainer.getChildAt(i);
            if (withText(row, title) != null) {
                return ((TextView) row.findViewById(R.id.row_target_total_target)).getText() + " / "
                        + ((TextView) row.findViewById(R.id.row_target_total_achieved)).getText() + " / "
                        + ((CircularProgressBar) row.findViewById(R.id.row_target_progress_bar)).getProgress() + "%";
            }
        }
        // null means the picked period has no target with that title, as with Orders in the yearly
        // period.
        return null;
    }

    @Test
    public void targetsOfThePickedPeriodShowWhatIsAchieved() {
        signIn();
        JsonObject order = new JsonObject();
        order.addProperty("account_id", 1);
        order.addProperty("date", Store.now());
        order.addProperty("amount", 12500);
        order.addProperty("order_status", "pending");
        run.server.store.insert("ordertab", order);

        TargetFragment screen = open(R.id.nav_target, TargetFragment.class);
        // 12500 achieved of a 50000 target is 25%.
        assertTrue(run.waitFor(() -> "₹ 50000.00 / ₹ 12500.00 / 25%".equals(row(screen, "Order amount"))));
        // One order against a target of ten is 10%.
        assertEquals("10 / 1 / 10%", row(screen, "Orders"));
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // The default period is the current month, from its first day to its last.
        assertEquals(month.format(shown) + " to " + month.plusMonths(1).minusDays(1).format(shown), screen.binding.periodRangeText.getText().toString());

        // Spinner position 5 is this year's period, which is saved as this_year.
        screen.binding.periodSpinner.setSelection(5);
        // 12500 / 600000 is about 2.08%, shown as a whole 2.
        assertTrue(run.waitFor(() -> "₹ 600000.00 / ₹ 12500.00 / 2%".equals(row(screen, "Order amount"))));
        assertNull(row(screen, "Orders"));
        assertEquals("01-01-" + month.getYear() + " to 31-12-" + month.getYear(), screen.binding.periodRangeText.getText().toString());
        assertEquals("this_year", run.app.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE).getString("target_period", ""));
    }

    @Test
    public void theAppOpensTargetsByItselfOnlyOnTheFirstStartOfTheDay() {
        signIn();
        // The first start of the day lands on targets, while a restart on the same day lands on
        // the order list.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TargetFragment);
        run.start(SplashScreenActivity.class, new Intent());
        NavigationActivity next = run.follow(NavigationActivity.class);
        assertNotNull(run.log.toString(), next);
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderListFragment);
    }

    @Test
    public void anAnswerThatComesAfterTargetsAreLeftIsKeptForTheirNextOpening() {
        signIn();
        TargetFragment screen = (TargetFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(run.waitFor(() -> row(screen, "Orders") != null));
        // The period change and the move to the order list happen while this thread holds the
        // monitor of the server's store.
        synchronized (run.server.store) {
            screen.binding.periodSpinner.setSelection(5);
            run.idle();
            open(R.id.nav_order, OrderListFragment.class);
        }
        // The saved period shows that the yearly choice took effect even though the screen was
        // left.
        assertTrue(run.waitFor(() -> "this_year".equals(run.app.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE).getString("target_period", ""))));
        TargetFragment next = open(R.id.nav_target, TargetFragment.class);
        // On reopening, the kept yearly answer is shown; achieved is 0 because this test adds no
        // order.
        assertEquals("₹ 600000.00 / ₹ 0.00 / 0%", row(next, "Order amount"));
    }

    @Test
    public void withoutThePhoneStatePermissionTargetsStillComeAndTheAppSaysWhy() {
        signIn();
        TargetFragment screen = (TargetFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(run.waitFor(() -> row(screen, "Orders") != null));
        // The permission is denied only after the first load, so it is the reload for the new
        // period that runs without it.
        shadowOf(run.app).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        screen.binding.periodSpinner.setSelection(5);
        assertTrue(run.waitFor(() -> "₹ 600000.00 / ₹ 0.00 / 0%".equals(row(screen, "Order amount"))));
        // The toast with the help text tells the user why the permission is wanted.
        assertEquals(run.app.getString(R.string.string_help_text), ShadowToast.getTextOfLatestToast());
    }
}
