package app.cert;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds the parent certificate authority of a certificate.
 */
public interface IssuerFinder {
    /**
     * Returns the certificate that signed {@code certificate}, or null if this method has no
     * certificate that signed {@code certificate}.
     */
    @Nullable
    X509Certificate findIssuer(@NotNull X509Certificate certificate);
}
