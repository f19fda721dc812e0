/*
 * Carries the ladder steps as an array of LadderStepInfoResponse under Response.
 */
package com.sb24.diamond.classes.model.httpResponse.ladderSteps;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class LaderStepsResponse extends ServerResponse{


    /**
     * Holds four slots, all null until filled, so each element must be null-checked before use.
     */
    public LadderStepInfoResponse [] Response = new LadderStepInfoResponse[4];

    public LadderStepInfoResponse[] getResponse() {
        return Response;
    }

    public void setResponse(LadderStepInfoResponse[] response) {
        Response = response;
    }
}
