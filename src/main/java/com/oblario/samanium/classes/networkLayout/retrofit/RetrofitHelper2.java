/*
 * Builds one Retrofit client for samaniumRestApi2 per process and wraps its single maintenanceMode
 * call. The client has the same pass-through interceptor, certificate pin and https-only TrustKit
 * TLS as RetrofitHelper. It reads the same samanium.server property but uses the value whole as
 * the base URL, and its default names port 448 instead of 449.
 */
package com.oblario.samanium.classes.networkLayout.retrofit;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.sb24.diamond.classes.model.httpRequest.MaintenanceModeRequest;

import java.io.IOException;
import java.net.URL;

import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper2 {
    /**
     * Set only by the constructor and left null if construction throws; maintenanceMode reads it.
     */
    private static samaniumRestApi2 service2;
    private static RetrofitHelper2 retrofitHelper2;

    private RetrofitHelper2() {

        try {
            URL url = new URL("https://www.portal.example");
            String host = url.getHost();
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            Interceptor customInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    okhttp3.Request newRequest = chain.request();
                    return chain.proceed(newRequest);
                }
            };


            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder pinnedClientBuilder = client.newBuilder();

            CertificatePinner.Builder myBuilder = null;
            try {
                myBuilder = new CertificatePinner.Builder().add(new URL("https://www.portal.example").getHost(),
                        "sha256/JND2FC0P+mQoBf0tEt27hHjG+LD4Fhx6yXCa25k1dXQ=");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Used verbatim, so any path is kept. Retrofit's baseUrl rejects a URL with a path
            // that does not end in a slash, and that exception lands in the catch below, leaving
            // service2 null.
            String baseUrl = System.getProperty("samanium.server", "https://api.portal.example:448");
            // TrustKit's TLS only for an https address, as in RetrofitHelper.
            if (baseUrl.startsWith("https:"))
                pinnedClientBuilder.sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(new URL("https://www.portal.example").getHost()),
                            TrustKit.getInstance().getTrustManager(new URL("https://www.portal.example").getHost()));
            OkHttpClient pinnedClient;
            // Same client setup as RetrofitHelper: the interceptor forwards requests unchanged,
            // and the pin is checked only on connections to the www host.
            pinnedClient = pinnedClientBuilder.addInterceptor(customInterceptor)
                    .certificatePinner(myBuilder.build()).build();

            // The base URL is baseUrl, so the url and host values above are not used for it.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(pinnedClient).build();

            service2 = retrofit.create(samaniumRestApi2.class);
        }catch (Exception ae){
            ae.printStackTrace();
        }
    }

    /**
     * Same lazy single instance as RetrofitHelper.getInstance, created on the first call.
     */
    public static RetrofitHelper2 getInstance(Context context) {
        if (retrofitHelper2 == null)
            retrofitHelper2 = new RetrofitHelper2();
        return retrofitHelper2;
    }

    /**
     * Enqueues the maintenance-mode request; any Retrofit Callback can be passed, and the reply
     * arrives as an untyped Object.
     */
    public void maintenanceMode(MaintenanceModeRequest maintenanceModeRequest, Callback<Object> callback) {
        Call<Object> call = service2.maintenanceMode(maintenanceModeRequest);
        call.enqueue(callback);
    }

}
