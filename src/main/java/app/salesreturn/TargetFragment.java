/*
 * Shows the customer's sales targets for a chosen period as rows of circular progress bars.
 * Targets are cached in the content provider's target table. onCreateView first draws whatever is
 * cached, then fetchTargets requests the active period, replaces the table on success and redraws
 * it. The chosen period and its date range are kept in the "TARGET_PREF" shared preferences, so a
 * reopened screen restores the last period that was fetched successfully. The spinner and the
 * sync-now button both pass the period label in lower case with spaces turned into underscores.
 */
package app.salesreturn;

import app.util.DateUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.alerts.AppUtils;
import api.ApiCallback;
import app.databinding.FragmentTargetBinding;
import app.databinding.ProgressRowBinding;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.customertarget.CustomerTarget;
import com.ixdato.calbebex.model.customertarget.CustomerTargetResponse;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.CircularProgressBar;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TargetFragment extends Fragment {

    /**
     * Set in onCreateView, together with context; populateTargets and fetchTargets use both, so
     * neither may run before it.
     */
    public FragmentTargetBinding binding;
    public Context context;
    /**
     * The spinner position last applied while online; it is used to revert the spinner when
     * offline and by the sync-now button.
     */
    public int selectedPosition;

    /**
     * Rebuilds the list from the cached target table, clearing old rows and scrolling to the top
     * first, so repeated calls do not stack duplicate rows.
     */
    public final void populateTargets() {
        binding.targetsContainer.removeAllViews();
        binding.scrollView.scrollTo(0,0);
        Cursor targets = context.getContentResolver().query(CALBEBEXContentProvider.targetUri, null, null, null, null);
        // A null or empty cursor shows the empty view instead of the list.
        if (targets != null && targets.getCount() > 0) {
            binding.contentView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

            while (targets.moveToNext()) {
                final ProgressRowBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.row_target, null, false);
                String name = targets.getString(targets.getColumnIndex("type_name"));
                String type = targets.getString(targets.getColumnIndex("type"));
                double target = targets.getDouble(targets.getColumnIndex("target"));
                double achievement = targets.getDouble(targets.getColumnIndex("achievement"));
                // Integer percentage, truncated: for example, target 250 and achievement 180 give
                // 72. With a target of 0 the double division yields Infinity or NaN, which the
                // cast turns into Integer.MAX_VALUE or 0.
                final int percent = (int) (achievement * 100 / target);
                row.titleText.setText(name);
                // Any type containing "amount", in any letter case, is shown as currency; all
                // other types are shown as counts.
                if (type.toLowerCase().contains("amount")) {
                    // amount target
                    String currencyCode = SettingsPreferences.getCurrencyDecimalCode(context);
                    row.messageText.setText(String.format(getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(currencyCode), target));
                    row.percentText.setText(String.format(getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(currencyCode), achievement));
                } else {
                    // count target
                    row.messageText.setText(String.valueOf((int) target));
                    row.percentText.setText(String.valueOf((int) achievement));
                }
                // The bar's maximum is 100 even though percent can exceed it; onProgress caps the
                // title at "100%".
                row.progressBar.setMax(100);
                binding.targetsContainer.addView(row.getRoot());
                // The row is added to the container before the animation from 0 to percent starts,
                // and the title follows each step.
                row.progressBar.animateProgress(0, percent, new CircularProgressBar.ProgressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int position) {
                        if (position > 100) {
                            row.progressBar.setTitle("100%");
                        } else {
                            row.progressBar.setTitle(position + "%");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (percent == 0) {
                            row.progressBar.setTitle("0" + "%");
                        }
                    }
                });
            }
            targets.close();
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_target, container, false);
        // The hosting activity serves as the context for preferences, the content resolver and
        // network checks.
        context = getActivity();
        String date = DateUtils.getCurrentDate();
        // Today's date is stored on every opening; commit writes it synchronously.
        context.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE)
                .edit()
                .putString("date", date)
                .commit();
        // The range text comes from the last successful fetch and is empty on the first run.
        binding.periodRangeText.setText(context.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE).getString("target_period_range", ""));
        String activePeriod = context.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE).getString("target_period", "");
        // With no saved period, the first spinner item is used, converted so that, for example,
        // "This Month" becomes "this_month".
        if (TextUtils.isEmpty(activePeriod)) {
            selectedPosition = 0;
            // The selection is made before the listener is attached below.
            binding.periodSpinner.setSelection(0, false);
            activePeriod = ((String) binding.periodSpinner.getItemAtPosition(0)).replace(" ", "_").toLowerCase();
        } else {
            SpinnerAdapter adapter = binding.periodSpinner.getAdapter();
            // The saved period is compared with each label after the same conversion; if none
            // matches, selectedPosition keeps its previous value and the spinner is not moved.
            for (int i = 0; i < adapter.getCount(); i++) {
                String periodName = ((String) adapter.getItem(i)).replace(" ", "_").toLowerCase();
                if (activePeriod.equals(periodName)) {
                    selectedPosition = i;
                    binding.periodSpinner.setSelection(selectedPosition, false);
                }
            }
        }

        binding.periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // When offline, the sync-now panel replaces every other view and the spinner snaps
                // back to selectedPosition, so the label shown still matches the data.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String periodName = (String) binding.periodSpinner.getItemAtPosition(position);
                    fetchTargets(periodName.replace(" ", "_").toLowerCase());
                    // selectedPosition is updated as soon as the request starts, not when it
                    // succeeds.
                    selectedPosition = position;
                } else {
                    binding.noInternet.syncNowLayout.setVisibility(View.VISIBLE);
                    binding.errorBinding.rootLayout.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.contentView.setVisibility(View.GONE);
                    binding.periodSpinner.setSelection(selectedPosition, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.noInternet.syncNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry fetches the period at selectedPosition, the last one chosen while
                // online.
                String periodName = (String) binding.periodSpinner.getItemAtPosition(selectedPosition);
                fetchTargets(periodName.replace(" ", "_").toLowerCase());
            }
        });

        // Cached rows are drawn first and may belong to another period until the response replaces
        // them.
        populateTargets();
        fetchTargets(activePeriod);

        return binding.getRoot();
    }

    /**
     * Does nothing offline. An empty authorization header logs the user out instead of sending the
     * request.
     */
    public final void fetchTargets(final String period) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            binding.noInternet.syncNowLayout.setVisibility(View.GONE);
            String authHeader = CalbebexAccountAuthenticator.getAuthorizationHeader(context);
            if (!TextUtils.isEmpty(authHeader)) {
                Call<CustomerTargetResponse> targetsCall = ApiClient.createService(context).getCustomerTarget(UserPreferences.getAccountId(context), period);
                targetsCall.enqueue(new ApiCallback(context, targetsCall) {
                    @Override
                    public void onErrorResponse(Call call, Response response) {
                        //Failure response
                        binding.emptyView.setVisibility(View.GONE);
                        binding.contentView.setVisibility(View.GONE);
                        binding.errorBinding.rootLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        //Success response
                        CustomerTargetResponse customerTargetResponse = (CustomerTargetResponse) result;
                        binding.errorBinding.rootLayout.setVisibility(View.GONE);
                        // The period and its range are saved only on success, so a period that
                        // failed to load is not restored at the next opening.
                        context.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE)
                                .edit()
                                .putString("target_period", period)
                                .commit();
                        context.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE)
                                .edit()
                                .putString("target_period_range", customerTargetResponse.getPeriod())
                                .commit();
                        binding.periodRangeText.setText(customerTargetResponse.getPeriod());
                        // All cached rows are deleted before the new ones are inserted; an empty
                        // list leaves the table empty, and populateTargets then shows the empty
                        // view.
                        context.getContentResolver().delete(CALBEBEXContentProvider.targetUri, null, null);
                        ArrayList<CustomerTarget> customerTargets = customerTargetResponse.getUserTargets();
                        if (customerTargets.size() > 0) {
                            ContentValues[] targetsContentValues = new ContentValues[customerTargets.size()];
                            for (int i = 0; i < customerTargets.size(); i++) {
                                CustomerTarget customerTarget = customerTargets.get(i);
                                targetsContentValues[i] = customerTarget.getContentValues();
                            }
                            context.getContentResolver().bulkInsert(CALBEBEXContentProvider.targetUri, targetsContentValues);
                        }
                        // A screen left before the answer came keeps the rows for its next opening.
                        if (isAdded()) {
                            populateTargets();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A transport failure shows the error layout; the cached table is left as
                        // it was.
                        binding.emptyView.setVisibility(View.GONE);
                        binding.contentView.setVisibility(View.GONE);
                        binding.errorBinding.rootLayout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                AppUtils.logoutUser(context, true);
            }
        }
    }

}
