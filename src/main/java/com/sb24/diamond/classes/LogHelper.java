package com.sb24.diamond.classes;

import android.content.Context;
import android.util.Log;

import com.sb24.diamond.classes.model.httpRequest.log.logRequest;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports an error the user met to the server's log (and to the device log), without showing
 * anything and without waiting for the reply.
 */
public class LogHelper {

    /**
     * category names the part (for example "724", the payment module), location the screen.
     */
    public static void logError(Context context, String category, String location, String message) {
        Log.e("Samanium/" + category, location + ": " + message);
        if (Global.retrofit == null) {
            return;
        }
        logRequest request;
        try {
            request = new logRequest(context);
        } catch (Exception e) {
            request = new logRequest();
        }
        request.setTitle(category + " " + location);
        request.setMessage(message);
        if (Global.customerNew != null) {
            request.setMobileNo(Global.customerNew.getMobileNo());
        }
        Global.retrofit.requestSendLog(request, new SamaniumRetrofitCallback<>(context, null, false, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("Samanium/" + category, "log not sent", t);
            }
        }));
    }
}
