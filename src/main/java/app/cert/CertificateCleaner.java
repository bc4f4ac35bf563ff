package app.cert;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.jetbrains.annotations.NotNull;

/**
 * Computes the effective certificate chain for a set of certificates provided by a peer in a
 * TLS handshake.
 */
public abstract class CertificateCleaner {

    /**
     * Returns a certificate chain for {@code certificates}.
     *
     * @param certificates the end-entity certificate supplied by the server, followed by any chain
     *     certificates.
     * @throws SSLPeerUnverifiedException if the structure of the certificates is invalid.
     */
    public abstract @NotNull List<Certificate> clean(
            @NotNull List<? extends Certificate> certificates, @NotNull String hostname)
            throws SSLPeerUnverifiedException;
}
