/*
 * Drives a sales return from start to end. cart goes from the list's add button through the brand
 * list and product list to the confirm screen, typing a quantity on one product row. The tests
 * then confirm the return, run the sync, and compare the local provider rows read with rows
 * against the server store's rows. Other tests seed the server before sign-in to check history
 * paging, or set the account's GST type to check how tax is split. Some change server rows to
 * check the filter, search and the detail refresh.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.BrandListActivity;
import com.ixdato.calbebex.ui.ConfirmSalesReturnActivity;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.SalesReturnDetailActivity;
import com.ixdato.calbebex.ui.product.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.ProductListAdapter;
import app.salesreturn.SalesReturnFragment;
import backend.Store;
import in.calbebex.customer.R;

/**
 * Sales returns: the list with its server history, a return placed from the list's add button
 * through brand, products and the confirm screen, then sent by the sync it requests; the
 * confirm screen's totals; filtering and searching on the server; the detail screen's refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnTest extends RecordScreens {

    /** From the list's add button to the confirm screen, with the quantity typed on the product row. */
    private ConfirmSalesReturnActivity cart(SalesReturnFragment list, int productRow, String quantity) {
        // The first brand row is clicked, so productRow is a position among that brand's products.
        list.binding.fab.performClick();
        BrandListActivity brands = run.follow(BrandListActivity.class);
        click(find(brands.getWindow().getDecorView(), RecyclerView.class), 0);
        ProductListActivity products = run.follow(ProductListActivity.class);
        RecyclerView rows = products.binding.productListRecyclerView;
        // Waits until the row is laid out, since findViewHolderForAdapterPosition returns null for
        // a row that is not bound yet.
        run.waitFor(() -> rows.getChildCount() > productRow);
        ((ProductListAdapter.ProductViewHolder) rows.findViewHolderForAdapterPosition(productRow)).binding.quantityEditText.setText(quantity);
        menu(products, R.id.menu_product_done);
        return run.follow(ConfirmSalesReturnActivity.class);
    }

    @Test
    public void placedReturnIsStoredSentAndListed() {
        signIn();
        SalesReturnFragment list = open(R.id.nav_sales_return, "#SR-0001");
        ConfirmSalesReturnActivity confirm = cart(list, 0, "3");
        // Row 0 is Masala Chips (product 4): 3 Pcs come to 33.60, which is 11.20 each.
        assertEquals("₹ 33.60", confirm.b.finalAmountText.getText().toString());
        text(confirm, "Damaged").performClick();
        menu(confirm, R.id.menu_confirm_sales_return);
        // Confirming with a reason stores the return locally and finishes the screen; the sync
        // below sends it to the server.
        assertTrue(confirm.isFinishing());

        // The filter picks product lines that are already tied to a local sales return.
        ContentValues line = rows(CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI, "_sales_return_id IS NOT NULL").get(0);
        assertEquals("4", line.getAsString("product_id"));
        assertEquals(33.6, line.getAsDouble("amount_with_tax"), 0);

        run.runSync("sales_return");
        // The server gives the new return id 2 and serial SR-0002, and the sync writes that serial
        // back to the local row found by _sales_return_id.
        assertTrue(run.waitFor(() -> "SR-0002".equals(run.value("SELECT serial_no FROM sales_return WHERE _id = " + line.getAsString("_sales_return_id")))));
        JsonObject sent = run.server.store.get("sales_return", 2);
        assertEquals("2", Store.text(sent, "brand_id"));
        assertEquals(33.6, Store.num(sent, "amount"), 0);
        // The reason is kept as an attribute value that refers to return 2; option 3 is the id
        // this test expects for Damaged.
        assertEquals("3", Store.text(run.server.store.select("attribute_value", v -> Store.text(v, "reference_id").equals("2")).get(0), "attribute_option_id"));
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#SR-0002] [(PENDING)]")));

        click(list.binding.recyclerView, 0);
        SalesReturnDetailActivity detail = run.follow(SalesReturnDetailActivity.class);
        assertTrue(run.waitFor(() -> AppRun.describe(detail).contains("[Masala Chips 50g] [3] [Pcs]")));
        assertTrue(AppRun.describe(detail).contains("[Total] [₹ 33.60]"));
        assertTrue(AppRun.describe(detail).contains("[Sales Return SR-0002 generated.]"));

        JsonObject confirmed = run.server.store.get("sales_return", 2);
        confirmed.addProperty("sales_return_status", "confirm");
        Store.touch(confirmed);
        // The refresh asks the server again, so the status changed there reaches the local row
        // with id 2.
        detail.refreshButton.performClick();
        assertTrue(run.waitFor(() -> "confirm".equals(run.value("SELECT sales_return_status FROM sales_return WHERE id = 2"))));
    }

    @Test
    public void historyIsFetchedPageByPageUntilAShortPage() {
        // Thirty-four copies plus the seeded return make 35, more than one page, so the list must
        // keep asking until a page comes back short.
        for (int i = 0; i < 34; i++) {
            JsonObject older = run.server.store.get("sales_return", 1).deepCopy();
            older.remove("id");
            run.server.store.insert("sales_return", older);
        }
        signIn();
        SalesReturnFragment list = open(R.id.nav_sales_return, "(PENDING)");
        assertTrue(run.waitFor(() -> list.adapter.getItemCount() == 35));
        // The flag is cleared once the full history has come; the default of true makes a missing
        // key fail too.
        assertFalse(run.app.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getBoolean("has_server_sales_return", true));
    }

    @Test
    public void confirmTotalsSplitGstForARegisteredCustomerAndNeedTheReason() {
        run.server.store.get("account", 1).addProperty("gst_type", "registered");
        signIn();
        ConfirmSalesReturnActivity confirm = cart(open(R.id.nav_sales_return, "#SR-0001"), 1, "2");
        // Salted Cashews: 900 less its 2% offer is 882 a kg, 5% tax 44.10, two kg.
        String summary = AppRun.describe(confirm);
        // For a registered customer the 5% tax is split into SGST and CGST at 2.50% each, 44.10
        // apiece.
        assertTrue(summary, summary.contains("[SGST 2.50% ₹ 44.10\nCGST 2.50% ₹ 44.10]"));
        // 882 × 2 = 1764.00, plus 88.20 tax, gives 1852.20.
        assertEquals("₹ 1852.20", confirm.b.finalAmountText.getText().toString());

        menu(confirm, R.id.menu_confirm_sales_return);
        run.idle();
        // With no reason picked the confirm does nothing: the screen stays open and only the one
        // seeded return exists locally.
        assertFalse(confirm.isFinishing());
        assertEquals(1, rows(CALBEBEXContentProvider.salesReturnUri, null).size());

        text(confirm, "Expired").performClick();
        menu(confirm, R.id.menu_confirm_sales_return);
        ContentValues line = rows(CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI, "_sales_return_id IS NOT NULL").get(0);
        // discount holds the offer percent, 2, not the amount taken off.
        assertEquals(2.0, line.getAsDouble("discount"), 0);
        assertEquals(1764.0, line.getAsDouble("amount_without_tax"), 0);
        assertEquals(88.2, line.getAsDouble("tax_amount"), 0);
        assertEquals(1852.2, line.getAsDouble("amount_with_tax"), 0);
    }

    @Test
    public void filterAndSearchAskTheServer() {
        signIn();
        SalesReturnFragment list = open(R.id.nav_sales_return, "#SR-0001");
        run.server.store.get("sales_return", 1).addProperty("sales_return_status", "confirm");
        menu(home, R.id.menu_sales_return_filter);
        FilterActivity filter = run.follow(FilterActivity.class);
        // The status is changed on the server only, so seeing CONFIRM below shows that the filter
        // asked the server.
        text(filter, "confirm").performClick();
        text(filter, "Apply").performClick();
        returnResult(filter, home);
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#SR-0001] [(CONFIRM)]")));

        click(list.binding.recyclerView, 0);
        SalesReturnDetailActivity detail = run.follow(SalesReturnDetailActivity.class);
        assertTrue(run.waitFor(() -> AppRun.describe(detail).contains("[Mango Drink 250ml] [2] [Pcs]")));

        // No return matches SR-9, so the list shows its empty message.
        search(R.id.menu_sales_return_search, "SR-9");
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[No record found for this search or filter.]")));
    }

    @Test
    public void returnsAnsweredAfterTheListIsLeftShowOnItsNextOpening() {
        signIn();
        // The list is left before its fetch answers, and the late answer must still be kept so
        // that the next opening shows SR-0001.
        leaveBeforeTheAnswer(run, home, R.id.nav_sales_return, "has_server_sales_return");
        open(R.id.nav_sales_return, "#SR-0001");
    }
}
