/*
 * Server response whose Response payload is an EnResponseObject.
 */
package com.sb24.diamond.classes.model.config;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class ConfigEnResponse extends ServerResponse {
    /**
     * Created eagerly, so getResponse returns an empty object rather than null until it is
     * replaced.
     */
    EnResponseObject Response =new EnResponseObject();

    public EnResponseObject getResponse() {
        return Response;
    }

    public void setResponse(EnResponseObject response) {
        Response = response;
    }
}
