/*
 * Starts ProductImagePreviewActivity when a product image is tapped. It reads the product's image
 * and name from the holder at click time, so a recycled row opens whatever product it was last
 * bound to. The adapter's context, reached through the holder, both builds and starts the intent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdato.calbebex.ui.product.ProductImagePreviewActivity;

import java.util.ArrayList;

/**
 * Opens the image preview for the product stored on the holder at its last bind.
 */
public class OrderSalesReportImageClickListener implements View.OnClickListener {

    public final OrderSalesReportAdapter.OrderSalesViewHolder holder;

    public OrderSalesReportImageClickListener(OrderSalesReportAdapter.OrderSalesViewHolder orderSalesViewHolder) {
        this.holder = orderSalesViewHolder;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        // The preview takes a list, so the single image is wrapped in one. For rows without an
        // image this value is "no_image", set at bind time.
        images.add(holder.productImage);
        Intent intent = new Intent(holder.adapter.context, ProductImagePreviewActivity.class);
        // The ArrayList is passed as a Serializable extra under "product_image".
        intent.putExtra("product_image", images);
        intent.putExtra("name", holder.productName);
        // NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.adapter.context.startActivity(intent);
    }
}
