/*
 * Reply carrying a BankInfoResponseObject with a single URL. The object is created up front, so
 * getResponse returns null only if setResponse is given null.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class BankInfoResponse extends ServerResponse {
    public BankInfoResponseObject Response = new BankInfoResponseObject();

    public BankInfoResponseObject getResponse() {
        return Response;
    }

    public void setResponse(BankInfoResponseObject response) {
        Response = response;
    }
}
