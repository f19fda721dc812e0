/*
 * Carries the payment payload as a list of strings in Response, alongside the inherited
 * ServerResponse fields. The list is null until set.
 */
package com.sb24.diamond.classes.model.httpResponse.payment;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class PaymentResponseObject extends ServerResponse {

    public List<String> Response;

    public List<String> getResponse() {
        return Response;
    }

    public void setResponse(List<String> response) {
        Response = response;
    }
}
