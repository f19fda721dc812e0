/*
 * Carries one CreditCardResponseObject as the Response payload of a ServerResponse, initialised
 * empty so getResponse starts non-null.
 */
package com.sb24.diamond.classes.model.httpResponse.creditCard;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class CreditCardResponse extends ServerResponse {

    public CreditCardResponseObject Response = new CreditCardResponseObject();

    public void setResponse(CreditCardResponseObject response) {
        Response = response;
    }

    public CreditCardResponseObject getResponse() {
        return Response;
    }
}
