/*
 * Holds final references to the views of the payment collection detail screen, so code can fill
 * the date, amount, type, status, owner, description, conversion rate, bill and term content
 * without looking views up. The class is abstract: a concrete subclass maps the inflated layout
 * and passes every view into the single constructor. That constructor hands the binding component,
 * root and local field count to ViewDataBinding, then stores sixteen views. The fields are final,
 * so each is set once per binding and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the payment collection detail fragment (fragment_payment_collection_detail): date,
 * amount, payment type, status, owner, description, conversion rate, bills, attributes and terms.
 * The titles and the scroll view are passed but not stored.
 */
public abstract class FragmentPaymentCollectionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView conversionRateText;

    @NonNull
    public final LinearLayout conversionRateLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LinearLayout attributeContainer;

    @NonNull
    public final LinearLayout billDetailContainer;

    @NonNull
    public final LinearLayout billDetailLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout ownerLayout;

    @NonNull
    public final TextView ownerNameText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView descriptionLabel;

    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View descriptionDivider;

    @NonNull
    public final TextView paymentTypeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tncText;

    @NonNull
    public final LinearLayout tncLayout;

    /**
     * The arguments are positional and twenty-one of them are views, mostly TextView or
     * LinearLayout. Swapping two of the same type still compiles and binds the wrong view, so
     * subclasses must pass them in exactly this order.
     */
    public FragmentPaymentCollectionDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView conversionRateText, LinearLayout conversionRateLayout,
        TextView amountText, TextView amountTitle, LinearLayout attributeContainer,
        LinearLayout billDetailContainer, LinearLayout billDetailLayout, TextView dateText,
        TextView dateTitle, NestedScrollView scrollView, LinearLayout ownerLayout,
        TextView ownerNameText, TextView descriptionText, TextView descriptionLabel,
        View descriptionDivider, TextView paymentTypeText, TextView paymentTypeTitle,
        TextView statusText, TextView statusTitle, TextView tncText, LinearLayout tncLayout) {
        // ViewDataBinding must be initialised before any field is assigned; _localFieldCount sizes
        // its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.conversionRateText = conversionRateText;
        this.conversionRateLayout = conversionRateLayout;
        this.amountText = amountText;
        this.attributeContainer = attributeContainer;
        this.billDetailContainer = billDetailContainer;
        this.billDetailLayout = billDetailLayout;
        this.dateText = dateText;
        this.ownerLayout = ownerLayout;
        this.ownerNameText = ownerNameText;
        this.descriptionText = descriptionText;
        this.descriptionLabel = descriptionLabel;
        this.descriptionDivider = descriptionDivider;
        this.paymentTypeText = paymentTypeText;
        this.statusText = statusText;
        this.tncText = tncText;
        this.tncLayout = tncLayout;
    }
}
