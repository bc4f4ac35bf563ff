/*
 * Base for a layout with a single progress bar. The constructor only forwards the binding
 * component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    public LoadingBinding(Object obj, View view, int i, ProgressBar progressBar) {
        super(obj, view, i);
    }
}
