/*
 * Wraps the result of adding a card. It keeps the inherited ServerResponse fields and holds an
 * AddCardResponseObject in Response, which starts as an empty instance rather than null.
 */
package com.sb24.diamond.classes.model.httpResponse.payment;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class AddCardResponse extends ServerResponse {

    public AddCardResponseObject Response = new AddCardResponseObject();

    public AddCardResponseObject getResponse() {
        return Response;
    }

    public void setResponse(AddCardResponseObject response) {
        Response = response;
    }
}
