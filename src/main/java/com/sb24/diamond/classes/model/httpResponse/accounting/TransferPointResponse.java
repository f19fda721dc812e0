/*
 * Point-transfer reply wrapping one TransferPointResponseObject, which holds a balance and a
 * reference number. Response is null until set.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class TransferPointResponse extends ServerResponse {
    public TransferPointResponseObject Response;

    public TransferPointResponseObject getResponse() {
        return Response;
    }

    public void setResponse(TransferPointResponseObject response) {
        Response = response;
    }
}
