/*
 * Robolectric tests of the customer's order screens, each run against a fresh AppRun that setUp
 * creates and tearDown stops. The static helpers chain the user's path: orders signs in and waits
 * for the order list, products goes from the add button through the brand list to a loaded product
 * list, and confirm moves on to the confirm screen. row lays a list out so that its holders exist,
 * and find walks a view tree. A placed order is checked first in the local ordertab tables through
 * run.value, and then, after run.runSync, in the server's store.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.ui.BrandListActivity;
import com.ixdato.calbebex.ui.ConfirmOrderActivity;
import com.ixdato.calbebex.ui.DeliveryReceiptDetailActivity;
import com.ixdato.calbebex.ui.DispatchProductListActivity;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.OrderAllDetailsActivity;
import com.ixdato.calbebex.ui.product.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.adapter.BrandAdapter;
import app.adapter.DispatchAdapter;
import app.adapter.ProductListAdapter;
import backend.Store;
import in.calbebex.customer.R;

/**
 * Orders from the home screen: placing one (stored, sent through the sync, back with its server
 * id), the order list with its search, filter and refresh, the detail tabs, dispatch and delivery
 * receipt, and editing a pending order. The static steps are shared with ProductTest and
 * CartAmountTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Replaced before each test, so no app or server state carries over from one test to the next.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including one that fails.
        run.stop();
    }

    /** Signs in and opens the order list from the drawer, once its rows are there. */
    static NavigationActivity orders(AppRun run, String email, String password, int rows) {
        NavigationActivity home = run.signIn(email, password);
        // The run's log is the failure message, so a failed sign-in shows what the app logged.
        assertNotNull(run.log.toString(), home);
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_order, 0);
        // The list is null until the order fragment is attached, so the null check must come
        // before the count is read; the screen's description is printed on a timeout.
        assertTrue(AppRun.describe(home), run.waitFor(() -> orderList(home) != null && orderList(home).getAdapter().getItemCount() == rows));
        return home;
    }

    static RecyclerView orderList(NavigationActivity home) {
        return home.findViewById(R.id.order_list_recycler_view);
    }

    /** The add button, then the brand row at the index (or Skip for -1), to the loaded product list. */
    static ProductListActivity products(AppRun run, NavigationActivity home, int brand) {
        home.findViewById(R.id.order_list_add_new_button).performClick();
        BrandListActivity brands = run.follow(BrandListActivity.class);
        // A negative index presses Skip instead of choosing a brand.
        if (brand < 0) {
            brands.binding.skipButton.performClick();
        } else {
            ((BrandAdapter.BrandViewHolder) row(brands.binding.recyclerView, brand)).binding.brandLayout.performClick();
        }
        ProductListActivity products = run.follow(ProductListActivity.class);
        // Products load in the background, so the list is empty until this wait passes.
        assertTrue(run.waitFor(() -> products.adapter.getItemCount() > 0));
        return products;
    }

    static ProductListAdapter.ProductViewHolder product(ProductListActivity products, int index) {
        return (ProductListAdapter.ProductViewHolder) row(products.binding.productListRecyclerView, index);
    }

    /** Lays the list out on a tall screen and gives the holder of the row. */
    static RecyclerView.ViewHolder row(RecyclerView list, int index) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. Measuring
        // and laying the list out 4000 px tall binds every row that fits in that height, so an
        // index beyond that still gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(index);
    }

    /** The first view of the type under the given one, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth first, a matching view returns itself before any child is visited. Unlike
        // RecordScreens.find, hidden views are searched too; null is returned when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Done in the product list, to the confirm screen. */
    static ConfirmOrderActivity confirm(AppRun run, ProductListActivity products) {
        shadowOf(products).clickMenuItem(R.id.menu_product_done);
        return run.follow(ConfirmOrderActivity.class);
    }

    @Test
    public void placedOrderIsStoredSentAndComesBackWithItsServerId() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        ConfirmOrderActivity confirm = confirm(run, products);
        View form = confirm.findViewById(R.id.confirm_order_attribute_view);

        // This first confirm is pressed without a delivery priority, so it must show the required
        // error, keep the screen open and store no order.
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        assertTrue(AppRun.describe(confirm).contains("[Delivery priority Required]"));
        assertFalse(confirm.isFinishing());
        assertEquals("0", run.value("SELECT COUNT(*) FROM ordertab WHERE id IS NULL"));

        // The order needs both fields: option 2 of the priority spinner and the PO-77 value in the
        // text field.
        find(form, Spinner.class).setSelection(2);
        find(form, EditText.class).setText("PO-77");
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        assertTrue(confirm.isFinishing());
        // The local row has no server id yet. Brand row 0 is stored with brand_id 2, and a new
        // order starts as pending.
        String local = run.value("SELECT _id FROM ordertab WHERE id IS NULL AND brand_id = 2 AND order_status = 'pending'");
        assertNotNull(local);
        // Three units of product 4 give 33.6 with tax, which is 11.2 each.
        assertEquals("33.6", run.value("SELECT amount_with_tax FROM order_product WHERE product_id = 4 AND m_order_id = " + local));
        // The attribute value is stored under the local _id, because the order has no server id
        // yet.
        assertEquals("2", run.value("SELECT attribute_option_id FROM attribute_value WHERE attribute_id = 2 AND m_reference_id = " + local));

        run.runSync();
        // The server had two orders, so this one gets id 3 and serial SO-0003, and the sync writes
        // both back onto the local row.
        assertTrue(run.waitFor(() -> "SO-0003".equals(run.value("SELECT serial_no FROM ordertab WHERE _id = " + local))));
        assertEquals("3", run.value("SELECT id FROM ordertab WHERE _id = " + local));
        JsonObject sent = run.server.store.get("ordertab", 3);
        assertEquals(33.6, sent.get("amount").getAsDouble(), 0.001);
        // On the server the PO value now refers to the order's server id 3, not to the local _id.
        assertEquals(1, run.server.store.select("attribute_value", r -> Store.text(r, "reference_id").equals("3")
                && Store.text(r, "value").equals("PO-77")).size());
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#SO-0003]")));
    }

    @Test
    public void anOrderIsPlacedOnADeviceWhoseLocaleWritesDecimalCommas() {
        // A German default locale formats decimals with a comma, and the stored amount must still
        // read 33.6.
        Locale.setDefault(Locale.GERMANY);
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        ConfirmOrderActivity confirm = confirm(run, products);
        find(confirm.findViewById(R.id.confirm_order_attribute_view), Spinner.class).setSelection(2);
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        assertTrue(confirm.isFinishing());
        // The order line is matched by its non-null m_order_id because this test does not look up
        // the local order's _id.
        assertEquals("33.6", run.value("SELECT amount_with_tax FROM order_product WHERE product_id = 4 AND m_order_id IS NOT NULL"));
    }

    @Test
    public void orderDetailsShowProductsDispatchAndDeliveryReceipt() {
        // Added to the server state before sign-in, so the session starts with it.
        run.server.store.state.add("software", com.google.gson.JsonParser.parseString("[\"kims\"]"));
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        // The list shows the newest order first, so row 1 is SO-0001.
        row(orderList(home), 1).itemView.performClick();
        OrderAllDetailsActivity details = run.follow(OrderAllDetailsActivity.class);
        String shown = AppRun.describe(details);
        assertTrue(shown, shown.contains("[#SO-0001]") && shown.contains("[Mango Drink 250ml] [25] [Pcs]")
                && shown.contains("[Delivery priority] [Normal]") && shown.contains("[Total] [₹ 560.00]"));

        details.binding.viewPager.setCurrentItem(1);
        // The pager page is changed, but the dispatch list is reached through the pager adapter's
        // fragment list, at index 1.
        RecyclerView dispatches = find(((OrderAllDetailsActivity.OrderPagerAdapter) details.binding.viewPager.getAdapter()).fragments.get(1).getView(), RecyclerView.class);
        ((DispatchAdapter.DispatchViewHolder) row(dispatches, 0)).binding.rootLayout.performClick();
        Activity dispatch = run.follow(DispatchProductListActivity.class);
        shown = AppRun.describe(dispatch);
        assertTrue(shown, shown.contains("[INV-7001]") && shown.contains("[Road Express]") && shown.contains("[Vehicle no] [GJ01 AB 1234]")
                && shown.contains("[Total] [₹ 448.00]"));

        dispatch.findViewById(R.id.dispatch_detail_delivery_receipt_no).performClick();
        Activity receipt = run.follow(DeliveryReceiptDetailActivity.class);
        // The receipt screen fills in after its data arrives, so this waits for the depot name.
        assertTrue(run.waitFor(() -> AppRun.describe(receipt).contains("[Ahmedabad depot]")));
        assertTrue(AppRun.describe(receipt).contains("[Batch: B-0425]"));
    }

    @Test
    public void searchAndStatusFilterNarrowTheOrderList() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                home.toolbar.getMenu().findItem(R.id.menu_all_order_search).getActionView();
        // Submitting 0001 leaves only SO-0001 in the list.
        search.setQuery("0001", true);
        assertTrue(run.waitFor(() -> orderList(home).getAdapter().getItemCount() == 1));
        assertTrue(AppRun.describe(home).contains("[#SO-0001]"));
        search.setQuery("", false);
        // Clearing the query and closing the search view brings both orders back.
        search.setIconified(true);
        assertTrue(run.waitFor(() -> orderList(home).getAdapter().getItemCount() == 2));

        home.toolbar.getMenu().performIdentifierAction(R.id.menu_all_order_filter, 0);
        // The filter is started for a result, so the test takes that intent and starts
        // FilterActivity itself.
        android.content.Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        FilterActivity filter = run.start(FilterActivity.class, request);
        RecyclerView groups = filter.binding.recyclerView;
        // The groups are matched by their shown name, so the filter's group order does not matter.
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            FilterActivity.FilterGroupAdapter.GroupViewHolder group = (FilterActivity.FilterGroupAdapter.GroupViewHolder) row(groups, i);
            if (group.binding.filterLeftMenuNameText.getText().toString().equals("Order Status")) {
                group.binding.rootLayout.performClick();
            }
        }
        // Ticks the first status option of the Order Status group.
        find(row(filter.binding.secondRecyclerView, 0).itemView, android.widget.CheckBox.class).performClick();
        filter.findViewById(R.id.filter_apply_button).performClick();
        assertTrue(filter.isFinishing());
        // The filter's result is not delivered by the system here, so the order fragment's handler
        // is called directly with request 1001, an OK result and no data.
        home.getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(1001, Activity.RESULT_OK, null);
        assertTrue(run.waitFor(() -> orderList(home).getAdapter().getItemCount() == 1));
        // With the status filter applied, only the pending order SO-0002 remains.
        assertTrue(AppRun.describe(home).contains("[#SO-0002] [(PENDING)]"));
    }

    @Test
    public void pullToRefreshAndResyncBringTheServerChangesToAPlacedOrder() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, 0);
        product(products, 0).binding.quantityEditText.setText("3");
        ConfirmOrderActivity confirm = confirm(run, products);
        find(confirm.findViewById(R.id.confirm_order_attribute_view), Spinner.class).setSelection(2);
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);
        run.runSync();
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#SO-0003] [(PENDING)]")));

        // The server copy of the new order is changed to closed; the next sync must bring that to
        // the list.
        JsonObject order = run.server.store.get("ordertab", 3);
        order.addProperty("order_status", "closed");
        Store.touch(order);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.findViewById(R.id.order_list_swipe_refresh_layout), "mListener")).onRefresh();
        run.runSync();
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#SO-0003] [(CLOSED)]")));

        // The newest order, SO-0003, is row 0.
        row(orderList(home), 0).itemView.performClick();
        OrderAllDetailsActivity details = run.follow(OrderAllDetailsActivity.class);
        JsonObject line = run.server.store.select("order_product", l -> Store.text(l, "order_id").equals("3")).get(0);
        // Four units at 11.2 with tax each give 44.8, which the details refresh must show as the
        // total.
        line.addProperty("display_quantity", 4);
        line.addProperty("amount_with_tax", 44.8);
        Store.touch(line);
        details.refreshButton.performClick();
        assertTrue(run.waitFor(() -> AppRun.describe(details).contains("[Total] [₹ 44.80]")));
        // The refreshed line is stored locally under the server's order id 3.
        assertEquals("44.8", run.value("SELECT amount_with_tax FROM order_product WHERE order_id = 3"));
    }

    @Test
    public void editedPendingOrderIsUpdatedOnTheServer() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        // Row 0 is SO-0002, the newest of the two pending orders.
        row(orderList(home), 0).itemView.performClick();
        OrderAllDetailsActivity details = run.follow(OrderAllDetailsActivity.class);
        shadowOf(details).clickMenuItem(R.id.menu_order_detail_edit);
        ProductListActivity products = run.follow(ProductListActivity.class);
        assertTrue(run.waitFor(() -> products.adapter.getItemCount() > 0));
        // The second product line keeps the quantity of 1.00 that the order already had.
        assertEquals("1.00", product(products, 1).binding.quantityEditText.getText().toString());
        product(products, 0).binding.quantityEditText.setText("4");
        // another screen over the list, such as a product's images, pauses and resumes it
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(products);
        // The quantity of 4 typed before the pause must still be there when confirm reads the
        // list.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(products);
        ConfirmOrderActivity confirm = confirm(run, products);
        find(confirm.findViewById(R.id.confirm_order_attribute_view), Spinner.class).setSelection(1);
        shadowOf(confirm).clickMenuItem(R.id.menu_confirm_order);

        // Updating an order goes through the server, so the screen closes only once that is done.
        assertTrue(run.waitFor(confirm::isFinishing));
        assertEquals("Order SO-0002 has been updated.", ShadowToast.getTextOfLatestToast());
        // The server's order now carries the amount computed from the edited lines.
        assertEquals(970.9, run.server.store.get("ordertab", 2).get("amount").getAsDouble(), 0.001);
        // Both lines of order 2 are still present on the server with status 0.
        assertEquals(2, run.server.store.select("order_product", r -> Store.text(r, "order_id").equals("2")
                && Store.text(r, "status").equals("0")).size());
    }

    @Test
    public void ordersAnsweredAfterTheListIsLeftShowOnItsNextOpening() {
        NavigationActivity home = run.signIn("asha@shop.example", "asha1234");
        // Leaves the order list before its fetch is answered and waits until the answer is stored
        // under has_server_order.
        RecordScreens.leaveBeforeTheAnswer(run, home, R.id.nav_order, "has_server_order");
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_order, 0);
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#SO-0001]")));
    }
}
