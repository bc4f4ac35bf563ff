/*
 * Shows one delivery receipt fetched from the server, switching between four views: content,
 * progress, sync-now and error. onCreate either starts loadReceipt or shows sync-now. loadReceipt
 * shows progress and enqueues the request. Its callbacks end in showReceipt or the error view, and
 * showReceipt fills the views and reveals the content. showState is the one place that decides
 * which view is visible, so every path goes through it.
 */
package com.ixdato.calbebex.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import api.ApiCallback;

import app.calbebex.callbacks.DeliveryReceiptClickListener;
import app.databinding.DrdDetailBinding;
import app.databinding.DeliveryReceiptProductRowBinding;
import app.util.DateUtils;

import base.BaseActivity;

import com.ixdato.calbebex.model.deliveryreceipt.DeliveryReceipt;
import com.ixdato.calbebex.model.deliveryreceipt.DeliveryReceiptProduct;
import com.ixdato.calbebex.model.deliveryreceipt.DeliveryReceiptResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import locale.LocaleContextWrapper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One delivery receipt of a dispatch, fetched from the server by the id the dispatch screen
 * passes in "id": warehouse, date, description, who made it, and its product lines. Offline, or
 * when the request fails, the sync-now or error layout shows instead; the sync-now button loads
 * again.
 */
public class DeliveryReceiptDetailActivity extends BaseActivity {

    public DrdDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_receipt_detail);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.toolbarTitle.setText(R.string.string_delivery_receipt_title);

        // Without the extra the id is 0, and that 0 is still sent if a load runs.
        long receiptId = getIntent().getLongExtra("id", 0L);
        // The retry listener is built with this activity and the same id, so a retry asks for the
        // same receipt.
        DeliveryReceiptClickListener retryListener = new DeliveryReceiptClickListener(this, receiptId);
        binding.syncNowLayout.syncNowButton.setOnClickListener(retryListener);
        // Offline, no request is made; the sync-now view waits for the user.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadReceipt(receiptId);
        } else {
            showState(binding.syncNowLayout.getRoot());
        }
    }

    /**
     * Asks the server for the receipt and shows it; the progress bar shows meanwhile.
     */
    public void loadReceipt(long receiptId) {
        // Showing the progress bar hides the other three views, including an earlier error.
        showState(binding.progressBar);
        Call<DeliveryReceiptResponse> call = ApiClient.createService(this).getDeliveryReceiptByDetail(receiptId);
        call.enqueue(new ApiCallback<DeliveryReceiptResponse>(this, call) {
            @Override
            public void onSuccess(DeliveryReceiptResponse response) {
                // A successful reply with no receipt counts as an error, so showReceipt is never
                // handed null.
                if (response == null || response.getDeliveryReceipt() == null) {
                    showState(binding.somethingWentWrongLayout.getRoot());
                    return;
                }
                showReceipt(response.getDeliveryReceipt());
            }

            @Override
            public void onErrorResponse(Call<DeliveryReceiptResponse> call, Response<DeliveryReceiptResponse> response) {
                showState(binding.somethingWentWrongLayout.getRoot());
            }

            @Override
            public void onFailure(Call<DeliveryReceiptResponse> call, Throwable t) {
                showState(binding.somethingWentWrongLayout.getRoot());
            }
        });
    }

    /**
     * Shows one of the content, progress, sync-now and error views and hides the others.
     */
    public final void showState(View shown) {
        // The array has to hold every state view; a view left out would stay visible next to the
        // chosen one.
        View[] states = {binding.rootPage, binding.progressBar, binding.syncNowLayout.getRoot(),
                binding.somethingWentWrongLayout.getRoot()};
        for (View state : states) {
            state.setVisibility(state == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the header and one row per product line. A quantity is shown with its unit's decimal
     * places and name; empty texts show "---".
     */
    public final void showReceipt(DeliveryReceipt receipt) {
        binding.warehouse.setText(orDash(receipt.getWarehouseName()));
        binding.date.setText(TextUtils.isEmpty(receipt.getDate()) ? "---" : DateUtils.formatDate(receipt.getDate()));
        binding.description.setText(orDash(receipt.getDescription()));
        binding.createdBy.setText(orDash(receipt.getCreatedByName()));
        // Cleared first so that loading again does not add the rows twice.
        binding.productContainer.removeAllViews();
        if (receipt.getProductList() != null) {
            // One formatter serves every line, and its fraction digits are reset for each product
            // before use. Example: quantity "12.5" shows as "12.50" with 2 decimals and as "12"
            // with 0, since HALF_EVEN rounds the tie to the even digit.
            DecimalFormat quantityFormat = new DecimalFormat("0");
            quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            for (DeliveryReceiptProduct product : receipt.getProductList()) {
                DeliveryReceiptProductRowBinding row = DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.row_delivery_receipt_poduct, binding.productContainer, false);
                quantityFormat.setMinimumFractionDigits(product.getDisplayDecimalPoint());
                quantityFormat.setMaximumFractionDigits(product.getDisplayDecimalPoint());
                // An empty quantity shows as a bare "0", without the unit's decimals.
                String quantity = TextUtils.isEmpty(product.getQuantity()) ? "0"
                        : quantityFormat.format(Double.parseDouble(product.getQuantity()));
                row.productName.setText(orDash(product.getProductName()));
                // Example: "12.50" and unit "box" give "12.50 box"; without a unit name only the
                // number shows.
                row.quantity.setText(TextUtils.isEmpty(product.getDisplayUnitName()) ? quantity
                        : quantity + " " + product.getDisplayUnitName());
                row.remark.setText(product.getRemark());
                // Hidden when empty so a row without a remark takes no space.
                row.remark.setVisibility(TextUtils.isEmpty(product.getRemark()) ? View.GONE : View.VISIBLE);
                row.orderNo.setText(orDash(product.getOrderName()));
                row.batch.setText("Batch: " + orDash(product.getBatch()));
                row.barcode.setText("Barcode: " + orDash(product.getBarcode()));
                binding.productContainer.addView(row.getRoot());
            }
        }
        // The content appears only after every row has been added.
        showState(binding.rootPage);
    }

    private static String orDash(String text) {
        // null and "" both give "---".
        return TextUtils.isEmpty(text) ? "---" : text;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
