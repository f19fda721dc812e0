package com.sb24.diamond.classes.model.config.scoreInfo;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

/**
 * Score-rate reply.
 */
public class ScoreInfoResponse extends ServerResponse {

    public ScoreInfoResponseObject Response = new ScoreInfoResponseObject();

    public ScoreInfoResponseObject getResponse() {
        return Response;
    }
}
