/*
 * Gives typed, final access to the target screen's views, including two nested bindings for the
 * no-internet and error states. A subclass resolves each view and included binding from the
 * inflated layout and passes them to the constructor. The constructor forwards the ViewDataBinding
 * arguments before storing the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the customer target fragment (fragment_target): the period spinner and range, the
 * scrolling list of target rows, the empty text and the included no-internet and error bindings.
 */
public abstract class FragmentTargetBinding extends ViewDataBinding {
    @NonNull
    public final Spinner periodSpinner;

    @NonNull
    public final TextView periodRangeText;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout targetsContainer;

    @NonNull
    public final TextView emptyView;

    /**
     * noInternet and errorBinding are whole bindings of included layouts, not views; their own
     * views and roots are reached through them.
     */
    @NonNull
    public final SyncNowBinding noInternet;

    @NonNull
    public final AbstractSomethingWentWrongBinding errorBinding;

    /**
     * Order is positional. FragmentTargetBindingImpl passes slots 4 to 9 here, then the include
     * slots 2 and 3 for the two nested bindings.
     */
    public FragmentTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Spinner periodSpinner, TextView periodRangeText, LinearLayout contentView,
        ScrollView scrollView, LinearLayout targetsContainer, TextView emptyView,
        SyncNowBinding noInternet, AbstractSomethingWentWrongBinding errorBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.periodSpinner = periodSpinner;
        this.periodRangeText = periodRangeText;
        this.contentView = contentView;
        this.scrollView = scrollView;
        this.targetsContainer = targetsContainer;
        this.emptyView = emptyView;
        this.noInternet = noInternet;
        this.errorBinding = errorBinding;
    }
}
