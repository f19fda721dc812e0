/*
 * Wraps a payment result. It keeps the inherited ServerResponse fields and holds a package-private
 * PaymentResponseObject in Response, which is created empty rather than left null.
 */
package com.sb24.diamond.classes.model.httpResponse.payment;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class PaymentResponse extends ServerResponse {

    PaymentResponseObject Response = new PaymentResponseObject();

    public PaymentResponseObject getResponse() {
        return Response;
    }

    public void setResponse(PaymentResponseObject response) {
        Response = response;
    }
}
