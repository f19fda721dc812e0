/*
 * Connection-check reply holding two PKDBClient strings in an eagerly created
 * ConnectionCheckResponseObject.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class ConnectionCheckResponse extends ServerResponse {
    /**
     * Package-private, unlike most sibling replies, so code outside this package reaches it only
     * through getResponse and setResponse.
     */
    ConnectionCheckResponseObject Response = new ConnectionCheckResponseObject();

    public ConnectionCheckResponseObject getResponse() {
        return Response;
    }

    public void setResponse(ConnectionCheckResponseObject response) {
        Response = response;
    }
}
