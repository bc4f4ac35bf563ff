/*
 * Shows the products of one dispatch, followed by per-unit quantity totals, one line per tax rate,
 * expense charges and a grand total. onCreate first reads the company settings and the company
 * place of supply. It then loads the products, either from an OrderDelivery JSON extra (filter
 * path) or from content-provider rows. showTaxAndTotals splits them into regular products and
 * expense charges and adds the summary views. The header fields and the product list come last.
 * showTaxAndTotals must run before the list block, since it is what creates regularProducts.
 */
package com.ixdato.calbebex.ui;

import app.util.DateUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderDeliveryProductAdapter;
import app.salesreturn.AttributeFragment;
import app.calbebex.callbacks.MultiClickListener;
import app.databinding.AbstractDispatchBinding;
import app.db.UnitFormatter;
import app.json.JsonMapper;
import app.util.StringListTypeToken;
import app.util.UserPreferences;

import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.order.OrderDelivery;
import com.ixdato.calbebex.model.order.OrderDeliveryProduct;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchProductListActivity extends BaseActivity {

    public Context context;
    public AbstractDispatchBinding binding;
    /**
     * Two-decimal, HALF_EVEN format with no grouping, used for every money figure on screen; for
     * example 0.125 formats as "0.12" and 1234.5 as "1234.50". It is set up in onCreate before
     * showTaxAndTotals reads it.
     */
    public DecimalFormat amountFormat;

    public String currencyDecimalCode;
    public ArrayList<OrderDeliveryProduct> deliveryProducts;
    /**
     * Non-expense lines from deliveryProducts, rebuilt by showTaxAndTotals and given to the list
     * adapter; it stays null until that method has run.
     */
    public ArrayList<OrderDeliveryProduct> regularProducts;
    /**
     * 0 when the extra is absent, which keeps the delivery receipt link hidden.
     */
    public Long deliveryReceiptId;

    /**
     * The company's place of supply from the first company row; it stays 0 if there is none.
     */
    public int placeOfSupplyId;
    /**
     * The user's place of supply, or -1 when the preference is missing. When it equals
     * placeOfSupplyId, tax is shown split in halves instead of as one line.
     */
    public int companyStateId;
    /**
     * Empty when the preference is missing, so the registered-GST branch in showTaxAndTotals is
     * not taken.
     */
    public String gstRegistrationType;
    public boolean gstEnabled;
    public boolean showRemarks;
    public boolean displayAllUnits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dispatch_product_list);
        context = this;
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.toolbarTitleTextView.setText(getString(R.string.string_dispatch_title));

        // Pattern "0" keeps thousands separators out, while the fraction settings force exactly
        // two digits.
        amountFormat = new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);

        // Only the first settings row is used, because the loop breaks after one pass.
        Cursor companySettingsCursor = context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri,
                new String[]{"unit_config", "enable_gst", "remark_config"},
                null, null, null);

        if (companySettingsCursor != null) {
            while (companySettingsCursor.moveToNext()) {
                try {
                    JSONObject unitConfig = new JSONObject(companySettingsCursor.getString(companySettingsCursor.getColumnIndex("unit_config")));
                    // Multi-unit text is built only when display_all is exactly 1; a missing key
                    // leaves it false.
                    displayAllUnits = unitConfig.has("display_all") && unitConfig.getInt("display_all") == 1;

                    // A null remark_config is read as an empty object, so showRemarks falls to
                    // false instead of a parse error.
                    JSONObject remarkConfig = companySettingsCursor.isNull(companySettingsCursor.getColumnIndex("remark_config"))
                            ? new JSONObject()
                            : new JSONObject(companySettingsCursor.getString(companySettingsCursor.getColumnIndex("remark_config")));

                    showRemarks = remarkConfig.has("dispatch_product_remark") && remarkConfig.getInt("dispatch_product_remark") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Read outside the try, so a JSONException in the configs still lets the GST flag
                // be set from this row.
                gstEnabled = companySettingsCursor.getInt(companySettingsCursor.getColumnIndex("enable_gst")) == 1;
                break;
            }
            companySettingsCursor.close();
        }

        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.companyUri,
                new String[]{"place_of_supply_id"},
                null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                placeOfSupplyId = cursor.getInt(cursor.getColumnIndex("place_of_supply_id"));
                break;
            }
            cursor.close();
        }

        // Each preference getter is called twice: once for the null check and once for the value.
        companyStateId = UserPreferences.getPlaceOfSupplyId(context) != null ? UserPreferences.getPlaceOfSupplyId(context) : -1;
        gstRegistrationType = UserPreferences.getGstType(context) != null ? UserPreferences.getGstType(context) : "";

        Intent intent = getIntent();

        if (intent != null) {
            // A missing dispatch_id gives 0, which skips the database query below and leaves the
            // product list empty.
            int orderDeliveryId = intent.getIntExtra("dispatch_id", 0);
            int orderId = intent.getIntExtra("order_id", 0);
            String serialNo = intent.getStringExtra("serial_no");
            String date = intent.getStringExtra("date");
            String code = intent.getStringExtra("code");
            String transportName = intent.getStringExtra("transport_name");
            String invoiceNo = intent.getStringExtra("invoice_no");
            String invoiceDate = intent.getStringExtra("invoice_date");
            String tnc = intent.getStringExtra("tnc");
            currencyDecimalCode = intent.getStringExtra("currency_decimal_code");
            deliveryReceiptId = intent.getLongExtra("delivery_receipt_id", 0L);

            boolean isFromFilter = intent.getBooleanExtra("filter_status", false);

            // On the filter path the whole delivery arrives as JSON, and its attributes come from
            // saved values. Otherwise products are read row by row and attributes are looked up by
            // dispatch id.
            if (isFromFilter) {
                OrderDelivery orderDelivery = new JsonMapper().fromJson(intent.getStringExtra("order_delivery"), OrderDelivery.class);

                // A null product list becomes an empty one, so the size checks and loops below
                // need no null test.
                deliveryProducts = orderDelivery.getDeliveryProduct() == null
                        ? new ArrayList<OrderDeliveryProduct>()
                        : orderDelivery.getDeliveryProduct();

                AttributeFragment.populateSavedValues(context, orderDelivery.getAttributeValue() == null
                        ? new ArrayList<>()
                        : new ArrayList<>(orderDelivery.getAttributeValue()), binding.attributeLayout);
                showTaxAndTotals();
            } else {
                deliveryProducts = new ArrayList<>();

                // When there is no positive id, no rows are read, but showTaxAndTotals still runs
                // and shows a total of 0.00.
                if (orderDeliveryId > 0) {
                    Uri uri = CALBEBEXContentProvider.orderDeliveryProductUri.buildUpon()
                            .appendQueryParameter("order_delivery_id", String.valueOf(orderDeliveryId))
                            .appendQueryParameter("order_id", String.valueOf(orderId)).build();

                    Cursor productCursor = getContentResolver().query(uri, null, null, null, null);

                    if (productCursor != null) {
                        while (productCursor.moveToNext()) {
                            OrderDeliveryProduct product = new OrderDeliveryProduct();
                            // Null text columns fall back to "". Quantity, rate and discount fall
                            // back to "0.0" because they are later passed to Double.parseDouble,
                            // and decimal_point falls back to 2.
                            product.setName(productCursor.isNull(productCursor.getColumnIndex("name"))
                                    ? "" : productCursor.getString(productCursor.getColumnIndex("name")));
                            product.setImage(productCursor.isNull(productCursor.getColumnIndex("url"))
                                    ? "" : productCursor.getString(productCursor.getColumnIndex("url")));
                            product.setQuantity(productCursor.isNull(productCursor.getColumnIndex("quantity"))
                                    ? "0.0" : productCursor.getString(productCursor.getColumnIndex("quantity")));
                            product.setRate(productCursor.isNull(productCursor.getColumnIndex("rate"))
                                    ? "0.0" : productCursor.getString(productCursor.getColumnIndex("rate")));
                            product.setDiscount(productCursor.isNull(productCursor.getColumnIndex("discount"))
                                    ? "0.0" : productCursor.getString(productCursor.getColumnIndex("discount")));
                            product.setLedgerType(productCursor.isNull(productCursor.getColumnIndex("ledger_type"))
                                    ? "" : productCursor.getString(productCursor.getColumnIndex("ledger_type")));
                            product.setTax(productCursor.isNull(productCursor.getColumnIndex("tax"))
                                    ? 0.0 : productCursor.getDouble(productCursor.getColumnIndex("tax")));
                            product.setAmountWithTax(productCursor.isNull(productCursor.getColumnIndex("amount_with_tax"))
                                    ? 0.0 : productCursor.getDouble(productCursor.getColumnIndex("amount_with_tax")));
                            product.setAmountWithoutTax(productCursor.isNull(productCursor.getColumnIndex("amount_without_tax"))
                                    ? 0.0 : productCursor.getDouble(productCursor.getColumnIndex("amount_without_tax")));
                            product.setDecimalPoint(productCursor.isNull(productCursor.getColumnIndex("decimal_point"))
                                    ? 2 : productCursor.getInt(productCursor.getColumnIndex("decimal_point")));
                            product.setDisplayQuantity(productCursor.getDouble(productCursor.getColumnIndex("display_quantity")));
                            product.setDisplayRate(productCursor.getDouble(productCursor.getColumnIndex("display_rate")));
                            product.setDisplayUnitName(productCursor.isNull(productCursor.getColumnIndex("display_unit_name"))
                                    ? "" : productCursor.getString(productCursor.getColumnIndex("display_unit_name")));
                            product.setProductId(productCursor.isNull(productCursor.getColumnIndex("product_id"))
                                    ? 0 : productCursor.getInt(productCursor.getColumnIndex("product_id")));
                            product.setDisplayUnitId(productCursor.isNull(productCursor.getColumnIndex("display_unit_id"))
                                    ? 0 : productCursor.getInt(productCursor.getColumnIndex("display_unit_id")));
                            product.setConversationRate(productCursor.getDouble(productCursor.getColumnIndex("conversation_rate")));
                            product.setRemark(productCursor.isNull(productCursor.getColumnIndex("remark"))
                                    ? "" : productCursor.getString(productCursor.getColumnIndex("remark")));
                            product.setCurrencyId(productCursor.getString(productCursor.getColumnIndex("currency_id")));
                            product.setCurrencyConversationRate(productCursor.getDouble(productCursor.getColumnIndex("currency_conversation_rate")));
                            product.setCurrencyDecimalCode(productCursor.getString(productCursor.getColumnIndex("currency_decimal_code")));

                            // The multi-unit text uses the raw quantity and rate strings, not the
                            // display quantity and rate that the totals use.
                            if (displayAllUnits) {
                                product.setMultiUnitDisplay(UnitFormatter.formatQuantityWithUnit(context,
                                        product.getProductId(), product.getDisplayUnitId(),
                                        Double.parseDouble(product.getQuantity()), Double.parseDouble(product.getRate())));
                            }

                            deliveryProducts.add(product);
                        }
                        productCursor.close();
                    }
                }

                // This must run before the list block further down, because it is the only place
                // regularProducts is created.
                showTaxAndTotals();
                AttributeFragment.populateAttributes(context, "order_delivery", orderDeliveryId, "reference_id", binding.attributeLayout);
            }

            binding.orderNumber.setText(getString(R.string.string_hash).concat(String.valueOf(serialNo)));
            binding.date.setText(DateUtils.formatDate(date));
            // "---" stands in for any empty or missing header value.
            binding.code.setText(TextUtils.isEmpty(code) ? "---" : code);
            binding.invoiceNo.setText(TextUtils.isEmpty(invoiceNo) ? "---" : invoiceNo);
            binding.invoiceDate.setText(TextUtils.isEmpty(invoiceDate) ? "---" : DateUtils.formatDate(invoiceDate));
            binding.transportNameTextView.setText(TextUtils.isEmpty(transportName) ? "---" : transportName);

            if (!TextUtils.isEmpty(tnc)) {
                binding.tncLayout.setVisibility(View.VISIBLE);
                binding.tncTextView.setText(Html.fromHtml(tnc));
            } else {
                binding.tncLayout.setVisibility(View.GONE);
            }

            // The section is shown when any line exists. The list gets an adapter only when at
            // least one non-expense line exists; expense charges appear only as text in the tax
            // area.
            if (deliveryProducts.size() > 0) {
                if (regularProducts.size() > 0) {
                    binding.productContainer.setHasFixedSize(true);
                    binding.productContainer.setLayoutManager(new LinearLayoutManager(context));
                    binding.productContainer.setNestedScrollingEnabled(false);
                    OrderDeliveryProductAdapter productAdapter = new OrderDeliveryProductAdapter(context, showRemarks, regularProducts);
                    binding.productContainer.setAdapter(productAdapter);
                }
                binding.productNotAvailableTextView.setVisibility(View.GONE);
                binding.productLayout.setVisibility(View.VISIBLE);
            } else {
                binding.productNotAvailableTextView.setVisibility(View.VISIBLE);
                binding.productLayout.setVisibility(View.GONE);
            }
        } else {
            binding.productNotAvailableTextView.setVisibility(View.VISIBLE);
            binding.productLayout.setVisibility(View.GONE);
        }

        // The user's software names are stored under "software" in USER_PREF as a JSON array
        // string; with no such key the list stays empty.
        ArrayList<String> userSoftware = new ArrayList<>();
        if (context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).contains("software")) {
            JsonMapper jsonMapper = new JsonMapper();
            userSoftware = jsonMapper.fromJson(context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("software", ""),
                    new StringListTypeToken().getType());
        }

        // The receipt number appears only for users with "kims" in their software list and a
        // non-zero receipt id. The underline marks it as tappable, and MultiClickListener handles
        // the tap.
        if (userSoftware.contains("kims") && deliveryReceiptId != 0) {
            binding.deliveryReceiptNoDivider.setVisibility(View.VISIBLE);
            binding.deliveryReceiptNoTitle.setVisibility(View.VISIBLE);
            binding.deliveryReceiptNo.setVisibility(View.VISIBLE);

            binding.deliveryReceiptNo.setText(String.valueOf(deliveryReceiptId));
            binding.deliveryReceiptNo.setPaintFlags(binding.deliveryReceiptNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            binding.deliveryReceiptNo.setOnClickListener(new MultiClickListener(this));
        } else {
            binding.deliveryReceiptNoDivider.setVisibility(View.GONE);
            binding.deliveryReceiptNoTitle.setVisibility(View.GONE);
            binding.deliveryReceiptNo.setVisibility(View.GONE);
        }
    }

    /**
     * Goes once over deliveryProducts to sort lines into regular and expense lists and to add up
     * tax per rate, quantity and line count per unit, and a grand total over all lines, expense
     * charges included. It then appends TextViews for expense charges, unit totals and tax rates,
     * and sets the total. Views are appended, never cleared, so each call adds another set.
     */
    public final void showTaxAndTotals() {
        // Tax percent mapped to the summed tax amount at that rate.
        HashMap<Double, Double> taxDetails = new HashMap<>();
        // Unit name mapped to its running quantity, kept as a formatted string and parsed back
        // each time a line is added.
        HashMap<String, String> unitDetail = new HashMap<>();
        // Unit name mapped to the number of lines using that unit.
        HashMap<String, Integer> productQuantity = new HashMap<>();

        regularProducts = new ArrayList<>();
        ArrayList<OrderDeliveryProduct> expenseCharges = new ArrayList<>();

        double total = 0.0;
        DecimalFormat decimalFormat = new DecimalFormat("0");

        for (int i = 0; i < deliveryProducts.size(); i++) {
            OrderDeliveryProduct product = deliveryProducts.get(i);

            if (!TextUtils.isEmpty(product.getLedgerType()) && product.getLedgerType().equals("expense_charge")) {
                expenseCharges.add(product);
            } else {
                regularProducts.add(product);
            }

            // One formatter is reused, with its precision reset to each product's decimal point. A
            // unit's running total is therefore re-rounded to the precision of whichever product
            // adds to it last.
            decimalFormat.setMinimumFractionDigits(product.getDecimalPoint());
            decimalFormat.setMaximumFractionDigits(product.getDecimalPoint());

            double rate = product.getDisplayRate();
            double discount = Double.parseDouble(product.getDiscount());
            String unitName = !TextUtils.isEmpty(product.getDisplayUnitName())
                    ? product.getDisplayUnitName() : "";
            double quantity = product.getDisplayQuantity();
            double gst = product.getTax();

            // Discount and tax are per unit, then scaled by quantity; for example rate 100,
            // discount 10, GST 18, quantity 2 gives 90, tax 16.2, 106.2 each and 212.4 for the
            // line, and adds 32.4 under key 18.0.
            double discountedPrice = rate - (rate * discount / 100);
            double taxAmount = discountedPrice * gst / 100;
            double priceWithGst = discountedPrice + taxAmount;
            double finalPrice = priceWithGst * quantity;

            // Zero-tax lines add to the total but make no tax line.
            if (gst > 0) {
                taxDetails.put(gst, taxDetails.containsKey(gst)
                        ? taxDetails.get(gst) + (taxAmount * quantity)
                        : taxAmount * quantity);
            }

            // Expense charges are left out of unit totals. For example, two "Box" lines of 2 and 3
            // with decimal point 0 give "2" and then "5", with a count of 2. Lines without a unit
            // name are grouped under "".
            if (TextUtils.isEmpty(product.getLedgerType()) || !product.getLedgerType().equals("expense_charge")) {
                unitDetail.put(unitName, unitDetail.containsKey(unitName)
                        ? decimalFormat.format(decimalFormat.parse(unitDetail.get(unitName), new ParsePosition(0)).doubleValue() + quantity)
                        : decimalFormat.format(quantity));

                productQuantity.put(unitName, productQuantity.containsKey(unitName)
                        ? productQuantity.get(unitName) + 1
                        : 1);
            }

            total += finalPrice;
        }

        // Each expense charge becomes "name amount" on its own line. The amount is the quantity,
        // rounded to two decimals, times the discounted rate, with no tax; for example quantity 1,
        // rate 50, discount 0 shows 50.00.
        if (expenseCharges.size() > 0) {
            StringBuilder expenseChargeDetail = new StringBuilder();

            for (int i = 0; i < expenseCharges.size(); i++) {
                OrderDeliveryProduct product = expenseCharges.get(i);
                double rate = product.getDisplayRate();
                double discount = Double.parseDouble(product.getDiscount());
                String name = product.getName();

                double discountedPrice = rate - (rate * discount / 100);
                double itemQuantity = product.getDisplayQuantity();

                String formattedQuantity = amountFormat.format(itemQuantity);
                double itemDiscountedPrice = amountFormat.parse(formattedQuantity, new ParsePosition(0)).doubleValue() * discountedPrice;

                expenseChargeDetail
                        .append(name)
                        .append(" ")
                        .append(String.format(getString(R.string.string_two_digit_rounding_amount_with_currency_sign),
                                Html.fromHtml(currencyDecimalCode), amountFormat.format(itemDiscountedPrice)))
                        .append("\n");
            }

            TextView totalPriceView = new TextView(this);
            totalPriceView.setTextAppearance(this, android.R.style.TextAppearance_Small);
            totalPriceView.setTypeface(Typeface.createFromAsset(getAssets(), "brandon_medium.otf"));
            totalPriceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            totalPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            totalPriceView.setGravity(Gravity.END);

            // Drops the trailing newline that the last append leaves.
            expenseChargeDetail.deleteCharAt(expenseChargeDetail.length() - 1);
            totalPriceView.setText(expenseChargeDetail.toString());

            if (totalPriceView.getParent() != null) {
                ((ViewGroup) totalPriceView.getParent()).removeView(totalPriceView);
            }

            binding.productTaxLayout.addView(totalPriceView);
        }

        // One line per unit. HashMap iteration gives no fixed order, so units may appear in any
        // order.
        for (String unit : unitDetail.keySet()) {
            TextView unitView = new TextView(context);
            unitView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            unitView.setTypeface(Typeface.createFromAsset(context.getAssets(), "brandon_medium.otf"));
            unitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            unitView.setTextColor(ContextCompat.getColor(context, R.color.color_gray));

            SpannableString spannableString = new SpannableString(String.format(getString(R.string.string_total_unit),
                    unit, unitDetail.get(unit), String.valueOf(productQuantity.get(unit))));
            // Everything before the last colon, the label part of the formatted string, is drawn
            // in black; the rest keeps the gray colour.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_black)),
                    0, spannableString.toString().lastIndexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            unitView.setText(spannableString);
            binding.productTotalUnitLayout.addView(unitView);
        }

        int size = taxDetails.size();
        String allKeys = taxDetails.toString();

        // One view per tax rate, in HashMap order. For registered GST in the same state, the rate
        // and amount are halved; for example 18% with 32.4 shows 9% 16.20 twice.
        for (double gst : taxDetails.keySet()) {
            String gstValue = Objects.toString(taxDetails.get(gst));
            TextView taxDetailTextView = new TextView(this);
            taxDetailTextView.setTextAppearance(this, android.R.style.TextAppearance_Small);
            taxDetailTextView.setTypeface(Typeface.createFromAsset(getAssets(), "brandon_medium.otf"));
            taxDetailTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            taxDetailTextView.setTextColor(ContextCompat.getColor(this, R.color.color_gray));

            // Registered GST: same state splits into SGST and CGST, otherwise IGST
            if (gstEnabled && gstRegistrationType.equals("registered")) {
                if (companyStateId == placeOfSupplyId) {
                    taxDetailTextView.setText(String.format(context.getString(R.string.string_two_digit_rounding_sgst), gst / 2, Html.fromHtml(currencyDecimalCode), amountFormat.format(taxDetails.get(gst) / 2)));
                    taxDetailTextView.append("\n");
                    taxDetailTextView.append(String.format(context.getString(R.string.string_two_digit_rounding_cgst), gst / 2, Html.fromHtml(currencyDecimalCode), amountFormat.format(taxDetails.get(gst) / 2)));
                } else {
                    String text = String.format(context.getString(R.string.string_two_digit_rounding_igst), gst, Html.fromHtml(currencyDecimalCode), amountFormat.format(taxDetails.get(gst)));
                    taxDetailTextView.setText(text);
                }
            } else {
                String text = String.format(context.getString(R.string.string_two_digit_rounding_tax), gst, Html.fromHtml(currencyDecimalCode), amountFormat.format(taxDetails.get(gst)));
                taxDetailTextView.setText(text);
            }

            if (taxDetailTextView.getParent() != null) {
                ((ViewGroup) taxDetailTextView.getParent()).removeView(taxDetailTextView);
            }

            binding.productTaxLayout.addView(taxDetailTextView);
        }

        // The grand total always uses two decimals, whatever decimal points the products have.
        binding.totalTextView.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign),
                Html.fromHtml(currencyDecimalCode), amountFormat.format(total)));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so the activity uses the app's chosen locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * The only item shown is the up arrow, and every selected item closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
