/*
 * Holds the views of the complaint detail screen as final fields that a subclass supplies once
 * through the constructor. The constructor takes every view in a fixed order and only copies it;
 * it does no lookups and no checks. What ends up in each field therefore depends entirely on the
 * caller passing arguments in this order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the complaint detail fragment (fragment_complaint_detail): number, date, type, message,
 * feedback type, feedback and owner (each optional one with its label and divider), attributes
 * and the attachment list.
 */
public abstract class ComplaintDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView serialNoText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView complaintTypeText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView feedbackTypeLabel;

    @NonNull
    public final TextView feedbackTypeText;

    /**
     * Typed as plain View, so any view class can serve as this divider.
     */
    @NonNull
    public final View feedbackTypeDivider;

    @NonNull
    public final TextView feedbackLabel;

    @NonNull
    public final TextView feedbackText;

    @NonNull
    public final View feedbackDivider;

    @NonNull
    public final TextView ownerNameLabel;

    @NonNull
    public final TextView ownerNameText;

    @NonNull
    public final View ownerNameDivider;

    @NonNull
    public final LinearLayout attributeLayout;

    @NonNull
    public final LinearLayout attachmentLayout;

    @NonNull
    public final RecyclerView attachmentList;

    /**
     * The label, text and divider of the feedback type, feedback and owner groups arrive as
     * consecutive triples. Swapping two arguments of the same type compiles without error but puts
     * a view in the wrong field.
     */
    public ComplaintDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView serialNoText, TextView dateText, TextView complaintTypeText, TextView messageText,
        TextView feedbackTypeLabel, TextView feedbackTypeText, View feedbackTypeDivider,
        TextView feedbackLabel, TextView feedbackText, View feedbackDivider,
        TextView ownerNameLabel, TextView ownerNameText, View ownerNameDivider,
        LinearLayout attributeLayout, LinearLayout attachmentLayout, RecyclerView attachmentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serialNoText = serialNoText;
        this.dateText = dateText;
        this.complaintTypeText = complaintTypeText;
        this.messageText = messageText;
        this.feedbackTypeLabel = feedbackTypeLabel;
        this.feedbackTypeText = feedbackTypeText;
        this.feedbackTypeDivider = feedbackTypeDivider;
        this.feedbackLabel = feedbackLabel;
        this.feedbackText = feedbackText;
        this.feedbackDivider = feedbackDivider;
        this.ownerNameLabel = ownerNameLabel;
        this.ownerNameText = ownerNameText;
        this.ownerNameDivider = ownerNameDivider;
        this.attributeLayout = attributeLayout;
        this.attachmentLayout = attachmentLayout;
        this.attachmentList = attachmentList;
    }
}
