/*
 * Signs in through the static helpers imported from OrderTest, types quantities into the product
 * list and opens the confirm screen to check the amounts shown. It then places the order and reads
 * the stored lines back through the app's provider. Several tests first change a server record
 * (GST type, currency, company settings, credit) so that the app syncs different rules. A new
 * AppRun is built before every test and stopped after it, so no server or screen carries over.
 */
package com.ixdato.calbebex;

import static com.ixdato.calbebex.OrderTest.confirm;
import static com.ixdato.calbebex.OrderTest.find;
import static com.ixdato.calbebex.OrderTest.orders;
import static com.ixdato.calbebex.OrderTest.product;
import static com.ixdato.calbebex.OrderTest.products;
import static com.ixdato.calbebex.OrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.ixdato.calbebex.ui.ConfirmOrderActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.product.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ConfirmProductAdapter;
import app.adapter.ProductListAdapter;
import dialogs.ProductDialog;
import in.calbebex.customer.R;

/**
 * The cart's numbers: quantities typed in the product list, a change of unit, discount and tax on
 * each line, the confirm screen's totals, tax rows (GST split by place of supply) and unit rows,
 * the stored line amounts, and the credit limit that can refuse the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CartAmountTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh AppRun: a new server, new settings and cleared static caches.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // Stops every started screen and then the server; without it, loads started in this test
        // could reach the next test's app.
        run.stop();
    }

    @Test
    public void unitChangeDiscountAndTaxGiveTheLineAndCartTotals() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 1);
        // Lemon Soda: 35 a piece, 5 % off, 18 % tax; a box holds 24 pieces.
        ProductListAdapter.ProductViewHolder lemon = product(products, 0);
        lemon.binding.quantityEditText.setText("30");
        // 30 × 35 = 1050, less 5 % gives 997.50, and adding 18 % tax (179.55) gives 1177.05.
        assertEquals("₹ 1177.05", lemon.binding.amountTextView.getText().toString());
        // Unit position 1 is the box, and choosing it resets the quantity to 1.
        lemon.binding.unitSpinner.setSelection(1);
        assertEquals("1", lemon.binding.quantityEditText.getText().toString());
        // The box rate is 24 × 35 = 840, less 5 % gives 798.00, and with 18 % tax (143.64) the
        // line is 941.64.
        assertEquals("798.00", lemon.binding.discountedRateTextView.getText().toString());
        assertEquals("₹ 941.64", lemon.binding.amountTextView.getText().toString());
        assertEquals("24 Pcs X ₹ 35.00", lemon.binding.baseQtyRateTextView.getText().toString());
        product(products, 1).binding.quantityEditText.setText("5");

        ConfirmOrderActivity confirm = confirm(run, products);
        String shown = AppRun.describe(confirm);
        // The second line is taxed 12 % at 12.00, so it is 100 before tax and 112 after, and
        // 941.64 + 112 = 1053.64. Units are counted per kind: one box line and one piece line.
        assertTrue(shown, shown.contains("[Total] [₹ 1053.64]") && shown.contains("[Tax 18.00% ₹ 143.64]")
                && shown.contains("[Tax 12.00% ₹ 12.00]") && shown.contains("[Total Box: 1 (1 items)]") && shown.contains("[Total Pcs: 5 (1 items)]"));

        ((ConfirmProductAdapter.ConfirmProductViewHolder) row(confirm.mBinding.productList, 0)).binding.actionButton.performClick();
        run.idle();
        shown = AppRun.describe(confirm);
        assertTrue(shown, shown.contains("[Total] [₹ 941.64]") && !shown.contains("Mango"));

        // Picks the second entry of the first spinner in the attribute view before confirming.
        find(confirm.findViewById(R.id.confirm_order_attribute_view), Spinner.class).setSelection(1);
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        String line = "FROM order_product WHERE product_id = 2 AND m_order_id IS NOT NULL";
        // The stored line keeps the quantity in pieces (24) next to the shown quantity (1 box) and
        // rate (840), then the discount percent and the amounts before tax, of tax, and with tax.
        assertEquals("24.0|1.0|840.0|5.0|798.0|143.64|941.64", run.value("SELECT quantity || '|' || display_quantity || '|' || display_rate"
                + " || '|' || discount || '|' || amount_without_tax || '|' || tax_amount || '|' || amount_with_tax " + line));
        // The removed line never reaches the placed order.
        assertEquals("0", run.value("SELECT COUNT(*) FROM order_product WHERE product_id = 1 AND m_order_id IS NOT NULL"));
    }

    @Test
    public void registeredCustomerInTheCompanyStateGetsSgstAndCgst() {
        // A registered customer in the company's own state: the 12 % tax on 30.00 splits into SGST
        // and CGST at 6 % each (1.80 + 1.80), for a total of 33.60.
        run.server.store.get("account", 1).addProperty("gst_type", "registered");
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        String shown = AppRun.describe(confirm(run, products));
        assertTrue(shown, shown.contains("[SGST 6.00% ₹ 1.80\nCGST 6.00% ₹ 1.80]") && shown.contains("[Total] [₹ 33.60]"));
    }

    @Test
    public void registeredCustomerInAnotherStateGetsIgst() {
        // This time the second account signs in and orders for the first account. Because that
        // account is in another state, the same 12 % shows as one IGST row of 3.60.
        run.server.store.get("account", 2).addProperty("gst_type", "registered");
        NavigationActivity home = orders(run, "ravi@shop.example", "ravi1234", 0);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        String shown = AppRun.describe(confirm(run, products));
        assertTrue(shown, shown.contains("[Order to] [Asha Traders]") && shown.contains("[IGST 12.00% ₹ 3.60]"));
    }

    @Test
    public void linesInAForeignCurrencyAreStoredInTheCompanyCurrency() {
        run.server.store.get("account", 1).addProperty("currency_id", "USD");
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        products.binding.currencyConversionRate.baseCurrencyView.performClick();
        ProductDialog rate = (ProductDialog) ShadowDialog.getLatestDialog();
        // Sets 80 company-currency units per US dollar through the rate dialog.
        rate.binding.companyCurrencyEditText.setText("80");
        rate.binding.okayButton.performClick();
        product(products, 0).binding.quantityEditText.setText("3");
        // 3 × 10.00 = 30.00, plus 12 % gives 33.60, shown in dollars.
        assertEquals("$ 33.60", product(products, 0).binding.amountTextView.getText().toString());
        ConfirmOrderActivity confirm = confirm(run, products);
        find(confirm.findViewById(R.id.confirm_order_attribute_view), Spinner.class).setSelection(1);
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        // display_rate stays 10.0 in dollars, while the amounts are multiplied by the rate: 30 ×
        // 80 = 2400 and 33.60 × 80 = 2688.
        assertEquals("USD|80|10.0|2400.0|2688.0", run.value("SELECT currency_id || '|' || currency_conversation_rate || '|' || display_rate"
                + " || '|' || amount_without_tax || '|' || amount_with_tax FROM order_product WHERE m_order_id IS NOT NULL"));
    }

    @Test
    public void quantityBeyondTheStockIsRefusedWhenStockRestrictsOrders() {
        // Turns on the stock restriction in the first company_settings row. Three packs exceed the
        // stock, so the done menu shows a toast instead of moving on.
        run.server.store.tables.get("company_settings").get(0).addProperty("restrict_order_on_stock", 1);
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        shadowOf(products).clickMenuItem(R.id.menu_product_done);
        assertEquals("Masala Chips 50g is out of stock", ShadowToast.getTextOfLatestToast());
        // null means the product list started no activity.
        assertEquals(null, shadowOf(run.app).getNextStartedActivity());
    }

    @Test
    public void cartPastTheCreditLimitIsNotPlaced() {
        run.server.store.tables.get("company_settings").get(0).addProperty("restrict_order_on_outstanding", 1);
        run.server.store.get("account", 1).remove("credit_days");
        // 7448.00 is outstanding; a cart of 33.60 with tax reaches 7481.60.
        run.server.store.get("account", 1).addProperty("credit_limit", 7481.5);
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        ConfirmOrderActivity confirm = confirm(run, products);
        find(confirm.findViewById(R.id.confirm_order_attribute_view), Spinner.class).setSelection(1);
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        assertEquals(confirm.getString(R.string.order_restriction_error), ShadowToast.getTextOfLatestToast());
        // The confirm screen stays open, and no order without a server id exists, so nothing was
        // stored locally.
        assertFalse(confirm.isFinishing());
        assertEquals("0", run.value("SELECT COUNT(*) FROM ordertab WHERE id IS NULL"));
    }
}
