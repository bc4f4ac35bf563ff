/*
 * Holds the views of a share options layout: a format radio group with its two buttons, image
 * buttons with their card views, and a more button. The constructor sets up ViewDataBinding, then
 * stores each of its ten view arguments in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    // views
    public final AppCompatImageView shareEmailButton;
    public final CardView shareEmailCardView;
    public final AppCompatButton shareMoreButton;
    public final AppCompatImageView shareWhatsAppButton;
    public final AppCompatImageView shareWhatsAppBButton;
    public final CardView shareWhatsAppBCardView;
    public final CardView shareWhatsAppCardView;
    public final RadioGroup formatRadioGroup;
    public final RadioButton pdfRadioButton;
    public final RadioButton txtRadioButton;
    /**
     * Arguments bind by position, and several share a type. Swapping two AppCompatImageView or
     * CardView arguments still compiles but points the fields at the wrong views.
     */
    public ShareOptionsBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView shareEmailButton, CardView shareEmailCardView, AppCompatButton shareMoreButton
        , AppCompatImageView shareWhatsAppButton, AppCompatImageView shareWhatsAppBiButton, CardView shareWhatsAppBiCardView
        , CardView shareWhatsAppCardView, RadioGroup formatRadioGroup, RadioButton pdfRadioButton, RadioButton txtRadioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareEmailButton = shareEmailButton;
        this.shareEmailCardView = shareEmailCardView;
        this.shareMoreButton = shareMoreButton;
        this.shareWhatsAppButton = shareWhatsAppButton;
        // Parameters named with Bi are stored in fields named with B.
        this.shareWhatsAppBButton = shareWhatsAppBiButton;
        this.shareWhatsAppBCardView = shareWhatsAppBiCardView;
        this.shareWhatsAppCardView = shareWhatsAppCardView;
        this.formatRadioGroup = formatRadioGroup;
        this.pdfRadioButton = pdfRadioButton;
        this.txtRadioButton = txtRadioButton;
    }
}
