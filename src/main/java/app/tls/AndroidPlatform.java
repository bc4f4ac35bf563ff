package app.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import app.collections.Lists;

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

import app.sockets.ConscryptProvider;
import app.sockets.Jdk9Provider;
import app.sockets.PlayProviderPolicy;
import app.sockets.ProviderCandidate;
import app.sockets.SocketProvider;
import app.sockets.SocketProviders;
import app.sockets.TrustManagerExtensionsProvider;

import app.cert.CertificateCleaner;

import app.checks.KotlinChecks;

/**
 * OkHttp platform for Android. Each socket operation uses the first available provider that
 * accepts the socket or factory.
 */
public final class AndroidPlatform extends Platform {
  public static final boolean supportsAlpn = Platform.c.c() && Build.VERSION.SDK_INT >= 29;
  public static final AndroidPlatform Companion = null;
  public final List<SocketProvider> providers;

  public AndroidPlatform() {
    super();
    // List order sets priority, since every lookup takes the first match. Conscrypt is offered
    // only on Dalvik at API 29 or higher.
    List c = Lists.asList(
      KotlinChecks.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29 ? new ConscryptProvider() : null,
      new ProviderCandidate(SocketProviders.factory),
      new ProviderCandidate(Jdk9Provider.factory),
      new ProviderCandidate(PlayProviderPolicy.factory)
    );
    List<SocketProvider> r0 = new ArrayList<>();

    // Keep only the providers that are available on this device
    for (Object p : (ArrayList) c) {
      SocketProvider s = (SocketProvider) p;
      if (s.isAvailable()) {
        r0.add(s);
      }
    }
    this.providers = r0;
  }

  @Override
  @NotNull
  public final CertificateCleaner b(@NotNull X509TrustManager m) {
    X509TrustManagerExtensions x = null;
    // The extensions constructor rejects trust managers it cannot wrap. In that case the
    // superclass cleaner is used.
    try {
      x = new X509TrustManagerExtensions(m);
    } catch (IllegalArgumentException e) {}

    TrustManagerExtensionsProvider t = null;
    if (x != null) {
      t = new TrustManagerExtensionsProvider(m, x);
    }

    return t == null ? super.b(m) : t;
  }

  @Override
  public final void configureTlsExtensions(@NotNull SSLSocket s, @Nullable String h, @NotNull List<? extends Protocol> p) {
    KotlinChecks.checkNotNullParameter(p, "protocols");
    Object o = null;

    SocketProvider provider;
    // If no provider supports the socket, it is left unconfigured and no error is raised.
    for (Iterator<SocketProvider> i = this.providers.iterator(); i.hasNext(); ) {
      provider = i.next();
      if (provider.isSupported(s)) {
        o = provider;
        break;
      }
    }

    provider = (SocketProvider) o;
    if (provider != null) {
      provider.configureTls(s, h, p);
    }
  }

  @Override
  @SuppressLint({"NewApi"})
  public final boolean isCleartextTrafficPermitted(@NotNull String h) {
    KotlinChecks.checkNotNullParameter(h, "hostname");
    // Defers to the app's network security configuration, which can differ per host.
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(h);
  }

  @Override
  @Nullable
  public final String f(@NotNull SSLSocket s) {
    Object o = null;
    Iterator<SocketProvider> i = this.providers.iterator();

    SocketProvider provider;
    while (i.hasNext()) {
      provider = i.next();
      if (provider.isSupported(s)) {
        o = provider;
        break;
      }
    }

    provider = (SocketProvider) o;
    // Null when no provider supports the socket.
    return provider != null ? provider.getSelectedProtocol(s) : null;
  }

  @Override
  @Nullable
  public final X509TrustManager o(@NotNull SSLSocketFactory f) {
    Object o = null;
    Iterator<SocketProvider> i = this.providers.iterator();

    SocketProvider s;
    while (i.hasNext()) {
      s = i.next();
      // Matched by factory, not by socket. Null is returned when none matches.
      if (s.matchesFactory(f)) {
        o = s;
        break;
      }
    }

    s = (SocketProvider) o;
    return s != null ? s.trustManager(f) : null;
  }
}
