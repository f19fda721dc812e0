/*
 * Builds the JSON body for choosing a default deposit: a ReportRequest carrying the same two fixed
 * strings and the given deposit number.
 */
package com.sb24.diamond.classes.businessLayout;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sb24.diamond.classes.model.httpRequest.ReportRequest;

public class Deposit {
    //region Public Methods
    public String prepareRequestJsonForSelectDepositDefault(Context context, String depositNumber) {
        ReportRequest gsonRequest = new ReportRequest();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        gsonRequest.setDepositNo(depositNumber);
        return gson.toJson(gsonRequest);
    }
    //endregion Public Methods
}
