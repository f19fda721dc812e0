/*
 * Wraps a DepositScoreDetailResponseObject in the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class DepositScoreDetailResponse extends ServerResponse {

    /**
     * Initialised up front, so getResponse yields an empty detail object with a zero sum and no
     * items rather than null.
     */
    public DepositScoreDetailResponseObject Response = new DepositScoreDetailResponseObject();

    public DepositScoreDetailResponseObject getResponse() {
        return Response;
    }

    public void setResponse(DepositScoreDetailResponseObject response) {
        Response = response;
    }

}
