/*
 * Holds references to the views of an editable form screen: a title, two text inputs each with its
 * layout, a check box, a button, a progress bar, a scroll view and a root layout. A subclass finds
 * the views and passes them to the constructor, which stores them in final fields for callers to
 * use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdato.calbebex.utils.LetterSpacingTextView;

public abstract class EditFormBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final TextInputEditText secondInputEditText;
    public final TextInputLayout secondInputLayout;
    public final ProgressBar progressBar;
    public final AppCompatCheckBox checkBox;

    /**
     * Views are matched by position only, and the fourteen view arguments repeat types (two
     * TextInputEditText, two TextInputLayout, three TextView-typed), so a subclass must pass them
     * in exactly this order, because a swap would still compile.
     */
    public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonLayout, TextView buttonText, ImageView buttonImage,
            AppCompatButton button, TextInputEditText inputEditText, TextInputLayout inputLayout,
            ScrollView scrollView, TextView titleText, RelativeLayout rootLayout,
            TextInputEditText secondInputEditText, TextInputLayout secondInputLayout,
            ProgressBar progressBar, AppCompatCheckBox checkBox, LetterSpacingTextView titleTextView) {
        // _localFieldCount goes to the base, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.secondInputEditText = secondInputEditText;
        this.secondInputLayout = secondInputLayout;
        this.progressBar = progressBar;
        this.checkBox = checkBox;
    }
}
