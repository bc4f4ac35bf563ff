/*
 * Lets the user spread one payment over the account's pending bills. onCreate reads the payment,
 * account and rate from the extras, then starts loadPendingBills. Its reply goes to showBills,
 * which builds one bound row per bill with a watcher that updates that bill's balance and the
 * unbilled total. pendingBills and rows are filled side by side and shared by showUnbilledAmount
 * and the save menu, which turns the typed amounts into the posted message.
 */
package com.ixdato.calbebex.ui.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.alerts.AppUtils;
import app.alerts.DecimalInputFilter;
import app.databinding.AbstractPendingBillBinding;
import app.databinding.PendingBillsBinding;
import app.db.CurrencyQueries;
import app.util.UserPreferences;
import api.ApiCallback;
import base.BaseActivity;
import locale.LocaleContextWrapper;

import com.ixdato.calbebex.model.payment.PendingBills;
import com.ixdato.calbebex.model.payment.PendingBillsResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Billwise step of adding a payment collection: the account's pending bills, fetched from the
 * server, each with a field for the part of the payment set against it. The bills are in the
 * company currency, so the payment ("amount" extra, in the selected currency) is converted with
 * the "currency_conversation_rate" extra; what no bill takes stays unbilled. Save posts the bills
 * as "bill_vice_payment;;[{bill_no, pending_amount, amount}]" (an empty list as nothing after the
 * separator), which AddPaymentCollectionActivity stores the payment with, and closes the screen.
 */
public class PendingBillsActivity extends BaseActivity {

    public PendingBillsBinding binding;
    public Context context;
    public long accountId;
    /**
     * The payment in the user's selected currency, as received; it is converted only when the
     * unbilled total is worked out.
     */
    public double amount;
    public double conversionRate;
    public String currencyCode;
    public DecimalFormat amountFormat;
    /**
     * pendingBills and rows are filled in the same loop, so index i in one matches index i in the
     * other; saving relies on that.
     */
    public final ArrayList<PendingBills> pendingBills = new ArrayList<>();
    public final ArrayList<AbstractPendingBillBinding> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pending_bills);
        context = getApplicationContext();
        binding.toolbar.toolbarTitle.setText(R.string.string_payment_collection_title);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, amount, accountId and conversionRate all stay 0; with extras but no
            // rate, the rate is 1 and the amount stays as it is.
            amount = extras.getDouble("amount");
            accountId = extras.getLong("id");
            conversionRate = extras.getDouble("currency_conversation_rate", 1);
        }
        // Pattern "0" with exactly two fraction digits: 49.5 shows as "49.50" and 1234.567 as
        // "1234.57", with no grouping.
        amountFormat = new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);
        // Bills and the unbilled total use the company currency, while the payment header uses the
        // user's currency.
        currencyCode = CurrencyQueries.getCompanyCurrency(this).getDecimalCode();

        binding.paymentAmountText.setText(getString(R.string.string_rounded_amount_with_currency,
                Html.fromHtml(UserPreferences.getCurrency(this).getDecimalCode()), amountFormat.format(amount)));
        binding.unbilledAmountSymbolText.setText(Html.fromHtml(currencyCode));
        binding.syncNowView.syncNowButton.setOnClickListener(view -> loadPendingBills());
        // Runs before any bills arrive, so the unbilled field first shows the whole converted
        // payment.
        showUnbilledAmount();
        loadPendingBills();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * Fetches the pending bills; offline, the sync-now view offers a retry instead.
     */
    public final void loadPendingBills() {
        // A retry first hides an earlier error.
        binding.somethingWentWrongView.rootLayout.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // The sync-now button calls this method again, so it doubles as the retry.
            binding.syncNowView.syncNowLayout.setVisibility(View.VISIBLE);
            AppUtils.showNoInternetSnackbar(context, binding.getRoot());
            return;
        }
        binding.syncNowView.syncNowLayout.setVisibility(View.GONE);
        binding.pendingBillsProgressBar.setVisibility(View.VISIBLE);
        Call<PendingBillsResponse> call = ApiClient.createService(context).getPendingBillsById(accountId);
        call.enqueue(new ApiCallback<PendingBillsResponse>(context, call) {
            @Override
            public void onSuccess(PendingBillsResponse result) {
                binding.pendingBillsProgressBar.setVisibility(View.GONE);
                // The new bills replace any that were shown before.
                showBills(result.getPendingBillsList());
            }

            @Override
            public void onErrorResponse(Call<PendingBillsResponse> call, Response<PendingBillsResponse> response) {
                showError();
            }

            @Override
            public void onFailure(Call<PendingBillsResponse> call, Throwable t) {
                showError();
            }
        });
    }

    public final void showError() {
        // Hiding progress here keeps the spinner from staying up after a failed request.
        binding.pendingBillsProgressBar.setVisibility(View.GONE);
        binding.somethingWentWrongView.rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One row a bill: number, due date, overdue days, bill, pending and paid amounts, the balance
     * left after what is typed into its field, and that field.
     */
    public final void showBills(ArrayList<PendingBills> bills) {
        // Both lists and the layout are cleared, so a retry replaces the rows rather than
        // appending to them.
        pendingBills.clear();
        rows.clear();
        binding.pendingBillsLayout.removeAllViews();
        for (PendingBills bill : bills) {
            AbstractPendingBillBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.row_pending_bills,
                    binding.pendingBillsLayout, false);
            row.setDecimalFormat(amountFormat);
            row.setInvoiceNo(currencyCode);
            row.setDate(currencyCode);
            row.setPendingBills(bill);
            row.setPaidAmount(bill.getPaidAmount());
            row.setBalance(bill.getPendingAmount());
            row.remarksEditText.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
            row.remarksEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: pending 500 with 120 typed gives a balance of 380; clearing the
                    // field gives 500 again, because billAmount returns 0.
                    row.setBalance(bill.getPendingAmount() - billAmount(row));
                    // Applied at once so the balance follows each keystroke.
                    row.executePendingBindings();
                    // The total is worked out again across all rows, not only this one.
                    showUnbilledAmount();
                }
            });
            row.executePendingBindings();
            pendingBills.add(bill);
            rows.add(row);
            binding.pendingBillsLayout.addView(row.getRoot());
        }
        showUnbilledAmount();
    }

    /**
     * The amount typed into a bill's field, 0 when empty.
     */
    public static double billAmount(AbstractPendingBillBinding row) {
        // A null text is treated as empty.
        String text = row.remarksEditText.getText() != null ? row.remarksEditText.getText().toString().trim() : "";
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a lone ".", counts as 0.
            return 0;
        }
    }

    /**
     * The payment in the company currency less what the bills take.
     */
    public final void showUnbilledAmount() {
        // Example: a payment of 100 at rate 1.5 is 150, and bills of 40 and 60.25 leave 49.75.
        // Typed amounts larger than the payment give a negative figure.
        double unbilled = amount * conversionRate;
        for (AbstractPendingBillBinding row : rows) {
            unbilled -= billAmount(row);
        }
        binding.unbilledAmountText.setText(amountFormat.format(unbilled));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_payment_collection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_payment_collection) {
            JSONArray bills = new JSONArray();
            try {
                for (int i = 0; i < rows.size(); i++) {
                    double billAmount = billAmount(rows.get(i));
                    // Only bills with a positive amount are sent; empty or zero fields are left
                    // out.
                    if (billAmount > 0) {
                        JSONObject bill = new JSONObject();
                        bill.put("bill_no", pendingBills.get(i).getBillNo());
                        bill.put("pending_amount", pendingBills.get(i).getPendingAmount());
                        bill.put("amount", billAmount);
                        bills.put(bill);
                    }
                }
            } catch (JSONException e) {
                // A JSON failure ends the loop early, and the bills built so far are still posted.
                e.printStackTrace();
            }
            // EventBus delivers the String to its String subscribers; it is posted before finish,
            // so the message goes out as this screen closes.
            EventBus.getDefault().post("bill_vice_payment;;" + (bills.length() > 0 ? bills.toString() : ""));
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow closes without posting, so no amount is set against any bill.
            finish();
        }
        // super is called after either item has been handled.
        return super.onOptionsItemSelected(item);
    }
}
