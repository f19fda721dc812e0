/*
 * Wraps a SamaniScoreDetailResponseObject in the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class SamaniScoreDetailResponse extends ServerResponse  {
    /**
     * Public and pre-built, so it can be read directly and is non-null until it is replaced.
     */
    public SamaniScoreDetailResponseObject Response = new SamaniScoreDetailResponseObject();

    public SamaniScoreDetailResponseObject getResponse() {
        return Response;
    }

    public void setResponse(SamaniScoreDetailResponseObject response) {
        Response = response;
    }
}
