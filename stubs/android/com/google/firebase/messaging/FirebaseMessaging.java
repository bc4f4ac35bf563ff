package com.google.firebase.messaging;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The real service gets its token from
 * Google's push servers through Play services, neither of which is to be had here, so this one
 * makes a token once per install, keeps it in the app's preferences and hands it out as the real
 * one does, as a Task. No push message ever arrives through it.
 */
public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final SharedPreferences preferences;

    private FirebaseMessaging(Application application) {
        preferences = application.getSharedPreferences(PREFS, 0);
    }

    /**
     * Unlike the library, which reads the default FirebaseApp and throws when none was
     * initialized, this gets the running Application by reflection, so no initializeApp call is
     * needed.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseMessaging(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to keep the token in", e);
            }
        }
        return instance;
    }

    public Task<String> getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }
}
