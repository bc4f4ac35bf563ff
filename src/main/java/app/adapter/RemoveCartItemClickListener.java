/*
 * Removes one cart line from a ConfirmProductAdapter and subtracts its taxed, discounted total
 * from the adapter's running total. It then saves the remaining products, notifies the list and
 * posts "removed" to EventBus subscribers.
 */
package app.adapter;

import android.util.LongSparseArray;
import android.view.View;

import app.util.OrderPreferences;

import com.ixdato.calbebex.model.local.SaveProduct;

import org.greenrobot.eventbus.EventBus;

public class RemoveCartItemClickListener implements View.OnClickListener {

    public final ConfirmProductAdapter cartAdapter;
    public final double taxPercent;

    public RemoveCartItemClickListener(ConfirmProductAdapter cartAdapter, double taxPercent) {
        this.cartAdapter = cartAdapter;
        this.taxPercent = taxPercent;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold the row's position as an Integer.
        int position = (int) v.getTag();
        LongSparseArray<SaveProduct> products = cartAdapter.products;
        SaveProduct product = products.get(products.keyAt(position));
        double rate = product.getDisplayRate();
        double discount = product.getDiscount();
        double offerDiscount = product.getOfferDiscount();

        double quantity = product.getDisplayQuantity();
        // Both discounts are percentages of the rate. For example, rate 100 with discount 10 and
        // offer 5 gives 85, and with tax 18 and quantity 2 the line total is 85 × 1.18 × 2 =
        // 200.6.
        double discountedRate = rate - (offerDiscount + discount) * rate / 100.0;
        double lineTotal = (taxPercent * discountedRate / 100.0 + discountedRate) * quantity;

        cartAdapter.totalAmount -= lineTotal;
        // indexOfValue finds the product by reference, so savedProducts must hold the same object
        // as products.
        cartAdapter.savedProducts.removeAt(cartAdapter.savedProducts.indexOfValue(product));
        cartAdapter.products.removeAt(position);

        OrderPreferences.saveProducts(cartAdapter.context, cartAdapter.savedProducts);

        cartAdapter.notifyItemRangeRemoved(position, 1);
        // Later rows shift up by one, so they are rebound and get tags with their new positions.
        cartAdapter.notifyItemRangeChanged(position, cartAdapter.getItemCount());
        EventBus.getDefault().post("removed");
    }
}
