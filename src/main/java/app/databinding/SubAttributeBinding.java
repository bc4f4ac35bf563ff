/*
 * Declares typed fields for a sub-attribute row: a title with a divider, a display area with name
 * and value texts, and an attachment area with an image, text, action image, progress bar and
 * title text. A generated subclass passes the views by position, and the constructor stores them
 * in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SubAttributeBinding extends ViewDataBinding {
    /**
     * Positional mapping: the first image view becomes attachmentActionImageView, the second
     * becomes attachmentImageView, and view2 is the title divider.
     */
    public SubAttributeBinding(Object obj, View view, int i, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ProgressBar progressBar, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3, View view2, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.attachmentActionImageView = appCompatImageView;
        this.attachmentImageView = appCompatImageView2;
        this.attachmentProgressBar = progressBar;
        this.attachmentTextView = textView;
        this.attachmentView = linearLayout;
        this.displayView = linearLayout2;
        this.nameView = textView2;
        this.titleView = textView3;
        this.titleDivider = view2;
        this.titleTextView = textView4;
        this.valueView = textView5;
    }
    public final AppCompatImageView attachmentActionImageView;
    public final AppCompatImageView attachmentImageView;
    public final ProgressBar attachmentProgressBar;
    public final TextView attachmentTextView;
    public final LinearLayout attachmentView;
    public final LinearLayout displayView;
    public final TextView nameView;
    public final TextView titleView;
    public final View titleDivider;
    public final TextView titleTextView;
    public final TextView valueView;
}
