/*
 * Lists order-versus-dispatch report rows, each with a product thumbnail, the product name behind
 * a gray code prefix, and the ordered, dispatched and remaining quantities with the unit. Each
 * bind stores that row's name, image and quantities on its holder, where
 * OrderSalesReportImageClickListener reads them after a tap. A single DecimalFormat is shared by
 * all rows, and its fraction digits are reset on every bind. It therefore has to be set before any
 * of the three quantities is formatted.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.report.OrderSalesReport;
import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.databinding.PendingReportBinding;

import app.util.UserPreferences;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderSalesReportAdapter extends RecyclerView.Adapter {

    public ArrayList<OrderSalesReport> orderSalesReports;
    public Context context;
    public DecimalFormat quantityFormat;
    public String companyCode;

    public OrderSalesReportAdapter(Context context, ArrayList<OrderSalesReport> orderSalesReports) {
        this.orderSalesReports = orderSalesReports;
        this.context = context;
        // The tenant code becomes a path segment of every thumbnail URL.
        this.companyCode = UserPreferences.getTenant(context);
        // Fraction digits are overwritten for each row. HALF_EVEN decides ties, so with zero
        // digits 2.5 shows as "2" and 3.5 as "4".
        this.quantityFormat = new DecimalFormat("0");
        this.quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    }

    @Override
    public int getItemCount() {
        return orderSalesReports.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PendingReportBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_pending_report, parent, false);
        return new OrderSalesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderSalesViewHolder orderSalesViewHolder = (OrderSalesViewHolder) holder;
        OrderSalesReport orderSalesReport = orderSalesReports.get(position);

        // A code "A12" gives the prefix "(A12) ", and no code gives an empty prefix.
        orderSalesViewHolder.productCodePrefix = TextUtils.isEmpty(orderSalesReport.getProductCode()) ? "" : "(" + orderSalesReport.getProductCode() + ") ";
        orderSalesViewHolder.productName = orderSalesReport.getProductName();
        orderSalesViewHolder.productImage = orderSalesReport.getProductImage();

        // Minimum and maximum both equal the row's decimal point, so with 2 digits 3.456 gives
        // "3.46" and 3 gives "3.00".
        orderSalesViewHolder.adapter.quantityFormat.setMinimumFractionDigits(orderSalesReport.getDecimalPoint());
        orderSalesViewHolder.adapter.quantityFormat.setMaximumFractionDigits(orderSalesReport.getDecimalPoint());

        if(!TextUtils.isEmpty(orderSalesViewHolder.productImage)) {
            // The URL joins the upload base, the tenant code, "product/thumbnail/" and the image
            // name, with no separators added.
            RequestCreator imageRequest = Picasso.get()
                .load(ApiClient.getUploadUrl(orderSalesViewHolder.adapter.context) + orderSalesViewHolder.adapter.companyCode + "product/thumbnail/" + orderSalesViewHolder.productImage);
            // fit scales the image to the view's measured size, and the centerCrop from
            // configurePlaceholders then fills the view without distortion.
            imageRequest.fit();
            ImageLoadingOptions.configurePlaceholders(imageRequest, R.drawable.image_placeholder, R.drawable.image_placeholder);
            imageRequest.into(orderSalesViewHolder.binding.pendingReportImageView, null);
        } else {
            RequestCreator imageRequest = Picasso.get().load(R.drawable.image_placeholder);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(orderSalesViewHolder.binding.pendingReportImageView, null);
            // After the placeholder is loaded, the holder's image is set to the marker "no_image",
            // so the click listener sees a non-empty value.
            orderSalesViewHolder.productImage = "no_image";
        }
        orderSalesViewHolder.binding.pendingReportImageView.setOnClickListener(new OrderSalesReportImageClickListener(orderSalesViewHolder));

        // Both quantities must be numeric strings, because Double.parseDouble throws on null or
        // non-numeric text.
        orderSalesViewHolder.orderQuantity = Double.parseDouble(orderSalesReport.getOrderQuantity());
        orderSalesViewHolder.dispatchQuantity = Double.parseDouble(orderSalesReport.getDispatchQuantity());
        SpannableString spannableString;
        spannableString = new SpannableString(orderSalesViewHolder.productCodePrefix + orderSalesViewHolder.productName);
        // The gray span covers only the prefix. With an empty prefix its range is 0 to 0 and
        // nothing is grayed.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(orderSalesViewHolder.adapter.context, R.color.color_gray)), 0, orderSalesViewHolder.productCodePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderSalesViewHolder.binding.dispatchOrderName.setText(spannableString);
        orderSalesViewHolder.binding.orderQuantityText.setText(orderSalesViewHolder.adapter.quantityFormat.format(orderSalesViewHolder.orderQuantity).concat(!TextUtils.isEmpty(orderSalesReport.getProductUnit()) ? " " + orderSalesReport.getProductUnit() : ""));
        orderSalesViewHolder.binding.quantityDispatchText.setText(orderSalesViewHolder.adapter.quantityFormat.format(orderSalesViewHolder.dispatchQuantity).concat(!TextUtils.isEmpty(orderSalesReport.getProductUnit()) ? " " + orderSalesReport.getProductUnit() : ""));
        // The remaining quantity is order minus dispatch. For example, 10 and 4 with zero digits
        // and unit "kg" give "6 kg". A dispatch larger than the order gives a negative value.
        orderSalesViewHolder.binding.differenceText.setText(orderSalesViewHolder.adapter.quantityFormat.format((orderSalesViewHolder.orderQuantity - orderSalesViewHolder.dispatchQuantity)).concat(!TextUtils.isEmpty(orderSalesReport.getProductUnit()) ? " " + orderSalesReport.getProductUnit() : ""));
    }

    public class OrderSalesViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        // Adapter that created this holder
        public final OrderSalesReportAdapter adapter = OrderSalesReportAdapter.this;

        public PendingReportBinding binding;

        public double orderQuantity;
        public double dispatchQuantity;
        /**
         * Values from the last bind. productName and productImage are read by
         * OrderSalesReportImageClickListener.
         */
        public String productCodePrefix;
        public String productName;
        public String productImage;

        public OrderSalesViewHolder(PendingReportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
