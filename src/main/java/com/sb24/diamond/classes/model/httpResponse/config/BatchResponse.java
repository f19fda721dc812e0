/*
 * Reply bundling notification and survey data in one BatchResponseObject. That object is created
 * eagerly, so Response is null only if setResponse is given null.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class BatchResponse extends ServerResponse {
    public BatchResponseObject Response = new BatchResponseObject();

    public BatchResponseObject getResponse() {
        return Response;
    }

    public void setResponse(BatchResponseObject response) {
        Response = response;
    }
}
