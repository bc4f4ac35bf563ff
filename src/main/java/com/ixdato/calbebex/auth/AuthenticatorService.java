/*
 * Builds one authenticator when the service is created and returns its binder on every bind, which
 * is how AccountManager's requests reach CalbebexAccountAuthenticator.
 */
package com.ixdato.calbebex.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the app's account authenticator, for accounts of type com.calbebex.customer.
 */
public class AuthenticatorService extends Service {

    public CalbebexAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new CalbebexAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
