/*
 * Lists the products of an order delivery, with OrderDeliveryProductViewHolder.onBind filling each
 * row. A row shows the thumbnail, name and discount, the quantity with the product's own decimal
 * places, the unit, the rate, the amount, the multi-unit text and an optional remark. Amounts come
 * ready-made from each product rather than being computed here, and each bind adds the product's
 * tax-inclusive amount to totalAmount. The currency symbol comes from each product, while the
 * tenant code for image URLs comes from UserPreferences.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.order.OrderDeliveryProduct;

import app.databinding.ProductRowBaseBinding;

import app.util.UserPreferences;

import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderDeliveryProductAdapter extends RecyclerView.Adapter {
    public final ArrayList<OrderDeliveryProduct> products;
    /**
     * Sum of getAmountWithTax over every bind; it is not cleared between binds.
     */
    public double totalAmount = 0D;
    /**
     * Gets no fraction digits in the constructor; onBind sets them for each product before
     * formatting.
     */
    public DecimalFormat quantityFormat;
    public DecimalFormat amountFormat;
    @NonNull
    public final Context context;
    public String companyCode;
    public boolean showRemarks;

    public OrderDeliveryProductAdapter(@NonNull Context context, boolean showRemarks, ArrayList<OrderDeliveryProduct> products) {
        this.context = context;
        this.showRemarks = showRemarks;
        this.products = products;
        this.companyCode = UserPreferences.getTenant(context);
        this.quantityFormat = new DecimalFormat("0");
        this.quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        this.amountFormat = new DecimalFormat("0");
        this.amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        this.amountFormat.setMinimumFractionDigits(2);
        this.amountFormat.setMaximumFractionDigits(2);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        OrderDeliveryProductViewHolder viewHolder = (OrderDeliveryProductViewHolder) holder;
        OrderDeliveryProduct product = products.get(i);
        viewHolder.onBind(product);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductRowBaseBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_order_product_detail, parent, false);
        return new OrderDeliveryProductViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Inner class, so onBind uses the adapter's formats, context, tenant code and running total
     * directly.
     */
    public class OrderDeliveryProductViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final ProductRowBaseBinding binding;

        public OrderDeliveryProductViewHolder(@NonNull ProductRowBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds the product to the row_order_product_detail row and adds its amount with tax to the total.
         *
         * @param product the product to show
         */
        public void onBind(OrderDeliveryProduct product) {
            double quantity = product.getDisplayQuantity();
            double rate = product.getDisplayRate();
            // The discount is stored as text; Double.parseDouble throws NumberFormatException for
            // non-numeric text and NullPointerException for null.
            double discount = Double.parseDouble(product.getDiscount());
            String offer = product.getRemark();
            double displayConversionRate = product.getCurrencyConversationRate();
            // The tax-free amount is converted to the display currency, e.g. 1000 with a rate of
            // 2.0 shows 500.00.
            double amount = product.getAmountWithoutTax() / displayConversionRate;
            double payableAmount = product.getAmountWithTax();
            quantityFormat.setMaximumFractionDigits(product.getDecimalPoint());
            quantityFormat.setMinimumFractionDigits(product.getDecimalPoint());
            // The tax-inclusive amount is added as given, without the conversion applied to the
            // displayed amount.
            totalAmount += payableAmount;

            // Same URL layout as the confirm list: upload base, tenant code, "product/thumbnail/"
            // and the image name, joined with no separators.
            String url = new StringBuilder(ApiClient.getUploadUrl(context)).append(companyCode)
                    .append("product/thumbnail/").append(product.getImage()).toString();
            RequestCreator imageRequest = Picasso.get()
                    .load(url);
            imageRequest.fit();
            ImageLoadingOptions.configurePlaceholders(imageRequest, R.drawable.ic_no_image, R.drawable.ic_no_image);
            imageRequest.into(binding.productImage, null);

            // The base binding's field names do not match the row's views: productName is the
            // name, productCode the discount, amountValue the quantity, remark the unit,
            // amountSubtitle the rate, amountTitle the amount, productQuantity the multi-unit
            // text and amount the remark.
            binding.productName.setText(product.getName());
            if (discount > 0) {
                binding.productCode.setText(String.format(context.getString(R.string.string_format_for_discount), discount));
                binding.productCode.setVisibility(View.VISIBLE);
            } else {
                binding.productCode.setVisibility(View.GONE);
            }

            // With min and max digits equal, e.g. 2 decimals, a quantity of 3 shows as 3.00.
            binding.amountValue.setText(quantityFormat.format(quantity));

            if (!TextUtils.isEmpty(product.getDisplayUnitName())) {
                binding.remark.setVisibility(View.VISIBLE);
                binding.remark.setText(product.getDisplayUnitName());
            } else {
                binding.remark.setVisibility(View.GONE);
            }

            // The rate is shown as given, not divided by the conversion rate.
            binding.amountSubtitle.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(product.getCurrencyDecimalCode()), amountFormat.format(rate)));

            binding.amountTitle.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(product.getCurrencyDecimalCode()), amountFormat.format(amount)));

            if (!TextUtils.isEmpty(product.getMultiUnitDisplay())) {
                binding.productQuantity.setVisibility(View.VISIBLE);
                // Swaps the raw currency code inside the multi-unit text for its HTML-decoded
                // form; replace takes the Spanned as plain text, so only the decoded characters
                // carry over.
                binding.productQuantity.setText(product.getMultiUnitDisplay().replace(product.getCurrencyDecimalCode(), Html.fromHtml(product.getCurrencyDecimalCode())));
            } else {
                binding.productQuantity.setVisibility(View.GONE);
            }

            // The remark shows only when remarks are enabled and the text is non-empty; otherwise
            // it is GONE and takes no space.
            if (showRemarks && !TextUtils.isEmpty(offer)) {
                binding.amount.setText(offer);
                binding.amount.setVisibility(View.VISIBLE);
            } else {
                binding.amount.setVisibility(View.GONE);
            }
        }
    }
}
