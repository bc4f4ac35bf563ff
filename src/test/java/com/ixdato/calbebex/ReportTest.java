/*
 * Drives the report screens with Robolectric, using the run and home fields that HomeScreens
 * supplies. openReport goes from the drawer's report list to the screen a title leads to. pickDate
 * sets a date through the real picker dialog, and generate uses both to submit a fixed January
 * 2025 range and follow to the report activity. Each test changes rows in run.server.store before
 * or after signing in. It then asserts on the text AppRun.describe renders, on toolbar menu
 * actions, or on the intents the app starts.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.SplashScreenActivity;
import com.ixdato.calbebex.ui.report.OrderReportActivity;
import com.ixdato.calbebex.ui.report.OutstandingReportActivity;
import com.ixdato.calbebex.ui.report.PendingReportActivity;
import com.ixdato.calbebex.ui.report.ReportGenerateActivity;
import com.ixdato.calbebex.ui.report.SalesReportActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.salesreturn.OrderListFragment;
import app.salesreturn.ReportListFragment;
import backend.Store;
import in.calbebex.customer.R;

/**
 * Reports: the drawer's report list, the date range, the order, sales and pending reports the
 * server makes, and the outstanding report with its overdue filters and its shares.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends HomeScreens {

    /** Opens the report of that title from the drawer's report list. */
    private Activity openReport(String title) {
        // Shows the report list fragment in the home activity so that its rows can be tapped by
        // their title.
        open(R.id.nav_report, ReportListFragment.class);
        tap(home, title);
        // The pending report is the one title that skips the date range screen; every other title
        // goes through ReportGenerateActivity first, and expecting the wrong class makes the
        // assertion below fail.
        Class<? extends Activity> next = title.equals("Pending Report") ? PendingReportActivity.class : ReportGenerateActivity.class;
        assertNotNull(run.follow(next));
        return run.current;
    }

    /** Taps the date field and picks the date in the picker it opens. */
    private void pickDate(View field, LocalDate date) {
        field.performClick();
        // The picker is taken to be the newest dialog, so the click must have opened it by now;
        // any other dialog there makes this cast throw.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate's count from one: 1 January 2025 is
        // set as year 2025, month 0, day 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Pressing the positive button runs the app's date-set listener; run.idle then lets the
        // posted UI work finish before the field is used.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.idle();
    }

    /**
     * Submits 1 to 31 January 2025 as the range and returns the report activity it leads to; the
     * orders that the tests below seed and expect fall inside this range.
     */
    private <T extends Activity> T generate(String title, Class<T> report) {
        ReportGenerateActivity range = (ReportGenerateActivity) openReport(title);
        pickDate(range.binding.inputOne, LocalDate.of(2025, 1, 1));
        pickDate(range.binding.inputTwo, LocalDate.of(2025, 1, 31));
        range.binding.submitButton.performClick();
        return run.follow(report);
    }

    @Test
    public void orderReportListsTheOrderedProductsOfTheRangeWithTheServersTotal() {
        signIn();
        OrderReportActivity report = generate("Order Report", OrderReportActivity.class);
        // waitFor polls until the total view is visible, and the reads below happen only after
        // that. The total is the sum of the two rows: 560.00 + 945.00 = 1505.00.
        assertTrue(run.waitFor(() -> report.binding.orderReportTotalAmountView.isShown()));
        assertEquals("₹ 1505.00", report.binding.orderReportTotalAmountTextView.getText().toString());
        String rows = AppRun.describe(report);
        assertTrue(rows, rows.contains("[(BEV-001) Mango Drink 250ml] [Qty: ] [25] [Pcs] [₹ 560.00]"));
        assertTrue(rows, rows.contains("[(SNK-001) Salted Cashews] [Qty: ] [1.00] [Kg] [₹ 945.00]"));
        // Mango is listed before Cashews by default; sorting by amount reverses that, because
        // 945.00 is more than 560.00, so the larger amount comes first.
        assertTrue(rows, rows.indexOf("Mango") < rows.indexOf("Cashews"));

        // performIdentifierAction runs the menu item as if it had been picked, without opening the
        // overflow menu.
        report.binding.toolbarLayout.toolbar.getMenu().performIdentifierAction(R.id.menu_order_report_sort_by_amount, 0);
        assertTrue(run.waitFor(() -> report.binding.orderReportRecyclerView.isShown()));
        String byAmount = AppRun.describe(report);
        assertTrue(byAmount, byAmount.indexOf("Cashews") < byAmount.indexOf("Mango"));
    }

    @Test
    public void salesReportListsTheDispatchedProducts() {
        signIn();
        SalesReportActivity report = generate("Sales Report", SalesReportActivity.class);
        assertTrue(run.waitFor(() -> report.binding.contentLayout.isShown()));
        // Only dispatched quantity counts here: 20 of the 25 Mango ordered, at the same 22.40 each
        // as the order report (560 / 25 = 448 / 20). Cashews, with none dispatched, must not
        // appear.
        assertEquals("₹ 448.00", report.binding.statusText.getText().toString());
        String rows = AppRun.describe(report);
        assertTrue(rows, rows.contains("[(BEV-001) Mango Drink 250ml] [Qty: ] [20] [Pcs] [₹ 448.00]"));
        assertFalse(rows, rows.contains("Cashews"));
    }

    @Test
    public void pendingReportShowsWhatIsOrderedAndNotYetDispatched() {
        signIn();
        PendingReportActivity report = (PendingReportActivity) openReport("Pending Report");
        assertTrue(run.waitFor(() -> report.binding.recyclerView.isShown()));
        String rows = AppRun.describe(report);
        // Pending is ordered minus dispatched: 25 − 20 = 5 Pcs and 1.00 − 0.00 = 1.00 Kg. Kg
        // quantities keep two decimals while Pcs show whole numbers.
        assertTrue(rows, rows.contains("[(BEV-001) Mango Drink 250ml] [Ordered] [25 Pcs] [Dispatched] [20 Pcs] [Pending] [5 Pcs]"));
        assertTrue(rows, rows.contains("[(SNK-001) Salted Cashews] [Ordered] [1.00 Kg] [Dispatched] [0.00 Kg] [Pending] [1.00 Kg]"));
    }

    @Test
    public void rangeMustStartBeforeItEndsAndSpanAtMostAYear() {
        signIn();
        ReportGenerateActivity range = (ReportGenerateActivity) openReport("Sales Report");
        LocalDate today = LocalDate.now();
        // Only the from date is set, to today, so the check that from comes before to fails.
        pickDate(range.binding.inputOne, today);
        range.binding.submitButton.performClick();
        assertEquals("The to date must be after the from date.", range.binding.inputLabel.getText().toString());
        // 366 days back is refused while 365 days back, below, is accepted, so a span of exactly
        // 365 days still counts as one year.
        pickDate(range.binding.inputOne, today.minusDays(366));
        range.binding.submitButton.performClick();
        assertEquals("The period can be at most one year.", range.binding.inputLabel.getText().toString());
        // Neither refused submit started an activity.
        assertNull(shadowOf(run.app).getNextStartedActivity());

        pickDate(range.binding.inputOne, today.minusDays(365));
        range.binding.submitButton.performClick();
        // A valid submit clears the error label to an empty string.
        assertEquals("", range.binding.inputLabel.getText().toString());
        assertNotNull(run.follow(SalesReportActivity.class));
    }

    @Test
    public void orderReportSearchesByProductNameAndPagesOnScroll() {
        signIn();
        JsonObject order = new JsonObject();
        order.addProperty("account_id", 1);
        order.addProperty("date", "2025-01-20 09:00:00");
        order.addProperty("order_status", "pending");
        long orderId = run.server.store.insert("ordertab", order).get("id").getAsLong();
        // Thirty-one new lines on one order plus the two seeded lines make 33 report rows, three
        // more than the first page of 30.
        for (int i = 1; i <= 31; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("name", "Sample " + i);
            product.addProperty("code", "S-" + i);
            product.addProperty("product_unit_id", 1);
            JsonObject line = new JsonObject();
            line.addProperty("order_id", orderId);
            line.add("product_id", run.server.store.insert("product", product).get("id"));
            line.addProperty("quantity", 100 + i);
            line.addProperty("amount_with_tax", 10);
            line.addProperty("status", 0);
            run.server.store.insert("order_product", line);
        }
        OrderReportActivity report = generate("Order Report", OrderReportActivity.class);
        assertTrue(run.waitFor(() -> report.orders.size() >= 30));
        // Scrolling to the last row of the first page is what makes the list ask for the next
        // page.
        report.binding.orderReportRecyclerView.scrollToPosition(29);
        // the server pages by 30: the second page, from offset 30, holds the last three
        assertTrue(run.waitFor(() -> report.orders.size() == 33));
        // The seeded Cashews line comes last, at index 32.
        assertEquals("Salted Cashews", report.orders.get(32).getProductName());
        // The total covers every row: 1505.00 for the seeded lines plus 31 × 10 = 310 for the new
        // ones gives 1815.00.
        assertEquals("₹ 1815.00", report.binding.orderReportTotalAmountTextView.getText().toString());

        SearchView search = (SearchView) report.binding.toolbarLayout.toolbar.getMenu().findItem(R.id.menu_order_report_search).getActionView();
        // A query with these characters is refused with a toast, and the 33 rows already loaded
        // stay.
        search.setQuery("%;", true);
        assertEquals("Special Characters not Allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(33, report.orders.size());
        // "cash" matches Salted Cashews regardless of case and matches none of the Sample
        // products, so the total drops to that one row, 945.00.
        search.setQuery("cash", true);
        assertTrue(run.waitFor(() -> report.orders.size() == 1));
        assertEquals("Salted Cashews", report.orders.get(0).getProductName());
        assertEquals("₹ 945.00", report.binding.orderReportTotalAmountTextView.getText().toString());
    }

    @Test
    public void outstandingChangedBySyncIsShownOnTheNextStartAndItsLinkOpensTheReport() {
        signIn();
        JsonObject paid = run.server.store.get("bill", 2);
        // Bill 2 is paid off on the server before the sync, so the app can learn of it only
        // through that sync.
        paid.addProperty("pending_amount", 0);
        Store.touch(paid);
        Menu drawer = home.binding.navigationView.getMenu();
        drawer.performIdentifierAction(R.id.nav_sync_now, 0);
        run.runSync();
        // SyncTest checks the item; here it only tells that the sync is over
        run.waitFor(() -> drawer.findItem(R.id.nav_sync_now).isEnabled());

        // A fresh start through the splash screen shows the dialog with the amount due on the home
        // activity, and it must show the amount left after the sync.
        run.start(SplashScreenActivity.class, new Intent());
        NavigationActivity next = run.follow(NavigationActivity.class);
        assertNotNull(run.log.toString(), next);
        Dialog due = ShadowDialog.getLatestDialog();
        assertTrue(due.isShowing());
        assertEquals("₹ 7000.00", ((TextView) due.findViewById(R.id.dialog_amount)).getText().toString());
        due.findViewById(R.id.dialog_link).performClick();
        OutstandingReportActivity report = run.follow(OutstandingReportActivity.class);
        assertNotNull(report);
        assertTrue(run.waitFor(() -> report.binding.outstandingReportRecyclerView.isShown()));
        String rows = AppRun.describe(report);
        // INV-6990 holds the 7000.00 that the dialog showed, and INV-7001 is expected to be gone
        // after the sync.
        assertTrue(rows, rows.contains("[Calbebex Demo Distributors] [₹ 7000.00] [Bill No. INV-6990]"));
        assertFalse(rows, rows.contains("INV-7001"));
    }

    @Test
    public void outstandingReportFiltersByOverdueDaysAndSharesWhatItShowsAsTextOrPdf() throws Exception {
        // A bill that fell due 20 days ago, added before sign-in so that the first sync brings it;
        // it is the bill the 30-day filter must drop.
        JsonObject recent = new JsonObject();
        recent.addProperty("account_id", 1);
        recent.addProperty("company_name", "Calbebex Demo Distributors");
        recent.addProperty("bill_no", "INV-7100");
        recent.addProperty("bill_date", LocalDate.now().minusDays(50).toString());
        recent.addProperty("due_date", LocalDate.now().minusDays(20).toString());
        recent.addProperty("bill_amount", 900);
        recent.addProperty("pending_amount", 900);
        run.server.store.insert("bill", recent);
        signIn();
        open(R.id.nav_order, OrderListFragment.class);
        // The order list shows the whole amount due, 8348.00, which is the 7448.00 shared below
        // plus this bill's 900. Tapping it opens the report.
        tap(home, "Outstanding: ₹ 8348.00");
        OutstandingReportActivity report = run.follow(OutstandingReportActivity.class);
        // Four bills: those already on the server plus INV-7100.
        assertTrue(run.waitFor(() -> report.outstandingList.size() == 4));
        // Overdue days run from the due date to today, 20 for this bill; dates are shown as
        // dd-MM-yyyy.
        assertTrue(AppRun.describe(report).contains("[Bill No. INV-7100] [Due Date : " + LocalDate.now().minusDays(20).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")) + "] [Overdue Days 20]"));

        Menu menu = report.binding.outstandingReportToolbar.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.menu_outstanding_report_share).isVisible());
        // The 30-day filter takes INV-7100, 20 days overdue, out of the list, so four bills become
        // three; the PDF below names the filter "30+ days overdue".
        menu.performIdentifierAction(R.id.menu_outstanding_report_30, 0);
        assertTrue(run.waitFor(() -> report.outstandingList.size() == 3));
        assertFalse(AppRun.describe(report).contains("INV-7100"));

        menu.performIdentifierAction(R.id.menu_outstanding_report_share, 0);
        Dialog share = ShadowDialog.getLatestDialog();
        // Choosing the text option before Share More makes the share plain text.
        share.findViewById(R.id.rad_txt).performClick();
        share.findViewById(R.id.btn_share_more).performClick();
        // The app starts a chooser, and the share intent itself is carried inside it as
        // EXTRA_INTENT.
        Intent text = shadowOf(run.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Asha Traders Outstanding Report - #1", text.getStringExtra(Intent.EXTRA_SUBJECT));
        String shared = text.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Customer Name: Asha Traders"));
        // The shared total follows the filter: 8348.00 − 900 for the dropped bill = 7448.00.
        assertTrue(shared, shared.contains("Company Name: Calbebex Demo Distributors\nTotal Amount: ₹ 7448.00"));
        assertTrue(shared, shared.contains("Bill No. INV-6990\nOverdue Days: "));
        assertTrue(shared, shared.contains("Bill Amount: ₹ 12000.00\nPending Amount: ₹ 7000.00"));
        assertFalse(shared, shared.contains("INV-7100"));

        menu.performIdentifierAction(R.id.menu_outstanding_report_share, 0);
        // No option is clicked on this new dialog, and the share goes out as a PDF.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_more).performClick();
        // The PDF share is not started at once, so the test polls until an activity has been
        // started before taking it.
        assertTrue(run.waitFor(() -> shadowOf(run.app).peekNextStartedActivity() != null));
        Intent pdf = shadowOf(run.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        Uri file = pdf.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is exposed through a content URI that points to Report/outstanding-1.pdf in the
        // app's external files dir, which the next line reads directly.
        assertEquals("content://in.calbebex.customer.fileprovider/external_files/Report/outstanding-1.pdf", file.toString());
        // ISO-8859-1 maps every byte to one char, so binary PDF bytes can be searched as text
        // without decoding errors.
        String content = new String(Files.readAllBytes(new File(run.app.getExternalFilesDir(null), "Report/outstanding-1.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF") && content.contains("30+ days overdue") && !content.contains("INV-7100"));
    }

    @Test
    public void aReportFileOnAnotherHostIsFetchedWithoutTheSignedInToken() throws Exception {
        signIn();
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system pick a free port. The handler records each request's
        // Authorization header, and String.valueOf turns a missing header into "null".
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        files.start();
        String url = "http://localhost:" + files.getAddress().getPort() + "/outstanding-1.pdf";
        assertTrue(ApiClient.createService(run.app, false).downloadAttachment(url).execute().isSuccessful());
        files.stop(0);
        // Exactly one request arrived, and it carried no Authorization header.
        assertEquals(List.of("null"), sent);
    }
}
