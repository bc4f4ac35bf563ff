package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CircularProgressBar;

/**
 * Binding for a progress/status layout with buttons, a linear and two circular progress bars, and
 * status and value texts.
 */
public abstract class ProgressStatusBinding extends ViewDataBinding {
    /**
     * Arguments are positional. The third button becomes retryButton, the first and second
     * CircularProgressBar become centerProgress and rightProgress, and the last three text views
     * become statusText, valueText and valueType.
     */
    public ProgressStatusBinding(Object obj, View view, int i, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ProgressBar progressBar, CircularProgressBar circularProgressBar, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton3, CircularProgressBar circularProgressBar2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, i);
        this.exitButton = appCompatButton;
        this.finishButton = appCompatButton2;
        this.progressBar = progressBar;
        this.centerProgress = circularProgressBar;
        this.retryButton = appCompatButton3;
        this.rightProgress = circularProgressBar2;
        this.statusText = appCompatTextView3;
        this.valueText = appCompatTextView4;
        this.valueType = appCompatTextView5;
    }
    public final AppCompatButton exitButton;
    public final AppCompatButton finishButton;
    public final ProgressBar progressBar;
    public final AppCompatTextView statusText;
    public final CircularProgressBar centerProgress;
    public final CircularProgressBar rightProgress;
    public final AppCompatButton retryButton;
    public final AppCompatTextView valueText;
    public final AppCompatTextView valueType;
}
