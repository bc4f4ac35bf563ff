/*
 * Shows a paged, searchable and filterable list of products read from the app's content provider
 * so the user can pick quantities for an order or a sales return, then hands the picks to a
 * confirmation screen. onCreate reads intent extras and the company settings row into fields,
 * builds the adapter and starts the first ProductQueryTask. Scrolling, search text, filter results
 * and bus events each start another task, which reads queryBundle and the settings fields on a
 * worker thread. On the main thread the task then loads unit rows for the fetched products and
 * either replaces the adapter's cursor (offset zero) or merges old and new rows into one
 * MatrixCursor. Picks live in adapter.savedProducts and are written to OrderPreferences on pause
 * and on Done.
 */
package com.ixdato.calbebex.ui.product;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.ProductListAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.firstsync.Product;
import com.ixdato.calbebex.model.firstsync.ProductToUnit;
import com.ixdato.calbebex.model.local.SaveProduct;
import com.ixdato.calbebex.ui.ConfirmOrderActivity;
import com.ixdato.calbebex.ui.ConfirmSalesReturnActivity;
import com.ixdato.calbebex.ui.FilterActivity;

import app.databinding.ProductListBinding;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import in.calbebex.customer.R;

import app.salesreturn.MediaClickListener;

import app.db.CurrencyQueries;
import app.util.CurrencyRatePreferences;
import app.util.OrderPreferences;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import filter.FilterPrefs;

import locale.LocaleContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.DoubleConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.alerts.EndlessScrollListener;
import app.alerts.ItemSpacingDecoration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The fields are shared with the inner ProductQueryTask: queryBundle, brandId and the settings
 * strings are read on its worker thread, while productUnits and adapter are changed on the main
 * thread. All of them are set in onCreate before the first task starts.
 */
public class ProductListActivity extends AppCompatActivity {

  public static final int DEFAULT_FLAG = 0;
  public Context context;
  public ProductListAdapter adapter;
  public ProductListBinding binding;
  /**
   * Holds the current query pieces (searchString, price_filter, attribute_join,
   * attribute_group_by_having, product_category, brand_id, isFiltered), which each
   * ProductQueryTask turns into URI parameters. It is created in onCreate and then changed in
   * place by the search and filter handlers, so a later task also keeps every piece it does not
   * overwrite.
   */
  public Bundle queryBundle;
  public EventBus eventBus;
  /**
   * Set by the Done action so that the onPause which follows does not write savedProducts a second
   * time; onResume clears it again.
   */
  public boolean productsSaved;
  //this flag is set true whenever search query is applied
  public boolean searchApplied;
  //Currency enabled params start
  public Currency selectedCurrency;
  public Currency defaultCurrency;
  //Order receiver details
  public String orderToId;
  public String orderToName;
  public String searchText;
  /**
   * True when the last filter result set a price bound or any attribute, category or brand entry;
   * it also chooses the text and icon of the empty view.
   */
  public boolean filtered;
  public StaggeredGridLayoutManager layoutManager;
  public String newestFirst;
  public String showCategorywise;
  public String productPriority;
  public String categoryPriority;
  /**
   * Unit choices keyed by product id, filled from the product-to-unit rows after each page loads.
   * The adapter holds the same map by reference, and the search handlers clear it when the result
   * set starts over.
   */
  public LongSparseArray<ArrayList<ProductToUnit>> productUnits;
  //multi brand enable
  public boolean multiBrand;
  public boolean multiCurrency;
  /**
   * Set by the "removed" bus event so the next onResume reloads savedProducts from
   * OrderPreferences.
   */
  public boolean needsRefresh;
  /**
   * Chooses one or two grid columns; this class only ever sets it to true, so the grid has one
   * column.
   */
  public boolean singleColumn;
  //filter brand id
  public String brandId;
  public String brandName;
  //module intent key
  public String module;
  //mark as newly opened order
  public boolean isNew;
  public String accountBrand;
  public boolean multiUnit;
  public boolean canChangeUnit;
  //order on stock
  public boolean restrictOrderOnStock;
  /**
   * Multiplier between the selected currency and the company currency. It stays 1 unless
   * multi-currency is on and the two currencies differ.
   */
  public double conversionRate;
  //display stock
  public boolean displayStock;

  {
    searchText = "";
    needsRefresh = false;
    productsSaved = false;
    singleColumn = true;
    searchApplied = false;
    productUnits = new LongSparseArray<>();
    conversionRate = 1;
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // The wrapped context is passed to super so that every resource this activity loads goes
    // through LocaleContextWrapper.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  /**
   * Appends every row of cursor to matrixCursor, and does nothing when cursor is null. The values
   * must stay in the same order as the columns onPostExecute declares: Product.PRODUCT_COLUMNS
   * followed by url, tax, unit, stock, max_stock, low_stock, default_unit_id, decimal_point and
   * remark. A null stock stays null instead of being read as a number.
   */
  public static void copyProductRows(ProductListActivity productListActivity, Cursor cursor, MatrixCursor matrixCursor) {
    if (cursor != null) {
      // Rewinds first, because the adapter's previous cursor may sit anywhere, and onPostExecute
      // may already have walked the new cursor to its end while collecting product ids.
      cursor.moveToPosition(-1);
      while (cursor.moveToNext()) {
        matrixCursor.addRow(new Object[]{
            cursor.getString(cursor.getColumnIndex("_id")),
            cursor.getString(cursor.getColumnIndex("id")),
            cursor.getString(cursor.getColumnIndex("name")),
            cursor.getString(cursor.getColumnIndex("code")),
            cursor.getString(cursor.getColumnIndex("product_category_id")),
            cursor.getString(cursor.getColumnIndex("product_unit_id")),
            cursor.getString(cursor.getColumnIndex("priority")),
            cursor.getString(cursor.getColumnIndex("is_saleable")),
            cursor.getString(cursor.getColumnIndex("is_purchasable")),
            cursor.getString(cursor.getColumnIndex("rate")),
            cursor.getString(cursor.getColumnIndex("discount")),
            cursor.getString(cursor.getColumnIndex("offer_discount")),
            cursor.getString(cursor.getColumnIndex("is_new")),
            cursor.getString(cursor.getColumnIndex("ledger_type")),
            cursor.getString(cursor.getColumnIndex("status")),
            cursor.getString(cursor.getColumnIndex("itp")),
            cursor.getString(cursor.getColumnIndex("utp")),
            cursor.getString(cursor.getColumnIndex("bundle_quantity")),
            cursor.getString(cursor.getColumnIndex("url")),
            cursor.getString(cursor.getColumnIndex("tax")),
            cursor.getString(cursor.getColumnIndex("unit")),
            cursor.isNull(cursor.getColumnIndex("stock")) ? null : cursor.getDouble(cursor.getColumnIndex("stock")),
            cursor.getDouble(cursor.getColumnIndex("max_stock")),
            cursor.getDouble(cursor.getColumnIndex("low_stock")),
            cursor.getInt(cursor.getColumnIndex("default_unit_id")),
            cursor.getInt(cursor.getColumnIndex("decimal_point")),
            cursor.getString(cursor.getColumnIndex("remark"))
        });
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1002 && resultCode == RESULT_OK) {
      filtered = false;
      double startPrice = Double.parseDouble(FilterPrefs.getMinPrice(this.context));
      double endPrice = Double.parseDouble(FilterPrefs.getMaxPrice(this.context));
      String priceWhereClause;
      // A bound counts as set only when it is above zero. For example, min "100" and max "500"
      // give "rate>=100 AND rate<=500", min "0" and max "500" give "rate<=500", and min "100" and
      // max "0" give "rate>=100".
      if (startPrice > 0 || endPrice > 0) {
        priceWhereClause = "" +
            (startPrice > 0 ? ("rate" + ">=" + FilterPrefs.getMinPrice(context)) : "")
            + ((endPrice > 0) ? (((startPrice > 0) ? (" AND " + "rate" + "<=") : ("rate" + "<=")) + FilterPrefs.getMaxPrice(context)) : "");
        filtered = true;
      } else {
        priceWhereClause = "";
      }
      queryBundle.putString("price_filter", priceWhereClause);

      try {
        // Each saved entry is an object with a data_id and an item_id array of selected ids.
        JSONArray prefArrays = FilterPrefs.getAttributes(this.context);
        if (prefArrays.length() > 0) {
          filtered = true;
          List<Integer> attributeIds = new ArrayList<>();
          StringBuilder attrJoin = new StringBuilder();
          attrJoin.append(" AND ");
          String categoryClause = "";
          String brandIds = "";
          for (int i = 0; i < prefArrays.length(); i++) {
            JSONObject bodyObj = prefArrays.getJSONObject(i);
            int attributeId = bodyObj.getInt("data_id");
            // data_id -1 holds the selected categories, -7 the selected brands, any other value an attribute
            if (attributeId == -1) {
              // The array text becomes an SQL list; for example, item_id [3,5] gives " AND
              // product_category_id IN (3,5)".
              categoryClause = " AND product_category_id IN "
                  + bodyObj.get("item_id").toString().replace("[", "(").replace("]", ")");
            } else if (attributeId == -7) {
              // Brackets are stripped to leave a plain id list; for example, [2,4] gives "2,4".
              brandIds = bodyObj.get("item_id").toString().replace("[", "").replace("]", "");
            } else {
              // Each attribute adds one OR-joined group to the join text. For example, attribute 9
              // with options [1,2] adds "(av.attribute_id = '9' AND av.attribute_option_id IN
              // (1,2)) OR ".
              attrJoin.append("(av.attribute_id = '");
              attrJoin.append(attributeId);
              attrJoin.append("' AND av.attribute_option_id IN ");
              ArrayList<Integer> optionIds = (ArrayList<Integer>) new Gson().fromJson(
                  bodyObj.getJSONArray("item_id").toString(), new TypeToken<ArrayList<Integer>>() {}.getType());
              attrJoin.append("(");
              attrJoin.append(TextUtils.join(",", optionIds));
              attrJoin.append(")) OR ");
              attributeIds.add(attributeId);
            }
          }
          String groupByHaving;
          String joinClause;
          if (attributeIds.size() > 0) {
            // Drops the trailing " OR " left by the last group. The distinct attribute ids then go
            // into one quoted string; for example, attributes 9 and 12 give "'9,12'", though
            // HashSet does not fix the order of the two.
            attrJoin.delete(attrJoin.lastIndexOf(" OR "), attrJoin.length());
            groupByHaving = "'" + TextUtils.join(",", new HashSet<>(attributeIds)) + "'";
            joinClause = attrJoin.toString();
          } else {
            groupByHaving = "";
            joinClause = "";
          }
          queryBundle.putString("attribute_join", joinClause);
          queryBundle.putString("attribute_group_by_having", groupByHaving);
          queryBundle.putString("product_category", categoryClause);
          queryBundle.putString("brand_id", brandIds);
        } else {
          queryBundle.putString("attribute_join", "");
          queryBundle.putString("attribute_group_by_having", "");
          queryBundle.putString("product_category", "");
          queryBundle.putString("brand_id", accountBrand);
        }
      } catch (JSONException e) {
        e.getLocalizedMessage();
      }

      // Reloads from offset 0 in two cases: when any filter is active, or when the filters were
      // cleared after a change, in which case the pieces are emptied first. Otherwise the current
      // list stays as it is.
      if (filtered) {
        queryBundle.putBoolean("isFiltered", true);
        new ProductQueryTask(0).execute();
      } else if (FilterPrefs.isFilterChanged(this.context)) {
        queryBundle.putBoolean("isFiltered", false);
        queryBundle.putString("attribute_join", "");
        queryBundle.putString("attribute_group_by_having", "");
        queryBundle.putString("price_filter", "");
        queryBundle.putString("product_category", "");
        new ProductQueryTask(0).execute();
      }
    }
  }

  @Override
  public void onBackPressed() {
    if (adapter.savedProducts.size() > 0) {
      showDiscardDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_product_list);

    context = getApplicationContext();

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      brandId = bundle.getString("brand_id", "");
      brandName = bundle.getString("brand_name", "");
      orderToId = bundle.getString("order_to_id", "");
      orderToName = bundle.getString("order_to_name", "");
      module = bundle.getString("module");
      isNew = bundle.getBoolean("is_new", true);
      accountBrand = bundle.getString("account_brand", "");
    }

    // Starts every opening of this screen unfiltered; onDestroy clears the filters again.
    FilterPrefs.clearFilters(this.context);

    eventBus = EventBus.getDefault();
    // String events arrive in onEvent until onDestroy unregisters this activity.
    eventBus.register(this);

    // A new order drops any picks still stored from an earlier one.
    if (isNew) OrderPreferences.clearOrder(context);

    setSupportActionBar(binding.toolbar.toolbar);
    binding.toolbar.toolbarTitle.setText(R.string.string_title_products);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Enable the up button
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
    }

    // These defaults apply when the settings row is missing; the remark flags are kept as "1"/"0"
    // strings and compared with "1" when the adapter is built.
    boolean createBill = false;
    String showRemarkConfig = "0";
    String modifyRemark = "0";
    Cursor settingsCursor = getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
    // Only the first settings row is read. createBill is true when customer_discount_status is 0.
    if (settingsCursor != null && settingsCursor.moveToNext()) {
      createBill = settingsCursor.getInt(settingsCursor.getColumnIndex("customer_discount_status")) == 0;
      newestFirst = settingsCursor.getString(settingsCursor.getColumnIndex("newest_first"));
      showCategorywise = settingsCursor.getString(settingsCursor.getColumnIndex("show_categorywise"));
      productPriority = settingsCursor.getString(settingsCursor.getColumnIndex("product_priority"));
      categoryPriority = settingsCursor.getString(settingsCursor.getColumnIndex("product_category_priority"));
      multiBrand = settingsCursor.getInt(settingsCursor.getColumnIndex("enable_multi_brand")) == 1;
      restrictOrderOnStock = settingsCursor.getInt(settingsCursor.getColumnIndex("restrict_order_on_stock")) == 1;
      multiCurrency = settingsCursor.getInt(settingsCursor.getColumnIndex("enable_multi_currency")) == 1;
      // One JSONException stops the remaining parsing, so every later flag keeps its default. For
      // example, a unit_config without multi_unit leaves canChangeUnit, both remark flags and
      // displayStock off.
      try {
        JSONObject unitJson = new JSONObject(settingsCursor.getString(settingsCursor.getColumnIndex("unit_config")));
        multiUnit = unitJson.getInt("multi_unit") == 1;
        canChangeUnit = unitJson.has("can_change_unit") && unitJson.getInt("can_change_unit") == 1 ;
        JSONObject remarkJson;
        if (settingsCursor.isNull(settingsCursor.getColumnIndex("remark_config"))) {
          remarkJson = new JSONObject();
        } else {
          remarkJson = new JSONObject(settingsCursor.getString(settingsCursor.getColumnIndex("remark_config")));
        }

        showRemarkConfig = (remarkJson.has("product_remark") && remarkJson.getInt("product_remark") == 1)? "1": "0";
        // The edit-remark flag comes from a different key per module: sales_return_product_remark
        // for sales returns, and order_product_remark for everything else.
        if (module.equals("sales_return")){
          modifyRemark = remarkJson.has("sales_return_product_remark") && remarkJson.getInt
              ("sales_return_product_remark") == 1? "1": "0";
        }else {
          modifyRemark = remarkJson.has("order_product_remark") && remarkJson.getInt
              ("order_product_remark") == 1? "1": "0";
        }
        JSONObject appConfig = new JSONObject(settingsCursor.getString(settingsCursor.getColumnIndex(
            "customer_app_config")));
        displayStock = appConfig.has("display_stock") && appConfig.getInt(
            "display_stock")==1;
      } catch (JSONException ex) {
        ex.printStackTrace();
      }
      settingsCursor.close();
    }

    selectedCurrency = UserPreferences.getCurrency(this);
    defaultCurrency = CurrencyQueries.getCompanyCurrency(this);
    // The conversion strip is shown only when multi-currency is on and the selected currency
    // differs from the company one. A currency_conversation_rate extra, the same key this screen
    // passes on at Done, overrides the stored rate.
    if (multiCurrency && !selectedCurrency.getId().equals(defaultCurrency.getId())) {
      double rate = CurrencyRatePreferences.getConversionRateValue(this, selectedCurrency, defaultCurrency);
      conversionRate = (bundle != null) ? bundle.getDouble("currency_conversation_rate", rate) : rate;
      binding.currencyConversionRate.getRoot().setVisibility(View.VISIBLE);
      binding.currencyConversionRate.setCurrency(selectedCurrency);
      binding.currencyConversionRate.setBaseCurrency(defaultCurrency);
      binding.currencyConversionRate.setAmount(conversionRate);
      // A rate chosen in the dialog is used for the rest of the order and shown on every row.
      DoubleConsumer rateDialog = chosenRate -> {
        conversionRate = chosenRate;
        adapter.conversionRate = chosenRate;
        binding.currencyConversionRate.setAmount(chosenRate);
        binding.currencyConversionRate.executePendingBindings();
        adapter.notifyDataSetChanged();
      };
      binding.currencyConversionRate.baseCurrencyView.setOnClickListener(new MediaClickListener(this, rateDialog));
    }

    layoutManager = new StaggeredGridLayoutManager((singleColumn ? 1 : 2), StaggeredGridLayoutManager.VERTICAL);
    binding.productListRecyclerView.setLayoutManager(layoutManager);
    binding.productListRecyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.productListRecyclerView.setHasFixedSize(true);
    productUnits = new LongSparseArray<>();

    // A sales return always allows changing units; other modules keep the unit_config value.
    canChangeUnit = module.equals("sales_return")?
        module.equals("sales_return")
        : canChangeUnit;

    // The adapter starts with a null cursor; the first ProductQueryTask supplies the rows.
    adapter = new ProductListAdapter(this, null, createBill,
        showRemarkConfig.equals("1"), modifyRemark.equals("1"), displayStock, restrictOrderOnStock, module, multiUnit, canChangeUnit, conversionRate);
    adapter.productUnits = productUnits;
    binding.productListRecyclerView.setAdapter(adapter);

    final ItemSpacingDecoration itemSpace = new ItemSpacingDecoration(0.5f);
    binding.productListRecyclerView.addItemDecoration(itemSpace);

    // Loads the next page when the end of the list nears. The current item count is used as the
    // offset, so with 20 items shown the next query starts at offset 20. On the last page it only
    // removes the spacing decoration.
    final EndlessScrollListener endlessScrollListener = new EndlessScrollListener(
       SettingsPreferences.getPageLimit(context), layoutManager) {
      @Override
      public void onLoadMore(int currentPage, int totalItemCount, int perPage, boolean isLastPage) {
        if (!isLastPage) {
          binding.productListSwipeRefresh.setEnabled(true);
          binding.productListSwipeRefresh.setRefreshing(true);
          new ProductQueryTask(totalItemCount).execute();
        } else {
          binding.productListRecyclerView.removeItemDecoration(itemSpace);
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Hides the keyboard as soon as the user starts dragging the list, so the search field
        // does not cover rows.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
          }
        }
      }
    };
    binding.productListRecyclerView.addOnScrollListener(endlessScrollListener);

    // Created only now, so the first query runs with an empty search and the account brand; the
    // filter keys are absent until a filter result arrives.
    queryBundle = new Bundle();
    queryBundle.putString("searchString", "");
    queryBundle.putString("brand_id", accountBrand);
    binding.productListSwipeRefresh.setEnabled(true);
    binding.productListSwipeRefresh.setRefreshing(true);
    new ProductQueryTask(0).execute();


  }

  // On Action Bar Item Selected (Menu)
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        if (adapter.savedProducts.size() > 0) {
          showDiscardDialog();
        } else {
          finish();
        }
        break;
      case R.id.menu_product_done:
        boolean processed = true;
        String errorMsg = "";
        // Set before the confirmation screen starts, so the onPause it causes skips the save
        // already done here.
        productsSaved = true;
        LongSparseArray<SaveProduct> savedProducts = adapter.savedProducts;
        if (savedProducts.size() > 0) {
          // Resets the three stored attribute selections to empty arrays before the picks are
          // saved.
          SharedPreferences.Editor prefedit = context.getSharedPreferences("ORDER_PREF", MODE_PRIVATE).edit();
          prefedit.putString("single_attributes", new JSONArray().toString());
          prefedit.putString("multiple_attributes", new JSONArray().toString());
          prefedit.putString("multi_select_attributes", new JSONArray().toString());


          prefedit.commit();
          OrderPreferences.saveProducts(context, savedProducts);

          if (module.equals("ordertab")) {
            //test for stock
            if (displayStock && restrictOrderOnStock) {
              if (UserPreferences.getStockUpdated(context).intValue()==0) {
                List<Long> tempProductIdList = new ArrayList<>();
                for (int i = 0; i < savedProducts.size(); i++) {
                  tempProductIdList.add(savedProducts.keyAt(i));
                }

                // Reads current stock only for picked products that are stock items. The first
                // pick whose quantity exceeds its stock stops the loop; for example, quantity 5
                // against stock 3 gives "<name> is out of stock" and the screen stays open.
                String stockQuery = "SELECT id, stock FROM product" +
                    " WHERE id IN (" + TextUtils.join(",", tempProductIdList) + ") AND " +
                    "ledger_type" + " = '" + "stock_item" + "'";

                Uri stockUriBuild = CALBEBEXContentProvider.RAW_QUERY_URI.buildUpon().appendQueryParameter("query_string", stockQuery).build();
                Cursor productCursor = getContentResolver().query(stockUriBuild, null, null, null, null);
                if (productCursor != null && productCursor.getCount() > 0) {
                  while (productCursor.moveToNext()) {
                    SaveProduct product = savedProducts.get(productCursor.getLong(productCursor.getColumnIndex("id")));
                    if (product.getQuantity() > productCursor.getDouble(productCursor.getColumnIndex("stock"))) {
                      errorMsg = product.getName() + " is out of stock";
                      processed = false;
                      break;
                    }
                  }
                  productCursor.close();
                }
              }
            }

            if (processed) {
              Intent i = new Intent(this, ConfirmOrderActivity.class);
              i.putExtra("brand_id", brandId);
              i.putExtra("brand_name", brandName);
              i.putExtra("order_to_id", orderToId);
              i.putExtra("order_to_name", orderToName);
              i.putExtra("is_new", isNew);
              i.putExtra("currency_conversation_rate", conversionRate);
              // SINGLE_TOP reuses a confirmation screen already on top instead of stacking a
              // second one.
              i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(i);

            } else {
              if (!TextUtils.isEmpty(errorMsg))
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
          } else {
            // Any module other than "ordertab" goes to the sales-return confirmation.
            Intent i = new Intent(this, ConfirmSalesReturnActivity.class);
            i.putExtra("brand_id", brandId);
            i.putExtra("brand_name", brandName);
            i.putExtra("order_to_id", orderToId);
            i.putExtra("order_to_name", orderToName);
            i.putExtra("currency_conversation_rate", conversionRate);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
          }
        } else {
          Snackbar.make(binding.productListRoot, R.string.string_no_products_in_cart, Snackbar.LENGTH_LONG).show();
        }
        break;
      case R.id.menu_product_filter:
        Intent i = new Intent(context, FilterActivity.class);
        i.putExtra("filter_type", "product");
        // The brand filter is offered only when no brand was fixed by the intent.
        i.putExtra("enable_brand_filter", TextUtils.isEmpty(brandId));
        startActivityForResult(i, 1002);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (adapter != null) {
      if (!productsSaved) OrderPreferences.saveProducts(context, adapter.savedProducts);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (needsRefresh || !isNew) {
      adapter.savedProducts = OrderPreferences.getSavedProducts(context);
      adapter.notifyDataSetChanged();
      needsRefresh = false;
    }
    productsSaved = false;

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_product_list_activity, menu);

    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    SearchView searchView = (SearchView) menu.findItem(R.id.menu_product_search).getActionView();
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    searchView.setInputType(InputType.TYPE_CLASS_TEXT);
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      public Handler handler = new Handler();
      public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
          ProductListActivity.this.searchApplied = false;
          if (!TextUtils.isEmpty(searchText.trim())) {
            // Removes the characters < > " / ; ` % before the text is used in a query. For
            // example, "a%b" becomes "ab", while "%%" becomes empty and shows the toast instead.
            searchText = searchText.replaceAll("[<>\"/;`%]", "");
            if (searchText.equals("")) {
              ProductListActivity.this.searchApplied = false;
              Toast toast = Toast.makeText(context, "Special Characters not Allowed", Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.TOP, 0, 50);
              toast.show();
              // Clearing the field fires onQueryTextChange with empty text, which schedules the
              // empty-text branch below and reloads the unsearched list.
              searchView.setQuery("", true);
            } else {
              binding.productListSwipeRefresh.setVisibility(View.VISIBLE);
              binding.productListSwipeRefresh.setEnabled(true);
              binding.productListSwipeRefresh.setRefreshing(true);
              ProductListActivity.this.searchApplied = true;
              // The unit map is emptied because the new result set starts again at offset 0 and
              // its units are rebuilt in onPostExecute.
              productUnits.clear();
              adapter.productUnits.clear();
              queryBundle.putString("searchString", searchText);
              new ProductQueryTask(0).execute();
            }
          } else {
            binding.productListSwipeRefresh.setVisibility(View.VISIBLE);
            binding.emptyView.container.setVisibility(View.GONE);
            binding.productListSwipeRefresh.setEnabled(true);
            binding.productListSwipeRefresh.setRefreshing(true);
            ProductListActivity.this.searchApplied = false;
            searchText = "";
            productUnits.clear();
            adapter.productUnits.clear();
            queryBundle.putString("searchString", searchText);
            new ProductQueryTask(0).execute();
          }
        }
      };

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      // Searches one second after the text stops changing
      @Override
      public boolean onQueryTextChange(final String newText) {
        searchText = newText;
        // Cancelling the pending run before posting again means that only the last change within
        // 1000 ms queries; quickly typing "ab" runs one search for "ab".
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 1000L);
        return false;
      }
    });

    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        // The list is reloaded only if a search had been applied; otherwise it already shows
        // unsearched results.
        if (ProductListActivity.this.searchApplied) {
          binding.productListSwipeRefresh.setEnabled(true);
          binding.productListSwipeRefresh.setRefreshing(true);
          ProductListActivity.this.searchApplied = false;
          searchText = "";
          productUnits.clear();
          adapter.productUnits.clear();
          queryBundle.putString("searchString", searchText);
          new ProductQueryTask(0).execute();
        }
        return false;
      }

    });
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (eventBus != null) {
      eventBus.unregister(this);
    }
    FilterPrefs.clearFilters(context);
  }

  @Subscribe
  public void onEvent(String event) {
    if (event.equals("removed")) {
      needsRefresh = true;
    } else if (event.equals("placed_order") || event.equals("update_order") || event.equals("placed_sales_return")) {
      finish();
    } else if (event.equals("product_reset")) {
      binding.productListRecyclerView.scrollToPosition(0);
      new ProductQueryTask(0).execute();
    }
  }

  /**
   * The dialog cannot be dismissed by tapping outside, so the user must choose: confirm finishes
   * the activity, cancel keeps it open.
   */
  public final void showDiscardDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);
    String discardMessage = getString(R.string.string_product_activity_dialog_message);
    builder.setMessage(discardMessage);
    builder.setPositiveButton(getString(R.string.string_product_activity_dialog_confirm), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ProductListActivity.this.finish();

      }
    });
    builder.setNegativeButton(getString(R.string.string_product_activity_dialog_cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    builder.show();
  }

  // QUERY TO FETCH [PRODUCT LIST]
  public class ProductQueryTask extends AsyncTask<Void, Void, Cursor> {
    public int pageOffset;

    public ProductQueryTask(int pageOffset) {
      this.pageOffset = pageOffset;
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    public Cursor doInBackground(Void... arg0) {
      String searchString = "";
      Uri.Builder uBuild = CALBEBEXContentProvider.productUri.buildUpon();

      if (queryBundle != null) {
        searchString = queryBundle.getString("searchString");

        uBuild
            .appendQueryParameter("attribute_join", queryBundle.getString("attribute_join"))
            .appendQueryParameter("attribute_group_by_having", queryBundle.getString("attribute_group_by_having"))
            .appendQueryParameter("price_filter", queryBundle.getString("price_filter"))
            .appendQueryParameter("product_category", queryBundle.getString("product_category", ""))
            .appendQueryParameter("isFiltered", Boolean.toString(queryBundle.getBoolean("isFiltered")))
            .appendQueryParameter("newest_first", newestFirst)
            .appendQueryParameter("show_categorywise", showCategorywise)
            .appendQueryParameter("product_category_priority", categoryPriority)
            .appendQueryParameter("priority", productPriority);
        // The brand is sent only with multi-brand on; the brand from the intent wins over the
        // filtered or account brand in queryBundle.
        if (multiBrand)
          uBuild.appendQueryParameter("brand_id", (!TextUtils.isEmpty(brandId)) ? brandId : queryBundle.getString("brand_id", ""));
      }
      Log.i("TAG", "String : " + searchString + " : " + pageOffset);
      uBuild.appendQueryParameter("offset", String.valueOf(pageOffset));
      Uri uri = uBuild.build();
      return (TextUtils.isEmpty(searchString)) ? getContentResolver().query(uri, null, null, null, null)
          : getContentResolver().query(uri, null, searchString, null, null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPostExecute(Cursor cursor) {
      super.onPostExecute(cursor);

      binding.productListSwipeRefresh.setEnabled(false);
      binding.productListSwipeRefresh.setRefreshing(false);

      // Walking the cursor to collect ids leaves it at its end; copyProductRows rewinds it before
      // copying. The ids are sent as one list, for example "(4,7,9)".
      if (multiUnit && cursor.getCount() > 0) {
        List<Integer> productIds = new ArrayList<>();
        while (cursor.moveToNext()){
          productIds.add(cursor.getInt(cursor.getColumnIndex("id")));
        }
        Uri.Builder uriBuilder = CALBEBEXContentProvider.PRODUCT_TO_UNIT_URI.buildUpon();
        uriBuilder.appendQueryParameter("product_id", "("+TextUtils.join(",", productIds)+")");
        uriBuilder.appendQueryParameter("multi_unit_enable", String.valueOf(multiUnit));
        uriBuilder.appendQueryParameter("module", module);
        Cursor productCursor = getContentResolver().query(uriBuilder.build(), null, null, null, null);

        if (productCursor != null && productCursor.moveToFirst()) {
          int prevProId = productCursor.getInt(productCursor.getColumnIndex("product_id"));
          ArrayList<ProductToUnit> list = new ArrayList<>();
          int prodId;
          // Rows arrive grouped by product; each group becomes one entry of the unit map
          do {
            prodId = productCursor.getInt(productCursor.getColumnIndex("product_id"));
            ProductToUnit productToUnit = new ProductToUnit();
            productToUnit.setProductId(prodId);
            productToUnit.setUnitId(productCursor.getInt(productCursor.getColumnIndex("unit_id")));
            productToUnit.setConversationRate(productCursor.getDouble(productCursor.getColumnIndex("conversation_rate")));
            productToUnit.setIsBasic(productCursor.getInt(productCursor.getColumnIndex("is_basic")));
            productToUnit.setUnitName(productCursor.getString(productCursor.getColumnIndex("name")));
            productToUnit.setUnitDecimalPoint(productCursor.getInt(productCursor.getColumnIndex("decimal_point")));
            // Starts a new group when the product id changes. For example, rows for products 4, 4
            // and 7 store the list for 4 when 7 is reached; the group for 7 is stored after the
            // loop.
            if (prevProId != prodId) {
              productUnits.put(prevProId, list);
              list = new ArrayList<>();
              list.add(productToUnit);
              prevProId = prodId;
            } else {
              list.add(productToUnit);
            }
          } while (productCursor.moveToNext());

          if (list.size() > 0) {
            productUnits.put(prodId, list);
          }

          productCursor.close();
          adapter.productUnits = productUnits;

          new Gson().toJson(productUnits);
        }
      }

      // The first page replaces the cursor. A later page builds a MatrixCursor holding the old
      // rows and then the new ones, so 20 shown rows plus 20 fetched rows give the adapter one
      // 40-row cursor.
      if (pageOffset == 0) {
        adapter.swapCursor(cursor);
      } else {
        Cursor prevAdapterCursor = adapter.cursor;
        List<String> productRequiredColumns = new ArrayList<>(Arrays.asList(Product.PRODUCT_COLUMNS));
        productRequiredColumns.add("url");
        productRequiredColumns.add("tax");
        productRequiredColumns.add("unit");
        productRequiredColumns.add("stock");
        productRequiredColumns.add("max_stock");
        productRequiredColumns.add("low_stock");
        productRequiredColumns.add("default_unit_id");
        productRequiredColumns.add("decimal_point");
        productRequiredColumns.add("remark");

        MatrixCursor matrixCursor = new MatrixCursor(productRequiredColumns.toArray(new String[productRequiredColumns.size()]));
        copyProductRows(ProductListActivity.this, prevAdapterCursor, matrixCursor);
        copyProductRows(ProductListActivity.this, cursor, matrixCursor);
        adapter.swapCursor(matrixCursor);
      }

      // With no rows, the empty view replaces the list; its text and icon depend on whether a
      // filter is active.
      if (adapter.getItemCount() > 0) {
        binding.productListSwipeRefresh.setVisibility(View.VISIBLE);
        binding.productListRecyclerView.setVisibility(View.VISIBLE);
        binding.emptyView.container.setVisibility(View.GONE);

      } else {
        String text = getString((filtered) ? R.string.string_order_could_not_find : R.string.error_message_product_not_found);
        int drawable = (filtered) ? R.drawable.ic_file_empty_logo : R.drawable.product_logo;
        binding.productListSwipeRefresh.setVisibility(View.GONE);
        binding.productListRecyclerView.setVisibility(View.GONE);
        binding.emptyView.container.setVisibility(View.VISIBLE);
        binding.emptyView.label.setText(text);
        binding.emptyView.icon.setImageResource(drawable);
      }

    }
  }
}
