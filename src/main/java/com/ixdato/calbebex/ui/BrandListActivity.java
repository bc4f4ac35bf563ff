/*
 * Lists brands from the local content provider and forwards the chosen module to the product list.
 * onCreate reads the company settings row to decide whether brand selection is compulsory, loads
 * all brands into a list, and either fills a filterable adapter or shows an empty-state layout.
 * The compulsory flag controls both a skip button and a skip menu item; both lead to
 * openProductList, which passes every loaded brand id onward. The activity registers on the
 * default EventBus in onCreate and unregisters in onDestroy, closing itself when an order or sales
 * return is placed.
 */
package com.ixdato.calbebex.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BrandAdapter;

import app.databinding.ActivityBrandListBinding;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.brand.Brand;
import com.ixdato.calbebex.ui.product.ProductListActivity;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class displays brand list
 * module is passed on to the product list
 * brand_compulsory from the customer app config decides whether the brand selection can be skipped
 * displays the skip option if brand is not compulsory which helps to skip to product list
 * @see Brand
 * @see BrandAdapter
 **/

public class BrandListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /** @see ActivityBrandListBinding auto generated binding class for this activity/layout */
    public ActivityBrandListBinding binding;
    public Context appContext;

    /** @see BrandAdapter adapter of the brand list */
    public BrandAdapter brandAdapter;
    /**
     * Taken from the "module" intent extra; stays null when the intent carries no extras, and is
     * passed unchanged to the adapter and to the product list.
     */
    public String module;
    public EventBus eventBus;
    /**
     * Defaults to false and becomes true only when the customer app config holds brand_compulsory
     * equal to 1.
     */
    public boolean brandCompulsory;
    /**
     * Filled once in onCreate; openProductList reads the whole list, not the search-filtered view
     * shown in the adapter.
     */
    public ArrayList<Brand> brands = new ArrayList<>();

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so resources resolve in the app's chosen locale before any layout
        // or string is loaded.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_list);
        appContext = this.getApplicationContext();
        final Resources res = getResources();
        eventBus = EventBus.getDefault();
        // Registration lets onEvent receive String events; onDestroy removes it so the finished
        // activity is not kept by the bus.
        eventBus.register(this);

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbarTitle.setText(res.getString(R.string.string_title_brand));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            module = bundle.getString("module");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appContext);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(mLayoutManager);


        Uri companySettingsUri = CALBEBEXContentProvider.companySettingsUri;
        Cursor cursor = appContext.getContentResolver().query(companySettingsUri, null, null, null, null);

        // Only the first settings row is read; a missing column value, a non-integer
        // brand_compulsory or malformed JSON lands in the catch and leaves brandCompulsory false,
        // so skipping stays allowed.
        if (cursor != null && cursor.moveToNext()) {
            try {
                JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("customer_app_config")));
                if (jsonObject.has("brand_compulsory") && jsonObject.getInt("brand_compulsory") == 1) {
                    brandCompulsory = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Uri.Builder builder = CALBEBEXContentProvider.brandListUri.buildUpon();
        Cursor brandCursor = getContentResolver().query(builder.build(), null, null, null, null);
        // Each row is mapped by column name into a Brand, so the provider must expose id, name,
        // product_count, order_to_id and order_to_name.
        if (brandCursor != null && brandCursor.getCount() > 0) {
            while (brandCursor.moveToNext()) {
                Brand brand = new Brand();
                brand.setId(brandCursor.getInt(brandCursor.getColumnIndex("id")));
                brand.setName(brandCursor.getString(brandCursor.getColumnIndex("name")));
                brand.setProductCount(brandCursor.getInt(brandCursor.getColumnIndex("product_count")));
                brand.setAbOrderToId(brandCursor.getString(brandCursor.getColumnIndex("order_to_id")));
                brand.setAbOrderToName(brandCursor.getString(brandCursor.getColumnIndex("order_to_name")));
                brands.add(brand);
            }
        }
        // With no brands, no adapter is created and brandAdapter stays null, which is why the
        // search listeners check it before filtering.
        if (!brands.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyLayout.container.setVisibility(View.GONE);
            brandAdapter = new BrandAdapter(appContext,this, brands, module);
            binding.recyclerView.setAdapter(brandAdapter);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyLayout.container.setVisibility(View.VISIBLE);
            binding.emptyLayout.icon.setVisibility(View.GONE);
            binding.emptyLayout.label.setText(res.getString(R.string.string_no_brand_found));
        }

        // Skip is offered only when brands are optional; onPrepareOptionsMenu applies the same
        // rule to the menu item.
        if(!brandCompulsory) {
            binding.skipButton.setVisibility(View.VISIBLE);
        }
        else{
            binding.skipButton.setVisibility(View.GONE);
        }

        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_brand_list, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_brand_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.string_menu_search_brand));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the adapter only exists when brands were found
                if (brandAdapter != null) {
                    // Filters the adapter on every keystroke; returning false lets the SearchView
                    // keep its default handling.
                    brandAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (brandAdapter != null) {
                    // Filtering with empty text when the search view closes hands the adapter an
                    // empty query so the list is not left narrowed by the last search.
                    brandAdapter.getFilter().filter("");
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unregisters this activity from the event bus.
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null)
            eventBus.unregister(this);
    }

    /**
     * This function is called when an event is posted
     * on successful order placed close brand activity
     * @param event posted event name
     */
    @Subscribe
    public void onEvent(String event) {
        // Both placed_order and placed_sales_return close this screen; any other event string is
        // ignored.
        if(event.equals("placed_order") ||event.equals("placed_sales_return")){
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Menu skip reaches the same openProductList as the skip button.
            case R.id.menu_brand_list_skip:
                openProductList();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is shown, hiding skip whenever brandCompulsory is true.
        menu.findItem(R.id.menu_brand_list_skip).setVisible(!brandCompulsory);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Joins the ids of all loaded brands with commas and starts the product list with them and the
     * module. For brands with ids 3, 7 and 9 the builder holds "3,7,9," and the trailing comma is
     * removed to give "3,7,9"; with no brands the string stays empty and nothing is deleted.
     */
    public final void openProductList() {

        StringBuilder brandAccounts = new StringBuilder();
        for (Brand brand : brands) {
            brandAccounts.append(brand.getId()).append(",");
        }
        if (brandAccounts.length() > 0) {
            brandAccounts.deleteCharAt(brandAccounts.lastIndexOf(","));
        }

        Intent brandListIntent = new Intent(appContext, ProductListActivity.class);
        brandListIntent.putExtra("module", module);
        brandListIntent.putExtra("account_brand", brandAccounts.toString());
        // Required because the activity is started from the application context rather than from
        // this activity.
        brandListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(brandListIntent);
    }
}
