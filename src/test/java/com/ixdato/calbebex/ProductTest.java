/*
 * Exercises the customer's browsing screens, each test with its own AppRun that is stopped
 * afterwards. The screens are reached through helpers shared from OrderTest: orders signs in and
 * returns the home activity, products opens the product list, and row, product and find reach list
 * rows and views. One test searches brands and products and applies a category filter, delivering
 * the filter screen's result by hand. One sets a page limit of three to check that scrolling loads
 * the next page. One opens a product's detail and its image preview.
 */
package com.ixdato.calbebex;

import static com.ixdato.calbebex.OrderTest.find;
import static com.ixdato.calbebex.OrderTest.orders;
import static com.ixdato.calbebex.OrderTest.product;
import static com.ixdato.calbebex.OrderTest.products;
import static com.ixdato.calbebex.OrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.content.Context;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.ui.BrandListActivity;
import com.ixdato.calbebex.ui.FilterActivity;
import com.ixdato.calbebex.ui.NavigationActivity;
import com.ixdato.calbebex.ui.product.ProductDetailActivity;
import com.ixdato.calbebex.ui.product.ProductImagePreviewActivity;
import com.ixdato.calbebex.ui.product.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.calbebex.customer.R;

/**
 * Brands and products as a customer browses them before ordering: the brand list with its search,
 * the product list with search, filter and paging, and a product's detail and image preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // A fresh run per test keeps the server store and the app state of one test from reaching
        // the next.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failed ones, so the run is always stopped.
        run.stop();
    }

    @Test
    public void brandsAndProductsAreSearchedAndFiltered() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        home.findViewById(R.id.order_list_add_new_button).performClick();
        BrandListActivity brands = run.follow(BrandListActivity.class);
        // describe flattens the visible text into bracketed pieces; each of the two brands lists
        // two products.
        assertTrue(AppRun.describe(brands).contains("[Coastal] [2 products] [S] [Sunrise] [2 products]"));
        ((SearchView) brands.binding.toolbarLayout.toolbar.getMenu().findItem(R.id.menu_brand_search).getActionView()).setQuery("SUN", false);
        // Idles the main looper so the query's filtering has run before the count is read.
        run.idle();
        // "SUN" matches only Sunrise, so matching ignores case.
        assertEquals(1, brands.brandAdapter.getItemCount());
        // Closes the brand list so the product list opens from the home screen.
        brands.finish();

        ProductListActivity products = products(run, home, -1);
        assertEquals(4, products.adapter.getItemCount());
        ((SearchView) products.binding.toolbar.toolbar.getMenu().findItem(R.id.menu_product_search).getActionView()).setQuery("cash", false);
        // Product search filters asynchronously, so the test waits for the single match instead of
        // reading the count at once.
        assertTrue(run.waitFor(() -> products.adapter.getItemCount() == 1));
        assertTrue(AppRun.describe(products).contains("[(SNK-001) Salted Cashews] [882.00]"));
        ((SearchView) products.binding.toolbar.toolbar.getMenu().findItem(R.id.menu_product_search).getActionView()).setQuery("", false);
        // Clearing the query brings back all four products.
        assertTrue(run.waitFor(() -> products.adapter.getItemCount() == 4));

        shadowOf(products).clickMenuItem(R.id.menu_product_filter);
        // Under Robolectric a started activity is only recorded, so the filter screen is started
        // by hand from the recorded request intent.
        Intent request = shadowOf(products).getNextStartedActivityForResult().intent;
        FilterActivity filter = run.start(FilterActivity.class, request);
        RecyclerView groups = filter.binding.recyclerView;
        // Finds the Category group by its label instead of a fixed position, then selects it so
        // the second list shows its values.
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            FilterActivity.FilterGroupAdapter.GroupViewHolder group = (FilterActivity.FilterGroupAdapter.GroupViewHolder) row(groups, i);
            if (group.binding.filterLeftMenuNameText.getText().toString().equals("Category")) {
                group.binding.rootLayout.performClick();
            }
        }
        // Row 1 of the value list is the Snacks checkbox, which the next line checks.
        CheckBox snacks = find(row(filter.binding.secondRecyclerView, 1).itemView, CheckBox.class);
        assertEquals("Snacks", snacks.getText().toString());
        snacks.performClick();
        filter.findViewById(R.id.filter_apply_button).performClick();
        // The filter screen's result is not delivered automatically; handing back RESULT_OK makes
        // the list reload with the Snacks filter, leaving the two snack products.
        shadowOf(products).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertTrue(run.waitFor(() -> products.adapter.getItemCount() == 2));
        assertTrue(AppRun.describe(products).contains("[(SNK-002) Masala Chips 50g]"));
    }

    @Test
    public void productListLoadsTheNextPageOnScroll() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        // The limit under "limit" in SETTING_PREF sets the page size to 3, and commit writes it
        // synchronously, before the list opens and reads it.
        run.app.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).edit().putInt("limit", 3).commit();
        ProductListActivity products = products(run, home, -1);
        // A page holds 3 rows; the fourth comes from the page asked for when the list is laid out.
        row(products.binding.productListRecyclerView, 0);
        assertTrue(run.waitFor(() -> products.adapter.getItemCount() == 4));
        // The fourth row can only have come from the second page, and it shows the product's name
        // with its code and its stock.
        assertEquals("(SNK-001) Salted Cashews", product(products, 3).binding.nameTextView.getText().toString());
        assertEquals("40.00", product(products, 3).binding.stockTextView.getText().toString());
    }

    @Test
    public void productDetailShowsItsDescriptionAttributesAndImages() {
        NavigationActivity home = orders(run, "asha@shop.example", "asha1234", 2);
        ProductListActivity products = products(run, home, -1);
        // Row 3 is Salted Cashews, and tapping its image opens that product's detail.
        product(products, 3).binding.imageView.performClick();
        ProductDetailActivity detail = run.follow(ProductDetailActivity.class);
        String shown = AppRun.describe(detail);
        // The shown text is the failure message, so a mismatch prints what the screen actually
        // held.
        assertTrue(shown, shown.contains("[Salted Cashews] [SNK-001] [Stock] [40.00] [Kg] [Brand] [Coastal] [Category] [Snacks]")
                && shown.contains("[Pack] [Vacuum packed, 1 kg.] [Material] [Cashew W320]"));

        // The first visible ImageView in the pager is the product image, and tapping it opens the
        // preview.
        find(detail.findViewById(R.id.product_detail_viewpager), ImageView.class).performClick();
        Activity preview = run.follow(ProductImagePreviewActivity.class);
        assertTrue(AppRun.describe(preview).contains("[Salted Cashews]"));
    }
}
