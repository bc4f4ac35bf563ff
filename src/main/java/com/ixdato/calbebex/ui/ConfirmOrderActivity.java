/*
 * Lets the user review the cart stored in OrderPreferences and then either writes a new order to
 * the local content provider or sends changes to an existing order to the server. onCreate reads
 * company settings and user preferences into fields, then builds the totals panel through
 * updateCartSummary and only after that the product list, because the summary fills the product
 * arrays the adapter uses. Placing starts from a menu item; mShowPlaceBtn disables it during a
 * submission and restores it on the restriction, offline and exception paths. EventBus links the
 * screen to the cart: "removed" events refresh the totals, and leaving the screen posts
 * "product_reset".
 */
package com.ixdato.calbebex.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.GeneralResponse;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.local.AccountEditAttribute;
import com.ixdato.calbebex.model.local.SaveProduct;
import com.ixdato.calbebex.model.user.Profile;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.ImageUtils;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.adapter.ConfirmProductAdapter;

import base.BaseActivity;

import app.calbebex.callbacks.ConfirmOrderCallback;

import androidx.core.content.ContextCompat;

import app.databinding.ConfirmOrderBinding;

import app.document.UriInfo;

import app.salesreturn.ActivityLogFragment;
import app.salesreturn.AttributeFragment;

import app.alerts.AmountResult;
import app.alerts.AppUtils;
import app.alerts.LineAmountCalculator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Locale;

import locale.LocaleContextWrapper;

import app.util.OrderPreferences;
import app.util.UserPreferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import app.json.JsonMapper;

import sync.SyncAdapter;

import app.db.UnitFormatter;

import validation.UriValidator;

/**
 * App Order Placing Part.
 */

public class ConfirmOrderActivity extends BaseActivity {
    public Context mContext;
    public ConfirmOrderBinding mBinding;
    public String mDate;
    /**
     * Cart lines as stored in OrderPreferences, keyed by product id. updateCartSummary reloads
     * them, and both placing paths reload them again right before writing, so each write uses the
     * stored cart rather than the copy loaded in onCreate.
     */
    public LongSparseArray<SaveProduct> mSavedProducts;
    /**
     * Cart lines whose ledger type is not "expense_charge". updateCartSummary rebuilds this array
     * on every call, and it is handed to the list adapter alongside the full cart.
     */
    public LongSparseArray<SaveProduct> mRegularProducts;
    public ProgressDialog mProgressDialog;
    public AttributeFragment mAttributeFragment;
    /**
     * Display formatter with exactly two decimals and half-even rounding in the default locale.
     * For example, 2.125 becomes "2.12" and 2.375 becomes "2.38". It is used only for amounts
     * shown on screen, never for values parsed back into numbers.
     */
    public DecimalFormat mFormatter;
    /**
     * Values from the intent extras. A non-empty order-to name takes precedence over the parent
     * account for both the label and the owner of a new order, and the order-to id is sent as
     * account_id when an order is edited.
     */
    public String mDefaultBrandId, mDefaultBrandName, mOrderToId, mOrderToName;
    public boolean mEnableMultiBrand;
    public boolean mRestrictOnOutstanding;
    /**
     * True when the screen creates an order, false when it edits the order held in
     * OrderPreferences. It is read from the "is_new" extra with a default of true, but it stays
     * false when the intent carries no extras at all.
     */
    public boolean isNew;
    public boolean mEnableGST;
    /**
     * Place-of-supply ids for the company and for the user's parent account. Equal values split
     * each tax rate into SGST and CGST halves, and different values show IGST. mParentId is -1
     * when the preference is unset.
     */
    public int mCompanyPlaceSupply, mParentId;
    /**
     * GST registration type of the parent account. Only "registered" turns on the GST split. An
     * unset preference becomes an empty string, so equals is never called on null.
     */
    public String mParentGst;
    /**
     * Cart total including tax, set at the end of updateCartSummary and added to the outstanding
     * amount for the credit-limit check.
     */
    public double mTotalAmount;
    /**
     * Guards against a second submission. It is cleared when placing starts, and
     * onPrepareOptionsMenu reads it to enable or disable the place-order item.
     */
    public boolean mShowPlaceBtn = true;
    public Currency mCurrency;
    /**
     * Rate from the "currency_conversation_rate" extra, or 1 when that key is absent. It is
     * written on the order header and on each line, and passed to LineAmountCalculator.
     */
    public double mCurrencyConversionRate;

    /**
     * Click handler that posts the same "product_reset" event that the toolbar home button posts,
     * then closes the screen.
     */
    public void goBack(View view) {
        EventBus.getDefault().post("product_reset");
        this.finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, in.calbebex.customer.R.layout.activity_confirm_order);
        mContext = getApplicationContext();
        boolean isMultiUnit = false;
        boolean enableRemark = false;
        mFormatter = new DecimalFormat("0");
        mFormatter.setRoundingMode(RoundingMode.HALF_EVEN);
        mFormatter.setMinimumFractionDigits(2);
        mFormatter.setMaximumFractionDigits(2);

        mCurrency = UserPreferences.getCurrency(this);

        // Every key except "brand_id" has a default, so missing order-to values become empty
        // strings and the TextUtils.isEmpty checks below treat them as absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDefaultBrandId = extras.getString("brand_id");
            mDefaultBrandName = extras.getString("brand_name", "");
            mOrderToId = extras.getString("order_to_id", "");
            mOrderToName = extras.getString("order_to_name", "");
            isNew = extras.getBoolean("is_new", true);
            mCurrencyConversionRate = extras.getDouble("currency_conversation_rate", 1);
        }
        // Registered here and unregistered in onDestroy; between the two, onEvent receives cart
        // events.
        EventBus.getDefault().register(this);
        setSupportActionBar(mBinding.toolbarLayout.toolbar);
        mBinding.toolbarLayout.toolbarTitle.setText(in.calbebex.customer.R.string.string_title_confirm_oder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Only the first company-settings row is read, since each loop breaks after one pass. For
        // example, a unit_config of {"multi_unit":1,"display_all":1} turns on the per-line unit
        // text. If either key is missing or not 1, the list gets an empty unit map.
        Cursor companyCursor = mContext.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, new String[]{"unit_config", "enable_multi_brand", "enable_gst", "restrict_order_on_outstanding", "remark_config"}, null, null, null);
        if (companyCursor != null) {
            while (companyCursor.moveToNext()) {
                try {
                    JSONObject unitObject = new JSONObject(companyCursor.getString(companyCursor.getColumnIndex("unit_config")));
                    if (unitObject.has("multi_unit") && unitObject.getInt("multi_unit") == 1 && unitObject.has("display_all") && unitObject.getInt("display_all") == 1) {
                        isMultiUnit = true;
                    }
                    JSONObject remarkObject;
                    // A null remark_config is treated as an empty JSON object, so product remarks
                    // stay off instead of the parse throwing.
                    if (companyCursor.isNull(companyCursor.getColumnIndex("remark_config"))) {
                        remarkObject = new JSONObject();
                    } else {
                        remarkObject = new JSONObject(companyCursor.getString(companyCursor.getColumnIndex("remark_config")));
                    }
                    if (remarkObject.has("order_product_remark") && remarkObject.getInt("order_product_remark") == 1) {
                        enableRemark = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These flags are read outside the try block, so malformed unit or remark JSON
                // still leaves the multi-brand, GST and outstanding-restriction flags set from the
                // row.
                mEnableMultiBrand = companyCursor.getInt(companyCursor.getColumnIndex("enable_multi_brand")) == 1;
                mEnableGST = companyCursor.getInt(companyCursor.getColumnIndex("enable_gst")) == 1;
                mRestrictOnOutstanding = companyCursor.getInt(companyCursor.getColumnIndex("restrict_order_on_outstanding")) == 1;
                break;
            }
            companyCursor.close();
        }
        // The first company row supplies the place-of-supply id that updateCartSummary compares
        // with mParentId when it splits GST.
        Cursor companyCurs = mContext.getContentResolver().query(CALBEBEXContentProvider.companyUri, new String[]{"place_of_supply_id"}, null, null, null);
        if (companyCurs != null) {
            while (companyCurs.moveToNext()) {
                mCompanyPlaceSupply = companyCurs.getInt(companyCurs.getColumnIndex("place_of_supply_id"));
                break;
            }
            companyCurs.close();
        }
        // Each preference is fetched twice, once for the null check and once for the value. A null
        // becomes -1 or an empty string, so the comparisons in updateCartSummary always have a
        // value.
        mParentId = UserPreferences.getPlaceOfSupplyId(mContext) != null ? UserPreferences.getPlaceOfSupplyId(mContext) : -1;
        mParentGst = UserPreferences.getGstType(mContext) != null ? UserPreferences.getGstType(mContext) : "";
        // A new order is stamped with the current date and time, and that value goes into the
        // header row when it is placed. An edit keeps the stored order's date, which here only
        // feeds the date label.
        mDate = isNew ? DateUtils.getCurrentDateTime() : OrderPreferences.getOrder(mContext).getDate();
        mBinding.orderDate.setText(isNew ? DateUtils.getCurrentDate() : DateUtils.formatDate(mDate));
        // The brand row appears only when multi-brand is enabled for the company and a brand name
        // came with the intent.
        if (mEnableMultiBrand && !TextUtils.isEmpty(mDefaultBrandName)) {
            mBinding.brandLabel.setVisibility(View.VISIBLE);
            mBinding.brandName.setVisibility(View.VISIBLE);
            mBinding.brandName.setText(mDefaultBrandName);
        } else {
            mBinding.brandLabel.setVisibility(View.GONE);
            mBinding.brandName.setVisibility(View.GONE);
        }
        // The order-to label prefers the name from the intent, then the parent account name from
        // preferences, and is hidden when both are empty. The same precedence picks the owner of a
        // new order when it is placed.
        if (!TextUtils.isEmpty(mOrderToName)) {
            mBinding.orderToLabel.setVisibility(View.VISIBLE);
            mBinding.orderToName.setVisibility(View.VISIBLE);
            mBinding.orderToName.setText(mOrderToName);
        } else if (!TextUtils.isEmpty(UserPreferences.getParentName(mContext))) {
            mBinding.orderToLabel.setVisibility(View.VISIBLE);
            mBinding.orderToName.setVisibility(View.VISIBLE);
            mBinding.orderToName.setText(UserPreferences.getParentName(mContext));
        } else {
            mBinding.orderToLabel.setVisibility(View.GONE);
            mBinding.orderToName.setVisibility(View.GONE);
        }
        mBinding.accountName.setText(UserPreferences.getName(mContext));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager already holds the attribute fragment,
        // so it is reused. Only a freshly created fragment is committed below, which keeps the
        // container from holding two copies.
        AttributeFragment restoredFragment = (AttributeFragment) fragmentManager.findFragmentById(in.calbebex.customer.R.id.confirm_order_attribute_view);
        mAttributeFragment = restoredFragment != null ? restoredFragment : new AttributeFragment().newInstance("order", !isNew);
        if (!isNew) {
            // Restore the attributes saved for the order being edited.
            SparseArray<AccountEditAttribute> editAttributes = new SparseArray<>();
            // Rows are stored as a JSON array in ORDER_PREF under "edit_attribute", and several
            // rows may share an attribute_id. Each row replaces the map entry but carries over the
            // option or foreign id set collected so far. For example, rows {id 5, option 11} and
            // {id 5, option 12} give one entry for 5 with options {11, 12}, and its value and date
            // come from the last row.
            String attributeJson = mContext.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).getString("edit_attribute", "");
            try {
                JSONArray attributeArray = new JSONArray(attributeJson);
                for (int i = 0; i < attributeArray.length(); i++) {
                    JSONObject attributeObject = attributeArray.getJSONObject(i);
                    int attributeId = attributeObject.getInt("attribute_id");
                    AccountEditAttribute attribute = new AccountEditAttribute();
                    attribute.setAttributeId(attributeId);
                    attribute.setValue(attributeObject.has("value") ? attributeObject.getString("value") : null);
                    attribute.setDateValue(attributeObject.has("date_value") ? attributeObject.getString("date_value") : null);
                    // A zero option id or foreign id counts as absent. Option ids are checked
                    // first, so a row that has both records only its option id.
                    if (attributeObject.has("attribute_option_id") && attributeObject.getInt("attribute_option_id") != 0) {
                        SparseIntArray optionIds;
                        if (editAttributes.indexOfKey(attributeId) >= 0) {
                            optionIds = editAttributes.get(attributeId).getAttributeOptionId();
                        } else {
                            optionIds = new SparseIntArray();
                        }
                        optionIds.put(attributeObject.getInt("attribute_option_id"), attributeObject.getInt("attribute_option_id"));
                        attribute.setAttributeOptionId(optionIds);
                    } else if (attributeObject.has("foreign_id") && attributeObject.getInt("foreign_id") != 0) {
                        SparseIntArray foreignIds;
                        if (editAttributes.indexOfKey(attributeId) >= 0) {
                            foreignIds = editAttributes.get(attributeId).getForeignId();
                        } else {
                            foreignIds = new SparseIntArray();
                        }
                        foreignIds.put(attributeObject.getInt("foreign_id"), attributeObject.getInt("foreign_id"));
                        attribute.setForeignId(foreignIds);
                    }
                    editAttributes.put(attribute.getAttributeId(), attribute);
                }
            } catch (JSONException e) {
                // Keep the attributes parsed so far.
            }
            new JsonMapper().toJson(editAttributes);
            // The parsed map is assigned straight to the fragment's field, whether the fragment
            // was restored or just created, before the transaction below is committed.
            mAttributeFragment.editAttributes = editAttributes;
        }
        if (restoredFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(in.calbebex.customer.R.id.confirm_order_attribute_view, mAttributeFragment);
            fragmentTransaction.commit();
        }

        // This call must come before the list setup. It loads mSavedProducts and builds
        // mRegularProducts, and the unit loop and the adapter below both read them.
        updateCartSummary();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setItemPrefetchEnabled(false);
        mBinding.productList.setLayoutManager(layoutManager);
        mBinding.productList.setItemAnimator(new DefaultItemAnimator());
        mBinding.productList.setHasFixedSize(true);
        mBinding.productList.setNestedScrollingEnabled(false);
        // Per-product quantity text keyed by product id. It stays empty unless multi-unit display
        // is on; in that case UnitFormatter builds each entry from the display unit, quantity and
        // rate.
        SparseArray<String> formattedUnit = new SparseArray<>();
        if (isMultiUnit) {
            for (int i = 0; i < mSavedProducts.size(); i++) {
                SaveProduct saveProduct = mSavedProducts.get(mSavedProducts.keyAt(i));
                formattedUnit.append(saveProduct.getId(), UnitFormatter.formatQuantityWithUnit(mContext, saveProduct.getId().intValue(), saveProduct.getDisplayUnitId(), saveProduct.getQuantity(), saveProduct.getRate()));
            }
        }
        // The adapter gets the full cart, the non-charge lines, the unit texts and whether
        // per-product remarks are enabled.
        ConfirmProductAdapter mRecyclerAdapter = new ConfirmProductAdapter(this, mSavedProducts, mRegularProducts, formattedUnit, enableRemark);
        mBinding.productList.setAdapter(mRecyclerAdapter);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(in.calbebex.customer.R.menu.menu_confirm_order_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // invalidateOptionsMenu calls this method again. That is how clearing or restoring
        // mShowPlaceBtn greys out or re-enables the place-order item.
        menu.findItem(in.calbebex.customer.R.id.menu_confirm_order).setEnabled(mShowPlaceBtn);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case in.calbebex.customer.R.id.menu_confirm_order: {
                // When the flag is already cleared, control falls to the snackbar at the end of
                // this case. It reports no products when the cart is empty, otherwise that the
                // order cannot be placed.
                if (mShowPlaceBtn) {
                    // Required attributes must pass before anything else runs. When they fail,
                    // nothing in this method changes and the flag stays set.
                    if (mAttributeFragment.validateRequired()) {

                        //Main logic for placing the order.
                        mShowPlaceBtn = false;
                        invalidateOptionsMenu();
                        final DecimalFormat rateFormat, orderFormat, discountFormat;
                        // rateFormat and discountFormat use US symbols, so the formatted text
                        // always has a '.' separator and Double.parseDouble can read it back.
                        // rateFormat's digits are reset per product from its unit decimal points,
                        // while discountFormat always keeps two.
                        rateFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                        rateFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                        discountFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                        discountFormat.setMinimumFractionDigits(2);
                        discountFormat.setMaximumFractionDigits(2);
                        discountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                        orderFormat = new DecimalFormat("0");
                        orderFormat.setRoundingMode(RoundingMode.HALF_EVEN);

                        // A missing profile or credit limit becomes -1, which skips the balance
                        // check. For example, a total of 5000 plus an outstanding 3000 is 8000;
                        // that is above a limit of 7500, so the order is blocked.
                        Double creditLimit;
                        Profile profile = UserPreferences.getProfile(mContext);
                        if (profile != null && profile.getCreditLimit() != null) {
                            creditLimit = profile.getCreditLimit();
                        } else {
                            creditLimit = -1.0;
                        }
                        profile = UserPreferences.getProfile(mContext);
                        Double overdueAmount = profile != null ? profile.getOverdueBillAmount() : 0;
                        profile = UserPreferences.getProfile(mContext);
                        Integer creditDays = profile != null ? profile.getCreditDays() : null;
                        boolean balanceRestriction = false;
                        boolean creditDayRestriction = false;
                        // Both checks apply only when the company restricts orders on outstanding.
                        // Once the profile has any credit days value, any overdue amount above
                        // zero blocks the order, whatever the number of days.
                        if (mRestrictOnOutstanding) {
                            if (creditLimit != -1) {
                                balanceRestriction = (mTotalAmount + UserPreferences.getOutstandingAmount(mContext)) > creditLimit;
                            }
                            if (creditDays != null && overdueAmount > 0) {
                                creditDayRestriction = true;
                            }
                        }
                        if (!balanceRestriction && !creditDayRestriction) {
                            // A new order is written locally and synced afterwards. An edit needs
                            // the network because it is sent straight to the server.
                            if (isNew) {
                                showProgressDialog();
                                // The header row puts its id column as null, and the new row id is
                                // read back from the returned Uri. The status starts as "pending",
                                // and a parent id of 0 means the order has no owner.
                                ContentValues detailValues = new ContentValues();
                                detailValues.putNull("id");
                                detailValues.put("date", mDate);
                                detailValues.put("account_id", UserPreferences.getAccountId(mContext));
                                detailValues.put("order_status", "pending");
                                detailValues.put("currency_id", mCurrency.getId());
                                detailValues.put("currency_conversation_rate", mCurrencyConversionRate);
                                detailValues.putNull("utp");
                                if (!TextUtils.isEmpty(mDefaultBrandId)) {
                                    detailValues.put("brand_id", mDefaultBrandId);
                                }
                                if (!TextUtils.isEmpty(mOrderToId)) {
                                    detailValues.put("owner", mOrderToId);
                                    detailValues.put("owner_name", mOrderToName);
                                } else if (UserPreferences.getParentId(mContext) == 0) {
                                    detailValues.putNull("owner");
                                    detailValues.putNull("owner_name");
                                } else {
                                    detailValues.put("owner", UserPreferences.getParentId(mContext));
                                    detailValues.put("owner_name", UserPreferences.getParentName(mContext));
                                }
                                detailValues.put("mitp", DateUtils.getCurrentDateTime());

                                Uri resUri = getContentResolver().insert(CALBEBEXContentProvider.orderTabUri, detailValues);
                                // An id of -1 means the header row gave no usable id. In that case
                                // no lines or attributes are written and the screen stays open.
                                long m_order_id = ContentUris.parseId(resUri);
                                if (m_order_id != -1) {
                                    // The activity log entry is written before the order lines.
                                    ActivityLogFragment.insertActivity(mContext, "order", 0, m_order_id, UserPreferences.getAccountId(mContext), 0, "account", "Order :module_name generated.", null);
                                    // The cart is reloaded from preferences so the written lines
                                    // match what is stored now, including changes saved since
                                    // onCreate.
                                    mSavedProducts = OrderPreferences.getSavedProducts(mContext);
                                    ContentValues[] contentValues = new ContentValues[mSavedProducts.size()];
                                    for (int i = 0; i < mSavedProducts.size(); i++) {
                                        SaveProduct product = mSavedProducts.get(mSavedProducts.keyAt(i));
                                        // Quantity digits follow the product. With a unit decimal
                                        // point of 3, a display quantity of 1.23456 is formatted
                                        // as "1.235" and stored as 1.235.
                                        rateFormat.setMaximumFractionDigits(product.getUnitDecimalPoint());
                                        rateFormat.setMinimumFractionDigits(product.getUnitDecimalPoint());
                                        orderFormat.setMinimumFractionDigits(product.getDefaultDecimalPoint());
                                        orderFormat.setMaximumFractionDigits(product.getDefaultDecimalPoint());
                                        contentValues[i] = new ContentValues();
                                        contentValues[i].put("m_order_id", m_order_id);
                                        contentValues[i].put("product_id", product.getId());
                                        // The stored discount is the line discount plus the offer
                                        // discount, rounded to two places; 5 and 2.5 give 7.5. Tax
                                        // and display rate are rounded the same way, while
                                        // quantity and rate go in as they are.
                                        double discount = product.getDiscount();
                                        discount += product.getOfferDiscount();
                                        discount = Double.parseDouble(discountFormat.format(discount));
                                        double tax = product.getTax();
                                        tax = Double.parseDouble(discountFormat.format(tax));
                                        double displayQuantity = product.getDisplayQuantity();
                                        displayQuantity = Double.parseDouble(rateFormat.format(displayQuantity));
                                        double displayRate = product.getDisplayRate();
                                        displayRate = Double.parseDouble(discountFormat.format(displayRate));
                                        // Tax and line totals for the row come from
                                        // LineAmountCalculator with the conversion rate. The
                                        // summary panel computes its own figures separately in
                                        // updateCartSummary.
                                        AmountResult result = LineAmountCalculator.calculateLineAmounts(product, mCurrencyConversionRate);
                                        contentValues[i].put("quantity", product.getQuantity());
                                        contentValues[i].put("display_quantity", displayQuantity);
                                        contentValues[i].put("rate", product.getRate());
                                        contentValues[i].put("display_rate", displayRate);
                                        contentValues[i].put("discount", discount);
                                        contentValues[i].put("status", 0);
                                        contentValues[i].put("tax", tax);
                                        contentValues[i].put("tax_amount", result.taxAmount);
                                        contentValues[i].put("amount_with_tax", result.amountWithTax);
                                        contentValues[i].put("amount_without_tax", result.amountWithoutTax);
                                        contentValues[i].put("currency_id", mCurrency.getId());
                                        contentValues[i].put("currency_conversation_rate", mCurrencyConversionRate);
                                        contentValues[i].put("remark", product.getRemark());
                                        contentValues[i].put("mitp", DateUtils.getCurrentDateTime());
                                        // A zero unit id or display unit id is stored as NULL, and
                                        // an empty ledger type defaults to "stock_item".
                                        if (product.getDisplayUnitId() != 0) {
                                            contentValues[i].put("display_unit_id", product.getDisplayUnitId());
                                        } else {
                                            contentValues[i].putNull("display_unit_id");
                                        }
                                        if (product.getUnitId() != 0) {
                                            contentValues[i].put("unit_id", product.getUnitId());
                                        } else {
                                            contentValues[i].putNull("unit_id");
                                        }
                                        contentValues[i].put("ledger_type", !TextUtils.isEmpty(product.getLedgerType()) ? product.getLedgerType() : "stock_item");
                                        getContentResolver().insert(CALBEBEXContentProvider.orderProductUri, contentValues[i]);
                                    }

                                    // Attributes are saved against the new order id once every
                                    // line has been inserted.
                                    mAttributeFragment.saveAttributes(0, m_order_id, false);
                                } else {
                                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    dismissProgress(this);
                                    break;
                                }

                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                // Without a network the order stays local. A sync request is made
                                // only when a connection is detected at this point.
                                if (NetworkUtils.isNetworkAvailable(mContext)) {
                                    SyncAdapter.requestDataSync(mContext, null, "order");
                                }
                                // "placed_order" is posted for every new order written.
                                EventBus.getDefault().post("placed_order");
                                // The progress dialog is dismissed before the screen finishes, and
                                // "placed_order" has already been posted.
                                this.finish();
                            } else if (NetworkUtils.isNetworkAvailable(mContext)) {
                                showProgressDialog();
                                JSONObject orderObject = new JSONObject();
                                try {
                                    // Edit payload. Each line becomes a JSON object with the same
                                    // rounding as the local insert, but zero unit ids are sent as
                                    // empty strings and no computed tax amounts are included.
                                    mSavedProducts = OrderPreferences.getSavedProducts(mContext);

                                    JSONArray orderProductArray = new JSONArray();
                                    for (int i = 0; i < mSavedProducts.size(); i++) {

                                        SaveProduct product = mSavedProducts.get(mSavedProducts.keyAt(i));
                                        JSONObject productObject = new JSONObject();
                                        rateFormat.setMaximumFractionDigits(product.getUnitDecimalPoint());
                                        rateFormat.setMinimumFractionDigits(product.getUnitDecimalPoint());
                                        orderFormat.setMinimumFractionDigits(product.getDefaultDecimalPoint());
                                        orderFormat.setMaximumFractionDigits(product.getDefaultDecimalPoint());
                                        double discount = product.getDiscount();
                                        discount += product.getOfferDiscount();
                                        discount = Double.parseDouble(discountFormat.format(discount));
                                        double tax = product.getTax();
                                        tax = Double.parseDouble(discountFormat.format(tax));
                                        double displayQuantity = product.getDisplayQuantity();
                                        displayQuantity = Double.parseDouble(rateFormat.format(displayQuantity));
                                        double displayRate = product.getDisplayRate();
                                        displayRate = Double.parseDouble(discountFormat.format(displayRate));

                                        productObject.put("product_id", product.getId());
                                        if (product.getUnitId() != 0) {
                                            productObject.put("unit_id", product.getUnitId());
                                        } else {
                                            productObject.put("unit_id", "");
                                        }
                                        if (product.getDisplayUnitId() != 0) {
                                            productObject.put("display_unit_id", product.getDisplayUnitId());
                                        } else {
                                            productObject.put("display_unit_id", "");
                                        }
                                        productObject.put("ledger_type", !TextUtils.isEmpty(product.getLedgerType()) ? product.getLedgerType() : "stock_item");
                                        productObject.put("rate", product.getRate());
                                        productObject.put("display_rate", displayRate);
                                        productObject.put("quantity", product.getQuantity());
                                        productObject.put("display_quantity", displayQuantity);
                                        productObject.put("discount", discount);
                                        productObject.put("remark", product.getRemark());
                                        productObject.put("tax", tax);
                                        productObject.put("currency_id", mCurrency.getId());
                                        productObject.put("currency_conversation_rate", mCurrencyConversionRate);
                                        orderProductArray.put(productObject);

                                    }
                                    // Attribute values that UriValidator accepts as Uris become
                                    // file parts. The attribute's value is replaced with the
                                    // generated file name, so the JSON and the upload refer to the
                                    // same name.
                                    JSONArray attributeArray = OrderPreferences.getAllAttributes(mContext);
                                    HashMap<String, RequestBody> filesMap = new HashMap<>();
                                    JSONArray attributeServerArray = new JSONArray();
                                    for (int i = 0; i < attributeArray.length(); i++) {
                                        JSONObject obj = attributeArray.getJSONObject(i);
                                        String value = obj.has("value") ? obj.getString("value") : "";
                                        if (!TextUtils.isEmpty(value)) {
                                            Uri photoURI = Uri.parse(value);
                                            UriInfo uriInfo = UriInfo.from(this, photoURI);
                                            boolean mValid = UriValidator.isValid(this, photoURI);
                                            if (mValid) {
                                                RequestBody requestBody;
                                                // The timestamp and the absolute value of a random
                                                // int are added as numbers first, and the extension
                                                // is appended after. For example, 1000 and 25 with
                                                // extension pdf give "1025.pdf".
                                                String image_url = new Date().getTime() + Math.abs(new Random().nextInt()) + "." + AppUtils.getFileExtension(uriInfo.getName());
                                                ContentResolver cR = this.getContentResolver();
                                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                                try {
                                                    String type = cR.getType(photoURI);
                                                    InputStream inputStream;
                                                    // Images go through ImageUtils, other files are copied as they are.
                                                    if (type != null && type.startsWith("image")) {
                                                        ImageUtils.targetStream(cR, photoURI, buffer);
                                                    } else {
                                                        // Non-image files are copied in 4096-byte chunks
                                                        // until read returns -1.
                                                        inputStream = cR.openInputStream(photoURI);
                                                        byte[] chunk = new byte[4096];
                                                        int bytesRead;
                                                        while ((bytesRead = inputStream.read(chunk, 0, chunk.length)) != -1) {
                                                            buffer.write(chunk, 0, bytesRead);
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.getMessage();
                                                } catch (SecurityException e) {
                                                    photoURI.toString();
                                                }
                                                // The buffer is turned into a part even when reading
                                                // threw, so the part holds whatever bytes were
                                                // collected before the exception.
                                                byte[] byteArray = buffer.toByteArray();
                                                requestBody = RequestBody.create(MediaType.parse("*/*"), byteArray);
                                                // The map key becomes the multipart part name. The
                                                // embedded quote and filename text make the part
                                                // header also carry the generated file name.
                                                filesMap.put("attachment_url[" + image_url + "]\"; filename=\"" + image_url, requestBody);
                                                obj.put("value", image_url);

                                            }
                                        }
                                        attributeServerArray.put(obj);
                                    }
                                    // account_id is the order-to id from the intent, or an empty
                                    // string when none was passed. The attributes, the lines and
                                    // the currency go alongside it.
                                    orderObject.put("account_id", mOrderToId);
                                    orderObject.put("attribute", attributeServerArray);
                                    orderObject.put("order_product", orderProductArray);
                                    orderObject.put("currency_id", mCurrency.getId());
                                    orderObject.put("currency_conversation_rate", mCurrencyConversionRate);
                                    orderObject.toString();
                                    attributeArray.toString();
                                    RequestBody orderBody = RequestBody.create(MediaType.parse("text/plain"), orderObject.toString());
                                    // The stored order's id selects which order to update. The
                                    // response is handled by ConfirmOrderCallback, which is given
                                    // this activity.
                                    Call<GeneralResponse> call = ApiClient.createService(mContext).updateOrder(OrderPreferences.getOrder(mContext).getId(), orderBody, filesMap);
                                    call.enqueue(new ConfirmOrderCallback(this, mContext, call));
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                    // Any exception while building or enqueuing the request
                                    // dismisses the dialog, restores the button and shows a toast.
                                    dismissProgress(this);
                                    mShowPlaceBtn = true;
                                    invalidateOptionsMenu();
                                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Offline edits are refused before any dialog is shown, and the
                                // button is restored.
                                mShowPlaceBtn = true;
                                invalidateOptionsMenu();
                                AppUtils.showNoInternetSnackbar(mContext, mBinding.getRoot());
                            }
                        } else {
                            // The credit-days message takes precedence when both restrictions
                            // apply.
                            Toast.makeText(mContext, creditDayRestriction ? in.calbebex.customer.R.string.credit_days_restriction_error : in.calbebex.customer.R.string.order_restriction_error, Toast.LENGTH_SHORT).show();
                            mShowPlaceBtn = true;
                            invalidateOptionsMenu();
                        }
                    }
                } else {
                    Snackbar.make(mBinding.mainLayout, OrderPreferences.getSavedProducts(mContext).size() <= 0 ? in.calbebex.customer.R.string.string_error_no_product_in_cart : in.calbebex.customer.R.string.string_error_can_not_place_order, Snackbar.LENGTH_LONG)
                            .show();
                }

            }
            break;
            case android.R.id.home:
                // The toolbar home button behaves like goBack.
                EventBus.getDefault().post("product_reset");
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the activity as a parameter rather than using this. It does nothing when no dialog was
     * created or the dialog is no longer showing.
     */
    public static void dismissProgress(ConfirmOrderActivity activity) {
        final ProgressDialog progressDialog = activity.mProgressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgressDialog() {
        // Each call creates a new non-cancelable dialog and keeps it in mProgressDialog, the one
        // dismissProgress closes. The message says placing or updating depending on isNew.
        mProgressDialog = new ProgressDialog(ConfirmOrderActivity.this);
        mProgressDialog.setMessage(getString(isNew ? in.calbebex.customer.R.string.string_title_alert_order_placing : in.calbebex.customer.R.string.string_title_alert_order_updating));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public final void updateCartSummary() {
        // Rebuilds the charge, tax and unit panels and the final total from the stored cart, then
        // sets mTotalAmount. The layouts are emptied first so repeated calls from onEvent don't
        // stack rows.
        SparseArray<SaveProduct> chargeProducts = new SparseArray<>();
        mRegularProducts = new LongSparseArray<>();
        mBinding.taxLayout.removeAllViews();
        mBinding.unitLayout.removeAllViews();
        mSavedProducts = OrderPreferences.getSavedProducts(mContext);
        HashMap<Double, Double> taxMap = new HashMap<>();
        HashMap<String, String> unitMap = new HashMap<>();
        HashMap<String, Integer> countMap = new HashMap<>();
        JsonMapper mapper = new JsonMapper();
        mapper.toJson(mSavedProducts);
        double amount;
        double totalAgg = 0D;
        DecimalFormat formatter = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        for (int i = 0; i < mSavedProducts.size(); i++) {
            SaveProduct product = mSavedProducts.get(mSavedProducts.keyAt(i));
            // Lines with ledger type "expense_charge" are listed as charges; the rest go into
            // mRegularProducts and into the unit totals.
            if (!TextUtils.isEmpty(product.getLedgerType()) && product.getLedgerType().equals("expense_charge")) {
                chargeProducts.append(product.getId(), product);
            } else {
                mRegularProducts.append(product.getId().intValue(), product);

            }
            double displayRate = product.getDisplayRate();
            product.getDiscount();
            product.getOfferDiscount();
            formatter.setMinimumFractionDigits(product.getUnitDecimalPoint());
            formatter.setMaximumFractionDigits(product.getUnitDecimalPoint());
            double discount = product.getDiscount();
            discount += product.getOfferDiscount();
            String unit = "";

            if (!TextUtils.isEmpty(product.getDisplayUnitName())) {
                unit = product.getDisplayUnitName();
            }
            // Quantity is rounded to the product's unit decimal points before use; 2.3456 with 2
            // places becomes 2.35.
            double quantity = Double.parseDouble(formatter.format(product.getDisplayQuantity()));

            double tax = product.getTax();
            // Worked example: display rate 100, discount 10, tax 18, quantity 2. The sale rate is
            // 90, tax per unit is 16.2, the taxed rate is 106.2, so the line amount is 212.4 and
            // rate 18 gains 32.4 of tax.
            double saleRate = displayRate - discount * displayRate / 100;
            double taxAmount = saleRate * tax / 100;
            double taxWithRate = saleRate + taxAmount;
            amount = taxWithRate * quantity;
            // Tax is grouped by rate, for charge lines as well; lines with a zero rate add no
            // entry.
            if (tax > 0) {
                if (taxMap.containsKey(tax)) {
                    taxAmount = (taxAmount * quantity);
                    taxAmount += taxMap.get(tax);
                    taxMap.put(tax, taxAmount);
                } else {
                    taxAmount = (taxAmount * quantity);
                    taxMap.put(tax, taxAmount);
                }
            }

            // Quantities are summed per unit name, with an empty name for lines without a display
            // unit, and the number of lines is counted. The sum is formatted with the current
            // product's decimal points; two "Box" lines of 2 and 3 with 0 places give "5" and a
            // count of 2.
            if (TextUtils.isEmpty(product.getLedgerType()) || !product.getLedgerType().equals("expense_charge")) {
                if (unitMap.containsKey(unit)) {
                    double qty = Double.parseDouble(unitMap.get(unit)) + quantity;
                    unitMap.put(unit, formatter.format(qty));
                    int count = countMap.get(unit) + 1;
                    countMap.put(unit, count);
                } else {
                    unitMap.put(unit, formatter.format(quantity));
                    countMap.put(unit, 1);
                }
            }
            // Every line, charges included, adds its taxed amount to the total.
            totalAgg += amount;
        }
        // Charge amounts shown here leave out tax: quantity times the discounted rate. For
        // example, 1 × (200 − 10% of 200) gives 180, shown as "180.00" with the currency sign.
        if (chargeProducts.size() > 0) {
            StringBuilder chargeString = new StringBuilder();
            DecimalFormat chargeFormatter = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
            for (int i = 0; i < chargeProducts.size(); i++) {
                SaveProduct product = chargeProducts.get(chargeProducts.keyAt(i));
                chargeFormatter.setMinimumFractionDigits(product.getUnitDecimalPoint());
                chargeFormatter.setMaximumFractionDigits(product.getUnitDecimalPoint());
                double displayRate = product.getDisplayRate();
                double discount = product.getDiscount();
                discount += product.getOfferDiscount();
                double saleRate = displayRate - discount * displayRate / 100;
                double quantity = Double.parseDouble(chargeFormatter.format(product.getDisplayQuantity()));
                amount = quantity * saleRate;

                String code = "";

                // A non-empty product code is put before the charge name.
                if (!TextUtils.isEmpty(product.getCode())) {
                    code = "<font color='#777777'>" + product.getCode() + " </font>";
                }

                chargeString.append(Html.fromHtml(code.concat(product.getName())));
                chargeString.append(" ");
                chargeString.append(String.format(mContext.getString(in.calbebex.customer.R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(mCurrency.getDecimalCode()), mFormatter.format(amount)));
                chargeString.append("\n");
            }
            TextView chargeTv = new TextView(this);
            chargeTv.setTextAppearance(this, android.R.style.TextAppearance_Small);
            chargeTv.setTypeface(Typeface.createFromAsset(getAssets(), "brandon_medium.otf"));
            chargeTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            chargeTv.setTextColor(ContextCompat.getColor(mContext, in.calbebex.customer.R.color.color_gray));
            chargeTv.setGravity(Gravity.END);
            // Drops the trailing newline after the last charge.
            chargeString.deleteCharAt(chargeString.length() - 1);
            chargeTv.setText(chargeString.toString());
            if (chargeTv.getParent() != null) {
                ((ViewGroup) chargeTv.getParent()).removeView(chargeTv);
            }
            mBinding.taxLayout.addView(chargeTv);
        }
        // One row per unit name, filled with the unit name, the summed quantity and the line
        // count. The text up to the last ':' is coloured black, and flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        for (String key : unitMap.keySet()) {
            String qty = unitMap.get(key);
            String count = String.valueOf(countMap.get(key));
            TextView qtyTv = new TextView(mContext);
            qtyTv.setTextAppearance(mContext, android.R.style.TextAppearance_Small);
            qtyTv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "brandon_medium.otf"));
            qtyTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            qtyTv.setTextColor(ContextCompat.getColor(mContext, in.calbebex.customer.R.color.color_gray));
            SpannableString spannableString = new SpannableString(String.format(getString(in.calbebex.customer.R.string.string_total_unit), key, qty, count));
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext, in.calbebex.customer.R.color.color_black));
            spannableString.setSpan(color, 0, spannableString.toString().lastIndexOf(":"), 33);
            qtyTv.setText(spannableString);
            mBinding.unitLayout.addView(qtyTv);
        }

        // Rows appear in HashMap order. With GST on, a registered parent and the same place of
        // supply, a rate of 18% with 32.40 tax is shown as two halves of 9% and 16.20. A different
        // place gives one IGST row of 18% and 32.40; without GST the plain tax row is used.
        for (Double key : taxMap.keySet()) {
            TextView taxTv = new TextView(this);
            taxTv.setTextAppearance(this, android.R.style.TextAppearance_Small);
            taxTv.setTypeface(Typeface.createFromAsset(getAssets(), "brandon_medium.otf"));
            taxTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            taxTv.setTextColor(ContextCompat.getColor(mContext, in.calbebex.customer.R.color.color_gray));
            if (mEnableGST && mParentGst.equals("registered")) {
                if (mParentId == mCompanyPlaceSupply) {
                    taxTv.setText(String.format(mContext.getString(in.calbebex.customer.R.string.string_two_digit_rounding_sgst), key / 2, Html.fromHtml(mCurrency.getDecimalCode()), mFormatter.format(taxMap.get(key) / 2)));
                    taxTv.append("\n");
                    taxTv.append(String.format(mContext.getString(in.calbebex.customer.R.string.string_two_digit_rounding_cgst), key / 2, Html.fromHtml(mCurrency.getDecimalCode()), mFormatter.format(taxMap.get(key) / 2)));
                } else {
                    taxTv.setText(String.format(mContext.getString(in.calbebex.customer.R.string.string_two_digit_rounding_igst), key, Html.fromHtml(mCurrency.getDecimalCode()), mFormatter.format(taxMap.get(key))));
                }
            } else {
                taxTv.setText(String.format(mContext.getString(in.calbebex.customer.R.string.string_two_digit_rounding_tax), key, Html.fromHtml(mCurrency.getDecimalCode()), mFormatter.format(taxMap.get(key))));
            }
            if (taxTv.getParent() != null) {
                ((ViewGroup) taxTv.getParent()).removeView(taxTv);
            }
            mBinding.taxLayout.addView(taxTv);
        }
        // The total is stored for the credit check in onOptionsItemSelected. The label receives
        // the raw double, and the string resource's format decides its rounding.
        mTotalAmount = totalAgg;
        mBinding.finalAmount.setText(String.format(mContext.getString(in.calbebex.customer.R.string.string_format_final_amount_with_rupee), Html.fromHtml(mCurrency.getDecimalCode()), totalAgg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        if (event.equals("removed")) {
            if (OrderPreferences.getSavedProducts(mContext).size() > 0) {
                updateCartSummary();
            } else {
                mShowPlaceBtn = false;
                mBinding.contentLayout.setVisibility(View.GONE);
                mBinding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
