/*
 * Holds the name text view of a report row. A generated subclass passes it in, and it is stored in
 * a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReportRowBinding extends ViewDataBinding {
    public ReportRowBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.nameView = textView;
    }
    public final TextView nameView;
}
