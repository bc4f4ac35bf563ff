package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the company info (contact us) screen with its own included toolbar binding. All ten
 * fields are final and set once in the constructor.
 */
public abstract class CompanyInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout phoneLayout;
  @NonNull
  public final TextView companyAddress;
  @NonNull
  public final ImageView companyLogo;
  @NonNull
  public final TextView companyEmail;
  @NonNull
  public final View bottomLineView;
  @NonNull
  public final TextView companyName;
  @NonNull
  public final TextView poweredBy;
  @NonNull
  public final TextView companyPhone;
  @NonNull
  public final TextView website;
  @NonNull
  public final AppBarToolbarBaseBinding toolbarBinding;
  /**
   * The top line view is not stored. The email comes before the logo here, unlike the field
   * order.
   */
  public CompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView companyAddress
        , View bottomLineView
        , TextView companyEmail
        , ImageView companyLogo
        , TextView companyName
        , TextView companyPhone
        , LinearLayout phoneLayout
        , TextView poweredBy
        , View topLineView
        , TextView website
        , AppBarToolbarBaseBinding toolbarBinding
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneLayout = phoneLayout;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyEmail = companyEmail;
    this.bottomLineView = bottomLineView;
    this.companyName = companyName;
    this.poweredBy = poweredBy;
    this.companyPhone = companyPhone;
    this.website = website;
    this.toolbarBinding = toolbarBinding;
  }
}
