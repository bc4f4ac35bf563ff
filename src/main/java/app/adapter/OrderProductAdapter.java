/*
 * Lists the products of an order in a RecyclerView with thumbnail, name, discount, quantity, unit,
 * rate, amount, remark and a multi-unit line. onBindViewHolder reads one OrderProduct per position
 * and fills an OrderProductViewHolder, formatting numbers with two shared DecimalFormat instances.
 * Rows with empty optional values hide the matching view, and remarks appear only when showRemarks
 * is set. The adapter also keeps a running totalAmount that each bind adds to.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.databinding.ProductRowBaseBinding;
import app.util.UserPreferences;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderProductAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<OrderProduct> products;
    public String uploadFolder;
    public DecimalFormat quantityFormat, amountFormat;
    /**
     * Sum of the tax-inclusive amounts of the rows bound so far; it grows on every
     * onBindViewHolder call.
     */
    public double totalAmount = 0.0;
    public boolean showRemarks;

    public OrderProductAdapter(Context context, boolean showRemarks, ArrayList<OrderProduct> products) {
        this.products = products;
        this.showRemarks = showRemarks;
        this.context = context;
        uploadFolder = UserPreferences.getTenant(context);
        // Quantity decimals are set per row in onBindViewHolder; only the rounding mode set here
        // persists.
        quantityFormat = new DecimalFormat("0");
        quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        // Amounts always show two decimals with banker's rounding, so 0.125 shows as "0.12" and 7
        // as "7.00".
        amountFormat = new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);
    }

    @Override
    public OrderProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductRowBaseBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_order_product_detail, parent, false);
        return new OrderProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderProductViewHolder holder = (OrderProductViewHolder) viewHolder;

        OrderProduct product = products.get(i);

        double discount = product.getDiscount();
        double quantity = product.getDisplayQuantity();
        double rate = product.getDisplayRate();
        String remark = product.getRemark();
        double amountWithoutTax = product.getAmountWithoutTax();
        double amountWithTax = product.getAmountWithTax();
        totalAmount += amountWithTax;

        // The thumbnail URL is upload URL + tenant folder + product/thumbnail/ + the product's
        // image name; a missing or failed image shows ic_no_image.
        String imageUrl = ApiClient.getUploadUrl(context) + uploadFolder + "product/thumbnail/" + product.getImage();

        RequestCreator request = Picasso.get().load(imageUrl);
        request.fit();
        request.centerCrop();
        request.placeholder(R.drawable.ic_no_image);
        request.error(R.drawable.ic_no_image);
        request.into(holder.imageView, null);
        holder.nameView.setText(product.getName());

        // The discount is shown only when positive, through the string_format_for_discount
        // resource.
        if (discount > 0) {
            holder.discountView.setText(String.format(context.getString(R.string.string_format_for_discount), discount));
            holder.discountView.setVisibility(View.VISIBLE);
        } else {
            holder.discountView.setVisibility(View.GONE);
        }

        // The shared quantity format is reset for each row to that product's decimal places, so
        // one row's setting never carries over to the next. With 3 places, 2.5 shows as "2.500";
        // with 0 places it shows as "2", because half-even rounding goes to the even neighbour.
        quantityFormat.setMaximumFractionDigits(product.getDecimalPoint());
        quantityFormat.setMinimumFractionDigits(product.getDecimalPoint());

        holder.quantityView.setText(quantityFormat.format(quantity));

        if (!TextUtils.isEmpty(product.getDisplayUnitName())) {
            holder.unitView.setVisibility(View.VISIBLE);
            holder.unitView.setText(product.getDisplayUnitName());
        } else {
            holder.unitView.setVisibility(View.GONE);
        }

        // The rate is formatted as it is, while the amount below is the pre-tax amount divided by
        // the currency conversion rate, so 300 at rate 1.5 shows as 200.00.
        holder.rateView.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(product.getCurrencyDecimalCode())
                , amountFormat.format(rate)));
        holder.amountView.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(product.getCurrencyDecimalCode())
                , amountFormat.format(amountWithoutTax / product.getCurrencyConversationRate())));

        if (showRemarks && !TextUtils.isEmpty(remark)) {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(remark);
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.getMultiUnitDisplay())) {
            holder.multiUnitView.setVisibility(View.VISIBLE);
            // Occurrences of the raw currency code inside the multi-unit text are replaced with
            // its Html.fromHtml-rendered form.
            holder.multiUnitView.setText(product.getMultiUnitDisplay().replace(product.getCurrencyDecimalCode(), Html.fromHtml(product.getCurrencyDecimalCode())));
        } else {
            holder.multiUnitView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class OrderProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView, multiUnitView;
        public final TextView discountView;
        public final TextView quantityView;
        public final TextView unitView;
        public final TextView rateView, amountView;
        public final TextView remarkView;

        /**
         * Each view field is taken from a binding member whose name differs from the role it plays
         * here. onBindViewHolder depends on these pairings, so change them together with the row
         * layout.
         */
        public OrderProductViewHolder(ProductRowBaseBinding binding) {
            super(binding.getRoot());
            imageView = binding.productImage;
            nameView = binding.productName;
            discountView = binding.productCode;
            quantityView = binding.amountValue;
            rateView = binding.amountSubtitle;
            amountView = binding.amountTitle;
            remarkView = binding.amount;
            unitView = binding.remark;
            multiUnitView = binding.productQuantity;
        }

    }
}
