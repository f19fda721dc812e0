/*
 * Encrypts a byte array with a public key read from a keystore shipped in the app assets and
 * returns the ciphertext as Base64 text. Each call reopens the asset named by seedOne(), loads it
 * as a keystore of type seedTwo() with the password from seedThree(), takes the public key from
 * its certificates and then encrypts with a cipher built from seedFour().
 */
package ir.dorrora.sdk724.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@SuppressWarnings("CanBeFinal")
final class RsaEncryptor extends JniLoader {

    /**
     * These fields persist between calls: publicKey is reassigned on each successful load, and
     * cipher and encryptedData are replaced on every call.
     */
    private RSAPublicKey publicKey;
    private Cipher cipher;
    private byte[] encryptedData;

    String encrypt(Context context, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(seedOne());
            KeyStore keyStore = KeyStore.getInstance(seedTwo());
            keyStore.load(inputStream, seedThree().toCharArray());
            Enumeration enumeration = keyStore.aliases();
            // When the keystore has several aliases, each one overwrites publicKey, so the last
            // certificate enumerated is used. A certificate whose key is not RSA fails the cast
            // with ClassCastException, which the catch below does not cover.
            while (enumeration.hasMoreElements()) {
                String alias = (String) enumeration.nextElement();
                Certificate certificate = keyStore.getCertificate(alias);
                publicKey = (RSAPublicKey) certificate.getPublicKey();
            }
        } catch (IOException | KeyStoreException | CertificateException e) {
            // Load failures are only printed. Execution then continues to the cipher with whatever
            // publicKey already holds, which is null before any successful load.
            e.printStackTrace();
        }
        cipher = Cipher.getInstance(seedFour());
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        encryptedData = cipher.doFinal(data);
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }

}
