/*
 * Abstract binding for a detail screen with created-by, date, description and warehouse values, a
 * product section, a progress bar and three included layouts. A subclass finds every view and
 * passes all of them to the constructor. The constructor calls ViewDataBinding first and then
 * stores each value in a final field; this class adds no behavior of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the delivery receipt detail screen, whose root is a NestedScrollView. Views and
 * included bindings are set once in the constructor.
 */
public abstract class DrdDetailBaseBinding extends ViewDataBinding {

    public final TextView createdBy;
    public final TextView date;
    public final TextView description;
    public final TextView warehouse;
    /**
     * Same type as a NestedScrollView root, but whether it is the root view itself depends on what
     * the subclass passes.
     */
    public final NestedScrollView rootPage;
    public final LinearLayout productContainer;
    public final TextView productDetailTitle;
    public final ProgressBar progressBar;
    /**
     * The three included layouts are held as bindings, not as views.
     */
    public final AbstractSomethingWentWrongLayoutBinding somethingWentWrongLayout;
    public final SyncNowBinding syncNowLayout;
    public final AppBarToolbarBaseBinding toolbar;
    /**
     * Declared last but assigned first in the constructor; the order of assignment has no effect,
     * since every field is final and set exactly once.
     */
    public final View productDetailDivider;

    /**
     * Subclasses must pass all twenty arguments in this exact order. The first four are plain View
     * parameters and the last four are TextViews.
     */
    public DrdDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, View createdByDivider, View dateDivider, View descriptionDivider,
                              View warehouseDivider, TextView createdBy, TextView date, TextView description, TextView warehouse,
                              NestedScrollView rootPage, LinearLayout productContainer, View productDetailDivider, TextView productDetailTitle, ProgressBar progressBar,
                              AbstractSomethingWentWrongLayoutBinding somethingWentWrongLayout,
                              SyncNowBinding syncNowLayout, AppBarToolbarBaseBinding toolbar, TextView createdByTitle, TextView dateTitle,
                              TextView descriptionTitle, TextView warehouseTitle) {
        // super must be the first statement, so ViewDataBinding holds the root and local field
        // count before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.productDetailDivider = productDetailDivider;
        this.createdBy = createdBy;
        this.date = date;
        this.description = description;
        this.warehouse = warehouse;
        this.rootPage = rootPage;
        this.productContainer = productContainer;
        this.productDetailTitle = productDetailTitle;
        this.progressBar = progressBar;
        this.somethingWentWrongLayout = somethingWentWrongLayout;
        this.syncNowLayout = syncNowLayout;
        this.toolbar = toolbar;
    }
}
