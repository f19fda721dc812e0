/*
 * Stand-in for the payment module's absent native library libsdk724, built for the host JVM by
 * build.sh. It returns this stand-in's own settings for ir.dorrora.sdk724.data.JniLoader: the
 * gateway stand-in on this machine (stub.gateway.GatewayServer, port 2822 as ApiClient fixes), the
 * key store asset and certificate digests made by build.sh, and the algorithms both sides use.
 * None of these is a value of the original library.
 */
#include <jni.h>
#include <string.h>

#ifndef SDK724_PIN_LOCAL
#define SDK724_PIN_LOCAL "0"
#endif
#ifndef SDK724_PIN_UTC
#define SDK724_PIN_UTC "0"
#endif

#define GATEWAY "https://127.0.0.1:2822/sdk724/"

#define STRING_VALUE(name, value) \
    JNIEXPORT jstring JNICALL Java_ir_dorrora_sdk724_data_JniLoader_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

STRING_VALUE(seedOne, "zz_sdk_gateway_trust.p12")    /* key store asset with the gateway's certificate */
STRING_VALUE(seedTwo, "PKCS12")                      /* its type */
STRING_VALUE(seedThree, "sdk724-stand-in")           /* its password */
STRING_VALUE(seedFour, "RSA/ECB/PKCS1Padding")       /* key wrapping */
STRING_VALUE(seedFive, "AES")                        /* payload key algorithm */
STRING_VALUE(seedSix, "AES/CBC/PKCS5Padding")        /* payload cipher */
STRING_VALUE(seedSeven, "SHA1PRNG")                  /* key generator's random source */
STRING_VALUE(seedEight, GATEWAY "payment")           /* session start and payment */
STRING_VALUE(seedNine, GATEWAY "banklogos")          /* bank logo list */
STRING_VALUE(valueThree, GATEWAY "pin")              /* dynamic PIN request */
STRING_VALUE(seedTen, "sdk724-stand-in-prefs")       /* secure preferences password */
STRING_VALUE(seedEleven, "zz_sdk_prefs")             /* secure preferences file */
STRING_VALUE(seedTwelve, "timestamp")                /* preference keys */
STRING_VALUE(seedFifteen, "token")
STRING_VALUE(seedSixteen, "127.0.0.1")               /* the gateway's host */
STRING_VALUE(seedSeventeen, SDK724_PIN_LOCAL)        /* certificate digest, dates in local time */
STRING_VALUE(seedEighteen, "sdk724-stand-in")        /* digest salt */
STRING_VALUE(seedTwentyOne, SDK724_PIN_UTC)          /* certificate digest, dates in UTC */
STRING_VALUE(seedTwentyTwo, "0")
STRING_VALUE(seedTwentyThree, "0")
STRING_VALUE(seedTwentyFour, "0")
STRING_VALUE(seedTwentyFive, "0")
STRING_VALUE(valueTwo, "UTF-8")                      /* payload charset */

/* the payload cipher's IV */
JNIEXPORT jbyteArray JNICALL Java_ir_dorrora_sdk724_data_JniLoader_valueOne(JNIEnv *env, jobject self) {
    static const char iv[16] = "sdk724-stand-in!";
    jbyteArray result = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, result, 0, 16, (const jbyte *) iv);
    return result;
}
