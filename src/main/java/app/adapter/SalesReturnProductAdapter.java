/*
 * RecyclerView adapter listing the products of a sales return. Each row shows a remote thumbnail
 * and the name, plus a discount only when it is positive. It also shows the quantity at the
 * product's own decimal places, the unit name, the rate, the amount without tax divided by the
 * currency conversion rate, an optional remark and an optional multi-unit line. Both DecimalFormat
 * instances are shared by all rows. The quantity one is reconfigured on every bind, so binds must
 * run one at a time, as RecyclerView binding does on the main thread.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;
import com.ixdato.calbebex.network.ApiClient;

import app.databinding.ProductRowBaseBinding;

import app.util.UserPreferences;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SalesReturnProductAdapter extends RecyclerView.Adapter {
  public final ArrayList<SalesReturnProduct> products;
  public boolean showRemarks;
  public final Context context;
  public String companyCode;
  /**
   * Both formats use pattern "0" with HALF_EVEN rounding. amountFormat is fixed at two decimals,
   * so 1.125 prints "1.12", 1.375 prints "1.38" and 5 prints "5.00".
   */
  public DecimalFormat quantityFormat, amountFormat;

  public SalesReturnProductAdapter(Context context, boolean showRemarks, ArrayList<SalesReturnProduct> products) {
    this.products = products;
    this.showRemarks = showRemarks;
    this.context = context;
    companyCode = UserPreferences.getTenant(context);
    quantityFormat = new DecimalFormat("0");
    quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    amountFormat = new DecimalFormat("0");
    amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    amountFormat.setMinimumFractionDigits(2);
    amountFormat.setMaximumFractionDigits(2);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ProductRowBaseBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_order_product_detail, parent, false);
    return new ProductViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder_, int position) {
    ProductViewHolder holder = (ProductViewHolder) viewHolder_;
    SalesReturnProduct item = products.get(position);
    // The URL is upload base + tenant + "product/thumbnail/" + image name.
    String url = ApiClient.getUploadUrl(context) + companyCode +
        "product/thumbnail/" + item.getImage();
    RequestCreator imageRequest = Picasso.get().load(url);
    imageRequest.fit();
    ImageLoadingOptions.configurePlaceholders(imageRequest, R.drawable.ic_no_image, R.drawable.ic_no_image);
    imageRequest.into(holder.binding.productImage, null);
    holder.binding.productName.setText(item.getName());
    // A positive discount reuses the productCode view to show the formatted discount text.
    if (item.getDiscount() > 0) {
      holder.binding.productCode.setText(String.format(context.getString(R.string.string_format_for_discount), item.getDiscount()));
      holder.binding.productCode.setVisibility(View.VISIBLE);
    } else {
      holder.binding.productCode.setVisibility(View.GONE);
    }
    // Minimum and maximum are both set to the product's decimal count. With 3, the quantity 2.5
    // prints "2.500"; with 0, it prints "2" under HALF_EVEN.
    quantityFormat.setMaximumFractionDigits(item.getDecimalPoint());
    quantityFormat.setMinimumFractionDigits(item.getDecimalPoint());
    holder.binding.amountValue.setText(quantityFormat.format(item.getDisplayQuantity()));

    if (!TextUtils.isEmpty(item.getDisplayUnitName())) {
      holder.binding.remark.setVisibility(View.VISIBLE);
      holder.binding.remark.setText(item.getDisplayUnitName());
    } else {
      holder.binding.remark.setVisibility(View.GONE);
    }

    // The rate is shown as is. The amount is divided by the conversion rate, so 250 with a rate of
    // 2 prints 125.00. The currency code is decoded as HTML before going into the format string.
    holder.binding.amountSubtitle.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign),
        Html.fromHtml(item.getCurrencyDecimalCode()), amountFormat.format(item.getDisplayRate())));
    holder.binding.amountTitle.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign),
        Html.fromHtml(item.getCurrencyDecimalCode()), amountFormat.format(item.getAmountWithoutTax().doubleValue() / item.getCurrencyConversationRate())));

    // The remark goes into the view named amount, and only when this adapter shows remarks and the
    // text is non-empty.
    if (showRemarks && !TextUtils.isEmpty(item.getRemark())) {
      holder.binding.amount.setVisibility(View.VISIBLE);
      holder.binding.amount.setText(item.getRemark());
    } else {
      holder.binding.amount.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(item.getMultiUnitDisplay())) {
      holder.binding.productQuantity.setVisibility(View.VISIBLE);
      // Occurrences of the raw currency code in the multi-unit text are replaced with its
      // HTML-decoded text.
      holder.binding.productQuantity.setText(item.getMultiUnitDisplay().replace(item.getCurrencyDecimalCode(), Html.fromHtml(item.getCurrencyDecimalCode())));
    } else {
      holder.binding.productQuantity.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  public static class ProductViewHolder extends RecyclerView.ViewHolder {
    public ProductRowBaseBinding binding;

    public ProductViewHolder(ProductRowBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
