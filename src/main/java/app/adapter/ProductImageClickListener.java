/*
 * Opens the product image preview for a sales report row, passing the image name last bound to
 * that holder as a one-element list along with the product name.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdato.calbebex.ui.product.ProductImagePreviewActivity;

import java.util.ArrayList;

public class ProductImageClickListener implements View.OnClickListener {

    public final SalesReportAdapter.SalesReportViewHolder holder;

    public ProductImageClickListener(SalesReportAdapter.SalesReportViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> urls = new ArrayList<>();
        Intent i;
        // This may be "no_image" when the row had no image name.
        urls.add(this.holder.productImage);
        i = new Intent(holder.adapter.context, ProductImagePreviewActivity.class);
        i.putExtra("product_image", urls);
        i.putExtra("name", holder.productName);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.adapter.context.startActivity(i);
    }

}
