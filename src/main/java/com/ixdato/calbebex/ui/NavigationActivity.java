/*
 * Hosts the customer app's main screens behind a navigation drawer, swapping one fragment at a
 * time into the container through showFragment. setupDrawerAndMenu reads the company settings row
 * to decide which optional drawer items are visible and whether targets are enabled. onCreate uses
 * that to choose the first screen, then shows either a once-a-day update prompt or the
 * outstanding-amount dialog. selectedNavItemId holds the requested screen and the static
 * currentNavItemId the screen last shown; back presses, new intents, resumes and drawer selections
 * update both before calling showFragment. String events on the default EventBus refresh the
 * header, the menu or the sync item, or set flags that onResume consumes.
 */
package com.ixdato.calbebex.ui;

import app.util.DateUtils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.DrawerBinding;
import app.alerts.AppUtils;
import app.calbebex.callbacks.NavigationItemRunnable;
import app.calbebex.callbacks.RateAppClickListener;
import app.calbebex.callbacks.SaveDisplayDateClickListener;
import app.calbebex.callbacks.SyncClickListener;
import app.calbebex.callbacks.SyncMenuCheckRunnable;
import app.salesreturn.ComplaintListFragment;
import app.salesreturn.MediaListFragment;
import app.salesreturn.MessageFragment;
import app.salesreturn.NewsFragment;
import app.salesreturn.OrderListFragment;
import app.salesreturn.PaymentCollectionFragment;
import app.salesreturn.ReportListFragment;
import app.salesreturn.SalesReturnFragment;
import app.salesreturn.SettingsFragment;
import app.salesreturn.TargetFragment;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.google.android.material.navigation.NavigationView;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.payment.AddPaymentCollectionActivity;
import com.ixdato.calbebex.ui.report.OutstandingReportActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import permissions.PermissionChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import sync.SyncAdapter;
import sync.SyncManager;
import sync.TableNames;

public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Main-thread handler used to delay screen switches until the drawer has closed.
     */
    public final Handler handler = new Handler();

    public Context appContext;
    public DrawerBinding binding;
    public EventBus eventBus;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public String screenTitle;
    /**
     * Menu id of the requested screen; it stays 0 until onCreate chooses one.
     */
    public int selectedNavItemId = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Set by setupDrawerAndMenu from enable_customer_target. It keeps its previous value when the
     * settings query returns no row.
     */
    public boolean targetEnabled;
    /**
     * Set by EventBus events and consumed once in onResume to force the order or sales return
     * screen.
     */
    public boolean orderPlaced;
    public boolean salesReturnPlaced;
    /**
     * Static, so the value is shared by every instance of this activity. onNewIntent compares
     * against it to skip rebuilding the fragment that is already shown.
     */
    public static int currentNavItemId;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets LocaleContextWrapper apply its locale before any
        // resources are loaded.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);

        appContext = getApplicationContext();

        inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy, so onEvent receives String posts for the
        // whole life of the activity.
        eventBus.register(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title_textview);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setAllCaps(true);

        setSupportActionBar(toolbar);
        // The platform title is hidden because toolbarTitle shows the screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must run before the start screen is chosen below, because it sets targetEnabled from the
        // company settings.
        setupDrawerAndMenu();

        updateNavHeader();

        // Extras carry navItemId when another screen routes back here. Without extras, the start
        // screen and the launch dialogs are chosen.
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            // Open the target screen once a day while targets are enabled
            if (appContext.getSharedPreferences("TARGET_PREF", Context.MODE_PRIVATE).getString("date", "").equals(DateUtils.getCurrentDate()) || !targetEnabled) {
                // Example: with targets enabled and the TARGET_PREF date holding an earlier day,
                // the target screen opens; once that date equals today, or targets are disabled,
                // the order list opens.
                selectedNavItemId = R.id.nav_order;
            } else {
                selectedNavItemId = R.id.nav_target;
            }

            // Dots are stripped so versions compare as integers: "1.3.4" becomes "134" and then
            // 134.
            String versionCode = "1.3.4".replaceAll("\\.", "");

            int currentAppVersion = Integer.parseInt(versionCode);

            // Produces the same yyyy-MM-dd form that is matched against last_display_date with
            // startsWith, so a stored value with a time suffix still matches the day.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

            // Offer the update at most once a day when a newer version is known
            if (appContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getInt("latest_version", 0) > currentAppVersion &&
            !appContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getString("last_display_date", "").startsWith(currentDate)) {
                // The dialog is not cancellable, so the user must pick one of its three buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setCancelable(false);

                // \B matches between adjacent digits, so a latest_version of 135 appears as 1.3.5
                // in the title.
                String title = String.format(getString(R.string.app_update_title),
                        String.valueOf(appContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getInt("latest_version", 0))
                        .replaceAll("\\B", "."));

                builder.setTitle(title);

                // The message is set only when version_desc is non-empty; otherwise the dialog
                // shows just the title and buttons.
                if (!TextUtils.isEmpty(appContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getString("version_desc", ""))) {
                    String s = appContext.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE).getString("version_desc", "");
                    builder.setMessage(s);
                }

                RateAppClickListener rateAppClickListener = new RateAppClickListener(this);

                builder.setPositiveButton(R.string.app_update_title_update, rateAppClickListener);

                SyncClickListener syncClickListener = new SyncClickListener(this);

                builder.setNegativeButton(R.string.app_update_title_sync, syncClickListener);

                // Receives today's date in the same yyyy-MM-dd form that the startsWith check
                // compares against.
                SaveDisplayDateClickListener saveDisplayDateClickListener = new SaveDisplayDateClickListener(this, currentDate);

                builder.setNeutralButton(R.string.app_update_remind_later, saveDisplayDateClickListener);

                AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog buttons exist only after show(), so the neutral button is recoloured
                // afterwards.
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                        ContextCompat.getColor(appContext, R.color.color_gray));
            } else {
                // The outstanding dialog is tried only when no update prompt appears, so at most
                // one of the two dialogs opens at launch.
                showOutstandingDialog();
            }
        } else {
            // When extras exist but lack navItemId, getInt returns 0.
            selectedNavItemId = bundle.getInt("navItemId");
        }

        // Checking the item keeps the drawer highlight in step with the fragment shown.
        binding.navigationView.getMenu().findItem(selectedNavItemId).setChecked(true);
        showFragment(selectedNavItemId);

        currentNavItemId = selectedNavItemId;

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionChecker permissionChecker = new PermissionChecker(appContext);
            if (permissionChecker.lacksPermission("android.permission.POST_NOTIFICATIONS")) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // eventBus is still null if onCreate did not reach its assignment, so unregister is
        // skipped then.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. The order list acts as the home screen: back from any
        // other screen returns there, and only back from the order list leaves the activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (selectedNavItemId == R.id.nav_media && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pop the media back stack before leaving the screen
            getSupportFragmentManager().popBackStack();
        } else if (selectedNavItemId == R.id.nav_order) {
            super.onBackPressed();
        } else {
            selectedNavItemId = R.id.nav_order;
            currentNavItemId = selectedNavItemId;

            binding.navigationView.getMenu().findItem(selectedNavItemId).setChecked(true);
            showFragment(selectedNavItemId);
        }
    }

    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "profile_update":
                updateNavHeader();
                break;
            case "synced":
                // With the default thread mode, EventBus delivers on the posting thread, which may
                // be a background thread, so the menu update is posted to the UI thread.
                runOnUiThread(new SyncMenuCheckRunnable(this));
                break;
            case "placed_order":
                // Only a flag is set here; onResume performs the screen switch when the activity
                // returns to the foreground.
                orderPlaced = true;
                break;
            case "placed_sales_return":
                salesReturnPlaced = true;
                break;
            case "company_setting_changed":
                // Re-reads the company settings so the optional drawer items follow the new
                // values.
                setupDrawerAndMenu();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();

        // An intent without extras resets to the order list.
        if (bundle == null) {
            selectedNavItemId = R.id.nav_order;
        } else {
            selectedNavItemId = bundle.getInt("navItemId");
        }

        // The fragment is replaced only when the requested screen differs from the one already
        // shown.
        if (selectedNavItemId != currentNavItemId) {

            binding.navigationView.getMenu().findItem(selectedNavItemId).setChecked(true);
            showFragment(selectedNavItemId);

            currentNavItemId = selectedNavItemId;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.nav_sync_now) {
            // Every table is fetched and every module's unsynced rows are sent. The item stays
            // disabled until the "synced" event enables it again.
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                item.setEnabled(false);
                SyncAdapter.requestDataSync(appContext,
                        SyncManager.getTableList(appContext, TableNames.TABLES).toString(), "all");
            } else {
                AppUtils.showNoInternetSnackbar(appContext, binding.drawerLayout);
            }
            // Returning false keeps the sync item from being shown as selected, so the current
            // screen stays highlighted.
            return false;
        }
        // Both ids change at once, so back handling and onNewIntent see the new screen even before
        // the delayed runnable switches fragments.
        selectedNavItemId = item.getItemId();
        currentNavItemId = selectedNavItemId;
        // The screen is switched once the drawer has closed, so the animation does not stall.
        handler.postDelayed(new NavigationItemRunnable(this, item), 250);
        return true;
    }

    /**
     * Runs from onCreate and again on company_setting_changed. Each call attaches a new toggle and
     * recomputes which optional items are visible.
     */
    public final void setupDrawerAndMenu() {

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the toggle as a drawer listener and sync its indicator with the drawer state
        DrawerLayout drawerLayout = binding.drawerLayout;
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        binding.navigationView.setNavigationItemSelectedListener(this);

        boolean enableSalesReturn = false;
        boolean enableComplaint = false;

        ContentResolver contentResolver = appContext.getContentResolver();
        // Only the first settings row is read. With no row, sales return and complaint stay hidden
        // and targetEnabled keeps its earlier value.
        Cursor cursor = contentResolver.query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            try {
                // A malformed customer_app_config only leaves sales return off; the target and
                // complaint flags are still read from their own columns.
                JSONObject appConfig = new JSONObject(cursor.getString(
                        cursor.getColumnIndex("customer_app_config")));

                // Sales return needs the key present with the value 1; a missing key or any other
                // number leaves it hidden.
                enableSalesReturn = (appConfig.has("can_edit_sales_return") && appConfig.getInt("can_edit_sales_return") == 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            targetEnabled = cursor.getInt(
                    cursor.getColumnIndex("enable_customer_target")) == 1;

            enableComplaint = cursor.getInt(
                    cursor.getColumnIndex("enable_complaint")) == 1;
        }

        Menu menu = binding.navigationView.getMenu();

        menu.findItem(R.id.nav_sales_return).setVisible(enableSalesReturn);
        menu.findItem(R.id.nav_target).setVisible(targetEnabled);
        menu.findItem(R.id.nav_complaint).setVisible(enableComplaint);
    }

    /**
     * Maps a menu id to a new fragment and title. An id not matched builds no fragment, so the
     * container and the previous title stay unchanged.
     */
    public final void showFragment(int nav) {
        Fragment fragment;

        FragmentManager fragmentManager = getSupportFragmentManager();

        switch (nav) {
            case R.id.nav_news:
                fragment = new NewsFragment();
                screenTitle = getString(R.string.nav_menu_news);
                break;
            case R.id.nav_media:
                fragment = new MediaListFragment();
                screenTitle = getString(R.string.nav_menu_media);
                break;
            case R.id.nav_order:
                fragment = new OrderListFragment();
                screenTitle = getString(R.string.nav_menu_order);
                break;
            case R.id.nav_target:
                fragment = new TargetFragment();
                screenTitle = getString(R.string.nav_menu_target);
                break;
            case R.id.nav_sales_return:
                fragment = new SalesReturnFragment();
                screenTitle = getString(R.string.nav_menu_sales_return);
                break;
            case R.id.nav_complaint:
                fragment = new ComplaintListFragment();
                screenTitle = getString(R.string.nav_menu_complaint);
                break;
            case R.id.nav_payment_collection:
                fragment = new PaymentCollectionFragment();
                screenTitle = getString(R.string.nav_menu_payment_collection);
                break;
            case R.id.nav_message:
                fragment = new MessageFragment();
                screenTitle = getString(R.string.nav_menu_message);
                break;
            case R.id.nav_report:
                fragment = new ReportListFragment();
                screenTitle = getString(R.string.nav_menu_reports);
                break;
            case R.id.nav_settings:
                fragment = new SettingsFragment();
                screenTitle = getString(R.string.nav_menu_settings);
                break;
            default:
                fragment = null;
                break;
        }

        // The keyboard is hidden before switching so it does not stay open over the new screen.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }

        toolbarTitle.setText(screenTitle);

        if (fragment != null) {
            // replace discards the fragment previously in the container, and no back-stack entry
            // is added, so going back between screens is handled by onBackPressed.
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @SuppressLint("WrongConstant")
    public final void showOutstandingDialog() {
        if(appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getBoolean("is_outstanding_amount_changed", false)) {
            // Two fixed decimals with half-even rounding: 1234.5 shows as 1234.50 and 0.125 as
            // 0.12.
            DecimalFormat decimalFormatter = new DecimalFormat("0");
            decimalFormatter.setRoundingMode(RoundingMode.HALF_EVEN);
            decimalFormatter.setMinimumFractionDigits(2);
            decimalFormatter.setMaximumFractionDigits(2);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.due_outstanding_dialog, null);
            builder.setView(view);
            builder.setTitle(getString(R.string.due_outstanding_dialog_title));
            builder.setCancelable(false);

            TextView linkView = view.findViewById(R.id.dialog_link);
            TextView amountView = view.findViewById(R.id.dialog_amount);
            TextView addPaymentCollectionView = view.findViewById(R.id.dialog_link_add_payment);
            TextView messageView = view.findViewById(R.id.dialog_msg);
            TextView updatedOnView = view.findViewById(R.id.dialog_update_on);
            messageView.setText(R.string.due_outstanding_dialog_msg);
            // Html.fromHtml renders the stored currency code as text, so an HTML character entity
            // appears as its character.
            String currencySymbol = SettingsPreferences.getCurrencyDecimalCode(appContext);
            amountView.setText(
                    String.format(
                            appContext.getString(R.string.due_outstanding_dialog_amount),
                            Html.fromHtml(currencySymbol),
                            decimalFormatter.format(UserPreferences.getOutstandingAmount(appContext))));
            // Converts the stored timestamp from yyyy-MM-dd HH:mm:ss into a day-first, 12-hour
            // form with an AM/PM marker.
            String updatedOn = DateUtils.convertDate(UserPreferences.getOutstandingDate(appContext),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd-MM-yyyy hh:mm a");
            updatedOnView.setText("Updated On : ".concat(updatedOn));
            linkView.setText(
                    Html.fromHtml(getString(R.string.due_outstanding_dialog_link)));
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), OutstandingReportActivity.class);
                    startActivity(intent);
                }
            });

            // The add-payment link is shown only for level 0 users. Its click listener is attached
            // in both cases, but a view set to GONE receives no taps.
            if(UserPreferences.getLevel(appContext).intValue() == 0) {
                addPaymentCollectionView.setVisibility(View.VISIBLE);
                addPaymentCollectionView.setText(
                        Html.fromHtml(getString(R.string.due_outstanding_dialog_link_add_payment)));
            } else {
                addPaymentCollectionView.setVisibility(View.GONE);
            }

            addPaymentCollectionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), AddPaymentCollectionActivity.class);
                    startActivity(intent);
                }
            });

            builder.setPositiveButton(getString(R.string.due_outstanding_dialog_ok_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor = appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("is_outstanding_amount_changed", false);
                    editor.commit();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    public final void updateNavHeader() {
        // The header at index 0 holds the name and email fields; null preference values are shown
        // as empty text.
        View headerLayout = binding.navigationView.getHeaderView(0);
        String user_name = UserPreferences.getName(appContext);
        String user_email = UserPreferences.getEmail(appContext);
        UserPreferences.getLevel(appContext).intValue();

        ((TextView) headerLayout.findViewById(R.id.header_user_name_text_view)).setText(user_name != null ? user_name : "");
        ((TextView) headerLayout.findViewById(R.id.header_user_email_text_view)).setText(user_email != null ? user_email : "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // If both flags are set, the order screen wins and salesReturnPlaced stays true until a
        // later resume.
        if (orderPlaced) {
            selectedNavItemId = R.id.nav_order;
            currentNavItemId = selectedNavItemId;

            binding.navigationView.getMenu().findItem(selectedNavItemId).setChecked(true);
            showFragment(selectedNavItemId);

            orderPlaced = false;
        } else if (salesReturnPlaced) {
            selectedNavItemId = R.id.nav_sales_return;
            currentNavItemId = selectedNavItemId;

            binding.navigationView.getMenu().findItem(selectedNavItemId).setChecked(true);
            showFragment(selectedNavItemId);

            salesReturnPlaced = false;
        }
    }
}
