/*
 * Shows one sales return in detail. Company settings and the company's place of supply are read
 * through the content provider, and the header is filled either from a SalesReturn JSON passed in
 * the arguments or from separate argument values plus product rows queried by id. showTotals then
 * splits the rows into products and expense charges, sums line amounts, tax per percentage and
 * quantity per unit, and adds text views for each. The public fields carry state from onCreateView
 * into showTotals, so the settings and the rows must be loaded before showTotals runs, and
 * showTotals must run before the adapter is built.
 */
package app.salesreturn;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;

import app.adapter.SalesReturnProductAdapter;

import app.databinding.SalesReturnDetailBinding;

import app.db.UnitFormatter;

import app.json.JsonMapper;

import app.util.SettingsPreferences;
import app.util.UserPreferences;


import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in public fields that onCreateView fills in order: first the settings flags,
 * then the currency and rows, then the totals.
 */
public class SalesReturnDetailFragment extends Fragment {

    public SalesReturnDetailBinding binding;
    public Context context;
    /**
     * Rows whose ledger type is not "expense_charge"; showTotals rebuilds this list and it is the
     * list handed to the adapter.
     */
    public ArrayList<SalesReturnProduct> items;
    /**
     * Every row of the return, expense charges included, as loaded by either branch of
     * onCreateView.
     */
    public ArrayList<SalesReturnProduct> salesReturnProducts;
    /**
     * Formats to exactly two decimals with '.' as separator, so its output can be fed back to
     * Double.parseDouble; for example 2.5 gives "2.50", and 0.125 gives "0.12" because HALF_EVEN
     * rounds an exact tie to the even digit.
     */
    public DecimalFormat amountFormat;
    /**
     * A value of 1 means the return uses the base currency and no conversion line is shown.
     */
    public double currencyConversionRate;
    public String currencyDecimalCode;
    public boolean displayAllUnits;
    public boolean multiBrandEnabled;
    public boolean productRemarkEnabled;
    public boolean gstEnabled;
    /**
     * Taken from user preferences and -1 when none is saved; it is compared with placeOfSupplyId
     * to choose between the SGST/CGST split and IGST.
     */
    public int companyStateId;
    public int placeOfSupplyId;
    public String gstRegistrationType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sales_return_detail, container, false);
        context = getActivity();
        amountFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);
        // Only the first settings row is read; the flags keep their false defaults when the query
        // returns no row.
        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri,
                new String[]{"unit_config",
                        "enable_multi_brand",
                        "enable_gst",
                        "remark_config"}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            try {
                // A JSONException in either config leaves displayAllUnits and productRemarkEnabled
                // at false, and the catch lets the GST and brand flags below still be read.
                JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("unit_config")));
                displayAllUnits = jsonObject.has("display_all") && jsonObject.getInt("display_all") == 1;
                // A null remark_config is treated as an empty object, which leaves product remarks
                // disabled.
                JSONObject remarkJsonObject = cursor.isNull(cursor.getColumnIndex("remark_config")) ?
                        new JSONObject() :
                        new JSONObject(cursor.getString(cursor.getColumnIndex("remark_config")));
                productRemarkEnabled = remarkJsonObject.has("sales_return_product_remark") &&
                        remarkJsonObject.getInt("sales_return_product_remark") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These flags are read outside the try so that malformed JSON does not skip them.
            multiBrandEnabled = cursor.getInt(cursor.getColumnIndex("enable_multi_brand")) == 1;
            gstEnabled = cursor.getInt(cursor.getColumnIndex("enable_gst")) == 1;
            cursor.close();
        }
        // The cursor variable is reused; placeOfSupplyId stays 0 when the company row is missing.
        cursor = context.getContentResolver().query(CALBEBEXContentProvider.companyUri, new String[]{"place_of_supply_id"}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            placeOfSupplyId = cursor.getInt(cursor.getColumnIndex("place_of_supply_id"));
            cursor.close();
        }
        companyStateId = UserPreferences.getPlaceOfSupplyId(context) != null ? UserPreferences.getPlaceOfSupplyId(context) : -1;
        // An empty string stands in for a missing type so the later equals("registered") check
        // needs no null test.
        gstRegistrationType = UserPreferences.getGstType(context) != null ? UserPreferences.getGstType(context) : "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            binding.srdProductContainer.setHasFixedSize(true);
            binding.srdProductContainer.setNestedScrollingEnabled(false);
            binding.srdProductContainer.setLayoutManager(new LinearLayoutManager(context));
            // The arguments come in two shapes: a whole SalesReturn serialized as JSON under
            // "sales_return", or individual fields plus ids that are used to query the product
            // rows.
            if (bundle.getBoolean("filter_status")) {
                JsonMapper jsonMapper = new JsonMapper();
                SalesReturn salesReturn = jsonMapper.fromJson(bundle.getString("sales_return"), SalesReturn.class);
                currencyConversionRate = salesReturn.getCurrencyConversationRate();
                currencyDecimalCode = salesReturn.getCurrencyDecimalCode();
                // The serial number is shown without the "#" prefix that the other branch adds.
                binding.srdSalesReturnNumber.setText(String.valueOf(salesReturn.getSerialNo()));
                binding.srdSalesReturnDate.setText(DateUtils.formatDate(salesReturn.getDate()));
                if (multiBrandEnabled && !TextUtils.isEmpty(salesReturn.getBrandName())) {
                    binding.srdBrandLayout.setVisibility(View.VISIBLE);
                    binding.srdBrand.setText(salesReturn.getBrandName());
                } else {
                    binding.srdBrandLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(salesReturn.getOwnerName())) {
                    binding.srdOwnerLayout.setVisibility(View.VISIBLE);
                    binding.srdOwnerName.setText(salesReturn.getOwnerName());
                } else {
                    binding.srdOwnerLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(salesReturn.getTnc())) {
                    binding.srdTncView.setVisibility(View.VISIBLE);
                    binding.srdDetailTncTextview.setText(Html.fromHtml(salesReturn.getTnc()));
                } else {
                    binding.srdTncView.setVisibility(View.GONE);
                }
                // A null product or attribute list becomes empty so that showTotals and the size
                // check below can iterate it.
                salesReturnProducts = salesReturn.getSalesReturnProduct() == null ? new ArrayList<>() : salesReturn.getSalesReturnProduct();
                ArrayList attributeValues = salesReturn.getAttributeValue() == null ? new ArrayList<>() : salesReturn.getAttributeValue();
                AttributeFragment.populateSavedValues(context, attributeValues, binding.srdAttributeLinearLayout);
            } else {
                // _ID is the local row id and "id" is the server id; both default to 0 when
                // absent.
                int _salesReturnId = bundle.getInt(BaseColumns._ID, 0);
                int salesReturnId = bundle.getInt("id", 0);
                String date = bundle.getString("date");
                String serialNumber = bundle.getString("serial_no");
                String tnc = bundle.getString("tnc");
                String brandName = bundle.getString("brand_name");
                String ownerName = bundle.getString("owner_name");
                currencyConversionRate = bundle.getDouble("currency_conversation_rate");
                currencyDecimalCode = bundle.getString("currency_decimal_code");
                salesReturnProducts = new ArrayList<>();
                // A sales return without a server id is not synced yet and is looked up by its local id
                String columnName = salesReturnId == 0 ? "_sales_return_id" : "sales_return_id";
                // Example: id 0 with local id 7 gives column "_sales_return_id", reference
                // "m_reference_id", moduleId 7 and the header "Not Synced"; id 42 gives
                // "sales_return_id", "reference_id", moduleId 42 and "#" plus the serial.
                String referenceId = salesReturnId == 0 ? "m_reference_id" : "reference_id";
                int moduleId = salesReturnId == 0 ? _salesReturnId : salesReturnId;
                binding.srdSalesReturnNumber.setText(columnName.equals("_sales_return_id") ? "Not Synced" : "#" + serialNumber);
                binding.srdSalesReturnDate.setText(date);
                if (multiBrandEnabled && !TextUtils.isEmpty(brandName)) {
                    binding.srdBrandLayout.setVisibility(View.VISIBLE);
                    binding.srdBrand.setText(brandName);
                } else {
                    binding.srdBrandLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(ownerName)) {
                    binding.srdOwnerLayout.setVisibility(View.VISIBLE);
                    binding.srdOwnerName.setText(ownerName);
                } else {
                    binding.srdOwnerLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tnc)) {
                    binding.srdTncView.setVisibility(View.VISIBLE);
                    binding.srdDetailTncTextview.setText(Html.fromHtml(tnc));
                } else {
                    binding.srdTncView.setVisibility(View.GONE);
                }
                AttributeFragment.loadAttributeValues(context, "sales_return", moduleId, referenceId, binding.srdAttributeLinearLayout);
                // The provider receives the id and the column to filter on as query parameters,
                // not as a selection.
                Uri uri = CALBEBEXContentProvider.SALES_RETURN_PRODUCT_URI.buildUpon()
                        .appendQueryParameter("id", String.valueOf(moduleId))
                        .appendQueryParameter("column_name", columnName)
                        .build();
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        SalesReturnProduct salesReturnProduct = new SalesReturnProduct();
                        // Nullable columns fall back to "" or 0, and decimal_point falls back to
                        // 2; product_id, conversation_rate and the currency columns are read
                        // without a null check.
                        salesReturnProduct.setName(cursor.isNull(cursor.getColumnIndex("name")) ? "" : cursor.getString(cursor.getColumnIndex("name")));
                        salesReturnProduct.setRate(cursor.isNull(cursor.getColumnIndex("rate")) ? 0f : cursor.getDouble(cursor.getColumnIndex("rate")));
                        salesReturnProduct.setDisplayRate(cursor.isNull(cursor.getColumnIndex("display_rate")) ? 0f : cursor.getDouble(cursor.getColumnIndex("display_rate")));
                        salesReturnProduct.setQuantity(cursor.isNull(cursor.getColumnIndex("quantity")) ? 0f : cursor.getDouble(cursor.getColumnIndex("quantity")));
                        salesReturnProduct.setDisplayQuantity(cursor.isNull(cursor.getColumnIndex("display_quantity")) ? 0f : cursor.getDouble(cursor.getColumnIndex("display_quantity")));
                        salesReturnProduct.setDiscount(cursor.isNull(cursor.getColumnIndex("discount")) ? 0f : cursor.getDouble(cursor.getColumnIndex("discount")));
                        salesReturnProduct.setImage(cursor.isNull(cursor.getColumnIndex("url")) ? "" : cursor.getString(cursor.getColumnIndex("url")));
                        salesReturnProduct.setTax(cursor.isNull(cursor.getColumnIndex("tax")) ? 0f : cursor.getDouble(cursor.getColumnIndex("tax")));
                        salesReturnProduct.setAmountWithTax(cursor.isNull(cursor.getColumnIndex("amount_with_tax")) ? 0f : cursor.getDouble(cursor.getColumnIndex("amount_with_tax")));
                        salesReturnProduct.setAmountWithoutTax(cursor.isNull(cursor.getColumnIndex("amount_without_tax")) ? 0f : cursor.getDouble(cursor.getColumnIndex("amount_without_tax")));
                        salesReturnProduct.setRemark(cursor.isNull(cursor.getColumnIndex("remark")) ? "" : cursor.getString(cursor.getColumnIndex("remark")));
                        salesReturnProduct.setDecimalPoint(cursor.isNull(cursor.getColumnIndex("decimal_point")) ? 2 : cursor.getInt(cursor.getColumnIndex("decimal_point")));
                        salesReturnProduct.setDisplayUnitName(cursor.isNull(cursor.getColumnIndex("display_unit_name")) ? "" : cursor.getString(cursor.getColumnIndex("display_unit_name")));
                        salesReturnProduct.setLedgerType(cursor.isNull(cursor.getColumnIndex("ledger_type")) ? "" : cursor.getString(cursor.getColumnIndex("ledger_type")));
                        salesReturnProduct.setProductId(cursor.getInt(cursor.getColumnIndex("product_id")));
                        salesReturnProduct.setDisplayUnitId(cursor.isNull(cursor.getColumnIndex("display_unit_id")) ? 0 : cursor.getInt(cursor.getColumnIndex("display_unit_id")));
                        salesReturnProduct.setConversationRate(cursor.getDouble(cursor.getColumnIndex("conversation_rate")));
                        salesReturnProduct.setCurrencyId(cursor.getString(cursor.getColumnIndex("currency_id")));
                        salesReturnProduct.setCurrencyConversationRate(cursor.getDouble(cursor.getColumnIndex("currency_conversation_rate")));
                        salesReturnProduct.setCurrencyDecimalCode(cursor.getString(cursor.getColumnIndex("currency_decimal_code")));
                        // The multi-unit text is built from the base quantity and rate, not from
                        // the display values that showTotals uses.
                        if (displayAllUnits) {
                            salesReturnProduct.setMultiUnitDisplay(UnitFormatter.formatQuantityWithUnit(context,
                                    salesReturnProduct.getProductId(),
                                    salesReturnProduct.getDisplayUnitId(),
                                    salesReturnProduct.getQuantity(),
                                    salesReturnProduct.getRate()));
                        }
                        salesReturnProducts.add(salesReturnProduct);
                    }
                    cursor.close();
                }
            }
            // showTotals must run before the adapter is created because it fills items.
            showTotals();
            // This check counts every row, expense charges included, while the adapter receives
            // only items.
            if (salesReturnProducts.size() > 0) {
                binding.srdProductContainer.setAdapter(new SalesReturnProductAdapter(context, productRemarkEnabled, items));
                binding.srdProductView.setVisibility(View.VISIBLE);
                binding.productNotAvailableText.setVisibility(View.GONE);
                if (currencyConversionRate != 1) {
                    // Up to six decimals with trailing zeros dropped, so 83.5 shows as "83.5" and
                    // 0.0125 as "0.0125".
                    DecimalFormat currencyConversationAmountFormat = new DecimalFormat("0.######");
                    binding.salesReturnDetailCurrencyLayout.setVisibility(View.VISIBLE);
                    binding.currencyConversionRateText.setText(getString(R.string.string_currency_conversation_rate,
                            Html.fromHtml(currencyDecimalCode),
                            currencyConversationAmountFormat.format(currencyConversionRate),
                            Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context))));
                }
            } else {
                binding.srdProductView.setVisibility(View.GONE);
                binding.productNotAvailableText.setVisibility(View.VISIBLE);
            }
        } else {
            // Without arguments the host activity is finished, but the inflated root is still
            // returned.
            getActivity().finish();
        }
        return binding.getRoot();
    }

    /**
     * One pass over salesReturnProducts sorts the rows into items and expense charges and builds
     * three maps: tax amount per tax percentage, formatted total quantity per unit name, and row
     * count per unit name. Expense charges add to the tax map and to the total amount but not to
     * the unit maps. It then appends text views to the tax and unit containers and sets the total
     * text. It adds views without clearing the containers first.
     */
    public final void showTotals() {
        items = new ArrayList<>();
        ArrayList<SalesReturnProduct> salesReturnProductsServiceAndCharges = new ArrayList<>();
        HashMap<Double, Double> hashMapTaxes = new HashMap<>();
        HashMap<String, String> hashMapProductUnits = new HashMap<>();
        HashMap<String, Integer> hashMapProductUnitsQuantity = new HashMap<>();
        double totalAmount = 0f;
        double rate = 0f;
        double quantity;
        double taxPercentage;
        Integer numberOfQuantity;
        // Its fraction digits are reset for every row, so each unit total is formatted with the
        // decimal point of the last row that touched that unit.
        DecimalFormat quantityFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        for (int i = 0; i < salesReturnProducts.size(); i++) {
            SalesReturnProduct salesReturnProduct = salesReturnProducts.get(i);
            // Expense charges are listed separately from the products
            if (TextUtils.isEmpty(salesReturnProduct.getLedgerType()) || !salesReturnProduct.getLedgerType().equals("expense_charge")) {
                items.add(salesReturnProducts.get(i));
            } else {
                salesReturnProductsServiceAndCharges.add(salesReturnProducts.get(i));
            }
            quantityFormat.setMinimumFractionDigits(salesReturnProduct.getDecimalPoint());
            quantityFormat.setMaximumFractionDigits(salesReturnProduct.getDecimalPoint());
            rate = salesReturnProduct.getDisplayRate();
            double discount = salesReturnProduct.getDiscount();
            String unitName = !TextUtils.isEmpty(salesReturnProduct.getDisplayUnitName()) ? salesReturnProduct.getDisplayUnitName() : "";
            quantity = salesReturnProduct.getDisplayQuantity();
            taxPercentage = salesReturnProduct.getTax();
            // Example: display rate 100 with discount 10 gives rate 90; tax 18 gives taxAmount
            // 16.2; display quantity 3 gives (90 + 16.2) × 3 = 318.6, formatted as "318.60" and
            // parsed back to 318.6.
            rate = rate - (rate * discount) / 100;
            double taxAmount = (rate * taxPercentage) / 100;
            // Each line is rounded to two decimals before it is added, so the total is the sum of
            // the rounded line amounts.
            double amountWithTax = Double.parseDouble(amountFormat.format((rate + taxAmount) * quantity));
            // Tax amounts are summed per tax percentage
            if (taxPercentage > 0) {
                if (hashMapTaxes.containsKey(taxPercentage)) {
                    double taxAmt = hashMapTaxes.get(taxPercentage);
                    taxAmt += taxAmount * quantity;
                    hashMapTaxes.put(taxPercentage, taxAmt);
                } else {
                    hashMapTaxes.put(taxPercentage, taxAmount * quantity);
                }
            }
            // Quantity and number of products are summed per display unit
            if (TextUtils.isEmpty(salesReturnProduct.getLedgerType()) || !salesReturnProduct.getLedgerType().equals("expense_charge")) {
                // Totals are kept as formatted strings and parsed back on each add. Example: unit
                // "Box" with 0 decimals and quantities 2 then 3 stores "2", then "5", with a count
                // of 2. An empty unit name is its own key "".
                if (hashMapProductUnits.containsKey(unitName)) {
                    double unitQuantity = Double.parseDouble(hashMapProductUnits.get(unitName));
                    unitQuantity += quantity;
                    numberOfQuantity = hashMapProductUnitsQuantity.get(unitName);
                    hashMapProductUnits.put(unitName, quantityFormat.format(unitQuantity));
                    hashMapProductUnitsQuantity.put(unitName, ++numberOfQuantity);
                } else {
                    hashMapProductUnits.put(unitName, quantityFormat.format(quantity));
                    hashMapProductUnitsQuantity.put(unitName, 1);
                }
            }
            totalAmount += amountWithTax;
        }
        if (salesReturnProductsServiceAndCharges.size() > 0) {
            StringBuilder serviceNames = new StringBuilder();
            // Fraction digits are set per charge, so each charge's quantity is rounded to its own
            // decimal point.
            DecimalFormat serviceAmountFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
            for (int i = 0; i < salesReturnProductsServiceAndCharges.size(); i++) {
                SalesReturnProduct salesReturnProduct = salesReturnProductsServiceAndCharges.get(i);
                serviceAmountFormat.setMinimumFractionDigits(salesReturnProduct.getDecimalPoint());
                serviceAmountFormat.setMaximumFractionDigits(salesReturnProduct.getDecimalPoint());
                rate = salesReturnProduct.getDisplayRate();
                double discount = salesReturnProduct.getDiscount();
                rate = rate - (rate * discount) / 100;
                // The quantity is rounded before use; with 0 decimals, 1.6 becomes "2" and then
                // 2.0.
                quantity = Double.parseDouble(serviceAmountFormat.format(salesReturnProduct.getDisplayQuantity()));
                // Charge lines show the discounted rate times the quantity without tax, each
                // ending in a newline.
                serviceNames.append(salesReturnProduct.getName()).append(" ").append(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currencyDecimalCode), amountFormat.format(rate * quantity))).append("\n");
            }
            TextView textView = new TextView(getActivity());
            textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Small);
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "brandon_medium.otf"));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            textView.setGravity(Gravity.END);
            // The charge list is not empty here, so there is always a trailing newline to drop.
            serviceNames.deleteCharAt(serviceNames.length() - 1);
            textView.setText(serviceNames.toString());
            if (textView.getParent() != null) {
                ((ViewGroup) textView.getParent()).removeView(textView);
            }
            // The charge text goes into the tax container ahead of the tax lines added below.
            binding.srdProductTaxView.addView(textView);
        }
        // One line per unit name; HashMap iteration order is not defined, so the order of these
        // lines can vary.
        for (String key : hashMapProductUnits.keySet()) {
            TextView textView = new TextView(context);
            textView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "brandon_medium.otf"));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            SpannableString productUnitQuantity = new SpannableString(String.format(getString(R.string.string_total_unit), key, hashMapProductUnits.get(key), String.valueOf(hashMapProductUnitsQuantity.get(key))));
            // Everything up to the last ':' is coloured black, and the quantity after it stays
            // gray.
            productUnitQuantity.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_black)), 0, productUnitQuantity.toString().lastIndexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(productUnitQuantity);
            binding.srdProductTotalUnitView.addView(textView);
        }
        for (Double taxPercent : hashMapTaxes.keySet()) {
            Objects.toString(hashMapTaxes.get(taxPercent));
            TextView textView = new TextView(context);
            String taxLabel;
            textView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "brandon_medium.otf"));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The gray colour is applied only from API 23 on; older versions keep the appearance's
            // default colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(context.getColor(R.color.color_gray));
            }
            // For GST-registered users the label follows the state comparison; otherwise a plain
            // tax line is shown. Tax labels use the currency code from settings, while the total
            // uses the return's own code.
            if (gstEnabled && gstRegistrationType.equals("registered")) {
                // Within the same state the tax is split into SGST and CGST, otherwise it is IGST
                if (companyStateId == placeOfSupplyId) {
                    textView.setText(String.format(context.getString(R.string.string_two_digit_rounding_sgst), taxPercent / 2, Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)), amountFormat.format(hashMapTaxes.get(taxPercent) / 2)));
                    textView.append("\n");
                    textView.append(String.format(context.getString(R.string.string_two_digit_rounding_cgst), taxPercent / 2, Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)), amountFormat.format(hashMapTaxes.get(taxPercent) / 2)));
                } else {
                    textView.setText(String.format(context.getString(R.string.string_two_digit_rounding_igst), taxPercent, Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)), amountFormat.format(hashMapTaxes.get(taxPercent))));
                }
            } else {
                taxLabel = String.format(context.getString(R.string.string_two_digit_rounding_tax), taxPercent, Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)), amountFormat.format(hashMapTaxes.get(taxPercent)));
                textView.setText(taxLabel);
            }
            if (textView.getParent() != null) {
                ((ViewGroup) textView.getParent()).removeView(textView);
            }
            binding.srdProductTaxView.addView(textView);
        }
        // The sum covers products and expense charges alike, each already rounded to two decimals.
        binding.srdTotalAmount.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currencyDecimalCode), amountFormat.format(totalAmount)));
    }

}
