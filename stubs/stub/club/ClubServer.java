package stub.club;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the loyalty club server (samaniumRestApi, samaniumRestApi2 and the ConnectorHelper
 * URLs), listening on 127.0.0.1 only. Every method is POST /api/CustomerClubAPI/&lt;method&gt; with a
 * JSON body; every reply is HTTP 200 with {"Exception":{"Code":..,"Message":..},"Response":..},
 * code 1001 on success. Answers are computed from the request and the state in ClubState. Each
 * area registers its methods in its own file (see ConfigArea, AccountArea, HomeArea).
 */
public class ClubServer {

    /** The path scheme that samaniumRestApi.PATH names on the app side. */
    public static final String PATH = "/api/CustomerClubAPI/";
    public static final int SUCCESS = 1001;
    /**
     * The request is not valid, e.g. it lacks the two credential fields every app request carries.
     * Error codes are those the app has messages for (error_message_&lt;code&gt;).
     */
    public static final int INVALID_REQUEST = 1002;

    /** One server method: reads the request body, returns the Response part or throws a Fault. */
    public interface Method {
        Object answer(JsonObject request) throws Fault;
    }

    /** A business error: its code goes out in the Exception part, with no Response. */
    public static class Fault extends Exception {
        final int code;

        public Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final ClubState state = new ClubState();
    private final Map<String, Method> methods = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public ClubServer() {
        ConfigArea.register(this);
        AccountArea.register(this);
        PointsArea.register(this);
        StoreArea.register(this);
        HomeArea.register(this);
        WalletArea.register(this);
        MessageArea.register(this);
        MemberArea.register(this);
    }

    public void on(String name, Method method) {
        methods.put(name, method);
    }

    /** Starts on the given port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "club-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    /** The value for the app's samanium.server setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Method method = methods.get(exchange.getRequestURI().getPath().substring(PATH.length()));
        if (method == null || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject request;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        // The avatar calls are multipart forms, signed instead of carrying the credential pair.
        boolean form = contentType != null && contentType.startsWith("multipart/form-data");
        if (form) {
            request = MemberArea.form(exchange.getRequestBody().readAllBytes(), contentType);
        } else try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(body);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        JsonObject status = new JsonObject();
        JsonObject reply = new JsonObject();
        try {
            // SlideShowRequest carries the pair as userKey and passKey.
            if (!form && (!(has(request, "Ub1e6d0e_00d5_4934_bbc1_0de5de92725d") || has(request, "userKey"))
                    || !(has(request, "Pa369647_2eb2_469d_b894_09ad85a0e347") || has(request, "passKey"))))
                throw new Fault(INVALID_REQUEST, "The request carries no caller credentials.");
            Object answer;
            synchronized (state) {
                answer = method.answer(request);
            }
            status.addProperty("Code", SUCCESS);
            status.addProperty("Message", "OK");
            reply.add("Response", gson.toJsonTree(answer));
        } catch (Fault fault) {
            status.addProperty("Code", fault.code);
            status.addProperty("Message", fault.getMessage());
        } catch (RuntimeException e) {
            // A field of the wrong form, e.g. a timeout that is not a number.
            status.addProperty("Code", INVALID_REQUEST);
            status.addProperty("Message", "The request is not valid.");
        }
        reply.add("Exception", status);
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The field as text, or null when it is absent or JSON null. */
    public static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean has(JsonObject request, String name) {
        String value = text(request, name);
        return value != null && !value.isEmpty();
    }
}
