/*
 * Shows a blocking maintenance or expired-subscription screen built from a ForceUpdate record
 * cached as JSON in the MaintenancePreference store, and lets the user ask the server whether the
 * block has lifted. onCreate renders the cached record at once and, when
 * MaintenanceStatus.isShutdownOrExpired reports true and a network is reachable, also starts
 * checkMaintenanceStatus. A successful check wipes the cached preferences and returns to
 * SplashScreenActivity. A 503 or 505 reply replaces the cached record and state flag and then
 * calls renderMaintenanceState again, so the two methods share the preference store as their
 * common state.
 */
package com.ixdato.calbebex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.alerts.AppUtils;
import app.databinding.AbstractMaintenanceErrorBinding;
import app.util.MaintenanceStatus;

import com.google.gson.Gson;
import com.ixdato.calbebex.model.firstsync.forceupdate.ForceUpdate;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class MaintenanceActivity extends AppCompatActivity {
    public AbstractMaintenanceErrorBinding binding;
    public Context appContext;
    /**
     * Normalised URL from the cached record, kept in a field so the link click listener opens the
     * value computed during the most recent render.
     */
    public String link;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets LocaleContextWrapper apply its locale before any
        // resources or layouts are loaded.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintenance);

        // The binding returned here is what every other method uses to reach the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maintenance);

        appContext = getApplicationContext();

        // The server is asked only when the cached state says the app is blocked and a network is
        // reachable; otherwise only the cached record is shown.
        if (MaintenanceStatus.isShutdownOrExpired(appContext)) {
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                checkMaintenanceStatus();
            }
        }

        // Runs before the asynchronous check can return, so the screen shows the cached record
        // first and is redrawn only if the reply is a 503 or 505.
        renderMaintenanceState();
    }

    /**
     * Rebuilds the screen from the force_update JSON. When that key is absent, nothing is bound
     * and the layout and retry button stay as inflated.
     */
    public final void renderMaintenanceState() {
        ForceUpdate forceUpdate = null;

        if (appContext.getSharedPreferences("MaintenancePreference", 0).contains("force_update")) {
            forceUpdate = new Gson().fromJson(appContext.getSharedPreferences("MaintenancePreference", 0).getString("force_update", ""), ForceUpdate.class);
        }

        if (forceUpdate != null) {
            binding.headingTextView.setText(forceUpdate.getHeading());
            binding.descriptionTextView.setText(forceUpdate.getDescription());
            // The retry button repeats the server check, or shows the no-internet snackbar when
            // offline.
            binding.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(appContext)) {
                        checkMaintenanceStatus();
                    } else {
                        AppUtils.showNoInternetSnackbar(appContext, binding.rootLayout);
                    }
                }
            });

            // The shutdown branch shows the details, the maintenance icon and an optional link.
            // The other branch shows the expired-subscription icon and hides the details.
            if (MaintenanceStatus.isShutdownOrExpired(appContext)) {
                binding.detailsLayout.setVisibility(View.VISIBLE);
                binding.iconImageView.setImageResource(R.drawable.icon_maintenance);
                // A null or empty link hides the link view and leaves the link field as it was.
                if (TextUtils.isEmpty(forceUpdate.getLink())) {
                    binding.linkTextView.setVisibility(View.GONE);
                } else {
                    link = forceUpdate.getLink();
                    // Links without a scheme cannot be opened by a browser intent
                    if (!link.startsWith("http://") && !link.startsWith("https://")) {
                        link = "http://" + link;
                    }
                    binding.linkTextView.setVisibility(View.VISIBLE);
                    binding.linkTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(intent);
                        }
                    });
                }
            } else {
                binding.iconImageView.setImageResource(R.drawable.icon_subscription_expired);
                binding.detailsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a non-cancellable progress dialog while the request runs. Every outcome dismisses it,
     * after a 3000 ms delay on success.
     */
    public final void checkMaintenanceStatus() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.string_maintenance_verifying));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiClient.createService(appContext, false).checkMaintenance().enqueue(new Callback<ForceUpdate>() {
            @Override
            public void onResponse(Call<ForceUpdate> call, Response<ForceUpdate> response) {
                if (response.isSuccessful()) {
                    // On success the cached maintenance data is cleared after 3000 ms, this screen
                    // finishes and the splash screen starts. Clearing happens first so the stale
                    // force_update record cannot be rendered again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            SharedPreferences.Editor editor = appContext.getSharedPreferences("MaintenancePreference", 0).edit();
                            editor.clear();
                            editor.commit();

                            finish();

                            Intent intent = new Intent(appContext, SplashScreenActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
                            // SplashScreenActivity in the task instead of stacking a new one on
                            // top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }, 3000);
                } else {
                    // Any unsuccessful code other than 503 or 505 only dismisses the dialog and
                    // leaves the cached state untouched.
                    progressDialog.dismiss();
                    // 503 marks a shutdown, 505 an expired subscription
                    if (response.code() == 503 || response.code() == 505) {
                        // Retrofit does not convert error bodies, so a converter obtained from
                        // ApiClient.buildRetrofit turns the error body into a ForceUpdate.
                        Converter<ResponseBody, ForceUpdate> converter
                                = ApiClient.buildRetrofit(appContext, false)
                                .responseBodyConverter(ForceUpdate.class, new Annotation[]{});

                        try {
                            ForceUpdate error = converter.convert(response.errorBody());

                            // Re-serialising with Gson stores the record in the same JSON form
                            // that renderMaintenanceState reads back with fromJson.
                            String json = new Gson().toJson(error, ForceUpdate.class);

                            SharedPreferences.Editor editor = appContext.getSharedPreferences("MaintenancePreference", 0).edit();
                            editor.putString("force_update", json);
                            editor.commit();

                            // The flag is true for 503 and false for 505.
                            boolean isShutdown = response.code() == 503;
                            SharedPreferences.Editor stateEditor = appContext.getSharedPreferences("MaintenancePreference", 0).edit();
                            stateEditor.putBoolean("is_shutdown_or_subscription_expired", isShutdown);
                            stateEditor.commit();

                            renderMaintenanceState();
                        } catch (IOException e) {
                            Toast.makeText(appContext, appContext.getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForceUpdate> call, Throwable t) {
                // A network failure only dismisses the dialog; the cached state and the screen
                // stay as they were.
                progressDialog.dismiss();
            }
        });
    }

}
