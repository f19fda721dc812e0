/*
 * Loads the native library "sdk724" once, when the class is first initialized, and declares native
 * accessors for subclasses. ApiClient uses them for URLs, the host and hash values, PrefsStore for
 * its password and entry names, and PayloadCipher for an extra decryption argument.
 */
package ir.dorrora.sdk724.data;

/**
 * This class loads "sdk724" shared library from JNI.
 * */
class JniLoader {

    // load shared library
    static {
        // If the library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError and any
        // subclass fails to initialize.
        System.loadLibrary("sdk724");
    }

    /**
     * The method bodies live in the native library; calling one whose symbol is not registered
     * there throws UnsatisfiedLinkError at call time.
     */
    protected native String seedOne();
    protected native String seedTwo();
    protected native String seedThree();
    protected native String seedFour();
    protected native String seedFive();
    protected native String seedSix();
    protected native String seedSeven();
    protected native String seedEight();
    protected native String seedNine();
    protected native String seedTen();
    protected native String seedEleven();
    protected native String seedTwelve();
    protected native String seedFifteen();

    protected native String seedSixteen();
    protected native String seedSeventeen();
    protected native String seedEighteen();

    protected native String seedTwentyOne();
    protected native String seedTwentyTwo();
    protected native String seedTwentyThree();
    protected native String seedTwentyFour();
    protected native String seedTwentyFive();

    /**
     * This is the only accessor that returns raw bytes; PayloadCipher passes them to the codec's
     * decrypt.
     */
    protected native byte[] valueOne();

    protected native String valueTwo();

    protected native String valueThree();
}
