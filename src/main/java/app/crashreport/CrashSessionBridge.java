/*
 * Forwards session queries to a delegate held in an AtomicReference that starts null. While it is
 * null, the two boolean queries answer false and the lookup returns the shared EMPTY instance. The
 * constructor registers a FcmTokenListener built with this bridge on the deferred provider. d logs
 * at verbose level and passes its arguments, wrapped in a g_2, to that provider instead of the
 * delegate.
 */
package app.crashreport;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import listeners.FcmTokenListener;

import m4.s_2;

import app.crashreport.a_2;
import app.crashreport.e_2;

import t4.c0_2;

import text.SqlUtils;

import u1.g_2;

public final class CrashSessionBridge implements a_2 {
    public static final e_2 EMPTY = new EmptySessionFiles();

    public final j5.a_2<a_2> deferredProvider;
    /**
     * Each method reads this once, so it acts on a single snapshot even if another thread replaces
     * the value.
     */
    public final AtomicReference<a_2> delegate = new AtomicReference<>(null);

    public CrashSessionBridge(j5.a_2<a_2> deferredNativeSession) {
        this.deferredProvider = deferredNativeSession;
        ((s_2) deferredNativeSession).a(new FcmTokenListener(this));
    }

    @Override
    public boolean c() {
        a_2 nativeSession = delegate.get();
        return nativeSession != null && nativeSession.c();
    }

    @Override
    public e_2 a(String sessionId) {
        a_2 nativeSession = delegate.get();
        return nativeSession == null ? EMPTY : nativeSession.a(sessionId);
    }

    @Override
    public boolean b(String sessionId) {
        a_2 nativeSession = delegate.get();
        return nativeSession != null && nativeSession.b(sessionId);
    }

    @Override
    public void d(
            String crashlyticsSessionId, String sessionId, long timestamp, c0_2 sessionData) {
        String message = SqlUtils.concat("Deferring native open session: ", crashlyticsSessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((s_2) deferredProvider).a(new g_2(crashlyticsSessionId, sessionId, timestamp, sessionData));
    }

    public static final class EmptySessionFiles implements e_2 {
    }
}
