/*
 * Wraps ladder score data. It keeps the inherited ServerResponse fields and holds a
 * LadderScoreResponseObject in Response, which is null until set.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class LadderScoreResponse extends ServerResponse {

    public LadderScoreResponseObject Response;

    public LadderScoreResponseObject getResponse() {
        return Response;
    }

    public void setResponse(LadderScoreResponseObject response) {
        Response = response;
    }

}
