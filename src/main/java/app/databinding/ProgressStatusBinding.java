/*
 * Declares the typed fields for a progress status screen: exit, finish and retry buttons, a
 * progress bar, two circular progress indicators and three status text views. A generated subclass
 * passes the views in a fixed positional order, and the constructor copies the ones it keeps into
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.CircularProgressBar;

public abstract class ProgressStatusBinding extends ViewDataBinding {
    /**
     * Arguments are positional. The third button becomes retryButton, the first and second
     * CircularProgressBar become centerProgress and rightProgress, and the last three text views
     * become statusText, valueText and valueType.
     */
    public ProgressStatusBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton exitButton, AppCompatButton finishButton, Guideline eightyPercentGuide, Guideline fiftyPercentGuide, Guideline fiftyPercentVerticalGuide, Guideline twentyFivePercentGuide, ProgressBar progressBar, CircularProgressBar centerProgress, AppCompatTextView receiveDataText, AppCompatButton retryButton, CircularProgressBar rightProgress, AppCompatTextView sendDataText, AppCompatTextView statusText, AppCompatTextView valueText, AppCompatTextView valueType) {
        // localFieldCount is the number of observed fields handed to the library. It is forwarded
        // unchanged.
        super(bindingComponent, root, localFieldCount);
        this.exitButton = exitButton;
        this.finishButton = finishButton;
        this.progressBar = progressBar;
        this.centerProgress = centerProgress;
        this.retryButton = retryButton;
        this.rightProgress = rightProgress;
        this.statusText = statusText;
        this.valueText = valueText;
        this.valueType = valueType;
    }
    /**
     * Every field is final and set once in the constructor, so each one stays tied to the views of
     * a single inflation.
     */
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
