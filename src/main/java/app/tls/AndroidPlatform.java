/*
 * Adapts OkHttp's Platform to Android by choosing a TLS socket adapter from a fixed, ordered list.
 * The constructor filters that list by isSupported once, and configureTlsExtensions,
 * getSelectedProtocol and trustManager then share it, each using the first adapter that matches.
 * Certificate chain cleaning uses Android's trust manager extensions when they accept the trust
 * manager. Cleartext checks defer to the platform network security policy.
 */
package app.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;

import okhttp3.internal.tls.CertificateChainCleaner;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidPlatform extends Platform {
  /**
   * True only when OkHttp detects Android and the API level is at least 29.
   */
  public static final boolean supportsAlpn = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
  public static final AndroidPlatform Companion = null;
  public final List<SocketAdapter> providers;

  public AndroidPlatform() {
    super();
    // listOfNotNull drops the first entry when the VM is not Dalvik or the API level is below 29.
    // The order here is the order in which the lookups below try the adapters.
    List c = CollectionsKt.listOfNotNull(
      Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29 ? new Android10SocketAdapter() : null,
      new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()),
      new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()),
      new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())
    );
    List<SocketAdapter> r0 = new ArrayList<>();

    // Keep only the providers that are available on this device
    for (Object p : (ArrayList) c) {
      SocketAdapter s = (SocketAdapter) p;
      if (s.isSupported()) {
        r0.add(s);
      }
    }
    this.providers = r0;
  }

  @Override
  @NotNull
  public final CertificateChainCleaner buildCertificateChainCleaner(@NotNull X509TrustManager m) {
    X509TrustManagerExtensions x = null;
    try {
      // The constructor rejects some trust managers with IllegalArgumentException. That case
      // leaves x null and falls through to the base Platform cleaner.
      x = new X509TrustManagerExtensions(m);
    } catch (IllegalArgumentException e) {}

    AndroidCertificateChainCleaner t = null;
    if (x != null) {
      t = new AndroidCertificateChainCleaner(m, x);
    }

    return t == null ? super.buildCertificateChainCleaner(m) : t;
  }

  @Override
  public final void configureTlsExtensions(@NotNull SSLSocket s, @Nullable String h, @NotNull List<Protocol> p) {
    Intrinsics.checkNotNullParameter(p, "protocols");
    Object o = null;

    SocketAdapter provider;
    for (Iterator<SocketAdapter> i = this.providers.iterator(); i.hasNext(); ) {
      provider = i.next();
      // Only the first matching adapter is used. With no match, this method configures nothing on
      // the socket.
      if (provider.matchesSocket(s)) {
        o = provider;
        break;
      }
    }

    provider = (SocketAdapter) o;
    if (provider != null) {
      provider.configureTlsExtensions(s, h, p);
    }
  }

  @Override
  @SuppressLint({"NewApi"})
  public final boolean isCleartextTrafficPermitted(@NotNull String h) {
    Intrinsics.checkNotNullParameter(h, "hostname");
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(h);
  }

  @Override
  @Nullable
  public final String getSelectedProtocol(@NotNull SSLSocket s) {
    Object o = null;
    Iterator<SocketAdapter> i = this.providers.iterator();

    SocketAdapter provider;
    while (i.hasNext()) {
      provider = i.next();
      if (provider.matchesSocket(s)) {
        o = provider;
        break;
      }
    }

    provider = (SocketAdapter) o;
    // Null means no adapter matched this socket, so no negotiated protocol is reported.
    return provider != null ? provider.getSelectedProtocol(s) : null;
  }

  @Override
  @Nullable
  public final X509TrustManager trustManager(@NotNull SSLSocketFactory f) {
    Object o = null;
    Iterator<SocketAdapter> i = this.providers.iterator();

    SocketAdapter s;
    while (i.hasNext()) {
      s = i.next();
      // Adapters are matched on the factory rather than a socket, and null is returned when none
      // recognises it.
      if (s.matchesSocketFactory(f)) {
        o = s;
        break;
      }
    }

    s = (SocketAdapter) o;
    return s != null ? s.trustManager(f) : null;
  }
}
