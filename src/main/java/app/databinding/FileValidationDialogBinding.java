/*
 * Abstract binding whose constructor receives an appbar, an okay button, a RecyclerView, a
 * ConstraintLayout and a toolbar from a subclass. It forwards the component, root and local field
 * count to ViewDataBinding and keeps the button, list, layout and toolbar in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds a product list screen's toolbar, list, button and root, each set once in the constructor.
 */
public abstract class FileValidationDialogBinding extends ViewDataBinding {

    public static final int NONE;
    public final Button btnOkay;
    public final RecyclerView recyclerView;
    /**
     * The concrete subclass passes slot 0 here, so rootLayout is the same view as the binding's
     * root.
     */
    public final ConstraintLayout rootLayout;
    public final Toolbar toolBar;

    static {
        NONE = 0;
    }

    /**
     * Subclasses pass the appbar first, then the button, list, root and toolbar, in exactly this
     * order.
     */
    public FileValidationDialogBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, Button btnOkay, RecyclerView recyclerView,
                               ConstraintLayout rootLayout, Toolbar toolBar) {
        super(bindingComponent, root, localFieldCount);
        this.btnOkay = btnOkay;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
    }
}
