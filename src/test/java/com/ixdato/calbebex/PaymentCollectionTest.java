/*
 * Robolectric tests of the payment collection screens, built on RecordScreens for sign-in, drawer
 * navigation, menu presses, row clicks and content-provider reads. addForm opens the list and then
 * the add form, and bills saves that form to reach the pending bills screen. share picks a format
 * in the share dialog and returns the intent wrapped in the chooser. A stored payment is checked
 * in the local table through rows, and after run.runSync in the server's store.
 */
package com.ixdato.calbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.payment.AddPaymentCollectionActivity;
import com.ixdato.calbebex.ui.payment.PaymentCollectionDetailActivity;
import com.ixdato.calbebex.ui.payment.PendingBillsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.salesreturn.PaymentCollectionFragment;
import backend.Store;
import dialogs.ProductDialog;
import in.calbebex.customer.R;

/**
 * Payment collections: one paid bill-wise, stored, sent, shown and shared as a receipt; one in a
 * foreign currency at a rate the user sets, after the amount check.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCollectionTest extends RecordScreens {

    /**
     * Set by addForm or by the test itself, so that later steps can reach the list's adapter and
     * rows.
     */
    private PaymentCollectionFragment list;

    private AddPaymentCollectionActivity addForm() {
        // Waiting for the existing payment #PC-0001 means the list has loaded before add is
        // pressed.
        list = open(R.id.nav_payment_collection, "#PC-0001");
        list.binding.listAddNewButton.performClick();
        return run.follow(AddPaymentCollectionActivity.class);
    }

    /** Saves the form, which opens the pending bills; there the bills take what is typed for them. */
    private PendingBillsActivity bills(AddPaymentCollectionActivity form) {
        menu(form, R.id.menu_add_payment_collection);
        PendingBillsActivity bills = run.follow(PendingBillsActivity.class);
        // The customer has two pending bills, so their rows mark the end of loading.
        assertTrue(run.waitFor(() -> bills.rows.size() == 2));
        return bills;
    }

    /** Shares the shown payment in the format of the radio button, to any app; what is sent. */
    private Intent share(PaymentCollectionDetailActivity detail, int format) {
        menu(detail, R.id.menu_share);
        // The share options dialog is the latest dialog shown after the share menu item.
        Dialog options = ShadowDialog.getLatestDialog();
        ((RadioButton) options.findViewById(format)).setChecked(true);
        options.findViewById(R.id.btn_share_more).performClick();
        assertTrue(run.waitFor(() -> shadowOf(run.app).peekNextStartedActivity() != null));
        // The started activity is the chooser, and the intent sent to the chosen app is carried in
        // its EXTRA_INTENT.
        return shadowOf(run.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void billwisePaymentIsStoredSentShownAndShared() {
        signIn();
        AddPaymentCollectionActivity form = addForm();
        // Option 1 of the payment type spinner is stored as Cheque.
        form.binding.paymentTypeSpinner.setSelection(1);
        form.binding.amountEditText.setText("1500");
        form.binding.descriptionEditText.setText("Cheque 7781");
        PendingBillsActivity bills = bills(form);
        bills.rows.get(0).remarksEditText.setText("1000");
        // Of the 1500 paid, 1000 goes to the first bill, which leaves 1500 - 1000 = 500.00
        // unbilled.
        assertEquals("500.00", bills.binding.unbilledAmountText.getText().toString());
        menu(bills, R.id.menu_add_payment_collection);
        assertTrue(run.waitFor(form::isFinishing));

        ContentValues stored = rows(CALBEBEXContentProvider.paymentCollectionUri, "id IS NULL").get(0);
        assertEquals("Cheque", stored.getAsString("payment_type_name"));
        // Only the bill given an amount is listed, with its pending 7000 and the 1000 paid; the
        // second bill does not appear.
        assertEquals("[{\"bill_no\":\"INV-6990\",\"pending_amount\":7000,\"amount\":1000}]", stored.getAsString("bill_detail"));

        // Only the payment_collection table is synced; the server then holds the first payment
        // plus this one, which gets id 2.
        run.runSync("payment_collection");
        assertTrue(run.waitFor(() -> run.server.store.rows("payment_collection").size() == 2));
        JsonObject sent = run.server.store.get("payment_collection", 2);
        assertEquals(1500, Store.num(sent, "amount"), 0);
        assertEquals("Cheque 7781", Store.text(sent, "description"));
        assertTrue(run.waitFor(() -> AppRun.describe(home).contains("[#PC-0002] [Pending] ")));

        // The new payment, PC-0002, is row 0 of the list.
        click(list.binding.listRecyclerView, 0);
        PaymentCollectionDetailActivity detail = run.follow(PaymentCollectionDetailActivity.class);
        assertTrue(run.waitFor(() -> AppRun.describe(detail).contains("[#INV-6990] [₹ 7000.00] [₹ 1000.00]")));
        Intent receipt = share(detail, R.id.rad_txt);
        // The subject uses the server id, while the body uses the serial number.
        assertEquals("PaymentCollection - #2", receipt.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(receipt.getStringExtra(Intent.EXTRA_TEXT).contains("Payment Collection No.: #PC-0002\nCustomer Name: Asha Traders"));
        assertTrue(receipt.getStringExtra(Intent.EXTRA_TEXT).contains("Bill No : #INV-6990\nPending Amount : ₹ 7000.00\nAmount : ₹ 1000.00"));
        // The same payment shared as a PDF goes out with the application/pdf type.
        assertEquals("application/pdf", share(detail, R.id.rad_pdf).getType());
    }

    @Test
    public void aSearchedPaymentIsSharedWithItsNumber() {
        signIn();
        list = open(R.id.nav_payment_collection, "#PC-0001");
        search(R.id.menu_all_payment_search, "PC-0001");
        // The wait also needs the adapter's filterByStatus flag to be set, not just a single row.
        assertTrue(run.waitFor(() -> list.adapter.filterByStatus && list.binding.listRecyclerView.getAdapter().getItemCount() == 1));
        click(list.binding.listRecyclerView, 0);
        PaymentCollectionDetailActivity detail = run.follow(PaymentCollectionDetailActivity.class);
        // Sharing waits until the detail fragment is set.
        assertTrue(run.waitFor(() -> detail.detailFragment != null));
        assertTrue(share(detail, R.id.rad_txt).getStringExtra(Intent.EXTRA_TEXT).contains("Payment Collection No.: #PC-0001\n"));
    }

    @Test
    public void foreignCurrencyPaymentIsConvertedAtTheRateSetAndMustNotBeZero() {
        // Set before sign-in, so the customer's account arrives with a USD currency.
        run.server.store.get("account", 1).addProperty("currency_id", "USD");
        signIn();
        AddPaymentCollectionActivity form = addForm();
        form.binding.amountEditText.setText("0");
        menu(form, R.id.menu_add_payment_collection);
        // A zero amount is refused on the form, with the error on the amount field.
        assertEquals("Amount cannot be zero.", String.valueOf(form.binding.amountLayout.getError()));

        form.binding.currencyConversionRate.baseCurrencyView.performClick();
        ProductDialog rate = (ProductDialog) ShadowDialog.getLatestDialog();
        rate.binding.companyCurrencyEditText.setText("83.2");
        rate.binding.okayButton.performClick();
        // The rate typed, 83.2, is shown with two decimals as the value of one dollar.
        assertEquals("1 $ = 83.20 ₹", form.binding.currencyConversionRate.currencyView.getText().toString());
        form.binding.amountEditText.setText("100");
        PendingBillsActivity bills = bills(form);
        // 100 dollars at 83.2 gives 8320.00 in the base currency, all of it unbilled.
        assertEquals("8320.00", bills.binding.unbilledAmountText.getText().toString());
        menu(bills, R.id.menu_add_payment_collection);
        assertTrue(run.waitFor(form::isFinishing));

        ContentValues stored = rows(CALBEBEXContentProvider.paymentCollectionUri, "id IS NULL").get(0);
        assertEquals("USD", stored.getAsString("currency_id"));
        assertEquals(8320.0, stored.getAsDouble("amount_in_basic_currency"), 0.001);
        // No bill got an amount, so no bill detail is stored.
        assertNull(stored.getAsString("bill_detail"));
    }

    @Test
    public void paymentsAnsweredAfterTheListIsLeftShowOnItsNextOpening() {
        signIn();
        // Leaves the payment list before its fetch is answered and waits until the answer is
        // stored under has_server_payment; the reopened list must then show it.
        leaveBeforeTheAnswer(run, home, R.id.nav_payment_collection, "has_server_payment");
        open(R.id.nav_payment_collection, "#PC-0001");
    }
}
