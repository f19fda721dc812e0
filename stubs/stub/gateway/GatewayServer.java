// Stand-in for the payment module's gateway (ir.dorrora.sdk724), a billing service that can't be
// had: a plain HTTPS server on this machine, at the address and port the native library stand-in
// (stubs/libsdk724) gives, that speaks the module's protocol (data/ApiClient): the encrypted
// session start and payment calls, the plain dynamic PIN request and the bank logo list. It keeps
// its sessions and checks each request, but takes no money: a payment is answered unpaid unless a
// test's own call (setPaying) sets it to pay.
package stub.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GatewayServer {

    public static final int PORT = 2822;
    /** The key store password and payload IV the native library stand-in gives the module. */
    private static final String PASSWORD = "sdk724-stand-in";
    private static final byte[] IV = "sdk724-stand-in!".getBytes(StandardCharsets.US_ASCII);
    /** Bank rules as "prefix;type;min;max": 627412 cards pay with CVV2 and expiry (type 59) only. */
    private static final String BANK_RULES = "603799;5;1000;500000000|627412;5;0;0|627412;59;1000;500000000";
    private static final String[][] BANKS = {
            {"603799", "بانک ملی", "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mOQ63j6Hx9mGBkKAG/looE3I/QaAAAAAElFTkSuQmCC"},
            {"627412", "بانک اقتصاد نوین", "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mN4amn6Hx9mGBkKAI48lIHmeUWZAAAAAElFTkSuQmCC"},
    };
    public static final int UNPAID = 51;
    public static final int INVALID_AMOUNT = 13;
    public static final int UNKNOWN_SESSION = 14;
    public static final int INVALID_PIN = 55;
    public static final int INVALID_CARD = 56;
    public static final int INVALID_CARD_DATA = 57;

    private final HttpsServer server;
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextSession = new AtomicInteger(1000);
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> dynamicPins = new ConcurrentHashMap<>();
    private volatile boolean paying = false;

    private static final class Session {
        long amount;
        String reference;
        boolean done;
    }

    private GatewayServer(String keyStorePath) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        privateKey = (PrivateKey) keyStore.getKey("gateway", PASSWORD.toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/sdk724/payment", this::onPayment);
        server.createContext("/sdk724/pin", this::onPin);
        server.createContext("/sdk724/banklogos", this::onBankLogos);
    }

    /**
     * Starts the gateway with the key pair the build made (target/sdk724/gateway.p12).
     */
    public static GatewayServer start(String keyStorePath) throws Exception {
        GatewayServer gateway = new GatewayServer(keyStorePath);
        gateway.server.start();
        return gateway;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Only a test's own call makes the gateway pay; by default every payment is answered unpaid.
     */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    /**
     * The dynamic PIN last sent to the holder of this card (by SMS, on a real gateway), or null.
     */
    public String dynamicPin(String pan) {
        return dynamicPins.get(pan);
    }

    private void onPayment(HttpExchange exchange) {
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            // '<Base64 RSA(key)>#<Base64 AES(request)>'
            String[] parts = body.replace("'", "").split("#");
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            SecretKeySpec key = new SecretKeySpec(rsa.doFinal(Base64.getMimeDecoder().decode(parts[0])), "AES");
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV));
            JSONObject request = new JSONObject(new String(aes.doFinal(Base64.getMimeDecoder().decode(parts[1])), StandardCharsets.UTF_8));
            JSONObject answer = request.getInt("m") == 100 ? startSession(request) : pay(request);
            aes.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
            send(exchange, 200, Base64.getEncoder().encodeToString(aes.doFinal(answer.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            send(exchange, 400, "bad request");
        }
    }

    private JSONObject status(int code, String description) throws Exception {
        return new JSONObject().put("rc", code).put("ds", description).put("sm", 0).put("ti", 0).put("m", code == 0 ? "OK" : "NOK")
                .put("st", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    private String digits(int count) {
        StringBuilder result = new StringBuilder();
        result.append(1 + random.nextInt(9));
        while (result.length() < count) result.append(random.nextInt(10));
        return result.toString();
    }

    /**
     * m=100: the merchant (mi) asks for a session for its payment parameters ("type|...|amount").
     */
    private JSONObject startSession(JSONObject request) throws Exception {
        String merchant = request.getString("mi");
        String[] params = request.getJSONObject("ap").getString("r").split("\\|");
        String amountText = params[params.length - 1];
        long amount = amountText.matches("\\d{1,12}") ? Long.parseLong(amountText) : 0;
        if (amount <= 0 || !merchant.matches("\\d+")) {
            return status(INVALID_AMOUNT, "مبلغ یا پذیرنده نامعتبر است");
        }
        int id = nextSession.incrementAndGet();
        Session session = new Session();
        session.amount = amount;
        session.reference = digits(12);
        sessions.put(id, session);
        String token = digits(16);
        JSONObject rd = new JSONObject()
                .put("t", token).put("pl", "").put("vu", "https://127.0.0.1:" + PORT + "/sdk724/verify/" + token)
                .put("mn", "پذیرنده " + merchant).put("ta", merchant + "05").put("tb", merchant + "59")
                .put("bl", BANK_RULES).put("rn", session.reference).put("amn", amount)
                .put("ttl", "پرداخت " + (params[0].equals("40") ? "قبض" : "کارمزد")).put("wb", "127.0.0.1")
                .put("ldc", false).put("dp", true).put("fm", true).put("sm", true).put("tm", false);
        return status(0, "نشست پرداخت آغاز شد").put("ti", id).put("rd", rd).put("ard", new JSONObject().put("r", digits(10)));
    }

    private static boolean isCardNumber(String pan) {
        if (!pan.matches("\\d{16}")) return false;
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int d = pan.charAt(15 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /**
     * A card pays with its PIN alone unless the PIN-only (type 5) rule of its bank refuses the
     * amount; then it needs CVV2 and expiry (type 59).
     */
    private static boolean needsCardData(String pan, long amount) {
        boolean pinOnly = true;
        for (String rule : BANK_RULES.split("\\|")) {
            String[] cols = rule.split(";");
            if (pan.startsWith(cols[0]) && cols[1].equals("5")) {
                pinOnly = amount >= Long.parseLong(cols[2]) && amount <= Long.parseLong(cols[3]);
            }
        }
        return !pinOnly;
    }

    /**
     * m=200: the payment message (ap.r) is "type|terminal|PAN|PIN2|5|NA|NA|user|reference", or
     * "...|PAN|PIN2|59|CVV2|YYMM|user|trace" for cards that need CVV2 and expiry, or
     * "...|NA|NA|99|NA|NA|user|trace" for the wallet.
     */
    private JSONObject pay(JSONObject request) throws Exception {
        Session session = sessions.get(request.getInt("ai"));
        if (session == null || session.done) {
            return status(UNKNOWN_SESSION, "نشست پرداخت یافت نشد");
        }
        String[] message = request.getJSONObject("ap").getString("r").split("\\|");
        String kind = message.length == 9 ? message[4] : "";
        if (kind.equals("5") || kind.equals("59")) {
            String pan = message[2];
            if (!isCardNumber(pan)) {
                return status(INVALID_CARD, "شماره کارت نامعتبر است");
            }
            String dynamicPin = dynamicPins.get(pan);
            if (!message[3].matches("\\d{5,12}") || (dynamicPin != null && !dynamicPin.equals(message[3]))) {
                return status(INVALID_PIN, "رمز دوم نادرست است");
            }
            boolean needsCardData = needsCardData(pan, session.amount);
            if (needsCardData && (!kind.equals("59") || !message[5].matches("\\d{3,4}") || !message[6].matches("\\d{4}"))) {
                return status(INVALID_CARD_DATA, "CVV2 یا تاریخ انقضای کارت نامعتبر است");
            }
        } else if (!kind.equals("99")) {
            return status(INVALID_CARD_DATA, "پیام پرداخت نامعتبر است");
        }
        session.done = true;
        if (!paying) {
            return status(UNPAID, "پرداخت انجام نشد").put("rd", new JSONObject().put("mrn", session.reference).put("urn", "NA"));
        }
        return status(0, "پرداخت با موفقیت انجام شد").put("rd", new JSONObject().put("mrn", session.reference).put("urn", digits(8)));
    }

    /**
     * The dynamic PIN request (plain JSON): a new PIN is made for a valid card and "sent" to its
     * holder.
     */
    private void onPin(HttpExchange exchange) {
        try {
            JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String pan = request.getString("pan");
            JSONObject answer;
            if (isCardNumber(pan) && request.getString("amount").matches("[1-9]\\d*")) {
                dynamicPins.put(pan, digits(6));
                answer = new JSONObject().put("status", "Success").put("deliveryChannels", new JSONArray().put(new JSONObject()
                        .put("channelAdditionalData", "رمز پویا برای کارت " + pan.substring(0, 6) + "******" + pan.substring(12) + " پیامک شد")));
            } else {
                answer = new JSONObject().put("status", "Fail").put("errors", new JSONArray().put(new JSONObject()
                        .put("errorDescription", "شماره کارت یا مبلغ نامعتبر است")));
            }
            send(exchange, 200, answer.toString());
        } catch (Exception e) {
            send(exchange, 400, "bad request");
        }
    }

    private void onBankLogos(HttpExchange exchange) {
        try {
            JSONArray logos = new JSONArray();
            for (String[] bank : BANKS) {
                logos.put(new JSONObject().put("bank_bin", bank[0]).put("bank_name", bank[1])
                        .put("bank_logo", "data:image/png;base64," + bank[2]));
            }
            send(exchange, 200, new JSONObject().put("bank_logo_list", new JSONObject().put("bank_Logos", logos)).toString());
        } catch (Exception e) {
            send(exchange, 500, "error");
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) {
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            // the module has gone away
        } finally {
            exchange.close();
        }
    }
}
