/*
 * Shows sales report lines as RecyclerView rows: a product label with a greyed code prefix,
 * quantity, unit, amount with currency symbol, and a thumbnail. The tenant code and currency code
 * are read from preferences once, in the constructor. Binding stores per-row strings on the view
 * holder. The image's ProductImageClickListener reads those strings from the holder when tapped,
 * so it sees the holder's latest bind.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.report.OrderSalesReport;
import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.databinding.RowOrderReportBaseBinding;

import app.util.SettingsPreferences;
import app.util.UserPreferences;

import in.calbebex.customer.R;

import java.util.ArrayList;

public class SalesReportAdapter extends RecyclerView.Adapter {

    public SalesReportAdapter(Context context, ArrayList<OrderSalesReport> reports) {
        this.reports = reports;
        this.context = context;
        // Read only here, so a tenant or currency changed later is not seen by this adapter.
        this.tenantCode = UserPreferences.getTenant(context);
        this.currencySymbol = SettingsPreferences.getCurrencyDecimalCode(context);
    }

    public ArrayList<OrderSalesReport> reports;
    public Context context;
    public String tenantCode;
    public String currencySymbol;

    public class SalesReportViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public RowOrderReportBaseBinding binding;
        public String productName;
        public String productCodePrefix;
        public String productImage;
        public String productUnit;
        public String amountText;
        // Owning adapter, used by the image click listener
        public final SalesReportAdapter adapter = SalesReportAdapter.this;

        public SalesReportViewHolder(RowOrderReportBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SalesReportViewHolder(BindingInflater.inflateBinding(parent, R.layout.row_order_sales_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int i) {
        SalesReportViewHolder holder = (SalesReportViewHolder) holder_;
        OrderSalesReport item = this.reports.get(i);

        // A product code of A12 gives the prefix "(A12) "; an empty code gives "".
        holder.productCodePrefix = TextUtils.isEmpty(item.getProductCode()) ? "" : new StringBuilder().append("(").append(item.getProductCode()).append(") ").toString();
        holder.productName = item.getProductName();
        holder.productImage = item.getProductImage();
        holder.productUnit = TextUtils.isEmpty(item.getProductUnit()) ? "" : item.getProductUnit();
        // An empty amount falls back to "0.00"; any other value must parse as a double below, or
        // parseDouble throws NumberFormatException.
        holder.amountText = TextUtils.isEmpty(item.getAmount()) ? "0.00" : item.getAmount();
        if (!TextUtils.isEmpty(holder.productImage)) {
            // The thumbnail URL is the upload URL, tenant code, "product/thumbnail/" and image
            // name joined with no added separators, so any slash between them must come from the
            // stored values.
            RequestCreator request = Picasso.get()
                    .load(new StringBuilder().append(ApiClient.getUploadUrl(holder.adapter.context))
                            .append(holder.adapter.tenantCode).append("product/thumbnail/")
                            .append(holder.productImage).toString());
            request.fit();
            ImageLoadingOptions.configurePlaceholders(request, R.drawable.image_placeholder, R.drawable.image_placeholder);
            request.into(holder.binding.productImage, null);
        } else {
            // Without an image name a placeholder is drawn, and productImage becomes "no_image",
            // so the preview is handed that marker instead of an empty string.
            RequestCreator request = Picasso.get().load(R.drawable.image_placeholder);
            request.fit();
            request.centerCrop();
            request.into(holder.binding.productImage, null);
            holder.productImage = "no_image";
        }
        holder.binding.productImage.setOnClickListener(new ProductImageClickListener(holder));
        SpannableString productText = new SpannableString(new StringBuilder()
                .append(holder.productCodePrefix).append(holder.productName));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The grey covers exactly the code prefix,
        // for example the first 6 characters for "(A12) ".
        productText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.adapter.context, R.color.color_gray)), 0,
                holder.productCodePrefix.length(), 33);
        holder.binding.quantityText.setText(productText);
        holder.binding.productNameText.setText(item.getQuantity());
        holder.binding.discountText.setText(String.format(holder.adapter.context.getResources()
                .getString(R.string.string_format_amount_with_currency_sign),
                Html.fromHtml(this.currencySymbol), Double.parseDouble(holder.amountText)));
        holder.binding.unitText.setText(holder.productUnit);
    }
}
