/*
 * Shows a confirmation screen for a sales return built from the cart kept in OrderPreferences, and
 * on confirmation writes it into the local content provider. onCreate reads company settings and
 * user preferences into fields, then calls renderSummary, which loads the cart, splits
 * expense-charge lines from the other products, and fills the tax, unit and charge summaries and
 * the final total. The menu action inserts one header row, then one product row per cart entry
 * linked by the header's row id, then saves the attribute fragment's values against the same id.
 * Removal events from EventBus trigger a fresh summary, or the empty layout once the cart is
 * empty.
 */
package com.ixdato.calbebex.ui;

import app.util.DateUtils;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ConfirmProductAdapter;
import app.databinding.ConfirmSalesReturnBaseBinding;
import app.alerts.AmountResult;
import app.alerts.LineAmountCalculator;
import app.db.UnitFormatter;
import app.json.JsonMapper;
import app.salesreturn.ActivityLogFragment;
import app.salesreturn.AttributeFragment;
import app.util.OrderPreferences;
import app.util.UserPreferences;
import sync.SyncAdapter;

import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.local.SaveProduct;
import com.ixdato.calbebex.utils.NetworkUtils;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmSalesReturnActivity extends BaseActivity {

    /**
     * Application context, taken in onCreate and used for preferences, queries, toasts and some of
     * the views built in renderSummary.
     */
    public Context context;
    public ConfirmSalesReturnBaseBinding b;

    /**
     * The cart as last loaded by renderSummary; it is reloaded on every render and again just
     * before the product rows are written.
     */
    public LongSparseArray<SaveProduct> cartProducts;
    /**
     * Cart entries whose ledger type is not "expense_charge"; rebuilt by each renderSummary call
     * and passed to the product adapter.
     */
    public LongSparseArray<SaveProduct> nonChargeProducts;
    public ProgressDialog progressDialog;

    /**
     * The user's currency; its id goes into the header and every product row, and its decimal code
     * is the sign shown in the summary amounts.
     */
    public Currency currency;
    public AttributeFragment attributeFragment;

    /**
     * Set only when the company settings row has enable_gst equal to 1; with a "registered" type
     * it switches the tax rows to SGST/CGST or IGST wording.
     */
    public boolean gstEnabled;
    /**
     * Compared in renderSummary: equal ids split each tax into SGST and CGST halves, different ids
     * show one IGST row.
     */
    public int userStateId, placeOfSupplyId;
    public String gstRegistrationType;

    /**
     * Formats every shown amount with exactly two decimals, rounding half-even; for example 12.5
     * gives "12.50" and 0.125 gives "0.12".
     */
    public DecimalFormat amountFormat;
    /**
     * Read from the intent extras; an empty orderToId makes the submit code use the parent account
     * from preferences as owner.
     */
    public String brandId, brandName, orderToId, orderToName;
    /**
     * Stored on the header and on each product row, and passed to LineAmountCalculator; it stays
     * 0.0 when the extra is missing or there are no extras.
     */
    public double currencyConversionRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = DataBindingUtil.setContentView(ConfirmSalesReturnActivity.this, R.layout.activity_confirm_sales_return);
        context = getApplicationContext();
        // Registers onEvent for String events; onDestroy unregisters it so a finished activity
        // gets no more removal events.
        EventBus.getDefault().register(this);

        amountFormat = new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);

        // Feature switches start off and are turned on only by matching values in the company
        // settings row.
        boolean enableMultiUnit = false;
        boolean enableRemark = false;
        boolean enableMultiBrand = false;

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            brandId = extra.getString("brand_id", null);
            brandName = extra.getString("brand_name", "");
            orderToId = extra.getString("order_to_id", "");
            orderToName = extra.getString("order_to_name", "");
            currencyConversionRate = extra.getDouble("currency_conversation_rate");
        }

        currency = UserPreferences.getCurrency(ConfirmSalesReturnActivity.this);

        this.setSupportActionBar(b.toolbarLayout.toolbar);
        b.toolbarLayout.toolbarTitle.setText(R.string.string_title_confirm_sales_return);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Only the first settings row is used. A JSONException in unit_config or remark_config
        // skips the rest of the try block, so remarks stay off, but the brand and GST flags below
        // are still read.
        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, new String[]{"unit_config","enable_multi_brand", "enable_gst", "remark_config"}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            JSONObject unitConfig = null;
            try {
                unitConfig = new JSONObject(cursor.getString(cursor.getColumnIndex("unit_config")));
                // Multi-unit quantity text needs both multi_unit and display_all set to 1; either
                // one alone leaves it off.
                if ((unitConfig.has("multi_unit") && unitConfig.getInt("multi_unit") == 1) && (unitConfig.has("display_all") && unitConfig.getInt("display_all") == 1)) {
                    enableMultiUnit = true;
                }
                JSONObject remarkConfig;
                // A NULL remark_config is treated as an empty object, which leaves product remarks
                // off.
                if (cursor.isNull(cursor.getColumnIndex("remark_config"))) {
                    remarkConfig = new JSONObject();
                } else {
                    remarkConfig = new JSONObject(cursor.getString(cursor.getColumnIndex("remark_config")));
                }
                if (remarkConfig.has("sales_return_product_remark") && remarkConfig.getInt("sales_return_product_remark") == 1) {
                    enableRemark = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (cursor.getInt(cursor.getColumnIndex("enable_multi_brand")) == 1) {
                enableMultiBrand = true;
            }
            if (cursor.getInt(cursor.getColumnIndex("enable_gst")) == 1) {
                gstEnabled = true;
            }
            cursor.close();
        }

        // The company's own place of supply, used as the reference state for the GST split in
        // renderSummary.
        Cursor placeOfSupply = context.getContentResolver().query(CALBEBEXContentProvider.companyUri,
                new String[]{"place_of_supply_id"},
                null,
                null,
                null);
        if (placeOfSupply != null && placeOfSupply.moveToNext()) {
            placeOfSupplyId = placeOfSupply.getInt(placeOfSupply.getColumnIndex("place_of_supply_id"));
            placeOfSupply.close();
        }

        // Missing preferences fall back to -1 for the state id and an empty string for the GST
        // type, so the "registered" check cannot throw on null.
        userStateId = UserPreferences.getPlaceOfSupplyId(context) != null ? UserPreferences.getPlaceOfSupplyId(context) : -1;
        gstRegistrationType = UserPreferences.getGstType(context) != null ? UserPreferences.getGstType(context) : "";

        b.dateText.setText(DateUtils.getCurrentDate());
        b.nameText.setText(UserPreferences.getName(context));

        // The brand row is shown only when multi-brand is enabled and the intent passed a
        // non-empty brand name.
        if(enableMultiBrand && !TextUtils.isEmpty(brandName)) {
            b.brandLabel.setVisibility(View.VISIBLE);
            b.brandNameText.setVisibility(View.VISIBLE);
            b.brandNameText.setText(brandName);
        } else {
            b.brandLabel.setVisibility(View.GONE);
            b.brandNameText.setVisibility(View.GONE);
        }

        // The order-to row shows the name from the extras, otherwise the parent name from
        // preferences, and is hidden when both are empty; submit picks the owner in the same
        // order.
        if(!TextUtils.isEmpty(orderToName)) {
            b.orderToLabel.setVisibility(View.VISIBLE);
            b.orderToNameText.setVisibility(View.VISIBLE);
            b.orderToNameText.setText(orderToName);
        } else {
            if(TextUtils.isEmpty(UserPreferences.getParentName(context))) {
                b.orderToLabel.setVisibility(View.GONE);
                b.orderToNameText.setVisibility(View.GONE);
            } else  {
                b.orderToLabel.setVisibility(View.VISIBLE);
                b.orderToNameText.setVisibility(View.VISIBLE);
                b.orderToNameText.setText(UserPreferences.getParentName(context));
            }
        }

        // Reuses a fragment the FragmentManager already holds, so an activity recreated after a
        // configuration change does not add a second copy.
        FragmentManager fragmentManager = getSupportFragmentManager();
        attributeFragment = (AttributeFragment) fragmentManager.findFragmentById(R.id.confirm_sales_return_attribute_view);
        if (attributeFragment == null) {
            attributeFragment = new AttributeFragment().newInstance("sales_return", false);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.confirm_sales_return_attribute_view, attributeFragment);
            fragmentTransaction.commit();
        }

        // Must run before the list setup below, because it is what loads cartProducts and
        // nonChargeProducts that the loop and adapter use.
        renderSummary();

        LinearLayoutManager layoutManager = new LinearLayoutManager(ConfirmSalesReturnActivity.this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setItemPrefetchEnabled(false);
        b.productList.setLayoutManager(layoutManager);
        b.productList.setItemAnimator(new DefaultItemAnimator());
        b.productList.setHasFixedSize(true);
        b.productList.setNestedScrollingEnabled(false);

        // Quantity text per product in all of its units, only when multi-unit display is on
        SparseArray<String> stringSparseArray = new SparseArray<>();
        if (enableMultiUnit) {
            // The cart is walked by index with keyAt, and the text is stored under the product id
            // that the adapter receives.
            for (int i = 0; i < cartProducts.size(); i++) {
                SaveProduct product = cartProducts.get(cartProducts.keyAt(i));
                stringSparseArray.append(product.getId(), UnitFormatter.formatQuantityWithUnit(context, product.getId(), product.getDisplayUnitId(), product.getQuantity(), product.getRate()));
            }
        }
        // The adapter gets the full cart, the non-charge subset, the optional quantity texts and
        // the remark switch.
        ConfirmProductAdapter confirmProductAdapter = new ConfirmProductAdapter(ConfirmSalesReturnActivity.this, cartProducts, nonChargeProducts, stringSparseArray, enableRemark);
        b.productList.setAdapter(confirmProductAdapter);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context before the activity is attached, so resources are resolved
        // through the locale that LocaleContextWrapper sets.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Closes the screen without writing anything; the View argument is not used.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Rebuilds every summary view from the cart saved in OrderPreferences. Each line's price is
     * the display rate less the manual and offer discount percentages, plus tax. Line totals feed
     * the final amount, tax amounts are summed per tax rate, and quantities of non-charge lines
     * are summed per unit name. Safe to call again, because the containers and collections are
     * cleared first.
     */
    public final void renderSummary() {
        SparseArray<SaveProduct> chargeProducts = new SparseArray<>();
        // Recreated on each call, so lines removed since the last render do not remain in the
        // adapter's subset.
        nonChargeProducts = new LongSparseArray<>();

        // Both containers are emptied so repeated renders, for example after a removal event, do
        // not stack duplicate rows.
        b.summaryContainer.removeAllViews();
        b.unitSummaryContainer.removeAllViews();
        cartProducts = OrderPreferences.getSavedProducts(context);
        double totalAmount = 0.0;
        // Per-call totals: tax rate to summed tax amount, unit name to summed quantity kept as
        // formatted text, and unit name to number of lines.
        HashMap<Double, Double> taxArray = new HashMap<>();
        HashMap<String, String> unitArray = new HashMap<>();
        HashMap<String, Integer> unitCountArray = new HashMap<>();
        JsonMapper jsonMapper = new JsonMapper();
        jsonMapper.toJson(cartProducts);
        // US symbols keep "." as the decimal separator, so the formatted strings can be read back
        // with Double.parseDouble.
        DecimalFormat twoDecimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        for (int i = 0; i < cartProducts.size(); i++) {
            SaveProduct product = cartProducts.get(cartProducts.keyAt(i));
            // A null or empty ledger type counts as an ordinary product; only the exact value
            // "expense_charge" marks a charge.
            if (TextUtils.isEmpty(product.getLedgerType()) || !product.getLedgerType().equals("expense_charge")) {
                nonChargeProducts.append(product.getId(), product);
            } else {
                chargeProducts.append(product.getId(), product);
            }
            double rate = product.getDisplayRate();
            double discount = product.getDiscount();
            double offerDiscount = product.getOfferDiscount();
            // Decimal places follow the product's unit, so a unit with 3 decimal points shows 2.5
            // as "2.500".
            twoDecimalFormat.setMinimumFractionDigits(product.getUnitDecimalPoint());
            twoDecimalFormat.setMaximumFractionDigits(product.getUnitDecimalPoint());
            double discountPercentage = discount + offerDiscount;

            String unitName = "";
            double quantity = 0.0;
            if (!TextUtils.isEmpty(product.getDisplayUnitName())) {
                unitName = product.getDisplayUnitName();
            }
            // The quantity is rounded to the unit's decimals before any use; with 0 decimals and
            // the default half-even rounding, 2.5 becomes 2.
            quantity = Double.parseDouble(twoDecimalFormat.format(product.getDisplayQuantity()));

            double tax = product.getTax();
            // Example: rate 100, discount 10 and offer 5 give 15 percent off, so 85; tax 18 adds
            // 15.3 for 100.3 each, and quantity 2 gives 200.6, with 30.6 added to the 18 percent
            // bucket.
            double productAmountWithoutTax = rate - (rate * discountPercentage / 100);
            double taxAmount = (productAmountWithoutTax * tax) / 100;

            double productAmount = productAmountWithoutTax + taxAmount;
            double unitTotalAmount = productAmount * quantity;
            // Only positive rates are tallied, so lines with no tax produce no tax row.
            if (tax > 0) {
                if (taxArray.containsKey(tax)) {
                    double taxPrice = taxArray.get(tax);
                    taxArray.put(tax, taxPrice + (taxAmount * quantity));
                } else {
                    taxArray.put(tax, taxAmount * quantity);
                }
            }
            // Charge lines are left out of the unit tally, though their amounts still count toward
            // the total below.
            if (TextUtils.isEmpty(product.getLedgerType()) || !product.getLedgerType().equals("expense_charge")) {
                if (unitArray.containsKey(unitName)) {
                    String temp = unitArray.get(unitName);
                    double temp_quantity = Double.parseDouble(temp);
                    // The running quantity is parsed back and reformatted with the current
                    // product's decimals. For example "Box" lines of 2 and 3 give "5" with a count
                    // of 2; an empty unit name forms its own group.
                    unitArray.put(unitName, twoDecimalFormat.format(temp_quantity + quantity));
                    unitCountArray.put(unitName, unitCountArray.get(unitName) + 1);
                } else {
                    unitArray.put(unitName, twoDecimalFormat.format(quantity));
                    unitCountArray.put(unitName, 1);
                }
            }
            // The total includes tax and charge lines, and it is shown unrounded through the
            // final-amount format string.
            totalAmount += unitTotalAmount;
        }
        // Each charge becomes one line: optional code, name, and its amount without tax times
        // quantity. For example rate 50 with no discount and quantity 2 shows 100.00 with the
        // currency sign.
        if (chargeProducts.size() > 0) {
            StringBuilder charges = new StringBuilder();
            DecimalFormat twoDecimalFormatCharge = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
            for (int i = 0; i < chargeProducts.size(); i++) {
                SaveProduct product = chargeProducts.get(chargeProducts.keyAt(i));
                twoDecimalFormatCharge.setMinimumFractionDigits(product.getUnitDecimalPoint());
                twoDecimalFormatCharge.setMaximumFractionDigits(product.getUnitDecimalPoint());
                double rate = product.getDisplayRate();
                double discount = product.getDiscount();
                double offerDiscount = product.getOfferDiscount();
                double discountPercentage = discount + offerDiscount;
                double productAmountWithoutTax = rate - (rate * discountPercentage / 100);
                double quantity = Double.parseDouble(twoDecimalFormatCharge.format(product.getDisplayQuantity()));
                String productCode = "";
                if (!TextUtils.isEmpty(product.getCode())) {
                    productCode = "<font color='#777777'>" + product.getCode() + " </font>";
                }
                charges.append(Html.fromHtml(productCode + product.getName()));
                charges.append(" ").append(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currency.getDecimalCode()), amountFormat.format(productAmountWithoutTax * quantity)));
                charges.append("\n");
            }
            TextView chargesText = new TextView(this);
            chargesText.setTextAppearance(ConfirmSalesReturnActivity.this, android.R.style.TextAppearance_Small);
            chargesText.setTypeface(Typeface.createFromAsset(getAssets(), "brandon_medium.otf"));
            chargesText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            chargesText.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            chargesText.setGravity(Gravity.END);
            // Drop the trailing line break
            charges.deleteCharAt(charges.length() - 1);
            chargesText.setText(charges.toString());
            if (chargesText.getParent() != null) {
                ((ViewGroup) chargesText.getParent()).removeView(chargesText);
            }
            b.summaryContainer.addView(chargesText);
        }
        // One row per unit name; the HashMap gives no fixed row order.
        for (String unitKey : unitArray.keySet()) {
            TextView productCountText = new TextView(context);
            productCountText.setTextAppearance(context, android.R.style.TextAppearance_Small);
            productCountText.setTypeface(Typeface.createFromAsset(context.getAssets(), "brandon_medium.otf"));
            productCountText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            productCountText.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            SpannableString spannableString = new SpannableString(String.format(getString(R.string.string_total_unit), unitKey, unitArray.get(unitKey), String.valueOf(unitCountArray.get(unitKey))));
            // The text up to the last colon is drawn black and the rest keeps the gray color set
            // above.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_black)), 0, spannableString.toString().lastIndexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            productCountText.setText(spannableString);
            b.unitSummaryContainer.addView(productCountText);
        }
        // One row per tax rate, again in HashMap order.
        for (Double taxKey : taxArray.keySet()) {
            String taxString = "";
            TextView taxText = new TextView(this);
            taxText.setTextAppearance(ConfirmSalesReturnActivity.this, android.R.style.TextAppearance_Small);
            taxText.setTypeface(Typeface.createFromAsset(getAssets(), "brandon_medium.otf"));
            taxText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            taxText.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            // The split wording applies only to GST-enabled companies whose user is "registered";
            // everyone else gets a single plain tax row.
            if (gstEnabled && gstRegistrationType.equals("registered")) {
                if (userStateId == placeOfSupplyId) {
                    // Same state as the place of supply: tax is split equally into SGST and CGST
                    String sgstString = context.getString(R.string.string_two_digit_rounding_sgst);
                    // Rate and amount are both halved; an 18 percent bucket of 30.6 shows SGST and
                    // CGST each at 9.0 percent and 15.30.
                    taxText.setText(String.format(sgstString, (taxKey / 2), Html.fromHtml(currency.getDecimalCode()), amountFormat.format(taxArray.get(taxKey) / 2)));
                    taxText.append("\n");
                    taxText.append(String.format(context.getString(R.string.string_two_digit_rounding_cgst), (taxKey / 2), Html.fromHtml(currency.getDecimalCode()), amountFormat.format(taxArray.get(taxKey) / 2)));
                } else {
                    // Different states get one IGST row with the full rate and amount.
                    taxString = String.format(context.getString(R.string.string_two_digit_rounding_igst), taxKey, Html.fromHtml(currency.getDecimalCode()), amountFormat.format(taxArray.get(taxKey)));
                    taxText.setText(taxString);
                }
            } else {
                taxString = String.format(context.getString(R.string.string_two_digit_rounding_tax), taxKey, Html.fromHtml(currency.getDecimalCode()), amountFormat.format(taxArray.get(taxKey)));
                taxText.setText(taxString);
            }
            if (taxText.getParent() != null) {
                ((ViewGroup) taxText.getParent()).removeView(taxText);
            }
            b.summaryContainer.addView(taxText);
        }

        // The unrounded running total is passed to the final-amount format string with the
        // currency sign.
        b.finalAmountText.setText(String.format(context.getString(R.string.string_format_final_amount_with_rupee), Html.fromHtml(currency.getDecimalCode()), totalAmount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_sales_return, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_confirm_sales_return);
        // The confirm action is re-enabled every time the menu is prepared, including after
        // invalidateOptionsMenu.
        menuItem.setEnabled(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm_sales_return:
                // Disabled first to block repeated taps while the return is being written.
                item.setEnabled(false);
                // Checks the cart freshly stored in preferences, not the cartProducts field, which
                // may be older.
                if (OrderPreferences.getSavedProducts(context).size() > 0) {
                    invalidateOptionsMenu();
                    // When validation fails nothing is written and the activity stays open.
                    if (attributeFragment.validateRequired()) {
                        progressDialog = new ProgressDialog(ConfirmSalesReturnActivity.this);
                        progressDialog.setMessage(getString(R.string.string_title_sales_return_placing));
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        ContentValues contentValues = new ContentValues();
                        // The id is left NULL so the provider assigns it; the new status is always
                        // "pending".
                        contentValues.putNull("id");
                        contentValues.put("date", DateUtils.getCurrentDateTime());
                        contentValues.put("account_id", UserPreferences.getAccountId(context));
                        contentValues.put("sales_return_status", "pending");
                        contentValues.put("currency_id", currency.getId());
                        contentValues.put("currency_conversation_rate", currencyConversionRate);
                        contentValues.putNull("utp");
                        // A brand id is written only when the intent supplied a non-empty one.
                        if(!TextUtils.isEmpty(brandId)) {
                            contentValues.put("brand_id", brandId);
                        }
                        // The owner comes from the extras, otherwise from the parent account; a
                        // parent id of 0 is stored as NULL owner and owner name.
                        if(!TextUtils.isEmpty(orderToId)) {
                            contentValues.put("owner", orderToId);
                            contentValues.put("owner_name", orderToName);
                        } else {
                            if (UserPreferences.getParentId(context) == 0) {
                                contentValues.putNull("owner");
                                contentValues.putNull("owner_name");
                            } else {
                                contentValues.put("owner", UserPreferences.getParentId(context));
                                contentValues.put("owner_name", UserPreferences.getParentName(context));
                            }
                        }
                        contentValues.put("mitp", DateUtils.getCurrentDateTime());

                        // The returned Uri's last segment is the new header's row id, which links
                        // every product row and the attributes.
                        Uri returnOrderUri = getContentResolver().insert(CALBEBEXContentProvider.salesReturnUri, contentValues);
                        long loreturn = ContentUris.parseId(returnOrderUri);
                        // Only a row id other than -1 leads to product rows; otherwise a toast is
                        // shown, the dialog closed and the switch left.
                        if (loreturn != -1) {
                            ActivityLogFragment.insertActivity(context, "sales_return", 0, loreturn, UserPreferences.getAccountId(context), 0, "account", "Sales Return :module_name generated.", null);
                            // Reloaded so the written rows match the cart as it is at submit time.
                            cartProducts = OrderPreferences.getSavedProducts(context);
                            ContentValues[] saleReturnProducts = new ContentValues[cartProducts.size()];
                            // Quantities round to each product's unit decimals; discount, tax and
                            // display rate round to two decimals, half-even.
                            DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                            decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                            DecimalFormat twoDecimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                            twoDecimalFormat.setMinimumFractionDigits(2);
                            twoDecimalFormat.setMaximumFractionDigits(2);
                            twoDecimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                            DecimalFormat rateDecimalFormat = new DecimalFormat("0");
                            rateDecimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                            for (int i = 0; i < saleReturnProducts.length; i++) {
                                SaveProduct product = cartProducts.get(cartProducts.keyAt(i));
                                decimalFormat.setMaximumFractionDigits(product.getUnitDecimalPoint());
                                decimalFormat.setMinimumFractionDigits(product.getUnitDecimalPoint());
                                rateDecimalFormat.setMinimumFractionDigits(product.getDefaultDecimalPoint());
                                rateDecimalFormat.setMaximumFractionDigits(product.getDefaultDecimalPoint());
                                saleReturnProducts[i] = new ContentValues();
                                // Foreign key to the header row just inserted.
                                saleReturnProducts[i].put("_sales_return_id", loreturn);
                                saleReturnProducts[i].put("product_id", product.getId());
                                double manualDiscount = product.getDiscount();
                                double offerDiscount = product.getOfferDiscount();
                                double totalDiscount = manualDiscount + offerDiscount;
                                // Manual and offer discounts are stored as one rounded sum; for
                                // example 10 plus 5.125 is stored as 15.12.
                                totalDiscount = Double.parseDouble(twoDecimalFormat.format(totalDiscount));
                                double productTax = Double.parseDouble(twoDecimalFormat.format(product.getTax()));
                                double displayQuantity = Double.parseDouble(decimalFormat.format(product.getDisplayQuantity()));
                                double displayRate = Double.parseDouble(twoDecimalFormat.format(product.getDisplayRate()));
                                // Stored tax and line amounts come from LineAmountCalculator with
                                // the conversion rate, not from the summary arithmetic in
                                // renderSummary.
                                AmountResult amountResult = LineAmountCalculator.calculateLineAmounts(
                                        product, currencyConversionRate);
                                // Raw quantity and rate are kept next to their rounded display
                                // values.
                                saleReturnProducts[i].put("quantity", product.getQuantity());
                                saleReturnProducts[i].put("display_quantity", displayQuantity);
                                saleReturnProducts[i].put("rate", product.getRate());
                                saleReturnProducts[i].put("display_rate", displayRate);
                                saleReturnProducts[i].put("discount", totalDiscount);
                                saleReturnProducts[i].put("status", 0);
                                saleReturnProducts[i].put("tax", productTax);
                                saleReturnProducts[i].put("tax_amount", amountResult.taxAmount);
                                saleReturnProducts[i].put("amount_with_tax", amountResult.amountWithTax);
                                saleReturnProducts[i].put("amount_without_tax", amountResult.amountWithoutTax);
                                saleReturnProducts[i].put("currency_id", currency.getId());
                                saleReturnProducts[i].put("currency_conversation_rate", currencyConversionRate);
                                saleReturnProducts[i].put("remark", product.getRemark());
                                saleReturnProducts[i].put("mitp", DateUtils.getCurrentDateTime());
                                // A unit id of 0 is written as NULL rather than as 0.
                                if (product.getDisplayUnitId() != 0) {
                                    saleReturnProducts[i].put("display_unit_id", product.getDisplayUnitId());
                                } else {
                                    saleReturnProducts[i].putNull("display_unit_id");
                                }
                                if (product.getUnitId() != 0) {
                                    saleReturnProducts[i].put("unit_id", product.getUnitId());
                                } else {
                                    saleReturnProducts[i].putNull("unit_id");
                                }
                                // Lines with no ledger type are saved as "stock_item".
                                saleReturnProducts[i].put("ledger_type", !TextUtils.isEmpty(product.getLedgerType()) ? product.getLedgerType() : "stock_item");
                                // Rows are inserted one at a time in cart index order.
                                getContentResolver().insert(CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI, saleReturnProducts[i]);
                            }
                            // Attributes are saved against the same return id after all product
                            // rows.
                            attributeFragment.saveAttributes(0, loreturn, false);
                        } else {
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            break;
                        }
                        // The success toast appears only while the dialog is still showing, which
                        // on this path it is.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            Toast.makeText(context, R.string.string_sales_return_placed_successfully, Toast.LENGTH_SHORT).show();
                        }

                        // A sync for "sales_return" is requested only when a network is available;
                        // otherwise none is requested here.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            SyncAdapter.requestDataSync(context, null, "sales_return");
                        }

                        // Other subscribers are notified before the screen closes; this activity's
                        // own onEvent ignores this value.
                        EventBus.getDefault().post("placed_sales_return");
                        finish();
                    }
                } else {
                    Toast.makeText(context, R.string.string_error_no_product_in_cart, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(String event) {
        if (event.equals("removed")) {
            if (OrderPreferences.getSavedProducts(context).size() > 0) {
                renderSummary();
            } else {
                b.contentLayout.setVisibility(View.GONE);
                b.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
