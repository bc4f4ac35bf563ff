/*
 * Holds the views of a pending bills screen, including three nested bindings for the sync now
 * view, the something went wrong view and the toolbar, so callers reach plain views and included
 * layouts from one object. The constructor sets up ViewDataBinding first and then assigns every
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PendingBillsBase extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatTextView paymentAmountText;
    public final androidx.appcompat.widget.AppCompatTextView unbilledAmountText;
    public final androidx.appcompat.widget.AppCompatTextView unbilledAmountSymbolText;
    public final SyncNowBinding syncNowView;
    /**
     * Arguments bind by position. A subclass must pass the four text views first, then the sync
     * now binding, bills layout, progress bar, error binding, info layout and toolbar binding.
     */
    public PendingBillsBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView paymentAmountText, AppCompatTextView unbilledAmountText,AppCompatTextView unbilledNameText, AppCompatTextView unbilledAmountSymbolText
        , SyncNowBinding syncNowView, LinearLayout pendingBillsLayout, ProgressBar pendingBillsProgressBar
        , AbstractSomethingWentWrongLayoutBinding somethingWentWrongView, LinearLayout unbilledInfoLayout
        , AppBarToolbarBaseBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentAmountText = paymentAmountText;
        this.unbilledAmountText = unbilledAmountText;
        this.unbilledAmountSymbolText = unbilledAmountSymbolText;
        this.syncNowView = syncNowView;
        this.pendingBillsLayout = pendingBillsLayout;
        this.pendingBillsProgressBar = pendingBillsProgressBar;
        this.somethingWentWrongView = somethingWentWrongView;
        this.unbilledInfoLayout = unbilledInfoLayout;
        this.toolbar = toolbar;
    }

    /**
     * These fields are declared after the constructor, but they are final and assigned there, so
     * each one is set exactly once.
     */
    public final LinearLayout pendingBillsLayout;
    public final ProgressBar pendingBillsProgressBar;

    public final AbstractSomethingWentWrongLayoutBinding somethingWentWrongView;

    public final LinearLayout unbilledInfoLayout;
    public final AppBarToolbarBaseBinding toolbar;

}
