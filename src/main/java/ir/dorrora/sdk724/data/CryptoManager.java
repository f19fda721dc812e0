/*
 * Builds request tokens. A key is generated by the codec, encrypted by cipherHelper with the
 * stored application, and used to encrypt the payload; the two results are joined with "#".
 * setApplication must be called before buildToken, because the application is passed to
 * cipherHelper. reset clears all state and the shared instance, so a new instance needs
 * setApplication again.
 */
package ir.dorrora.sdk724.data;

import android.app.Application;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * This crypto manager builds request tokens.
 * */
public final class CryptoManager{

    private static CryptoManager instance;
    private Application application;
    private RsaEncryptor cipherHelper;
    private AesHelper codec;

    private CryptoManager(){
        this.cipherHelper = new RsaEncryptor();
        this.codec = new AesHelper();
    }

    public static CryptoManager getInstance() {
        if (CryptoManager.instance == null) {
            CryptoManager.instance = new CryptoManager();
        }
        return CryptoManager.instance;
    }

    /**
     * The result is the trimmed encrypted secret, then "#", then the encrypted payload. For
     * example, secrets S and P give "S#P". Only the secret part is trimmed.
     */
    String buildToken(String payload, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String cipherSecret = this.cipherHelper.encrypt(application, key);
        String cipherPayload = this.getCodec().encrypt(key, payload);
        return cipherSecret.trim() + "#" + cipherPayload;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    AesHelper getCodec() {
        return this.codec;
    }

    /**
     * Each call returns a new key from the codec; PayloadCipher asks for one on every encrypt.
     */
    byte[] getKey() throws NoSuchAlgorithmException {
        return this.getCodec().generateKey();
    }

    /**
     * After reset, the old reference holds null helpers and must not be used. PayloadCipher always
     * goes through getInstance, so it picks up the new instance.
     */
    public void reset(){
        this.application = null;
        this.cipherHelper = null;
        this.codec = null;
        CryptoManager.instance = null;
    }

}
