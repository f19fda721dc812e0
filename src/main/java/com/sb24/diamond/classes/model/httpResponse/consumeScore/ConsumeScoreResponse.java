/*
 * Wraps a single ConsumeScoreResponseObject in the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class ConsumeScoreResponse extends ServerResponse {

    /**
     * Pre-built, so getResponse returns an object whose fields are all null, rather than null
     * itself, when nothing was set.
     */
    ConsumeScoreResponseObject Response = new ConsumeScoreResponseObject();

    public ConsumeScoreResponseObject getResponse() {
        return Response;
    }

    public void setResponse(ConsumeScoreResponseObject response) {
        Response = response;
    }
}
