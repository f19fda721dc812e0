/*
 * Encrypts one request payload into a quoted token and decrypts the matching reply. The key
 * generated during encrypt is kept as instance state, so decrypt depends on encrypt having run
 * first on the same object.
 */
package ir.dorrora.sdk724.data;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * this class is responsible for payload encryption/decryption in the api requests
 * */
final class PayloadCipher extends JniLoader{

    /**
     * This is null until encrypt runs, and each encrypt replaces it with a fresh key.
     */
    private byte[] key;

    String encrypt(String payload) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.key = CryptoManager.getInstance().getKey();
        // The token is wrapped in single quotes, for example "'S#P'".
        String token = "'" + CryptoManager.getInstance().buildToken(payload, this.key) + "'";
        return token;
    }

    String decrypt(String payload) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Passes the stored key, the reply text and the native valueOne bytes to the shared codec.
        return CryptoManager.getInstance().getCodec().decrypt(this.key, payload, this.valueOne());
    }

}
