package com.ixdato.calbebex.network;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import android.provider.Settings;
import android.widget.Toast;

import in.calbebex.customer.R;

import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import permissions.PermissionChecker;

import app.storage.StorageUtils;

import com.ixdato.calbebex.auth.CalbebexAccountAuthenticator;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Every call builds a new OkHttpClient and Retrofit instance; nothing here is cached between
 * calls.
 */
public class ApiClient {
    public static Retrofit buildRetrofit(Context context, boolean hasDeviceId) {

        //Setup okHttp client builder
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Only connect and read are raised to one minute; the write timeout keeps OkHttp's
        // default.
        clientBuilder.connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES);

        // The flag is read once per build, so toggling it affects only services created
        // afterwards.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);
        boolean b = sharedPreferences.getBoolean("log_enable", false);

        if (b) {

            // Log full request and response bodies
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(interceptor);
        }

        //Add query params for every Requests
        clientBuilder.addInterceptor(new Interceptor() {
            // Application interceptors run in the order they were added, so any logging
            // interceptor added above sees the request before these query parameters are appended.
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                HttpUrl httpUrl = original.url();

                HttpUrl.Builder builder = httpUrl.newBuilder();
                // addQueryParameter appends, so a URL that already carries one of these names ends
                // up with it twice.
                builder.addQueryParameter("request_from", "custAppAnd")
                        .addQueryParameter("request_timezone", TimeZone.getDefault().getID())
                        .addQueryParameter("app_version", StorageUtils.getAppVersion(context))
                        .addQueryParameter("username", CalbebexAccountAuthenticator.getUserData(context, "email"))
                        .addQueryParameter("global_user_id", CalbebexAccountAuthenticator.getUserData(context, "global_user_id"));

                // When hasDeviceId is true, device_id is always sent: the ANDROID_ID if
                // READ_PHONE_STATE is granted, otherwise an empty string.
                if (hasDeviceId) {
                    String deviceID = "";

                    PermissionChecker permissionChecker = new PermissionChecker(context);
                    if (!permissionChecker.lacksPermission(android.Manifest.permission.READ_PHONE_STATE)) {
                        deviceID = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        // This runs per request, on OkHttp's thread, so the message is shown from
                        // the main thread, on every call while the permission is missing.
                        ContextCompat.getMainExecutor(context).execute(() -> {
                            Toast.makeText(context, context.getString(R.string.string_help_text), Toast.LENGTH_SHORT).show();
                        });
                    }

                    builder.addQueryParameter("device_id", deviceID);
                }

                HttpUrl url = builder.build();

                // Rebuild the request with the extended URL
                Request.Builder requestBuilder = original.newBuilder().url(url);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        //Add Authorization Header fot every Requests
        clientBuilder.addNetworkInterceptor(new Interceptor() {
            // As a network interceptor this runs for each network attempt, including redirects, so
            // the header value is fetched again every time. header() replaces any Authorization
            // header already on the request. Only the app's own server gets it, not another host
            // that a redirect or an attachment's absolute URL leads to.
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (!chain.request().url().host().equals(HttpUrl.get(getBaseUrl(context)).host())) {
                    return chain.proceed(chain.request());
                }
                Request newRequest = chain.request().newBuilder()
                        .header("Authorization", CalbebexAccountAuthenticator.getAuthorizationHeader(context))
                        .build();

                return chain.proceed(newRequest);
            }
        });

        //Setup Gson used by the converter
        Gson gson = new GsonBuilder().setLenient().create();

        //Set Builder Client
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(getBaseUrl(context));
        retrofitBuilder.client(clientBuilder.build()).callbackExecutor(ContextCompat.getMainExecutor(context));
        return retrofitBuilder.build();
    }

    /**
     * The server's base URL, kept in SETTING_PREF under "base_url" so that a run can point the app
     * at another host.
     */
    public static String getBaseUrl(Context context) {
        return context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE)
                .getString("base_url", "https://app.example/server/public/common/");
    }

    /**
     * Root of the uploaded files (images, attachments) on the base URL's host, e.g.
     * "https://app.example/upload/"; the tenant folder follows it.
     */
    public static String getUploadUrl(Context context) {
        return HttpUrl.get(getBaseUrl(context)).resolve("/upload/").toString();
    }

    /**
     * Defaults to sending device_id on every request.
     */
    public static RetrofitInterfaces createService(Context context) {
        return buildRetrofit(context, true).create(RetrofitInterfaces.class);
    }

    public static RetrofitInterfaces createService(Context context, boolean useDeviceId) {
        return buildRetrofit(context, useDeviceId).create(RetrofitInterfaces.class);
    }
}
