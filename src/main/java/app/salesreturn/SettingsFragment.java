/*
 * Settings screen with four entries: contact us, change password, logout and reset app. The
 * fragment handles all four clicks itself. The first two start activities, while logout and reset
 * open confirmation dialogs whose buttons are handled by separate listener classes that receive
 * this fragment. The context field is set in onCreateView and read by those listeners, so clicks
 * are handled only after the view exists.
 */
package app.salesreturn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixdato.calbebex.ui.ChangePasswordActivity;
import com.ixdato.calbebex.ui.ContactUsActivity;

import app.databinding.SettingsBinding;
import app.databinding.AbstractActionButtonsBinding;

import in.calbebex.customer.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    public SettingsBinding binding;

    public Context context;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        context = getActivity();

        binding.logoutText.setOnClickListener(this);
        binding.changePasswordText.setOnClickListener(this);
        binding.contactUsText.setOnClickListener(this);
        binding.resetAppText.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Dispatches on the clicked view's id; only the branches that set intent start an activity
        // at the end, so the dialog branches start nothing.
        switch (v.getId()) {
            case R.id.setting_contact_us:
                intent = new Intent(context, ContactUsActivity.class);
                break;

            case R.id.setting_change_password:
                intent = new Intent(context, ChangePasswordActivity.class);
                break;

            case R.id.setting_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog's own layout is inflated and passed to the builder, so its buttons
                // get listeners directly rather than through setPositiveButton.
                AbstractActionButtonsBinding dialogBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context),
                                R.layout.row_logout_dialogs, null, false);
                builder.setView(dialogBinding.getRoot());
                AlertDialog dialog = builder.create();
                dialog.setTitle(getString(R.string.logout_dialog_title));
                dialog.show();

                // The primary button cancels and the secondary confirms; LogoutConfirmListener
                // uses the dialog it receives to dismiss it before logging out.
                dialogBinding.primaryButton.setOnClickListener(new CancelLogoutListener(this, dialog));
                dialogBinding.secondaryButton.setOnClickListener(new LogoutConfirmListener(this, dialog));
                break;

            case R.id.setting_reset_app:
                AlertDialog.Builder resetBuilder = new AlertDialog.Builder(context);
                resetBuilder.setTitle("Reset App");
                resetBuilder.setMessage(Html.fromHtml(getString(R.string.string_reset_app_message)));
                // Reset uses the builder's standard buttons, whose listeners receive this
                // fragment.
                resetBuilder.setPositiveButton("Reset", new ResetAppListener(this));
                resetBuilder.setNegativeButton("Cancel", new CancelResetListener(this));
                resetBuilder.show();
                break;
        }

        if (intent != null)
            startActivity(intent);
    }
}
