/*
 * Wraps a SamaniScoreMoreDetailResponseObject in the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class SamaniScoreMoreDetailResponse extends ServerResponse {
    /**
     * Unlike the sibling detail response, this starts null, so check it before use.
     */
    public SamaniScoreMoreDetailResponseObject Response;

    public SamaniScoreMoreDetailResponseObject getResponse() {
        return Response;
    }

    public void setResponse(SamaniScoreMoreDetailResponseObject response) {
        Response = response;
    }
}
