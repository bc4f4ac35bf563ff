/*
 * Shows the products about to be confirmed as a RecyclerView list. Rows come from the products map
 * in key order, and onBindViewHolder fills each row. It loads a Picasso thumbnail from a URL built
 * from the tenant code, then shows the name and code, the quantity rounded to the unit's decimal
 * places, the unit, the rate, the discounted line amount, the discount, a remark badge and an
 * optional remark. Each bind also adds the row's tax-inclusive amount to totalAmount. The row's
 * action button carries the position as its tag and gets a RemoveCartItemClickListener built with
 * this adapter and the row's tax.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.local.SaveProduct;

import app.databinding.InfoRowBinding;

import app.util.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ConfirmProductAdapter extends RecyclerView.Adapter {
    @NonNull
    public final Context context;
    @NonNull
    public final LongSparseArray<SaveProduct> savedProducts;
    /**
     * Running sum of tax-inclusive line amounts, increased in onBindViewHolder each time a row is
     * bound.
     */
    public double totalAmount = 0d;
    @NonNull
    public final LongSparseArray<SaveProduct> products;
    /**
     * Shared by all rows; its fraction digits are reset for each row before formatting, so it
     * never keeps one unit's digits for the next.
     */
    public DecimalFormat quantityFormat;
    public DecimalFormat amountFormat;
    /**
     * Badge text keyed by the product id; a row shows a badge only when its id is present.
     */
    public SparseArray<String> remarkByProductId;
    public boolean showRemarks;
    public String companyCode, currencyCode;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ConfirmProductViewHolder productViewHolder = (ConfirmProductViewHolder) holder;
        // keyAt turns the adapter position into the map key, e.g. keys 7, 12, 30 give position 1
        // the product under key 12.
        SaveProduct savedProduct = products.get(products.keyAt(i));
        // The URL is the upload base, then the tenant code, then "product/thumbnail/", then the
        // product's file name, with no separators added between them.
        String url = new StringBuilder(ApiClient.getUploadUrl(context)).append(companyCode)
                .append("product/thumbnail/").append(savedProduct.getUrl()).toString();
        RequestCreator imageRequest = Picasso.get()
                .load(url);
        imageRequest.fit();
        ImageLoadingOptions.configurePlaceholders(imageRequest, R.drawable.ic_no_image, R.drawable.ic_no_image);
        imageRequest.into(productViewHolder.binding.iconView, null);
        productViewHolder.binding.leadingText.setText(savedProduct.getName());

        if (!TextUtils.isEmpty(savedProduct.getCode())) {
            productViewHolder.binding.secondaryText.setVisibility(View.VISIBLE);
            productViewHolder.binding.secondaryText.setText(savedProduct.getCode());
        } else {
            productViewHolder.binding.secondaryText.setVisibility(View.GONE);
        }

        double rate = savedProduct.getDisplayRate();
        double discount = savedProduct.getDiscount();
        double offerDiscount = savedProduct.getOfferDiscount();
        // The offer discount is added to the normal discount as percentage points, e.g. 5 and 10
        // give 15, and this sum is used both for the price and for the discount text.
        discount += offerDiscount;
        int quantityFractionDigits = savedProduct.getUnitDecimalPoint();
        // Minimum and maximum fraction digits are set to the same value, so the quantity always
        // shows exactly the unit's number of decimals, e.g. 3 digits shows 2 as 2.000.
        quantityFormat.setMaximumFractionDigits(quantityFractionDigits);
        quantityFormat.setMinimumFractionDigits(quantityFractionDigits);
        // Rounds the quantity to the unit's digits (HALF_EVEN), so the total uses the shown
        // quantity, e.g. 1.256 with 2 digits becomes 1.26.
        double quantity = BigDecimal.valueOf(savedProduct.getDisplayQuantity())
                .setScale(quantityFractionDigits, RoundingMode.HALF_EVEN).doubleValue();
        String productRemark = savedProduct.getRemark();
        double tax = savedProduct.getTax();
        // Discounted unit price: rate less discount percent, e.g. rate 200 with discount 15 gives
        // 200 - 30 = 170.
        double amount = rate - ((rate * discount) / 100);

        // Tax is applied on the discounted price and then multiplied by the quantity, e.g. 170 at
        // 5% tax with quantity 2 adds (170 + 8.5) * 2 = 357.
        totalAmount += (amount + ((amount * tax) / 100)) * quantity;
        productViewHolder.binding.trailingText.setText(quantityFormat.format(quantity));
        if (!TextUtils.isEmpty(savedProduct.getDisplayUnitName())) {
            productViewHolder.binding.valueText.setVisibility(View.VISIBLE);
            productViewHolder.binding.valueText.setText(savedProduct.getDisplayUnitName());
        } else {
            productViewHolder.binding.valueText.setVisibility(View.GONE);
        }
        // The caption shows the undiscounted rate; the currency code is run through Html.fromHtml
        // so an HTML entity becomes its symbol before it fills the format string.
        productViewHolder.binding.captionText.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign)
                , Html.fromHtml(currencyCode), amountFormat.format(rate)));
        // The primary text shows the discounted amount times quantity without tax, e.g. 170 * 2 =
        // 340.00, while totalAmount got the taxed 357.
        productViewHolder.binding.primaryText.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign)
                , Html.fromHtml(currencyCode), amountFormat.format(amount * quantity)));
        TextView discountText = productViewHolder.binding.tertiaryText;
        if (discount > 0) {
            discountText.setText(String.format(context.getString(R.string.string_format_for_discount), discount));
            productViewHolder.binding.tertiaryText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        // indexOfKey tells a missing id from a stored null, so a key mapped to null still shows an
        // empty badge.
        if (remarkByProductId.indexOfKey(savedProduct.getId()) >= 0) {
            productViewHolder.binding.badgeText.setText(remarkByProductId.get(savedProduct.getId()));
            productViewHolder.binding.badgeText.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.binding.badgeText.setVisibility(View.GONE);
        }
        // Hidden remarks use INVISIBLE rather than GONE, so the footer keeps its space in the row.
        if (showRemarks && !TextUtils.isEmpty(productRemark)) {
            productViewHolder.binding.footerText.setText(productRemark);
            productViewHolder.binding.footerText.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.binding.footerText.setVisibility(View.INVISIBLE);
        }
        // The tag is the position at bind time, for the remove listener to read back on click.
        productViewHolder.binding.actionButton.setTag(i);
        productViewHolder.binding.actionButton.setOnClickListener(new RemoveCartItemClickListener(this, tax));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InfoRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_confirm_product_list, parent, false);
        return new ConfirmProductViewHolder(binding);
    }

    /**
     * Reads the tenant and currency code from UserPreferences once. Both formats start at exactly
     * two decimals with HALF_EVEN rounding, e.g. 0.125 formats as 0.12.
     */
    public ConfirmProductAdapter(AppCompatActivity activity, LongSparseArray<SaveProduct> savedProducts,
                                 LongSparseArray<SaveProduct> products, SparseArray<String> remarkByProductId, boolean showRemarks) {
        this.savedProducts = savedProducts;
        this.products = products;
        this.context = activity;
        this.remarkByProductId = remarkByProductId;
        this.showRemarks = showRemarks;
        this.companyCode = UserPreferences.getTenant(activity);
        this.currencyCode = UserPreferences.getCurrencyDecimalCode(activity);
        this.quantityFormat = new DecimalFormat("0");
        this.quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        this.quantityFormat.setMinimumFractionDigits(2);
        this.quantityFormat.setMaximumFractionDigits(2);
        this.amountFormat = new DecimalFormat("0");
        this.amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        this.amountFormat.setMinimumFractionDigits(2);
        this.amountFormat.setMaximumFractionDigits(2);
    }

    @Override
    public int getItemCount() {
        // The count follows products only; savedProducts has no effect on it.
        return products.size();
    }

    public static class ConfirmProductViewHolder extends RecyclerView.ViewHolder {
        public InfoRowBinding binding;

        public ConfirmProductViewHolder(InfoRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
