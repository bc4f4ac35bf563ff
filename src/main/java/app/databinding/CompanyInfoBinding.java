package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a company info screen whose root is a NestedScrollView. Views and included bindings are
 * set once in the constructor.
 */
public abstract class CompanyInfoBinding extends ViewDataBinding {

    public final TextView companyAddress;
    public final TextView companyName;
    public final TextView email;
    public final TextView phoneNumber;
    public final NestedScrollView rootPage;
    public final LinearLayout phoneNumberLayout;
    public final TextView poweredBy;
    public final ProgressBar progressBar;
    /**
     * The three included layouts are held as bindings, not as views.
     */
    public final AbstractSomethingWentWrongLayoutBinding somethingWentWrongLayout;
    public final SyncNowBinding syncNowLayout;
    public final AppBarToolbarBaseBinding toolbar;
    public final View topLineView;

    /**
     * Subclasses must pass all twenty arguments in this exact order. The first four are plain View
     * parameters and the last four are TextViews.
     */
    public CompanyInfoBinding(Object bindingComponent, View root, int localFieldCount, View bottomLineView, View comapyPhoneTitle, View comapyEmail,
                              View dividerView, TextView companyAddress, TextView companyName, TextView email, TextView phoneNumber,
                              NestedScrollView rootPage, LinearLayout phoneNumberLayout, View topLineView, TextView poweredBy, ProgressBar progressBar,
                              AbstractSomethingWentWrongLayoutBinding somethingWentWrongLayout,
                              SyncNowBinding syncNowLayout, AppBarToolbarBaseBinding toolbar, TextView website, TextView websiteTitle,
                              TextView emailTitle, TextView phoneTitle) {
        super(bindingComponent, root, localFieldCount);
        this.topLineView = topLineView;
        this.companyAddress = companyAddress;
        this.companyName = companyName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.rootPage = rootPage;
        this.phoneNumberLayout = phoneNumberLayout;
        this.poweredBy = poweredBy;
        this.progressBar = progressBar;
        this.somethingWentWrongLayout = somethingWentWrongLayout;
        this.syncNowLayout = syncNowLayout;
        this.toolbar = toolbar;
    }
}
