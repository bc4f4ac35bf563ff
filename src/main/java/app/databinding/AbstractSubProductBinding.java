/*
 * Base type for a sub-product row binding. It exposes the row's image and new-item badge, the
 * offer text frame and discount label, and the name, rate and discount text. It also covers the
 * stock text, quantity and remark inputs, unit text and spinner, and the amount, multi-currency,
 * tax and base-quantity rate text. The constructor forwards the component, root and local field
 * count to ViewDataBinding, then assigns each field from the argument of the same name. All fields
 * are final, so the views a row shows are fixed when the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSubProductBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout offerTextFrameLayout;
    
    @NonNull
    public final TextView amountTextView;
    
    @NonNull
    public final AppCompatTextView baseQtyRateTextView;
    
    /**
     * discountTextView, discountedRateTextView and originalRateTextView are three distinct
     * TextViews. Only their argument positions keep them apart.
     */
    @NonNull
    public final TextView discountTextView;
    
    @NonNull
    public final TextView discountedRateTextView;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final ImageView isNewImageView;
    
    @NonNull
    public final TextView multiCurrencyTextView;
    
    @NonNull
    public final TextView nameTextView;
    
    @NonNull
    public final AppCompatTextView offerDiscountTextView;
    
    @NonNull
    public final TextView originalRateTextView;
    
    /**
     * quantityEditText and remarkEditText are both EditText. A subclass that swaps their arguments
     * would still compile, so argument order is what keeps quantity and remark apart.
     */
    @NonNull
    public final EditText quantityEditText;
    
    @NonNull
    public final EditText remarkEditText;
    
    @NonNull
    public final TextView stockTextView;
    
    @NonNull
    public final TextView taxTextView;
    
    @NonNull
    public final AppCompatSpinner unitSpinner;
    
    @NonNull
    public final TextView unitTextView;
    
    /**
     * Twenty view arguments arrive in a fixed order, and many share the TextView or
     * AppCompatTextView type. A reorder in a subclass compiles silently and sends views to the
     * wrong fields.
     */
    public AbstractSubProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout offerTextFrameLayout, TextView amountTextView,
        AppCompatTextView baseQtyRateTextView, TextView discountTextView,
        TextView discountedRateTextView, ImageView imageView,
        RelativeLayout imageViewLayout, ImageView isNewImageView,
        TextView multiCurrencyTextView, TextView nameTextView,
        AppCompatTextView offerDiscountTextView, TextView originalRateTextView,
        LinearLayout priceCalculationLayout, EditText quantityEditText,
        LinearLayout quantityLayout, EditText remarkEditText, TextView stockTextView,
        TextView taxTextView, AppCompatSpinner unitSpinner, TextView unitTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerTextFrameLayout = offerTextFrameLayout;
        this.amountTextView = amountTextView;
        this.baseQtyRateTextView = baseQtyRateTextView;
        this.discountTextView = discountTextView;
        this.discountedRateTextView = discountedRateTextView;
        this.imageView = imageView;
        this.isNewImageView = isNewImageView;
        this.multiCurrencyTextView = multiCurrencyTextView;
        this.nameTextView = nameTextView;
        this.offerDiscountTextView = offerDiscountTextView;
        this.originalRateTextView = originalRateTextView;
        this.quantityEditText = quantityEditText;
        this.remarkEditText = remarkEditText;
        this.stockTextView = stockTextView;
        this.taxTextView = taxTextView;
        this.unitSpinner = unitSpinner;
        this.unitTextView = unitTextView;
    }
}
