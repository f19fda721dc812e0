/*
 * Symmetric encryption helpers built on javax.crypto: generateKey makes a fresh 128-bit key,
 * encrypt turns a string into Base64 ciphertext and decrypt reverses it. The algorithm names, the
 * cipher transformation, the encrypt-side IV and the text charset all come from inherited methods
 * (seedFive, seedSix, seedSeven, valueOne, valueTwo), so both directions agree only while those
 * return the same values. encrypt takes its IV from valueOne() on every call, but decrypt takes
 * its IV as a parameter, so a round trip needs the caller to pass those same IV bytes back in.
 */
package ir.dorrora.sdk724.data;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesHelper extends JniLoader {

    // Random bytes whose start is overwritten with the current seconds and milliseconds
    private byte[] generateSeed() {
        Random random = new SecureRandom();
        byte[] seed = new byte[16];
        random.nextBytes(seed);
        Calendar calendar = Calendar.getInstance();
        // Both fields are space-padded numbers. For example, 7 ms and 5 s give " 7" and "  5", so
        // the text copied below is "  5 7  5" (8 bytes). Milliseconds of 100 or more widen it to 9
        // bytes.
        String milliSeconds = String.format(Locale.US, "%2d", calendar.get(Calendar.MILLISECOND));
        String seconds = String.format(Locale.US, "%3d", calendar.get(Calendar.SECOND));
        String second = milliSeconds + seconds;
        byte[] byteSeconds = (seconds + second).getBytes();
        // Only the first 8 or 9 bytes are overwritten, which always fits the 16-byte array, so the
        // remaining bytes keep their random values.
        System.arraycopy(byteSeconds, 0, seed, 0, byteSeconds.length);
        return seed;
    }

    String encrypt(byte[] secret, String inputData) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(secret, seedFive());
        Cipher cipher = Cipher.getInstance(seedSix());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(valueOne()));
        byte[] encrypted = cipher.doFinal(inputData.getBytes(valueTwo()));
        // Base64.DEFAULT inserts line breaks into long output; decrypt decodes with the same flag,
        // so this string can be passed straight back.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    String decrypt(byte[] secret, String inputData, byte[] ivParam) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Decoding happens before any cipher setup, so text that is not valid Base64 fails here
        // before a key is built.
        byte[] encrypted = Base64.decode(inputData, Base64.DEFAULT);
        SecretKeySpec secretKeySpec = new SecretKeySpec(secret, seedFive());
        Cipher cipher = Cipher.getInstance(seedSix());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivParam));
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted, valueTwo());
    }

    byte[] generateKey() throws NoSuchAlgorithmException {
        byte[] seed = generateSeed();
        KeyGenerator keyGen = KeyGenerator.getInstance(seedFive());
        SecureRandom secureRandom = SecureRandom.getInstance(seedSeven());
        // The seed is applied before keyGen.init so the generator draws from this seeded source;
        // the returned array holds the raw bytes of the 128-bit key.
        secureRandom.setSeed(seed);
        keyGen.init(128, secureRandom);
        Key key = keyGen.generateKey();
        return key.getEncoded();
    }
}
