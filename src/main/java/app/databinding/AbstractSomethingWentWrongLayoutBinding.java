/*
 * Base binding for the error panel nested in AbstractPendingReportLayoutBinding. The constructor
 * takes four views and stores only the RelativeLayout passed last, as rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSomethingWentWrongLayoutBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public AbstractSomethingWentWrongLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View llSmwCenter, TextView paymentEmptyLableTextview,
      TextView llSmwHeader, RelativeLayout paymentReportSomethingWentWrongLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = paymentReportSomethingWentWrongLayout;
  }
}
