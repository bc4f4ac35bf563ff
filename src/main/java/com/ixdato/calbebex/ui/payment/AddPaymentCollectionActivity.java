/*
 * Records a payment collection against the signed-in account from an amount, a payment type, an
 * optional date and a description, then writes it through the content provider. onCreate reads
 * company settings, currency and payment types and fills the shared fields conversionRate,
 * billwisePayment and paymentTypeId that the rest of the code reads. Saving from the menu
 * validates the form first. Without bill-wise payment it calls insertPayment directly. With
 * bill-wise payment it opens PendingBillsActivity, and insertPayment runs later, when a
 * "bill_vice_payment;;" string arrives on the EventBus in onEvent.
 */
package com.ixdato.calbebex.ui.payment;

import app.util.DateUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.alerts.AppUtils;
import app.alerts.DecimalInputFilter;
import app.databinding.AddPaymentBinding;
import app.db.CurrencyQueries;
import app.calbebex.callbacks.MultiClickListener;
import locale.LocaleContextWrapper;
import app.salesreturn.ActivityLogFragment;
import app.salesreturn.AttributeFragment;
import app.util.CurrencyRatePreferences;
import app.util.OrderPreferences;
import app.util.UserPreferences;
import validation.PasswordValidator;
import base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.user.Profile;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import sync.SyncAdapter;

public class AddPaymentCollectionActivity extends BaseActivity {

    /**
     * Kept open after onCreate because the spinner adapter reads from it and onItemSelected
     * repositions it; it is closed only in onDestroy.
     */
    public Cursor paymentTypeCursor;

    /**
     * Stays 0 until the spinner reports a selection, and the save handler rejects any value of 0
     * or less, so no payment type means no save.
     */
    public int paymentTypeId = 0;
    public EventBus eventBus;
    public AttributeFragment paymentCollectionFragment;

    public boolean multiCurrencyEnabled;
    public Currency selectedCurrency = null;
    public Currency basicCurrency;
    /**
     * Multiplier from the selected currency to the company currency; it stays 1 unless
     * multi-currency is on and the two currencies differ, so the basic amount then equals the
     * entered amount.
     */
    public double conversionRate = 1;
    /**
     * Null until setDate runs; insertPayment substitutes the current date-time when it is empty.
     */
    public String date;
    public String accountId;

    public boolean billwisePayment;
    /**
     * Set at the start of insertPayment; the save handler skips all validation and saving while it
     * is true, which blocks a second insert from repeated taps.
     */
    public boolean inserting;

    public Context appContext;
    public AddPaymentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_payment_collection);
        appContext = getApplicationContext();
        OrderPreferences.clearOrder(appContext);
        binding.toolbar.toolbarTitle.setText(R.string.string_payment_collection_title);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        accountId = String.valueOf(UserPreferences.getAccountId(appContext));

        eventBus = EventBus.getDefault();
        // Registered before any bill selection can start so that onEvent can receive the bill-wise
        // result; paired with unregister in onDestroy.
        eventBus.register(this);

        Cursor configCursor = getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);

        // An empty settings cursor leaves billwisePayment and multiCurrencyEnabled false. If
        // tally_config fails to parse, the JSONException skips the multi-currency read too, so
        // that flag also stays false.
        if (configCursor != null && configCursor.moveToNext()) {
            try {
                JSONObject tallyConfig = new JSONObject(configCursor.getString(configCursor.getColumnIndex("tally_config")));

                billwisePayment = tallyConfig.getInt("billwise_payment") == 1;
                //Multicurrency
                multiCurrencyEnabled = configCursor.getInt(configCursor.getColumnIndex("enable_multi_currency")) == 1;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            configCursor.close();
        }
        // Both currencies are needed even with multi-currency off, because insertPayment always
        // stores selectedCurrency's id.
        basicCurrency = CurrencyQueries.getCompanyCurrency(this);
        selectedCurrency = UserPreferences.getCurrency(this);

        //Setup Multi currency data
        if (multiCurrencyEnabled) {
            // The conversion row is shown, and the stored rate read, only when the user's currency
            // differs from the company currency; otherwise conversionRate keeps its default of 1.
            if (!selectedCurrency.getId().equals(basicCurrency.getId())) {
                binding.currencyConversionRate.getRoot().setVisibility(View.VISIBLE);
                conversionRate = Double.parseDouble(CurrencyRatePreferences.getConversionRate(this, selectedCurrency.getId(), basicCurrency.getId()));
                binding.currencyConversionRate.setCurrency(selectedCurrency);
                binding.currencyConversionRate.setBaseCurrency(basicCurrency);
                binding.currencyConversionRate.setAmount(conversionRate);
                binding.currencyConversionRate.executePendingBindings();
                binding.currencyConversionRate.baseCurrencyView.setOnClickListener(new MultiClickListener(this));
            }
        }

        binding.dateEditText.setText(DateUtils.getCurrentDate());
        binding.amountEditText.requestFocus();
        //Set number filter to amount edit text
        binding.amountEditText.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});

        paymentTypeCursor = getContentResolver().query(CALBEBEXContentProvider.PAYMENT_TYPE_URI, null, null, null, null);

        if (paymentTypeCursor != null) {
            // With no payment types, a one-item placeholder adapter is set and no selection
            // listener is attached, so paymentTypeId stays 0 and saving is blocked.
            if (paymentTypeCursor.getCount() > 0) {
                binding.paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Spinner position i maps directly to cursor row i because the adapter is
                        // built on this same cursor.
                        paymentTypeCursor.moveToPosition(i);
                        paymentTypeId = paymentTypeCursor.getInt(paymentTypeCursor.getColumnIndex("id"));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                SimpleCursorAdapter mPaymentTypeAdapter = new SimpleCursorAdapter(
                        this, R.layout.row_attribute_spinner_textview, paymentTypeCursor,
                        new String[]{"name"},
                        new int[]{R.id.sub_attribute_spinner_name}, 0);

                binding.paymentTypeSpinner.setAdapter(mPaymentTypeAdapter);
                binding.paymentTypeSpinner.setVisibility(View.VISIBLE);
            } else {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        this, R.layout.row_attribute_spinner_textview,
                        new String[]{getString(R.string.string_payment_collection_select_payment_type)});

                binding.paymentTypeSpinner.setAdapter(arrayAdapter);
            }
        } else {
            // A null cursor gets the same single placeholder entry as an empty one.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    this, R.layout.row_attribute_spinner_textview,
                    new String[]{"Select Payment Type"});

            binding.paymentTypeSpinner.setAdapter(arrayAdapter);
        }

        //Attributes
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored by the FragmentManager (for example after rotation) is reused
        // instead of adding a second copy into the same container.
        paymentCollectionFragment = (AttributeFragment) fragmentManager.findFragmentById(R.id.pc_attribute_view);
        if (paymentCollectionFragment == null) {
            paymentCollectionFragment = new AttributeFragment().newInstance("payment_collection", false);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.pc_attribute_view,
                    paymentCollectionFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_payment_collection:

                // Checks run in order: empty amount, amount of zero or less, then missing payment
                // type. Each failure breaks out of the switch at once, so only the first problem
                // is reported.
                if (!inserting) {
                    String amount = binding.amountEditText.getText().toString().trim();
                    binding.amountLayout.setError(null);
                    binding.paymentTypeEmptyText.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(amount)) {
                        PasswordValidator.showRequiredError(binding.amountLayout);
                        binding.amountEditText.requestFocus();
                        PasswordValidator.showValidationMessage(appContext);
                        break;
                    } else if (Double.parseDouble(amount) <= 0) {
                        binding.amountLayout.setError(getString(R.string.error_invalid_amount_can_not_zero));
                        binding.amountEditText.requestFocus();
                        PasswordValidator.showValidationMessage(appContext);
                        break;
                    } else if (paymentTypeId <= 0) {
                        binding.paymentTypeEmptyText.setVisibility(View.VISIBLE);
                        Snackbar.make(binding.getRoot(), R.string.string_payment_collection_payment_type_required,
                                Snackbar.LENGTH_SHORT).show();
                        break;
                    }

                    binding.amountLayout.setError(null);
                    binding.paymentTypeEmptyText.setVisibility(View.GONE);

                    // The attribute fragment's required fields must pass before either save path
                    // starts.
                    if (paymentCollectionFragment.validateRequired()) {
                        if (billwisePayment) {
                            // The bill-wise path needs a network connection. It hands the amount,
                            // the account id and the conversion rate to the bills screen instead
                            // of inserting here.
                            if (NetworkUtils.isNetworkAvailable(appContext)) {
                                Intent intent = new Intent(getApplicationContext(), PendingBillsActivity.class);
                                intent.putExtra("amount", Double.parseDouble(amount));
                                intent.putExtra("id", Long.parseLong(accountId));
                                intent.putExtra("currency_conversation_rate", conversionRate);
                                startActivity(intent);
                            } else {
                                AppUtils.showNoInternetSnackbar(appContext, binding.coordinatorLayout);
                            }
                        } else {
                            // An empty bills string makes bill_detail null in the stored row.
                            insertPayment("");
                        }
                    }
                }

                break;

            case android.R.id.home:
                finish();
                break;
        }

        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The caller gives bills, which goes into bill_detail. The other values come from the form,
     * from preferences and from fields set in onCreate and setDate. On success the row is logged,
     * attributes are saved, a sync is requested and the screen closes; on failure an error toast
     * is shown.
     */
    public void insertPayment(String bills) {
        String amount = binding.amountEditText.getText().toString().trim();
        String description = binding.descriptionEditText.getText().toString().trim();
        inserting = true;

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.string_payment_message_inserting));
        dialog.setCancelable(false);
        dialog.show();

        Profile profile = UserPreferences.getProfile(appContext);

        // With no stored profile the row is attributed to user 0.
        int userId = 0;
        if (profile != null) {
            userId = profile.getUserId();
        }
        ContentValues values = new ContentValues();
        values.putNull("id");
        values.put("account_id", accountId);
        values.put("payment_type_id", paymentTypeId);
        // The amount is stored as the trimmed text, and its basic-currency value is computed from
        // the parsed number; for example "250.50" at a rate of 80 gives 20040.0.
        values.put("amount", amount);
        values.put("amount_in_basic_currency",
                Double.parseDouble(amount) * conversionRate);
        values.put("currency_id", selectedCurrency.getId());
        values.put("currency_conversation_rate",
                conversionRate);
        // date is null until the user picks one in setDate, so an untouched field falls back to
        // DateUtils.getCurrentDateTime().
        values.put("date",
                TextUtils.isEmpty(date) ? DateUtils.getCurrentDateTime() : date);
        values.put("created_by", userId);
        values.put("description", description);
        values.put("bill_detail", !TextUtils.isEmpty(bills) ? bills : null);

        //Owner
        if (UserPreferences.getParentId(appContext) != 0) {
            // A non-zero parent id makes the parent the owner; otherwise both owner columns are
            // stored as null.
            values.put("owner", UserPreferences.getParentId(appContext));
            values.put("owner_name",
                    UserPreferences.getParentName(appContext));
        } else {
            values.putNull("owner");
            values.putNull("owner_name");
        }

        //Sync
        values.put("mitp",
                DateUtils.getCurrentDateTime());
        values.putNull("utp");

        Uri uri = getContentResolver().insert(CALBEBEXContentProvider.paymentCollectionUri, values);
        // The success check depends on parseId returning -1 when the returned Uri has no id
        // segment.
        long paymentId = ContentUris.parseId(uri);

        if (paymentId > -1) {
            //Activity Log
            ActivityLogFragment.insertActivity(appContext, "payment_collection", 0,
                    paymentId, Long.parseLong(accountId), 0, "account",
                    "Payment collection :module_name generated.", null);

            // Attributes can only be saved after the insert, since they are keyed by the new
            // paymentId.
            paymentCollectionFragment.saveAttributes(0, paymentId, false);

            dialog.dismiss();
            Toast.makeText(appContext, R.string.string_add_payment_success, Toast.LENGTH_LONG).show();
            OrderPreferences.clearOrder(appContext);

            // When offline no sync is requested here, and the row stays in the local provider.
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                SyncAdapter.requestDataSync(appContext, null, "payment_collection");
            }

            // fire payment collection added event
            EventBus.getDefault().post("payment_collection_added");

            finish();

        } else {
            // The inserting flag stays true on this path, so later taps on the save item do
            // nothing.
            dialog.dismiss();
            Toast.makeText(appContext, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every context this activity uses goes through LocaleContextWrapper.wrap, so resources
        // resolve in the locale it supplies.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_payment_collection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        if (paymentTypeCursor != null) {
            paymentTypeCursor.close();
        }

        // Unregistering prevents the bus from delivering events to a destroyed activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String data) {

        // split(";;") drops trailing empty strings, so "bill_vice_payment;;" yields one element
        // and bills becomes "". "bill_vice_payment;;X" yields two elements and bills becomes "X".
        // If the bill text itself contains ";;", there are more than two parts and bills also
        // becomes "".
        if (data.contains("bill_vice_payment;;")) {
            String[] dataArray = data.split(";;");

            //Check if data has bills
            String bills = dataArray.length == 2 ? dataArray[1] : "";

            //Insert Payment collection
            insertPayment(bills);
        }
    }

    /**
     * The clicked view must be a TextInputEditText because of the cast below. The calendar starts
     * at the current moment, so the chosen day keeps the current time of day.
     */
    public void setDate(View view) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // DatePicker months are zero-based, so month is stored as given here and
                        // only incremented for the displayed text, which shows day-month-year
                        // without zero padding.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);

                        ((TextInputEditText) view).setText(day + "-" + (month + 1) + "-" + year);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault());

                        // The stored value is a "yyyy-MM-dd HH:mm:ss" string in the default
                        // locale, passed through DateUtils.toServerDateTime; insertPayment reads it
                        // instead of the displayed text.
                        date = DateUtils.toServerDateTime(formatter.format(c.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // Choosing a date only updates the field text and the date field; cancelling the dialog
        // leaves both unchanged.
        datePickerDialog.show();
    }
}
