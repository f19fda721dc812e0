// Part of the stand-in for the payment gateway: prints the digest of the stand-in's certificate
// that the module's certificate check (ApiClient.verifyCertificates) computes, for the native
// library stand-in to return. Run by stubs/libsdk724/build.sh as a single-file program:
// java CertificateDigest.java <certificate file> <salt>
package stub.gateway;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@SuppressWarnings("deprecation")
public final class CertificateDigest {

    public static void main(String[] args) throws Exception {
        X509Certificate x;
        try (FileInputStream in = new FileInputStream(args[0])) {
            x = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        // the same fields, in the same order, as the module reads them from the server's chain
        String metadata = x.getIssuerDN().getName() + x.getSubjectDN() + x.getSerialNumber()
                + new BigInteger(x.getSignature()) + x.getVersion() + x.getNotBefore().toString()
                + x.getNotAfter().toString() + args[1];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(metadata);
        }
        System.out.println(new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes.toByteArray())));
    }
}
