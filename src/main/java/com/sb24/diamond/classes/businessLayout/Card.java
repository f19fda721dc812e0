/*
 * Builds the delete-card request. Both methods fill a PaymentRequest with the same two fixed
 * strings and the given card number. One returns the request as JSON text and the other returns
 * the object itself.
 */
package com.sb24.diamond.classes.businessLayout;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sb24.diamond.classes.model.httpRequest.payment.PaymentRequest;

public class Card {
    //region Public Methods
    public String prepareRequestJsonForDeleteCard(Context context, String cardNo) {
        PaymentRequest gsonRequest = new PaymentRequest();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        gsonRequest.setCardNo(cardNo);
        return gson.toJson(gsonRequest);
    }

    public PaymentRequest prepareRequestForDeleteCard(String cardNo) {
        PaymentRequest gsonRequest = new PaymentRequest();
        gsonRequest.setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        gsonRequest.setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
        gsonRequest.setCardNo(cardNo);
        return gsonRequest;
    }
    //endregion Public Methods
}
