/*
 * Sends the SDK's HTTPS requests. Four public methods queue work on one background thread, read an
 * endpoint address from the native library, send it through HttpRequester and turn the listener
 * events into ResponseCallback calls. Token and payment requests encrypt the JSON body with a new
 * PayloadCipher and decrypt the reply with that same instance. Logo and PIN requests send and
 * parse plain JSON. Each connection applies a custom hostname verifier and a TLS socket factory,
 * and a hash of the server certificate chain is checked before any body is written. shutdown stops
 * the thread and clears the shared instance.
 */
package ir.dorrora.sdk724.data;

import android.text.TextUtils;

import ir.dorrora.sdk724.audit.exceptions.AbortedOperationException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JniLoader so the native accessors that supply the URLs, the host and the hash values can
 * be called here.
 */
public final class ApiClient extends JniLoader{

    private static ApiClient instance;
    /**
     * A single-thread executor runs one request at a time, in the order submitted, because each
     * task blocks until its request ends.
     */
    private ExecutorService executor;

    private ApiClient(){
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Created lazily; the instance lives until shutdown clears it, and a later call builds a new
     * client with a new executor.
     */
    public static ApiClient getInstance() {
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        return ApiClient.instance;
    }

    /**
     * Sends a GET with an empty body, so sendRequest writes nothing. The reply must parse as a
     * JSON object. All callback methods run on the executor thread, and a null callback silently
     * drops the result.
     */
    public void fetchBankLogo(ResponseCallback callback){
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If reading the native URL or sending throws, the outer catch turns it into
                    // onError with the exception message.
                    String url = seedNine();
                    new HttpRequester().sendRequest("GET", url, "", new RequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // sendRequest adds a newline to each line read, so an empty response
                            // only comes from a 200 reply with no body.
                            if (TextUtils.isEmpty(response)) {
                                if (callback != null) {
                                    callback.onError("null bank logo response !");
                                }
                                return;
                            }
                            if (callback != null) {
                                try {
                                    // A body that is not a JSON object goes to onError, not to
                                    // onFailure.
                                    callback.onSuccess(new JSONObject(response));
                                } catch (JSONException e) {
                                    callback.onError(e.getMessage());
                                }
                            }
                        }
                        @Override
                        public void onHttpError(String errorMessage) {
                            if (callback != null) {
                                callback.onError(errorMessage);
                            }
                        }
                        @Override
                        public void onConnectionError(String failureMessage) {
                            // Connection problems, including a failed certificate check, are
                            // reported through onFailure, which keeps them separate from HTTP and
                            // parsing errors.
                            if (callback != null) {
                                callback.onFailure(failureMessage);
                            }
                        }
                    });

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }
            }
        });

    }

    public void requestToken(JSONObject data, ResponseCallback callback){
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = seedEight();
                    // A new cipher is made per request. encrypt stores the generated key inside it
                    // and decrypt in onResponse reads that key, so encryption must happen first
                    // and on this same instance.
                    PayloadCipher cipher = new PayloadCipher();
                    new HttpRequester().sendRequest("POST", url, cipher.encrypt(data.toString()), new RequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (TextUtils.isEmpty(response)) {
                                if (callback != null) {
                                    callback.onError("null token response !");
                                }
                                return;
                            }
                            if (callback != null) {
                                try {
                                    // Any decryption or parse failure is reported through onError
                                    // with the exception message.
                                    response = cipher.decrypt(response);
                                    callback.onSuccess(new JSONObject(response));
                                } catch (Exception e) {
                                    callback.onError(e.getMessage());
                                }
                            }
                        }
                        @Override
                        public void onHttpError(String errorMessage) {
                            if (callback != null) {
                                callback.onError(errorMessage);
                            }
                        }
                        @Override
                        public void onConnectionError(String failureMessage) {
                            if (callback != null) {
                                callback.onFailure(failureMessage);
                            }
                        }
                    });
                } catch (Exception e) {
                    if (callback != null) {
                        // Setup failures here report the localized message, and the encrypt step's
                        // checked exceptions end up here too.
                        callback.onError(e.getLocalizedMessage());
                    }
                }
            }
        });

    }

    /**
     * shutdownNow interrupts the running request and discards the queued ones. The executor is
     * then set to null, so this instance must not be reused; obtain a new one from getInstance.
     */
    public void shutdown(){
        try{
            this.executor.shutdownNow();
            this.executor = null;
            ApiClient.instance = null;
        }catch (Exception e){
            // The fields are cleared even if shutdownNow throws, so the next getInstance still
            // builds a new client.
            this.executor = null;
            ApiClient.instance = null;
        }
    }

    /**
     * Uses the same endpoint accessor and the same encrypt-then-decrypt flow as requestToken; only
     * the message for an empty reply differs.
     */
    public void submitPayment(JSONObject data, ResponseCallback callback){
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = seedEight();
                    PayloadCipher cipher = new PayloadCipher();
                    new HttpRequester().sendRequest("POST", url, cipher.encrypt(data.toString()), new RequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (TextUtils.isEmpty(response)) {
                                if (callback != null) {
                                    callback.onError("null payment response !");
                                }
                                return;
                            }
                            if (callback != null) {
                                try {
                                    response = cipher.decrypt(response);
                                    callback.onSuccess(new JSONObject(response));
                                } catch (Exception e) {
                                    callback.onError(e.getMessage());
                                }
                            }
                        }
                        @Override
                        public void onHttpError(String errorMessage) {
                            if (callback != null) {
                                callback.onError(errorMessage);
                            }
                        }
                        @Override
                        public void onConnectionError(String failureMessage) {
                            if (callback != null) {
                                callback.onFailure(failureMessage);
                            }
                        }
                    });
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    public void submitPin(JSONObject data, ResponseCallback callback){
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = valueThree();
                    // The PIN body is sent as plain JSON text without PayloadCipher, to the
                    // address from valueThree, and the reply is parsed directly.
                    new HttpRequester().sendRequest("POST", url, data.toString(), new RequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (TextUtils.isEmpty(response)) {
                                if (callback != null) {
                                    callback.onError("null pin response !");
                                }
                                return;
                            }
                            if (callback != null) {
                                try {
                                    callback.onSuccess(new JSONObject(response));
                                } catch (JSONException e) {
                                    callback.onError(e.getMessage());
                                }
                            }
                        }
                        @Override
                        public void onHttpError(String errorMessage) {
                            if (callback != null) {
                                callback.onError(errorMessage);
                            }
                        }
                        @Override
                        public void onConnectionError(String failureMessage) {
                            if (callback != null) {
                                callback.onFailure(failureMessage);
                            }
                        }
                    });
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * onSuccess receives the parsed reply object. onError covers an empty reply, a non-200 status,
     * a parse or decryption failure, and setup exceptions. onFailure covers connection errors and
     * a failed certificate check.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject responseBody);
        void onError(String responseBody);
        void onFailure(String message);
    }

    /**
     * Replaces the default hostname check. A session is accepted only when the requested host, the
     * peer host and the native host value are all equal, the session is valid, and the peer port
     * is 2822; any other host or port is rejected.
     */
    private final class PinnedHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return hostname.equals(seedSixteen()) && session.isValid() && session.getPeerHost().equals(hostname)
                    && session.getPeerHost().equals(seedSixteen()) && session.getPeerPort() == 2822;
        }
    }

    /**
     * Wraps a TLS socket factory built on the platform's default trust managers, and limits each
     * socket it creates to TLSv1.1 and TLSv1.2.
     */
    private final class TlsSocketFactory extends SSLSocketFactory {

        private SSLSocketFactory delegate;

        TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source select the platform defaults; trust comes
            // only from createTrustManager.
            sslContext.init(null, new TrustManager[] { this.createTrustManager() }, null);
            delegate = sslContext.getSocketFactory();
        }

        /**
         * Non-TLS sockets are returned unchanged.
         */
        private Socket enableTls(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
            }
            return socket;
        }

        /**
         * Initializing with a null KeyStore loads the system's default trust anchors. Exactly one
         * X509 trust manager is required. Any other result, or a GeneralSecurityException, throws
         * AbortedOperationException out of the constructor, which sendRequest reports through
         * onConnectionError.
         */
        X509TrustManager createTrustManager() {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore)null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new AbortedOperationException("connection not verified");
                }
                return (X509TrustManager)trustManagers[0];
            } catch (GeneralSecurityException e) {
                throw new AbortedOperationException("connection not verified");
            }
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            // Each creation variant sends its socket through enableTls, so every socket this
            // factory makes gets the protocol limit.
            return enableTls(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTls(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // The cipher suite queries pass through to the wrapped factory unchanged.
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }
    }

    private final class HttpRequester {

        /**
         * Opens the connection, installs the verifier and the socket factory, connects, checks the
         * certificate chain, writes the body, then reads the reply. Each outcome is reported to
         * the listener.
         */
        void sendRequest(String method, String url, String data, RequestListener listener){
            try {
                URL _url = new URL(url);
                // The URL is rebuilt from its parts. A non-HTTPS address fails the cast with a
                // ClassCastException, which the catch below reports through onConnectionError.
                HttpsURLConnection requester = (HttpsURLConnection) new URL(_url.getProtocol(), _url.getHost(),
                        _url.getPort(), _url.getFile()).openConnection();
                requester.setHostnameVerifier(new PinnedHostnameVerifier());
                requester.setSSLSocketFactory(new TlsSocketFactory());
                // Output is enabled only for non-GET methods; fetchBankLogo sends a GET with an
                // empty body.
                requester.setDoOutput(!method.equals("GET"));
                // Redirects are not followed, so a 3xx reply reaches onHttpError.
                requester.setInstanceFollowRedirects(false);
                requester.setDefaultUseCaches(false);
                requester.setAllowUserInteraction(false);
                requester.setRequestMethod(method);
                requester.setUseCaches(false);
                // 10 * 60 * 1000 = 600000 ms, so both the connect and read timeouts are ten
                // minutes.
                requester.setConnectTimeout(10 * 60 * 1000);
                requester.setReadTimeout(10 * 60 * 1000);
                requester.setRequestProperty("Content-Type", "application/json");
                // Connecting explicitly before writing lets the server chain be checked first, so
                // no body reaches a server whose chain fails the hash check.
                requester.connect();
                if(!this.verifyCertificates(requester)){
                    if (listener != null) {
                        listener.onConnectionError("connection cannot be verified");
                    }
                    return;
                }
                // An empty body means no output stream is opened.
                if (!TextUtils.isEmpty(data)) {
                    OutputStreamWriter sender = new OutputStreamWriter(requester.getOutputStream());
                    sender.write(data);
                    sender.close();
                }
                int status = requester.getResponseCode();
                StringBuilder builder = new StringBuilder();
                // Only status 200 counts as success. Any other status, for example 201 or 204,
                // goes to onHttpError with the status reason text.
                if (status == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(requester.getInputStream(), "utf-8"));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line is re-terminated with "\n", so the original line endings are
                        // normalized.
                        builder.append(line).append("\n");
                    }
                    bufferedReader.close();
                    String response = builder.toString();
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                } else {
                    if (listener != null) {
                        listener.onHttpError(requester.getResponseMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a TLS handshake error, a trust setup failure or a
                // timeout, is reported here; its message may be null.
                if (listener != null) {
                    listener.onConnectionError(e.getMessage());
                }
            }
        }

        /**
         * Hashes the Java serialization stream of the object rather than its raw bytes. For a
         * String, the stream adds a header and type and length bytes, so the result differs from
         * the MD5 of its characters. A signum of 1 makes the digest a non-negative number between
         * 0 and 2^128−1.
         */
        private BigInteger md5Of(Serializable data) throws IOException, NoSuchAlgorithmException {
            ByteArrayOutputStream bao = null;
            ObjectOutputStream oos = null;
            try {
                if (data == null) return BigInteger.ZERO;
                bao = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bao);
                oos.writeObject(data);
                oos.close();
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(bao.toByteArray());
                return new BigInteger(1, md.digest());
            } finally {
                bao.close();
                oos.close();
            }
        }

        /**
         * Builds one string from every certificate in chain order: issuer name, subject, serial
         * number, signature as a signed integer, version, and the start and end of validity. It
         * appends a native suffix, hashes the result, and passes when the hash equals any of six
         * native decimal values. A null chain fails.
         */
        private boolean verifyCertificates(HttpsURLConnection requester) throws IOException, NoSuchAlgorithmException {
            Certificate[] chain = requester.getServerCertificates();
            StringBuilder certificateMetadata = new StringBuilder();
            if (chain != null) {
                for (Certificate c : chain) {
                    // A certificate that is not X.509 throws a ClassCastException here, which
                    // sendRequest reports as a connection error.
                    X509Certificate x = (X509Certificate) c;
                    certificateMetadata.append(x.getIssuerDN().getName()).append(x.getSubjectDN()).append(x.getSerialNumber())
                            .append(new BigInteger(x.getSignature())).append(x.getVersion()).append(x.getNotBefore().toString())
                            .append(x.getNotAfter().toString());
                }
                // The native values are parsed as base-10 integers, and a malformed one throws
                // NumberFormatException. Any change to a certificate field, such as a renewed
                // serial number or new validity dates, changes the hash, so the check then passes
                // only if one of the six values matches the new chain.
                boolean authByMetaData = this.md5Of(certificateMetadata.toString() + seedEighteen()).compareTo(new
                                BigInteger(seedSeventeen())) == 0;
                boolean authByPublicKeyOne = this.md5Of(certificateMetadata.toString() + seedEighteen()).compareTo(new
                        BigInteger(seedTwentyOne())) == 0;
                boolean authByPublicKeyTwo = this.md5Of(certificateMetadata.toString() + seedEighteen()).compareTo(new
                        BigInteger(seedTwentyTwo())) == 0;
                boolean authByPublicKeyThree = this.md5Of(certificateMetadata.toString() + seedEighteen()).compareTo(new
                        BigInteger(seedTwentyThree())) == 0;
                boolean authByPublicKeyFour = this.md5Of(certificateMetadata.toString() + seedEighteen()).compareTo(new
                        BigInteger(seedTwentyFour())) == 0;
                boolean authByPublicKeyFive = this.md5Of(certificateMetadata.toString() + seedEighteen()).compareTo(new
                        BigInteger(seedTwentyFive())) == 0;
                return authByMetaData || authByPublicKeyOne || authByPublicKeyTwo || authByPublicKeyThree ||
                        authByPublicKeyFour || authByPublicKeyFive;
            }
            return false;
        }

    }

    /**
     * onResponse carries the body of a 200 reply, onHttpError carries the reason text for any
     * other status, and onConnectionError carries the message of a failed verification or a thrown
     * exception.
     */
    private interface RequestListener {
        void onResponse(String response);
        void onHttpError(String description);
        void onConnectionError(String description);
    }

}
