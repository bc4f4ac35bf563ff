/*
 * Holds final references to the outstanding report screen's views and its four included layout
 * bindings, each set once from a constructor argument. A subclass maps the views from an inflated
 * layout and passes them here in parameter order. The base ViewDataBinding takes the component,
 * the root and the local field count, and does the rebinding work.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OutstandingReportBinding extends ViewDataBinding {

    /**
     * These fields carry no null annotations. OutstandingReportBindingImpl calls into the four
     * included bindings directly, so it needs all four to be set.
     */
    public final AppCompatTextView outstandingReportDueAmount;
    public final EmptyViewBinding outstandingReportEmpty;
    public final FrameLayout outstandingReportFrame;
    public final SyncNowBinding outstandingReportLoading;
    public final ProgressBar outstandingReportProgressbar;
    public final RecyclerView outstandingReportRecyclerView;
    public final AbstractSomethingWentWrongLayoutBinding outstandingReportSomethingWentWrong;
    public final AppBarToolbarBaseBinding outstandingReportToolbar;
    public final AppCompatTextView outstandingReportUpdatedOn;

    public OutstandingReportBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView outstandingReportDueAmount,
                                    EmptyViewBinding outstandingReportEmpty, FrameLayout outstandingReportFrame,
                                    SyncNowBinding outstandingReportLoading, ProgressBar outstandingReportProgressbar,
                                    RecyclerView outstandingReportRecyclerView, AbstractSomethingWentWrongLayoutBinding outstandingReportSomethingWentWrong,
                                    AppBarToolbarBaseBinding outstandingReportToolbar, AppCompatTextView outstandingReportUpdatedOn) {
        // Java requires this call to come first. The assignments after it only copy the arguments,
        // so a null argument leaves its field null.
        super(bindingComponent, root, localFieldCount);
        this.outstandingReportDueAmount = outstandingReportDueAmount;
        this.outstandingReportEmpty = outstandingReportEmpty;
        this.outstandingReportFrame = outstandingReportFrame;
        this.outstandingReportLoading = outstandingReportLoading;
        this.outstandingReportProgressbar = outstandingReportProgressbar;
        this.outstandingReportRecyclerView = outstandingReportRecyclerView;
        this.outstandingReportSomethingWentWrong = outstandingReportSomethingWentWrong;
        this.outstandingReportToolbar = outstandingReportToolbar;
        this.outstandingReportUpdatedOn = outstandingReportUpdatedOn;
    }
}
