/*
 * Holds references to the views of one product item: a detail image, a new-product image and an
 * offer text inside its frame, all under a RelativeLayout root. The constructor stores the views a
 * subclass passes in, in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding extends ViewDataBinding {
    public final ImageView newProductImage;
    public final AppCompatTextView offerProductText;
    public final FrameLayout offerTextFrame;
    public final RelativeLayout rootLayout;
    public final ImageView productDetailImage;

    public ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView newProductImage, AppCompatTextView offerProductText, FrameLayout offerTextFrame,
            RelativeLayout rootLayout, ImageView productDetailImage) {
        // _localFieldCount goes to the base, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.newProductImage = newProductImage;
        this.offerProductText = offerProductText;
        this.offerTextFrame = offerTextFrame;
        this.rootLayout = rootLayout;
        this.productDetailImage = productDetailImage;
    }
}
