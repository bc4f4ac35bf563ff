/*
 * Exposes the views of a complaint form: the date and message text fields, the message's
 * TextInputLayout, a type spinner, an attachment list, the FrameLayout root and an included
 * toolbar binding. ComplaintBindingImpl fills these from its mapped array by passing each view in
 * constructor argument order, so reordering the parameters here means reordering its casts too.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ComplaintBinding extends ViewDataBinding {
    public final RecyclerView attachmentRecyclerView;
    public final TextInputEditText complaintDateEdit;
    public final TextInputEditText complaintMessageEdit;
    public final FrameLayout complaintRoot;
    public final TextInputLayout complaintMessageLayout;
    public final AppBarToolbarBaseBinding toolbar;
    public final Spinner complaintTypeSpinner;
    /**
     * The first three arguments go straight to ViewDataBinding, and each kept view is then
     * assigned to the field of the same name.
     */
    public ComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout complaintRoot,
            RecyclerView attachmentRecyclerView, LinearLayout complaintAttributeView,
            TextInputEditText complaintDateEdit, TextInputLayout complaintDateLayout,
            TextInputEditText complaintMessageEdit, TextInputLayout complaintMessageLayout,
            AppBarToolbarBaseBinding toolbar, Spinner complaintTypeSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.complaintRoot = complaintRoot;
        this.attachmentRecyclerView = attachmentRecyclerView;
        this.complaintDateEdit = complaintDateEdit;
        this.complaintMessageEdit = complaintMessageEdit;
        this.complaintMessageLayout = complaintMessageLayout;
        this.toolbar = toolbar;
        this.complaintTypeSpinner = complaintTypeSpinner;
    }
}
