/*
 * Opens ProductListActivity for one brand. It passes the brand id and name, the order-to id and
 * name captured at bind time, and the adapter's module name as intent extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdato.calbebex.ui.product.ProductListActivity;

public class BrandProductClickListener implements View.OnClickListener {

    public final BrandAdapter adapter;
    public final String orderToId;
    public final String orderToName;
    public final String brandId;
    public final String brandName;

    public BrandProductClickListener(BrandAdapter adapter, String brandId, String brandName, String orderToId, String orderToName) {
        this.adapter = adapter;
        this.brandId = brandId;
        this.brandName = brandName;
        this.orderToId = orderToId;
        this.orderToName = orderToName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProductListActivity.class);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("brand_name", brandName);
        intent.putExtra("order_to_id", orderToId);
        intent.putExtra("order_to_name", orderToName);
        intent.putExtra("module", adapter.moduleName);
        // NEW_TASK lets the launch work from a non-activity context, and SINGLE_TOP reuses the
        // product screen if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(intent);
    }
}
