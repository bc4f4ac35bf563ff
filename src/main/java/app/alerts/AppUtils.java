/*
 * Static helpers shared by screens: keeping or resetting preference state, opening a downloaded
 * file in an external viewer, mapping file extensions to MIME types and icons, and signing the
 * user out. The force-update path chains several of them. saveForceUpdate first calls logoutUser,
 * then parses the response body with the app's Retrofit converter and records the update flags in
 * "MaintenancePreference". Last it calls openMaintenanceIfNeeded, which uses isAppInForeground
 * before replacing the task with MaintenanceActivity. deactivateDevice is the other logout entry
 * point, passing true for isDeactivateDevice.
 */
package app.alerts;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;
import com.ixdato.calbebex.model.firstsync.forceupdate.ForceUpdate;
import com.ixdato.calbebex.model.logout.Logout;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.ui.MaintenanceActivity;
import com.ixdato.calbebex.utils.NetworkUtils;

import app.json.JsonMapper;

import in.calbebex.customer.R;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AppUtils {

    /**
     * Removes every key in "SETTING_PREF" but "base_url". commit() writes synchronously, so the
     * file is cleared by the time this returns.
     */
    public static void clearSettings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);
        // The server the app talks to is a setting of the install, and the version that server
        // announced at sign-in is stored just before the settings are cleared: both survive.
        String baseUrl = sharedPreferences.getString("base_url", null);
        // If a key was never stored, its default (0, or the empty string) is written back, so both
        // keys exist after every clear.
        int latestVersion = sharedPreferences.getInt("latest_version", 0);
        String versionDescription = sharedPreferences.getString("version_desc", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        if (baseUrl != null) {
            editor.putString("base_url", baseUrl);
        }
        editor.putInt("latest_version", latestVersion).putString("version_desc", versionDescription);
        editor.commit();
    }

    /**
     * Maps a lowercase extension, such as the one getFileExtension returns, to a MIME type and
     * asks the system for a viewer. An unlisted extension leaves the type null, so the intent
     * carries only the URI. fileType must not be null: a switch on a null String throws
     * NullPointerException, and this one sits outside the try below.
     */
    public static void openFile(Context context, File file, String fileType) {
        String type;
        switch (fileType) {
            case "mp3":
                type = "audio/*";
                break;
            case "mp4":
                type = "video/mp4";
                break;
            case "doc":
            case "docx":
                type = "application/*";
                break;
            case "pdf":
                type = "application/pdf";
                break;
            case "ppt":
            case "pptx":
                type = "application/vnd.ms-powerpoint";
                break;
            case "xls":
            case "xlsx":
                type = "application/vnd.ms-excel";
                break;
            case "zip":
                type = "application/zip";
                break;
            case "txt":
                type = "text/plain";
                break;
            case "png":
            case "jpg":
            case "jpeg":
            case "svg":
            case "bmp":
            case "gif":
                type = "image/*";
                break;
            case "tar":
            case "rtf":
            case "rar":
            case "csv":
                // The wildcard type lets any installed app offer to open these formats.
                type = "*/*";
                break;
            default:
                type = null;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), type);
            } else {
                // The authority must match a provider declared in the manifest, and the file must
                // lie under one of its configured paths. Otherwise getUriForFile throws
                // IllegalArgumentException, which lands in the catch below.
                Uri fileUri = FileProvider.getUriForFile(context, "in.calbebex.customer.fileprovider", file);
                intent.setDataAndType(fileUri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.getLocalizedMessage();
            Toast.makeText(context, R.string.string_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Over the network, logoutUser finishes asynchronously, so the preference writes below can
     * land before the authenticator's logout has run.
     */
    public static void saveForceUpdate(Context context, ResponseBody response, boolean isShutdownOrSubscriptionExpired) {
        AppUtils.logoutUser(context, false);

        Retrofit retrofit = ApiClient.buildRetrofit(context, false);
        // The converter comes from the same Retrofit setup as the API calls, so the body parses
        // just like a normal ForceUpdate response. If convert throws IOException, only a toast is
        // shown and the maintenance screen never opens, but logout has already started.
        Converter<ResponseBody, ForceUpdate> converter = retrofit.responseBodyConverter(ForceUpdate.class, new Annotation[0]);
        try {
            ForceUpdate forceUpdate = converter.convert(response);
            String string_json = new JsonMapper().toJson(forceUpdate, ForceUpdate.class);

            SharedPreferences sharedPreferences = context.getSharedPreferences("MaintenancePreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Clearing first leaves no stale key from an earlier maintenance state. Each later key
            // is committed on its own, so all of them are on disk before openMaintenanceIfNeeded
            // runs.
            editor.clear();
            editor.commit();

            sharedPreferences = context.getSharedPreferences("MaintenancePreference", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putBoolean("is_required_update", true);
            editor.commit();

            sharedPreferences = context.getSharedPreferences("MaintenancePreference", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString("force_update", string_json);
            editor.commit();

            sharedPreferences = context.getSharedPreferences("MaintenancePreference", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putBoolean("is_shutdown_or_subscription_expired", isShutdownOrSubscriptionExpired);
            editor.commit();

            AppUtils.openMaintenanceIfNeeded(context);
        } catch (IOException exception) {
            Toast.makeText(context, context.getString(R.string.error_something_problem), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the action start settings from a non-Activity context. If no
     * Wi-Fi settings screen exists, a toast asks the user to turn on Wi-Fi or mobile data.
     */
    public static void showNoInternetSnackbar(Context context, View view) {
        Snackbar snackbar = Snackbar.make(view, context.getString(R.string.error_no_internet_connection), Snackbar.LENGTH_LONG);
        View.OnClickListener objListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.string_turnon_wifi_or_mobile, Toast.LENGTH_SHORT).show();
                }
            }
        };

        snackbar.setAction(R.string.string_login_internet_settings, objListener);

        snackbar.show();
    }

    /**
     * Takes the text after the last dot, lowercased: "Report.Final.PDF" gives "pdf", while
     * "archive." gives "". A null or empty name, or one with no dot, also gives "".
     */
    public static String getFileExtension(String fileName) {
        String type = "";
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.contains(".")) {
                type = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
            }
        }

        return type;
    }

    /**
     * Expects a non-null, lowercase extension: "PDF" falls through to the default. Image
     * extensions are not listed here, so they get ic_no_image like any unknown value.
     */
    public static int getFileIconRes(String type) {
        int icon;

        switch (type) {
            case "doc":
            case "docx":
                icon = R.drawable.ic_word;
                break;
            case "xls":
            case "xlsx":
                icon = R.drawable.ic_excel;
                break;
            case "ppt":
            case "pptx":
                icon = R.drawable.ic_ppt;
                break;
            case "pdf":
                icon = R.drawable.ic_pdf;
                break;
            case "txt":
                icon = R.drawable.ic_txt;
                break;
            case "zip":
            case "rar":
                icon = R.drawable.news_attachment_zip;
                break;
            case "csv":
                icon = R.drawable.news_attachment_other;
                break;
            case "tar":
                icon = R.drawable.news_attachment_other;
                break;
            case "rtf":
                icon = R.drawable.news_attachment_other;
                break;
            case "mp4":
                icon = R.drawable.news_attachment_video;
                break;
            case "mp3":
                icon = R.drawable.news_attachment_audio;
                break;
            default:
                icon = R.drawable.ic_no_image;
                break;
        }

        return icon;
    }

    /**
     * Returns true only if a process at IMPORTANCE_FOREGROUND lists this app's package in its
     * pkgList. Background or visible-but-not-foreground importance counts as false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                for (String activeProcess : appProcessInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return true;
                    }
                }

            }
        }

        return false;
    }

    /**
     * The comparison is exact and case-sensitive, so the extension should come lowercased from
     * getFileExtension and be non-null.
     */
    public static boolean isImageExtension(String extension) {
        return extension.equals("gif") || extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("bmp") || extension.equals("svg");
    }

    /**
     * The server is told only when a network is available and an authorization header exists. In
     * every branch the local authenticator logout runs exactly once. onResponse also fires for
     * HTTP error codes, so a rejected request still logs out. Offline, it runs synchronously;
     * online, it runs later in the callback.
     */
    public static void logoutUser(Context context, boolean isDeactivateDevice) {
        if (NetworkUtils.isNetworkAvailable(context) && !TextUtils.isEmpty(CalbebexAccountAuthenticator.getAuthorizationHeader(context))) {
            Call<Logout> logoutCall = ApiClient.createService(context).logout();
            logoutCall.enqueue(new Callback<Logout>() {
                @Override
                public void onResponse(Call<Logout> call, Response<Logout> response) {
                    CalbebexAccountAuthenticator.logout(context, isDeactivateDevice);
                }

                @Override
                public void onFailure(Call<Logout> call, Throwable t) {
                    CalbebexAccountAuthenticator.logout(context, isDeactivateDevice);
                }
            });
        } else {
            CalbebexAccountAuthenticator.logout(context, isDeactivateDevice);
        }
    }

    public static void deactivateDevice(final Context context) {
        logoutUser(context, true);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        // The toast is built inside a Runnable posted to the main looper, since Toast needs a
        // Looper thread. This lets deactivateDevice be called from a background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.string_deactive_device_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing while the app is not in the foreground. Combining NEW_TASK with CLEAR_TASK
     * drops the task's existing activities, so Back cannot return to them from
     * MaintenanceActivity.
     */
    public static void openMaintenanceIfNeeded(Context context) {
        if (isAppInForeground(context)) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            Intent intent = new Intent(context, MaintenanceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
