package com.sb24.diamond.classes.networkLayout;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking JSON POST for the background tasks: it must run off the main thread, and it returns
 * null on any failure, so callers test the result before use.
 */
public class ConnectorHelper {

    /**
     * Posts json to url and reads the reply as cls. When the system property samanium.server is
     * set (e.g. "http://127.0.0.1:8449"), it replaces the scheme, host and port of url and the path
     * is kept.
     */
    public Object PostDataToServer(String json, String url, Class<?> cls) {
        HttpURLConnection connection = null;
        try {
            URL address = new URL(url);
            String server = System.getProperty("samanium.server");
            if (server != null)
                address = new URL(server + address.getFile());
            connection = (HttpURLConnection) address.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream body = connection.getOutputStream();
            body.write(json.getBytes("UTF-8"));
            body.close();
            InputStreamReader reply = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                return new Gson().fromJson(reply, cls);
            } finally {
                reply.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
