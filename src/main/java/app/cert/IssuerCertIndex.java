package app.cert;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A map from subjects to certificate authorities. This class does not
 * validate that its constructor parameters are valid CA certificates.
 */
public final class IssuerCertIndex implements IssuerFinder {

    /**
     * Several CAs may share one subject name, so each subject maps to a set kept in constructor
     * order.
     */
    public final Map<X500Principal, Set<X509Certificate>> issuersBySubject;

    public IssuerCertIndex(@NotNull X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        final Map<X500Principal, Set<X509Certificate>> issuersBySubject =
                new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            final X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> subjectCerts = issuersBySubject.get(subjectX500Principal);
            if (subjectCerts == null) {
                // LinkedHashSet keeps insertion order, which fixes the order findIssuer tries
                // candidates in, and it drops duplicate certificates.
                subjectCerts = new LinkedHashSet<>();
                issuersBySubject.put(subjectX500Principal, subjectCerts);
            }
            subjectCerts.add(caCert);
        }
        this.issuersBySubject = issuersBySubject;
    }

    /**
     * If {@code certificate} was signed by a certificate in this index, returns the issuing
     * certificate. Otherwise, returns null.
     */
    @Override
    public @Nullable X509Certificate findIssuer(@NotNull X509Certificate certificate) {
        X500Principal issuer = certificate.getIssuerX500Principal();
        // A matching name alone is not proof, so candidates are still checked by signature below.
        final Set<X509Certificate> subjectCaCerts = issuersBySubject.get(issuer);
        if (subjectCaCerts == null) {
            return null;
        }
        // The first candidate whose public key verifies the signature is the issuer.
        for (X509Certificate caCert : subjectCaCerts) {
            boolean verified = false;
            // Any verify failure, whether signature, key type or provider, only means this
            // candidate is not the issuer.
            try {
                certificate.verify(caCert.getPublicKey());
                verified = true;
            } catch (Exception ignored) {
            }
            if (verified) {
                return caCert;
            }
        }
        return null;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equality compares the subject-to-certificates map, so two indexes built from the same
        // certificates in any order are equal.
        return other == this || other instanceof IssuerCertIndex &&
                Intrinsics.areEqual(((IssuerCertIndex) other).issuersBySubject, issuersBySubject);
    }

    @Override
    public int hashCode() {
        return issuersBySubject.hashCode();
    }


}
