/*
 * Works out once, at construction, whether data collection is enabled for the given app id. A
 * value saved in the per-app preferences file wins. Failing that, the manifest meta-data entry
 * with the same key decides, and otherwise the default is true.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import b0.b_2;

import g5.c_2;

public class DataCollectionSettings {
    public final c_2 publisher;
    public final Context context;
    public final SharedPreferences prefs;
    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String appId, c_2 publisher) {
        Context eventContext = context;
        // On API 24 and above, the given context is first passed through b_2.e_2.a, and that
        // result is kept for preference and package lookups.
        if (Build.VERSION.SDK_INT >= 24) {
            eventContext = b_2.e_2.a(eventContext);
        }
        this.context = eventContext;
        prefs = eventContext.getSharedPreferences("com.google.firebase.common.prefs:" + appId, 0);
        this.publisher = publisher;
        dataCollectionEnabled = readEnabled();
    }

    private boolean readEnabled() {
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            return prefs.getBoolean("firebase_data_collection_default_enabled", true);
        }
        // A missing package entry is caught and falls through to the true default, as does a null
        // PackageManager or absent meta-data.
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey(
                                "firebase_data_collection_default_enabled")) {
                    return applicationInfo.metaData.getBoolean(
                            "firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Falls back to enabled.
        }
        return true;
    }
}
