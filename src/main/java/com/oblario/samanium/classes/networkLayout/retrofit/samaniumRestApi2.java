package com.oblario.samanium.classes.networkLayout.retrofit;

import com.sb24.diamond.classes.model.httpRequest.MaintenanceModeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The maintenance service that RetrofitHelper2 calls, on the same path scheme as samaniumRestApi.
 */
public interface samaniumRestApi2 {

    @POST(samaniumRestApi.PATH + "maintenanceMode")
    Call<Object> maintenanceMode(@Body MaintenanceModeRequest request);
}
